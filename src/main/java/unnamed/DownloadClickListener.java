/*
 * Starts a dictionary download on click, with payment gates applied first when payments are
 * enabled and sessionFlag is false. An expired trial, or downloads at the credit limit, open
 * BillingActivity instead. Otherwise a rating prompt may appear, and DownloadView's static busy
 * flag is checked and set. It then shows the controls and starts the download unless its status is
 * already "started".
 */
package unnamed;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;

import com.syderia.intellidict.BillingActivity;
import com.syderia.intellidict.R;
import com.syderia.intellidict.controls.DownloadView;

public final class DownloadClickListener implements View.OnClickListener
{
	final DownloadView	view;

	public DownloadClickListener(DownloadView	view)
	{
		this.view = view;
	}

	@Override
	public final void onClick(View v)
	{
		if (AppCore.paymentEnabled)
		{
			if (!AppCore.sessionFlag)
			{						
				if (AppCore.settings.trialExpired == 1)
				{
					Intent intent = new Intent(DownloadView.getActivity(this.view), BillingActivity.class);
					DownloadView.getActivity(this.view).startActivity(intent);
					return;
				}
				// Example: with 3 credits, downloadStatus 3 gives 3 >= 3 and opens billing, while
				// 2 lets the download go ahead.
				if (AppCore.settings.downloadStatus >= AppCore.settings.dictionaryCredits)
				{
					Intent intent = new Intent(DownloadView.getActivity(this.view), BillingActivity.class);
					DownloadView.getActivity(this.view).startActivity(intent);
					return;
				}
				else
					if (AppCore.bazaarPayment && !AppSettings.isGiftPackage())
					{
						String str;
						if (AppCore.bazaarPayment)
							str = "Bazaar";
						else if (AppCore.candoStore)
							str = "Cando";
						else
							str = "Myket";
						new AlertDialog.Builder(DownloadView.getActivity(this.view)).setTitle(" ")
								.setMessage("با ارسال پنج ستاره در بخش نظرات بازار ، بسته هدیه دیکشنری هوشمند را بصورت رایگان فعال نمایید. با فعال نمودن بسته هدیه می توانید سه دیکشنری به دلخواه و بصورت رایگان از بخش دیکشنریها دریافت کرده و دفعات بیشتری بصورت رایگان از ترجمه هوشمند و ترجمه شناور استفاده نمایید")
        						.setIcon(R.drawable.ic_star)
        						.setPositiveButton("باشه", new StarRateListener(this))
        						.setNegativeButton("خیر", new StarCancelListener2(this, str)).show();
					}
				// The rating dialog does not return from onClick, so the busy check and the
				// download still run after it is shown.
				if (DownloadView.isBusy())
					return;
				DownloadView.setBusy(true);
			}
		}
		this.view.startLayout.setVisibility(View.INVISIBLE);
		this.view.controlsLayout.setVisibility(View.VISIBLE);
		if (!DownloadView.getDownload(this.view).status.equals("started"))
			DownloadView.getDownload(this.view).start();
	}
}
