/*
 * Dialog button handler that only records an analytics event, with value 0, whose action includes
 * the store label passed in.
 */
package unnamed;

import android.content.DialogInterface;

final class StarCancelListener implements DialogInterface.OnClickListener{
	
	private String label;
	StarCancelListener(TranslationClickListener listener, String marketName){
		this.label = marketName;
	}
	@Override
	public void onClick(DialogInterface dialog, int which) {
		AppCore.sendAnalyticsEvent("Full Version Purchase", "Star Cancel " + label, "Star Canceled", 0);
	}
}
