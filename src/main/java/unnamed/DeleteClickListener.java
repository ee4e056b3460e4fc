/*
 * Click handler for an installed row in the download list: it keeps the row's index and
 * DownloadView and passes itself to a DeleteDictionaryRunnable on the UI thread.
 */
package unnamed;

import android.view.View;

import com.syderia.intellidict.controls.DownloadView;

/**
 * Deletes the row's installed dictionary when clicked.
 */
final class DeleteClickListener implements View.OnClickListener{
	/**
	 * position and downloadView are package-visible copies of index and view, readable by code
	 * that receives this listener.
	 */
	int position;
	private DownloadListAdapter adapter;
	private int index;
	private DownloadView view;
	final DownloadView downloadView;
	DeleteClickListener(DownloadListAdapter adapter, int index, DownloadView view){
		this.adapter = adapter;
		this.index = index;
		this.view = view;
		position = this.index;
		downloadView = this.view; 
	}
	@Override
	public void onClick(View arg0) {
		// onClick already runs on the UI thread, so runOnUiThread executes the runnable at once
		// instead of queuing it.
		adapter.activity.runOnUiThread(new DeleteDictionaryRunnable(this));
	}
}
