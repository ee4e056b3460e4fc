package com.syderia.IntelliDictBrowser.ui.components;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

/**
 * A browser tab: a WebView that knows whether it is loading and reports finished pages.
 */
public class CustomWebView extends WebView
{
    public interface OnPageFinishedListener
    {
        public void onPageFinished(CustomWebView view, String url);
    }

    /** Set by BrowserWebViewClient between page start and page finish. */
    public boolean loading = false;
    /**
     * The activity registers itself here for every tab it creates. Null until then.
     */
    public OnPageFinishedListener pageFinishedListener;

    public CustomWebView(Context context)
    {
        super(context);
    }

    public CustomWebView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
    }

    public CustomWebView(Context context, AttributeSet attrs, int defStyle)
    {
        super(context, attrs, defStyle);
    }
}
