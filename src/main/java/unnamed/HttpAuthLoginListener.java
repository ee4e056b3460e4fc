package unnamed;

import android.content.DialogInterface;
import android.view.View;
import android.webkit.HttpAuthHandler;
import android.webkit.WebViewDatabase;
import android.widget.EditText;

import com.syderia.intellidict.R;

/**
 * Positive button of the sign-in dialog: stores the typed credentials for the host and realm and
 * answers the request with them.
 */
final class HttpAuthLoginListener implements DialogInterface.OnClickListener
{
    private View dialogView;
    private String host;
    private String realm;
    private HttpAuthHandler authHandler;

    HttpAuthLoginListener(BrowserWebViewClient client, View dialogView, String host, String realm,
                          HttpAuthHandler authHandler)
    {
        super();
        this.dialogView = dialogView;
        this.host = host;
        this.realm = realm;
        this.authHandler = authHandler;
    }

    @Override
    public void onClick(DialogInterface dialog, int which)
    {
        String username = ((EditText) dialogView.findViewById(R.id.username_edit)).getText().toString();
        String password = ((EditText) dialogView.findViewById(R.id.password_edit)).getText().toString();
        // Saved in the WebView database under this host and realm pair, so the same credentials
        // can be looked up again for later challenges from it.
        WebViewDatabase.getInstance(dialogView.getContext())
                .setHttpAuthUsernamePassword(host, realm, username, password);
        // Proceeds even with empty fields; the handler receives exactly what was typed.
        authHandler.proceed(username, password);
    }
}
