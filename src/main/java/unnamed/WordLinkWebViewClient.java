/*
 * WebView client that intercepts every URL load. URLs containing "intellidict" are routed to the
 * panel's WebBridge, either as a refresh when the part after "://" contains the EncodedString
 * value, or as a translation after LinkBuilder.build rewrites that part.
 */
package unnamed;

import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.syderia.intellidict.modules.FragmentTranslationPanel;

public final class WordLinkWebViewClient
        extends WebViewClient {
    private FragmentTranslationPanel panel;

    public WordLinkWebViewClient(FragmentTranslationPanel fragment) {
        this.panel = fragment;
    }

    @Override
    public final boolean shouldOverrideUrlLoading(WebView view, String url) {
        // Returning true for every URL means the WebView never loads any page itself, including
        // URLs without the marker; any parsing exception, such as a URL with no "://", is ignored.
        boolean isTranslationRequest = url.toLowerCase().contains("intellidict");
        try {
            if (isTranslationRequest) {
                String[] parts = url.split("://");
                if (parts[1].toLowerCase().contains(new EncodedString("R6FzksLTksOi/Rr").value())) {
                    this.panel.webBridge.refresh();
                } else {
                    parts[1] = LinkBuilder.build("intellidict", parts[1]);
                    this.panel.webBridge.translate(parts[1]);
                }
            }
        } catch (Exception ignored) {
        }

        return true;
    }
}
