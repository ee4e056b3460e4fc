/*
 * Opens the translation panel fragment inside FragmentDialogActivity, collapses the floating
 * action menu and logs the click. When bazaarPayment is set and no gift package is active, it then
 * shows a rating dialog whose buttons are handled by StarPurchaseListener and StarCancelListener.
 */
package unnamed;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;

import com.syderia.intellidict.FragmentDialogActivity;
import com.syderia.intellidict.MainActivity;
import com.syderia.intellidict.R;

public final class TranslationClickListener implements View.OnClickListener{

	/**
	 * Package-visible because StarPurchaseListener reads it as its context.
	 */
	final MainActivity activity;
	public TranslationClickListener(MainActivity activity){
		this.activity = activity;
	}
	@Override
	public void onClick(View v) {

       Intent panelIntent= new Intent(activity,FragmentDialogActivity.class);
        panelIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP).addFlags(Intent.FLAG_FROM_BACKGROUND);
		panelIntent.putExtra("fragment","com.syderia.intellidict.modules.FragmentTranslationPanel");
		// Unlike the camera fallback, this opens the panel without a scroll view and sets
		// texttrans.
		panelIntent.putExtra("scrollview",false);
		panelIntent.putExtra("texttrans",true);
        activity.startActivity(panelIntent);
		MainActivity.getFabMenu(activity).collapse();

		AppCore.sendAnalyticsEvent("Floating Action Button", "Translation", "Translation Clicked", 1);

		if(AppCore.bazaarPayment && !AppSettings.isGiftPackage())
		{
			// This branch is entered only when bazaarPayment is true, so the chained test always
			// picks its first label.
			String marketName = AppCore.bazaarPayment ? "Bazaar" : AppCore.candoStore ? "Cando" : "Myket";
			new AlertDialog.Builder(activity)
	    	.setTitle(" ")
	    	.setMessage("با ارسال پنج ستاره در بخش نظرات بازار ، بسته هدیه دیکشنری هوشمند را بصورت رایگان فعال نمایید. با فعال نمودن بسته هدیه می توانید سه دیکشنری به دلخواه و بصورت رایگان از بخش دیکشنریها دریافت کرده و دفعات بیشتری بصورت رایگان از ترجمه هوشمند و ترجمه شناور استفاده نمایید")
	    	.setIcon(R.drawable.ic_star)
	    	.setPositiveButton("باشه", new StarPurchaseListener(this))
	    	.setNegativeButton("خیر", new StarCancelListener(this, marketName))
	    	.show();
		}
	}
}
