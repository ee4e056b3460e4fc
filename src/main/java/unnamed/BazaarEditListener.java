package unnamed;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import com.syderia.intellidict.BillingActivity;

public final class BazaarEditListener implements DialogInterface.OnClickListener {
    private BillingActivity activity;

    public BazaarEditListener(BillingActivity activity) {
        this.activity = activity;
    }

    /**
     * Opens the app's details page with ACTION_EDIT. The result comes back to the activity under
     * request code 24.
     */
    @Override
    public final void onClick(DialogInterface dialog, int which) {
        Intent intent = new Intent(Intent.ACTION_EDIT, Uri.parse("bazaar://details?id=com.syderia.intellidict"));
        activity.startActivityForResult(intent, 24);
    }
}
