/*
 * Dialog button handler that opens this app's details page in a store app through a custom-scheme
 * URI.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

final class StarPurchaseListener implements DialogInterface.OnClickListener {
	
	private TranslationClickListener owner;
	private Context context;
	StarPurchaseListener(TranslationClickListener listener){
		this.owner = listener;
		// The owner's activity is stored as a Context and cast back later, since
		// startActivityForResult is an Activity method.
		this.context = this.owner.activity;
	}
	@Override
	public void onClick(DialogInterface dialog, int which) {
		
		// Request code 24 tags the result that comes back to the activity.
		Intent i = new Intent(Intent.ACTION_EDIT, Uri.parse("bazaar://details?id=com.syderia.intellidict"));
		((Activity)context).startActivityForResult(i,24);
	}
}
