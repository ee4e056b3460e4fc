/*
 * Runs the upgrade-to-full-version screen and drives an in-app purchase through one of three
 * billing gateways, chosen by the AppCore flags bazaarPayment, candoStore and myketBilling.
 * onAttachedToWindow builds the UI and calls initGateway, which disposes any earlier
 * billingGateway and creates the one that matches the flag. The buttons and dialogs hand control
 * to listener classes that receive this activity. Results come back through onActivityResult,
 * which first lets billingGateway claim the request. A claimed result grants the full version and
 * closes the screen. Request code 24 grants gift credits, and any other result reports a failure
 * and rebuilds the gateway.
 */
package com.syderia.intellidict;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import unnamed.ActivationPushSubscriber;
import unnamed.BillingCancelListener;
import unnamed.BazaarEditListener;
import unnamed.BillingButtonClickListener;
import unnamed.PurchaseClickListener;
import unnamed.PurchaseSuccessVerifier;
import unnamed.PurchaseCheckCallback;
import unnamed.AutoUpgradeRunnable;
import unnamed.PaymentCheckFailRunnable;
import unnamed.BillingHelper;
import unnamed.BazaarBilling;
import unnamed.MyketBilling;
import unnamed.EncodedString;
import unnamed.BillingBase;
import unnamed.LicenseListener;
import unnamed.AppSettings;
import unnamed.AppCore;

public class BillingActivity extends BaseActivity {

	private Button billingButton;
	private Button paymentCheckButton;
	
	public static final String PURCHASE_CATEGORY = "Full Version Purchase";
	private TextView customTextView01;
	private TextView customTextView02;
	private TextView customTextView03;
	private TextView customTextView04;
	private TextView customTextView05;
	private TextView customTextView06;
	private TextView customTextView07;
	private TextView customTextView08;
	private TextView customTextView09;
	private TextView customTextView10;
	/**
	 * Shared by initGateway, beginPayment, onActivityResult and onDestroy. It stays null when no
	 * flag is set or construction throws, which is why the dispose calls sit in try blocks.
	 */
	public BillingBase billingGateway;
	/**
	 * Used only as the suffix of analytics labels. onCreate overwrites this default.
	 */
	public String storeName = "Bazaar";

	/**
	 * Attached as the listener of BazaarBilling gateways built by initGateway under candoStore.
	 * The one instance is reused each time the gateway is rebuilt.
	 */
	private LicenseListener paymentListener = new PurchaseSuccessVerifier(this);

	/**
	 * Shows a progress dialog that cannot be cancelled, then builds a gateway whose callbacks
	 * receive that dialog so they can dismiss it. Static, with the activity as a parameter, so
	 * classes outside this one can start it.
	 */
	public static void beginPayment(final BillingActivity self){
		final ProgressDialog progressDialog = new ProgressDialog(self);
		progressDialog.setMessage(self.getString(R.string.payment_check_wait_title));
		progressDialog.setCancelable(false);
		progressDialog.setIndeterminate(true);
		progressDialog.show();

		// candoStore is tested before bazaarPayment here, the reverse of initGateway. If both
		// flags are set, this path builds a BazaarBilling.
		if(AppCore.candoStore) {
			try {
				self.billingGateway = new BazaarBilling(self);
				((BazaarBilling) self.billingGateway).listener = new PurchaseCheckCallback(self, progressDialog);
			} catch (Exception e) {
			}
		} else if(AppCore.bazaarPayment){
			try {
				// AutoUpgradeRunnable is the success callback and PaymentCheckFailRunnable the
				// failure callback of the BillingHelper. Both hold the dialog.
				AutoUpgradeRunnable aw = new AutoUpgradeRunnable(self,progressDialog);
				self.billingGateway = new BillingHelper(self,aw,new PaymentCheckFailRunnable(self,progressDialog));
			}
			catch(Exception e){
			}
		}
	}

	/**
	 * Checks, in the order bazaarPayment, candoStore, myketBilling, whether the active store's
	 * package is installed. If it is missing, a message dialog is shown and false is returned.
	 * With no flag set, it returns false without any message.
	 */
	public static boolean isStoreInstalled(final BillingActivity self){
		boolean result=false;
		if(AppCore.bazaarPayment){
			if (AppCore.isPackageInstalled(self, "com.farsitel.bazaar")) {
				result=true;
			} else {
				result=false;
				AppCore.showMessageDialog("خطایی در شناسایی برنامه بازار رخ داده است ، لطفا از نصب بودن بازار اطمینان حاصل نموده و دوباره سعی نمایید ، جهت دانلود بازار بر روی لینک زیر کلیک کنید\n http://www.cafebazaar.ir/download/bazaar.apk");
			}
		} else if (AppCore.candoStore) {
			if (AppCore.isPackageInstalled(self, "com.ada.market")) {
				result=true;
			} else {
				result=false;
				AppCore.showMessageDialog("خطایی در شناسایی برنامه کندو رخ داده است ، لطفا از نصب بودن کندو اطمینان حاصل نموده و دوباره سعی نمایید ، جهت دانلود کندو بر روی لینک زیر کلیک کنید\n http://apps.asr24.com/apps/CanDo.apk");
			}
		} else if (AppCore.myketBilling) {
			if (AppCore.isPackageInstalled(self, "ir.mservices.market")) {
				result=true;
			} else {
				result=false;
				AppCore.showMessageDialog("خطایی در شناسایی برنامه مایکت رخ داده است ، لطفا از نصب بودن مایکت اطمینان حاصل نموده و دوباره سعی نمایید ، جهت دانلود مایکت بر روی لینک زیر کلیک کنید\n http://www.myket.ir/myket.apk");
			}
		}
		return result;
	}

