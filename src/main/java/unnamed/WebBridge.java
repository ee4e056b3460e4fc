/*
 * Object exposed to a WebView's JavaScript, whose annotated methods let the page reload the panel,
 * translate a word, report its page source and retry the pending text. A translation first passes
 * the billing gate, which may open BillingActivity or count one more use in the shared AppCore
 * settings. A found result is handed to MessageDialogActivity through its static dataTable field
 * and then recorded in history.
 */
package unnamed;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.webkit.JavascriptInterface;

import com.syderia.intellidict.BillingActivity;
import com.syderia.intellidict.MessageDialogActivity;
import com.syderia.intellidict.controls.StatusNotifyingWebView;
import com.syderia.intellidict.modules.FragmentTranslationPanel;

public final class WebBridge {
    private FragmentTranslationPanel panel;
    private Activity activity;
    private StatusNotifyingWebView webView;
    private HistoryStore history;

    /**
     * Returns true when BillingActivity was opened and the translation must stop. The gate applies
     * only when payment is enabled and AppCore.sessionFlag is false. In that case, an expired
     * trial or a use count that has reached the credit limit opens billing; otherwise the count is
     * raised by one and saved. Example: with 10 credits and count 9, this saves count 10 and
     * returns false, and the next call finds 10 >= 10 and redirects.
     */
    private boolean redirectToBillingIfNeeded() {
        if (AppCore.paymentEnabled) {
            if (!AppCore.sessionFlag) {
                if (AppCore.settings.trialExpired == 1) {

                    Intent i = new Intent(Intent.ACTION_MAIN)
                            .addCategory(Intent.CATEGORY_LAUNCHER)
                            .setClass(this.activity, BillingActivity.class)
                            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                            .addFlags(Intent.FLAG_FROM_BACKGROUND)
                            .setComponent(new ComponentName(this.activity, BillingActivity.class));
                    this.activity.startActivity(i);
                    return true;
                } else if ((AppCore.settings.count >= AppCore.settings.textTranslationCredits)) {
                    Intent i = new Intent(Intent.ACTION_MAIN)
                                   .addCategory(Intent.CATEGORY_LAUNCHER)
                                   .setClass(this.activity, BillingActivity.class)
                                   .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                                   .addFlags(Intent.FLAG_FROM_BACKGROUND)
                                   .setComponent(new ComponentName(this.activity, BillingActivity.class));
                    this.activity.startActivity(i);
                    return true;
                } else {
                    // The count is raised on the rebound settings object so save persists the new
                    // value.
                    AppCore.settings = AppCore.settings.load(this.activity);
                    ++AppCore.settings.count;
                    AppCore.settings.save(this.activity);
                }
            }
        }

        return false;
    }

    public WebBridge(FragmentTranslationPanel panel, Activity activity, StatusNotifyingWebView webView) {
        this.panel = panel;
        this.activity = activity;
        this.webView = webView;

        // The HistoryStore is created only if the host-context lookup does not throw; otherwise
        // history stays null, and translate's own try-catch absorbs the failed history write.
        try {
            FragmentTranslationPanel.getHostContext(panel);
            this.history = new HistoryStore();
        } catch (Exception ignored) {
        }

    }


    @JavascriptInterface
    public final void refresh() {
        this.panel.reload();
    }

    @JavascriptInterface
    public final void translate(String q) {
        try {
            boolean needRedirection = this.redirectToBillingIfNeeded();
            if (!needRedirection) {
                // AppCore.translate is called with a null second argument and 1; an empty result
                // shows a not-found dialog instead of opening the message activity.
                QueryResult res = AppCore.translate(q, null, 1);
                if (res.size() <= 0) AppCore.showMessageDialog("معنی کلمه یافت نشد");
                else {
                    Intent msgIntent = new Intent(Intent.ACTION_MAIN)
                            .addCategory(Intent.CATEGORY_LAUNCHER)
                            .setClass(FragmentTranslationPanel.getHostContext(this.panel), MessageDialogActivity.class)
                            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                            .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                            .addFlags(Intent.FLAG_FROM_BACKGROUND)
                            .setComponent(new ComponentName(FragmentTranslationPanel.getHostContext(this.panel), MessageDialogActivity.class));
                    // The result travels through a static field, and the intent carries only a
                    // true "DataTable" extra.
                    MessageDialogActivity.dataTable = res;
                    msgIntent.putExtra("DataTable", true);
                    this.panel.startActivity(msgIntent);
                }
                // The history entry pairs the query with the "w" field of row 0; when the result
                // is empty or history is null, the exception is swallowed.
                try {
                    this.history.addHistory(q, res.getRow(0).getField("w").toString());
                } catch (Exception ignored) {
                }
            }
        } catch (Exception ex) {
        }

    }

    @JavascriptInterface
    public final void showHTML(String pageSource) {
        // Matches the page's error text case-insensitively and swaps in the bundled error page on
        // the UI thread.
        if (pageSource.toLowerCase().contains("web page not available"))
            this.webView.post(new ErrorPageRunnable(this.webView));
    }

    @JavascriptInterface
    public final void trayAgain() {
        this.webView.retry(FragmentTranslationPanel.getPendingText(this.panel));
    }


}
