/*
 * Drives the translation panel's views from web page events. On start only the progress view is
 * shown, on finish only the web panel is shown, and a load error replaces the page with the
 * bundled error page. When a page finishes, script passes its whole HTML to a JavaScript object
 * named HtmlViewer.
 */
package unnamed;

import android.graphics.Bitmap;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.syderia.intellidict.modules.FragmentTranslationPanel;

public final class TranslationWebViewClient extends WebViewClient {

    private FragmentTranslationPanel panel;
    public TranslationWebViewClient(FragmentTranslationPanel panel)
    {
        this.panel =panel;
    }

    @Override
    public final void onReceivedError(WebView paramWebView, int paramInt, String paramString1, String paramString2)
    {
        paramWebView.loadUrl("file:///android_asset/error.html");
    }

    @Override
    public final void onPageStarted(WebView paramWebView, String paramString, Bitmap paramBitmap)
    {
        FragmentTranslationPanel.getTransChoiceView(panel).setVisibility(View.GONE);
        FragmentTranslationPanel.getProgressView(panel).setVisibility(View.VISIBLE);
        FragmentTranslationPanel.getTransPanel(panel).setVisibility(View.GONE);
        FragmentTranslationPanel.getGoogleTransView(panel).setVisibility(View.GONE);
        super.onPageStarted(paramWebView, paramString, paramBitmap);
    }

    @Override
    public final void onPageFinished(WebView paramWebView, String paramString)
    {
        // innerHTML leaves out the element's own tag, so the script wraps the content in html tags
        // again. The call only works if the web view has an object registered under the name
        // HtmlViewer.
        FragmentTranslationPanel.getTransPanel(panel).loadUrl("javascript:window.HtmlViewer.showHTML('<html>'+document.getElementsByTagName('html')[0].innerHTML+'</html>');");
        super.onPageFinished(paramWebView, paramString);
        FragmentTranslationPanel.getTransChoiceView(panel).setVisibility(View.GONE);
        FragmentTranslationPanel.getProgressView(panel).setVisibility(View.GONE);
        FragmentTranslationPanel.getTransPanel(panel).setVisibility(View.VISIBLE);
        FragmentTranslationPanel.getGoogleTransView(panel).setVisibility(View.GONE);
    }

}
