package com.syderia.intellidict.controls;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

import org.json.JSONObject;

import unnamed.ResultCodeListener;
import unnamed.StatusJsInterface;

/**
 * A web view that reports the HTTP status of the page it opens with openUrl: a small page asks for
 * the address, hands the status to its listener (0 = no answer) and then goes there.
 */
public class StatusNotifyingWebView extends WebView {

	private ResultCodeListener statusCallback;

	public StatusNotifyingWebView(Context context, AttributeSet attrs) {
		super(context, attrs);
		getSettings().setJavaScriptEnabled(true);
		addJavascriptInterface(new StatusJsInterface(this), "StatusNotifier");
	}

	public void setOnStatusReceivedListener(ResultCodeListener callback) {
		statusCallback = callback;
	}

	public static ResultCodeListener getStatusCallback(StatusNotifyingWebView view) {
		return view.statusCallback;
	}

	public void openUrl(String url) {
		// quote turns the address into a JavaScript string literal, so quotes or backslashes in it
		// stay inside the string.
		String quoted = JSONObject.quote(url);
		String page = "<html><head><script>"
				+ "var r = new XMLHttpRequest();"
				+ "r.onreadystatechange = function() {"
				+ " if (r.readyState == 4) {"
				+ "  window.StatusNotifier.notifyRequestStatus(r.status);"
				+ "  if (r.status != 0) window.location.replace(" + quoted + ");"
				+ " }"
				+ "};"
				+ "try { r.open('GET', " + quoted + ", true); r.send(); }"
				+ " catch (e) { window.StatusNotifier.notifyRequestStatus(0); }"
				+ "</script></head><body></body></html>";
		// Using the address as base URL gives the page that address's origin, so the request goes
		// to its own origin.
		loadDataWithBaseURL(url, page, "text/html", "UTF-8", null);
	}

	public void retry(final String url) {
		// Posted because WebView methods must run on its UI thread, while retry may be called from
		// other threads.
		post(new Runnable() {
			@Override
			public void run() {
				openUrl(url);
			}
		});
	}
}
