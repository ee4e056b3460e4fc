package com.syderia.intellidict.controls;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.syderia.intellidict.R;

import unnamed.DownloadStartCallback;
import unnamed.DownloadStopClickListener;
import unnamed.DownloadPauseClickListener;
import unnamed.HideStartLayoutRunnable;
import unnamed.ShowControlsRunnable;
import unnamed.DownloadProgressCallback;
import unnamed.DownloadFinishCallback;
import unnamed.NoOpDownloadViewListener;
import unnamed.DownloadStatusListener;
import unnamed.DownloadClickListener;
import unnamed.DownloadPauseListener;
import unnamed.Download;
import unnamed.DownloadCallback;
import unnamed.DownloadFinishedCallback;
import unnamed.DownloadOverwriteCallback;
import unnamed.DownloadPauseCallback;
import unnamed.ProgressCallback;
import unnamed.DownloadListener;
import unnamed.DownloadViewListener;

/**
 * Shows one Download, with a start layout and a controls layout. It replaces the download's
 * callbacks with its own and keeps the original ones in the saved* fields.
 */
public class DownloadView extends RelativeLayout {
	private Activity activity;
	/** The download button. */
	public Button downloadButton = null;
	/** The pause button. */
	private Button pauseButton = null;
	/** The stop button. */
	private Button stopButton = null;
	/** The description label. */
	public TextView descriptionLabel = null;
	/** The title label. */
	public TextView titleLabel = null;
	/** The label of progress. */
	public TextView progressLabel;
	/** The download icon. */
	public ImageView downloadIcon = null;
	/** The progress bar. */
	public ProgressBar progressBar = null;
	/** The controls layout. */
	public View controlsLayout = null;
	/** The start layout. */
	public View startLayout = null;
	/** The download. */
	private Download download = null;
	/** The finished listener. */
	private DownloadFinishedCallback finishedListener = null;
	/** The saved finished listener. */
	private DownloadFinishedCallback savedFinishedListener = null;
	/** The pause listener. */
	private DownloadPauseCallback pauseListener = null;
	/** The saved pause listener. */
	private DownloadPauseCallback savedPauseListener = null;
	/** The progress listener. */
	private ProgressCallback progressListener = null;
	/** The stop listener. */
	private DownloadListener stopListener = null;
	/** The saved stop listener. */
	private DownloadListener savedStopListener = null;
	/** The overwrite listener. */
	private DownloadOverwriteCallback overwriteListener = null;

	/** The busy. */
	private static boolean busy = false;

	/**
	 * Gets the activity.
	 *
	 * @param instance
	 *            the instance
	 * @return the activity
	 */
	public static Activity getActivity(DownloadView instance) {
		return instance.activity;
	}

	/**
	 * Checks if is busy.
	 *
	 * @return true, if is busy
	 */
	public static boolean isBusy() {
		return busy;
	}

	/**
	 * Sets the busy.
	 *
	 * @param value
	 *            the new busy
	 * @return the new busy
	 */
	public static boolean setBusy(boolean value) {
		// The flag is static, so it is shared by every DownloadView. The value is returned so it
		// can be assigned and tested in one expression.
		busy = value;
		return value;
	}

	/**
	 * Gets the download.
	 *
	 * @param dv
	 *            the dv
	 * @return the download
	 */
	public static Download getDownload(DownloadView dv) {
		return dv.download;
	}

	/**
	 * Gets the progress listener.
	 *
	 * @param dv
	 *            the dv
	 * @return the progress listener
	 */
	public static ProgressCallback getProgressListener(DownloadView dv) {
		return dv.progressListener;
	}

	/**
	 * Gets the saved finished listener.
	 *
	 * @param dv
	 *            the dv
	 * @return the saved finished listener
	 */
	public static DownloadFinishedCallback getSavedFinishedListener(
			DownloadView dv) {
		// The saved* getters return the download's original callbacks, and the others return those
		// registered on this view.
		return dv.savedFinishedListener;
	}

	/**
	 * Gets the finished listener.
	 *
	 * @param dv
	 *            the dv
	 * @return the finished listener
	 */
	public static DownloadFinishedCallback getFinishedListener(DownloadView dv) {
		return dv.finishedListener;
	}

	/**
	 * Gets the saved stop listener.
	 *
	 * @param dv
	 *            the dv
	 * @return the saved stop listener
	 */
	public static DownloadListener getSavedStopListener(DownloadView dv) {
		return dv.savedStopListener;
	}

	/**
	 * Gets the stop listener.
	 *
	 * @param dv
	 *            the dv
	 * @return the stop listener
	 */
	public static DownloadListener getStopListener(DownloadView dv) {
		return dv.stopListener;
	}

	/**
	 * Gets the saved pause listener.
	 *
	 * @param dv
	 *            the dv
	 * @return the saved pause listener
	 */
	public static DownloadPauseCallback getSavedPauseListener(
			DownloadView dv) {
		return dv.savedPauseListener;
	}

	/**
	 * Gets the pause listener.
	 *
	 * @param dv
	 *            the dv
	 * @return the pause listener
	 */
	public static DownloadPauseCallback getPauseListener(DownloadView dv) {
		return dv.pauseListener;
	}

	/**
	 * Gets the overwrite listener.
	 *
	 * @param dv
	 *            the dv
	 * @return the overwrite listener
	 */
	public static DownloadOverwriteCallback getOverwriteListener(DownloadView dv) {
		return dv.overwriteListener;
	}

	/**
	 * Instantiates a new download view.
	 *
	 * @param context
	 *            the context
	 */
	public DownloadView(Context context) {
		super(context);
		inflate(context, R.layout.download_layout, this);
		// The context must be an Activity, or the cast throws. setDownload later uses it for
		// runOnUiThread.
		activity = (Activity) context;
		initViews();
	}

