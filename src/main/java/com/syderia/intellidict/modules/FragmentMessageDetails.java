/*
 * Shows one support message taken from the static Message field, which must be set before the view
 * is created. It copies a font asset into the app's files directory on first use, then fills the
 * image, title, user message and answer views and hides each one whose source text is blank. The
 * answer is rendered in a WebView from a raw HTML template whose placeholders receive the answer
 * text and the font's file URL. Once the view is built, the message is marked as read.
 */
package com.syderia.intellidict.modules;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import com.syderia.intellidict.R;
import com.syderia.sdk.models.MessageType;
import com.syderia.sdk.models.SupportMessage;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;

import com.koushikdutta.urlimageviewhelper.UrlImageViewHelper;

import unnamed.AppCore;
import unnamed.OpenUriClickListener;
import unnamed.RawResourceReader;

public class FragmentMessageDetails extends Fragment {

	
	// Fields

	public static SupportMessage Message;

	/**
	 * Captured in onAttach and used in onCreateView for the files directory, resources and image
	 * loading, so onAttach must run first.
	 */
	private Activity activity;
	private View rootView;
	private ImageView imageView;
	private TextView titleView;
	private TextView messageView;
	private TextView messageLabelView;
	private WebView answerWebView;

	// Overrides

	@Override
	public void onAttach(Activity activity) {
		this.activity = activity;
		super.onAttach(activity);
	}

	@Override
	public void onStart() {
		super.onStart();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		// attachToRoot is false because the fragment manager adds the returned view to the
		// container itself.
		rootView = getActivity().getLayoutInflater().inflate(
				R.layout.fragment_message_details, container, false);

		// Extract the Persian font to the files directory
		File fontFile = new File(activity.getFilesDir(), "IRANSans.ttf");
		// The copy runs only when the file is missing, and its boolean result is ignored here.
		if (!fontFile.exists())
			copyAssetToFilesDir(activity, "IRANSans.ttf");

		// Any exception thrown while finding or filling views is printed and skipped, so the
		// remaining fields keep their layout defaults.
		try {

			imageView = (ImageView) rootView
					.findViewById(R.id.imageView_message);
			titleView = (TextView) rootView.findViewById(R.id.textView_title);
			titleView.setTypeface(AppCore.fontTerafik);

			messageView = (TextView) rootView
					.findViewById(R.id.textView_message);

			messageLabelView = (TextView) rootView
					.findViewById(R.id.lbl_your_message);
			messageLabelView.setTypeface(AppCore.fontTerafik);

			answerWebView = (WebView) rootView
					.findViewById(R.id.webView_answer);

			// A null Message leaves every view as the layout defines it and skips the read marking
			// below.
			if (Message != null) {

				if (Message.Image != null && Message.Image.trim().length() > 0) {

					imageView.setVisibility(View.VISIBLE);
					imageView.setClickable(true);
					// Prefetches the image into UrlImageViewHelper's cache with
					// AppCore.oneWeekMillis as the cache duration; the next call binds the cached
					// drawable to the view.
					UrlImageViewHelper.loadUrlDrawable(activity, Message.Image,
							AppCore.oneWeekMillis);
					UrlImageViewHelper.setUrlDrawable(imageView, Message.Image);
				} else
					imageView.setVisibility(View.GONE);

				// The title comes from Title if present, otherwise from Group, and is hidden if
				// both are blank.
				if (Message.Title != null && Message.Title.trim().length() > 0) {
					titleView.setVisibility(View.VISIBLE);
					titleView.setText(Message.Title);
				}

				else if (Message.Group != null
						&& Message.Group.trim().length() > 0) {

					titleView.setVisibility(View.VISIBLE);
					// valueOf throws IllegalArgumentException unless Group exactly matches a
					// MessageType constant name; the catch below absorbs it.
					MessageType mtype = MessageType.valueOf(Message.Group);
					String[] typeTitles = this.activity.getResources()
							.getStringArray(R.array.supportGroup);

					// The supportGroup array must list titles in MessageType declaration order,
					// because ordinal picks the entry: a constant with ordinal 2 gets the third
					// string, appended to the alternative-title prefix.
					titleView.setText(this.activity
							.getString(R.string.message_details_alternative_title)
							+ (typeTitles[mtype.ordinal()]));
				}

				else
					titleView.setVisibility(View.GONE);

				// The message text and its label are shown or hidden together.
				if (Message.Message != null
						&& Message.Message.trim().length() > 0) {
					messageView.setText(Message.Message);
					messageView.setVisibility(View.VISIBLE);
					messageLabelView.setVisibility(View.VISIBLE);
				} else {
					messageView.setVisibility(View.GONE);
					messageLabelView.setVisibility(View.GONE);
				}

				if (Message.Answer != null
						&& Message.Answer.trim().length() > 0) {
					String htmlBody = RawResourceReader.readText(activity,
							R.raw.message).replace("#######", Message.Answer);

					String fontPath = new File(activity.getFilesDir(), "IRANSans.ttf")
							.getAbsolutePath();
					htmlBody = htmlBody.replace("@@@@@@@", "file://" + fontPath);

					answerWebView.setVisibility(View.VISIBLE);
					answerWebView.getSettings().setDefaultTextEncodingName(
							"utf-8");
					// The base URL is the files directory with a trailing slash, so file
					// references in the page resolve there.
					answerWebView.loadDataWithBaseURL("file://"
							+ activity.getFilesDir().getAbsolutePath() + "/",
							htmlBody, "text/html", "utf-8", null);
				} else
					answerWebView.setVisibility(View.GONE);

			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		// The click listener is attached even when the image is hidden.
		imageView.setOnClickListener(new OpenUriClickListener(this));

		if (Message != null) {
			// Runs on every view creation, so the message is marked read each time this screen is
			// rebuilt.
			Message.setAsRead(activity);
		}

		return rootView;
	}

	

	/**
	 * Streams the named asset into IRANSans.ttf in the files directory, 1 KB at a time, and
	 * returns true only after the whole stream has been written; try-with-resources closes both
	 * streams.
	 */
	private boolean copyAssetToFilesDir(Context ctx, String source) {
		boolean res = false;
		File outFile = new File(activity.getFilesDir(), "IRANSans.ttf");
		try (FileOutputStream oStream = new FileOutputStream(outFile);
				InputStream iStream = ctx.getAssets().open(source)) {
			byte[] data = new byte[1024];
			int readCount = 0;
			// read returns -1 at end of stream, which ends the loop.
			while ((readCount = iStream.read(data)) > 0) {
				oStream.write(data, 0, readCount);
			}
			res = true;
		} catch (Exception e) {
			// A partial file would pass the exists() check and never be copied again.
			outFile.delete();
		}
		return res;
	}

}