    /**
     * Public static entry point to the private initGateway, for callers outside this class.
     */
    public static void reinitGateway(BillingActivity self){
        self.initGateway();
    }

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// bazaarPayment wins, then candoStore. Every other case falls through to the "Myket"
		// label.
		storeName = (AppCore.bazaarPayment ? "Bazaar":(AppCore.candoStore?"Cando":"Myket"));
        setContentView(R.layout.activity_billing);
	}

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
		// The action bar is set up only when BaseActivity's toolbar field is non-null.
		if(toolbar!=null) {
			getSupportActionBar().setTitle("ارتقا به نسخه کامل");
			getSupportActionBar().setDisplayHomeAsUpEnabled(true);
			getSupportActionBar().setHomeButtonEnabled(true);
			getSupportActionBar().setHomeAsUpIndicator(getColoredArrow());
		}

		// The gift-package offer appears only under bazaarPayment, and only until the
		// request-code-24 branch of onActivityResult sets the gift flag.
		if(AppCore.bazaarPayment && !AppSettings.isGiftPackage()) {
			new AlertDialog.Builder(this)
					.setTitle(" ")
					.setMessage("با ارسال پنج ستاره در بخش نظرات بازار ، بسته هدیه دیکشنری هوشمند را بصورت رایگان فعال نمایید. با فعال نمودن بسته هدیه می توانید سه دیکشنری به دلخواه و بصورت رایگان از بخش دیکشنریها دریافت کرده و دفعات بیشتری بصورت رایگان از ترجمه هوشمند و ترجمه شناور استفاده نمایید")
					.setIcon(R.drawable.ic_star)
					.setPositiveButton("باشه", new BazaarEditListener(this))
					.setNegativeButton("خیر", new BillingCancelListener(this))
					.show();
		}

		// Called before the listeners are attached, so a gateway already exists when a button is
		// pressed.
		initGateway();
		
		paymentCheckButton = (Button) findViewById(R.id.btn_paymentcheck);
		paymentCheckButton.setOnClickListener(new BillingButtonClickListener(this));
		if(AppCore.myketBilling) {
			// INVISIBLE hides the button but keeps its space in the layout.
			paymentCheckButton.setVisibility(View.INVISIBLE);
		}
			

		billingButton = (Button) findViewById(R.id.btn_billing);
		if(AppCore.bazaarPayment) {
			billingButton.setText("پرداخت از طریق بازار");
		}else if(AppCore.candoStore) {
			billingButton.setText("پرداخت از طریق کندو");
		}else if(AppCore.myketBilling) {
			billingButton.setText("پرداخت از طریق مایکت");
		}  
		billingButton.setOnClickListener(new PurchaseClickListener(this));

		customTextView01 = (TextView) findViewById(R.id.CustomTextView01);
		customTextView02 = (TextView) findViewById(R.id.CustomTextView02);
		customTextView03 = (TextView) findViewById(R.id.CustomTextView03);
		customTextView04 = (TextView) findViewById(R.id.CustomTextView04);
		customTextView05 = (TextView) findViewById(R.id.CustomTextView05);
		customTextView06 = (TextView) findViewById(R.id.CustomTextView06);
		customTextView07 = (TextView) findViewById(R.id.CustomTextView07);
		customTextView08 = (TextView) findViewById(R.id.CustomTextView08);
		customTextView09 = (TextView) findViewById(R.id.CustomTextView09);
		customTextView10 = (TextView) findViewById(R.id.CustomTextView10);
		// Under candoStore or myketBilling, a fixed word in each of the ten labels is replaced
		// with a store-specific one. Under bazaarPayment, the layout text is kept as it is.
		if(AppCore.candoStore) {
			customTextView01.setText(customTextView01.getText().toString().replace("بازار","کندو"));
			customTextView02.setText(customTextView02.getText().toString().replace("بازار","کندو"));
			customTextView03.setText(customTextView03.getText().toString().replace("بازار","کندو"));
			customTextView04.setText(customTextView04.getText().toString().replace("بازار","کندو"));
			customTextView05.setText(customTextView05.getText().toString().replace("بازار","کندو"));
			customTextView06.setText(customTextView06.getText().toString().replace("بازار","کندو"));
			customTextView07.setText(customTextView07.getText().toString().replace("بازار","کندو"));
			customTextView08.setText(customTextView08.getText().toString().replace("بازار","کندو"));
			customTextView09.setText(customTextView09.getText().toString().replace("بازار","کندو"));
			customTextView10.setText(customTextView10.getText().toString().replace("بازار","کندو"));
		} else if(AppCore.myketBilling) {
			customTextView01.setText(customTextView01.getText().toString().replace("بازار","مایکت"));
			customTextView02.setText(customTextView02.getText().toString().replace("بازار","مایکت"));
			customTextView03.setText(customTextView03.getText().toString().replace("بازار","مایکت"));
			customTextView04.setText(customTextView04.getText().toString().replace("بازار","مایکت"));
			customTextView05.setText(customTextView05.getText().toString().replace("بازار","مایکت"));
			customTextView06.setText(customTextView06.getText().toString().replace("بازار","مایکت"));
			customTextView07.setText(customTextView07.getText().toString().replace("بازار","مایکت"));
			customTextView08.setText(customTextView08.getText().toString().replace("بازار","مایکت"));
			customTextView09.setText(customTextView09.getText().toString().replace("بازار","مایکت"));
			customTextView10.setText(customTextView10.getText().toString().replace("بازار","مایکت"));
		}
	}

	@Override
	protected void onDestroy() {
		// The gateway may be null, or dispose may throw. Either way the failure is ignored so that
		// super.onDestroy still runs.
		try{
			billingGateway.dispose();
		}
		catch(Exception e){
			
		}
		super.onDestroy();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// The gateway returns true when it recognizes a successful purchase result. Only then is
		// the full version granted.
		if (billingGateway.onActivityResult(requestCode, resultCode, data)) {
			AppCore.showMessageDialog("با تشکر از شما کاربر گرامی ، پرداخت با موفقیت انجام شد. حال شما می توانید از امکانات دیکشنری هوشمند بصورت نامحدود بهره ببرید");

			// setPerm persists the upgrade across launches, while sessionFlag applies it to the
			// current process. EmptyActivity copies the persisted value back into sessionFlag at
			// startup.
			AppSettings.setPerm(true);
			AppCore.sessionFlag= true;
			// The event value is 1 for a purchase and 0 for the gift and failure events.
			AppCore.sendAnalyticsEvent(PURCHASE_CATEGORY, "Success "+storeName, "Purchase Success", 1L);
			// Runs ActivationPushSubscriber on its own thread, off the UI thread.
			new Thread(new ActivationPushSubscriber(this)).start();
			finish();
		}
		else if(requestCode == 24){
			// back from the store rating screen: grant the gift credits
			try {
				AppCore.showMessageDialog(new EncodedString("GmFWmZdJlrmkjhmkiZcJxNmkjhmXCcTZtqmXWaR5lynE3hmkiaSZl1mkaaR5lw4ZpCmXqZaJpF4Zl1mXAT=").decode());
				// Loads first so the credits are added to the latest saved values. For example, 2
				// dictionary credits become 8 and 10 speech credits become 110. It then saves and
				// reloads so settings match storage.
				AppCore.settings.load(this);
				AppCore.settings.dictionaryCredits = AppCore.settings.dictionaryCredits + 6;
				AppCore.settings.smartTranslationCredits = AppCore.settings.smartTranslationCredits + 50;
				AppCore.settings.floatingTranslationCredits = AppCore.settings.floatingTranslationCredits + 100;
				AppCore.settings.textTranslationCredits = AppCore.settings.textTranslationCredits + 100;
				AppCore.settings.speechCredits = AppCore.settings.speechCredits + 100;
				AppCore.settings.save(this);
				AppCore.settings.load(this);
				// Marks the gift as used, which stops onAttachedToWindow from showing the offer
				// again. Any exception above skips this line, the event and finish.
				AppSettings.setGiftPackage(true);
				AppCore.sendAnalyticsEvent(PURCHASE_CATEGORY, "Star Success " + storeName, "Star Success", 0L);
				finish();
			} catch (Exception uex) {
			}
		}
		else {
			// Any other result counts as a failed purchase. The gateway is rebuilt so the user can
			// try again on this screen.
			AppCore.showMessageDialog("خطایی در فرآیند ارتقای برنامه رخ داده است");
			initGateway();
			AppCore.sendAnalyticsEvent(PURCHASE_CATEGORY, "Fail "+storeName, "Purchase Fail", 0L);
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	
	/**
	 * Disposes the current gateway, ignoring errors, then creates a new one in the priority order
	 * bazaarPayment, candoStore, myketBilling. With no flag set, the field keeps its earlier
	 * value.
	 */
	private void initGateway(){
		try{
			billingGateway.dispose();
		}
		catch(Exception e){
			
		}
		try {
			if(AppCore.bazaarPayment) {
				billingGateway = new BillingHelper(this);
			} else if(AppCore.candoStore) {
				billingGateway = new BazaarBilling(this);
				((BazaarBilling)billingGateway).listener = paymentListener;
			} else if(AppCore.myketBilling) {
				billingGateway = new MyketBilling(this);
			}
		}
		catch(Exception e){
			
		}
	}
	
}