	/**
	 * Instantiates a new download view.
	 *
	 * @param context
	 *            the context
	 * @param attrs
	 *            the attrs
	 */
	public DownloadView(Context context, AttributeSet attrs) {
		super(context, attrs);
		inflate(context, R.layout.download_layout, this);
		// As above, inflating this view from a non-Activity context throws ClassCastException.
		activity = (Activity) context;
		initViews();
	}

	/**
	 * Sets the on download start listener.
	 *
	 * @param listener
	 *            the new on download start listener
	 */
	public void setOnDownloadStartListener(DownloadViewListener listener) {
	}

	/**
	 * Sets the on download progress listener.
	 *
	 * @param listener
	 *            the new on download progress listener
	 */
	public void setOnDownloadProgressListener(ProgressCallback listener) {
		this.progressListener = listener;
	}

	/**
	 * Sets the on download pause listener.
	 *
	 * @param listener
	 *            the new on download pause listener
	 */
	public void setOnDownloadPauseListener(DownloadPauseCallback listener) {
		this.pauseListener = listener;
	}

	/**
	 * Sets the on download stop listener.
	 *
	 * @param listener
	 *            the new on download stop listener
	 */
	public void setOnDownloadStopListener(DownloadListener listener) {
		this.stopListener = listener;
	}

	/**
	 * Sets the on download finished listener.
	 *
	 * @param listener
	 *            the new on download finished listener
	 */
	public void setOnDownloadFinishedListener(
			DownloadFinishedCallback listener) {
		this.finishedListener = listener;
	}

	/**
	 * Sets the on download overwrite listener.
	 *
	 * @param listener
	 *            the new on download overwrite listener
	 */
	public void setOnDownloadOverwriteListener(DownloadOverwriteCallback listener) {
		this.overwriteListener = listener;
	}

	/**
	 * Sets the on download error listener.
	 *
	 * @param listener
	 *            the new on download error listener
	 */
	public void setOnDownloadErrorListener(DownloadCallback listener) {
	}

	/**
	 * Initialize views.
	 */
	private void initViews() {
		// In the layout editor every view field stays null, so the setBtn*OnClick methods would
		// throw there.
		if (!isInEditMode()) {
			downloadButton = (Button) findViewById(R.id.btn_download);
			pauseButton = (Button) findViewById(R.id.btn_pause);
			stopButton = (Button) findViewById(R.id.btn_stop);
			descriptionLabel = (TextView) findViewById(R.id.lbl_downloadDescription);
			titleLabel = (TextView) findViewById(R.id.lbl_downloadTitle);
			progressLabel = (TextView) findViewById(R.id.lbl_progress);
			downloadIcon = (ImageView) findViewById(R.id.img_download);
			progressBar = (ProgressBar) findViewById(R.id.progress_download);
			controlsLayout = findViewById(R.id.layout_downloadControls);
			startLayout = findViewById(R.id.layout_downloadStart);
			// downloadClickListener is declared below, but field initializers run before the
			// constructor body, so it is not null here.
			downloadButton.setOnClickListener(downloadClickListener);
			pauseButton
					.setOnClickListener(new DownloadPauseClickListener(this));
			stopButton
					.setOnClickListener(new DownloadStopClickListener(this));
		}
	}

	/** The download click listener. */
	private OnClickListener downloadClickListener = new DownloadClickListener(
			this);

	/**
	 * Sets the btn download on click.
	 *
	 * @param listener
	 *            the new btn download on click
	 */
	public void setBtnDownloadOnClick(OnClickListener listener) {
		// Replaces the default DownloadClickListener set in initViews.
		downloadButton.setOnClickListener(listener);
	}

	/**
	 * Sets the btn pause on click.
	 *
	 * @param listener
	 *            the new btn pause on click
	 */
	public void setBtnPauseOnClick(OnClickListener listener) {
		pauseButton.setOnClickListener(listener);
	}

	/**
	 * Sets the btn stop on click.
	 *
	 * @param listener
	 *            the new btn stop on click
	 */
	public void setBtnStopOnClick(OnClickListener listener) {
		stopButton.setOnClickListener(listener);
	}

	/**
	 * Sets the download.
	 *
	 * @param value
	 *            the new download
	 */
	public void setDownload(Download value) {
		// value is taken if no download is held yet. A held download whose status is "started" is
		// kept, and value is ignored. Otherwise value replaces it. The result must not be null, or
		// the wrapping below throws.
		Download previous = download;
		if (download == null)
			download = value;
		if (download != null) {
			if (download.status.equals("started")) {
				// runOnUiThread lets this be called from any thread while the view changes still
				// happen on the UI thread.
				activity.runOnUiThread(new HideStartLayoutRunnable(this));
				activity.runOnUiThread(new ShowControlsRunnable(this));
			} else {
				download = value;
			}
		}
		// A download this view already wraps keeps its listeners: wrapping it again would save
		// the view's own wrappers in place of the original ones.
		if (previous != null && download == previous)
			return;
		download.progressCallback = new DownloadProgressCallback(this);
		// The original must be read before it is overwritten; swapping these two lines would save
		// this view's own wrapper.
		savedFinishedListener = download.finishedListener;
		download.finishedListener = new DownloadFinishCallback(this);
		new NoOpDownloadViewListener(this);
		savedStopListener = download.stopListener;
		download.stopListener = new DownloadStatusListener(this);
		savedPauseListener = download.pauseListener;
		download.pauseListener = new DownloadPauseListener(this);
		// No copy of the previous startCallback is kept.
		download.startCallback = new DownloadStartCallback(this);
	}

	@Override
	protected void onWindowVisibilityChanged(int visibility) {
		super.onWindowVisibilityChanged(visibility);
	}

}
