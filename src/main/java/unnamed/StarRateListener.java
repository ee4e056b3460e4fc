/*
 * When the rating prompt is accepted, opens the app's store details page. It uses an EDIT intent
 * with a store-specific URI, started for result with request code 24.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import com.syderia.intellidict.controls.DownloadView;

final class StarRateListener implements DialogInterface.OnClickListener
{
    private Context context;
    private DownloadClickListener owner;

    StarRateListener(DownloadClickListener downloadClickListener) {
        this.owner = downloadClickListener;
        // The download view's activity is captured here and cast back to Activity on click, since
        // only an Activity has startActivityForResult.
        this.context = DownloadView.getActivity(owner.view);
    }

    public final void onClick(DialogInterface dialog, int which) {
    	Intent intent = new Intent("android.intent.action.EDIT", Uri
                .parse("bazaar://details?id=com.syderia.intellidict"));
        ((Activity) context).startActivityForResult(intent, 24);
    }
}
