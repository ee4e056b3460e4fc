/*
 * When the rating prompt is declined, sends an analytics event whose action carries the store
 * string chosen by DownloadClickListener, with value 0.
 */
package unnamed;

import android.content.DialogInterface;

final class StarCancelListener2 implements DialogInterface.OnClickListener
{
    private String word;

    StarCancelListener2(DownloadClickListener downloadClickListener, String str) {
        this.word = str;
    }

    public final void onClick(DialogInterface dialog, int which) {
    	AppCore.sendAnalyticsEvent("Full Version Purchase", "Star Cancel "
                + this.word, "Star Canceled", 0L);
    }
}
