/*
 * Builds the main screen in onCreate in this order: the settings and core objects, then the drawer
 * with its selection and download tabs, then the footer and result fragments, then the floating
 * action menu. Each of these is wired to listener objects that receive this activity. The footer
 * reports translation through the TranslationListener callbacks, which show progress on the result
 * fragment and reload its list. Startup work that must wait for the screen is posted one second
 * later through MainActivityInitRunnable. Static accessors that take the activity let those helper
 * objects read and set its private views, dialogs, touch state and tour steps.
 */
package com.syderia.intellidict;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.FragmentTabHost;
import android.support.v4.widget.DrawerLayout;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;

import com.github.amlcurran.showcaseview.ShowcaseView;
import com.github.amlcurran.showcaseview.targets.ViewTarget;
import com.syderia.floatingactionbutton.FloatingActionsMenu;
import com.syderia.intellidict.modules.FragmentDicSelectionList;
import com.syderia.intellidict.modules.FragmentDictionaryDownload;
import com.syderia.intellidict.modules.FragmentHistory;
import com.syderia.intellidict.modules.FragmentMainFooter;
import com.syderia.intellidict.modules.FragmentTranslationResult;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import unnamed.ActivationCallback;
import unnamed.ActivityTouchListener;
import unnamed.AnimatedDrawerToggle;
import unnamed.AppCore;
import unnamed.AppSettings;
import unnamed.AutoUpgradeScheduleRunnable;
import unnamed.BackupDicsTask;
import unnamed.BazaarBilling;
import unnamed.BillingHelper;
import unnamed.CameraClickListener;
import unnamed.DicSettingsMenuClickListener;
import unnamed.DictionariesShowcaseListener;
import unnamed.DictionaryLoader;
import unnamed.EditTextRestoreListener;
import unnamed.FabMenuListener;
import unnamed.HelpDictionaryClickListener;
import unnamed.HideKeyboardRunnable;
import unnamed.HistoryItemSelectedCallback;
import unnamed.InboxOpenClick;
import unnamed.PreferencesClickListener;
import unnamed.MainActivityInitRunnable;
import unnamed.QueryResult;
import unnamed.RestartAppRunnable;
import unnamed.RestoreDicsTask;
import unnamed.ShowcaseHideListener;
import unnamed.StorePushRunnable;
import unnamed.ToolsShowcaseListener;
import unnamed.TranslationClickListener;
import unnamed.TranslationListener;
import unnamed.TranslationPanelClickListener;
import unnamed.WorkbookClickListener;

// The launcher screen: search footer, result cards, dictionaries drawer and floating actions.
public class MainActivity extends BaseActivity implements TranslationListener, HistoryItemSelectedCallback {

	public String resultMessage = "";

	private DrawerLayout drawerLayout;
	private View mainContent;
	private AnimatedDrawerToggle drawerToggle;
	private FragmentTabHost tabHost;
	private View dicSettingsButton;
	private FragmentMainFooter footer;
	private FragmentTranslationResult result;
	private FloatingActionsMenu fabMenu;
	/**
	 * Created on the first getProgressDialog call and shared by backup and restore.
	 */
	private ProgressDialog progressDialog;
	/**
	 * Built lazily, once per activity, by getUpgradeTask.
	 */
	private Thread upgradeTask;
	private boolean drawerRequested = false;
	/**
	 * Starts at 0 and is changed in this class only through setTouchState.
	 */
	private int touchState = 0;
	private ShowcaseView introShowcase;
	private ShowcaseView toolsShowcase;
	private ShowcaseView dictionariesShowcase;
	private ShowcaseView defaultDicShowcase;
	private ShowcaseView multiDicShowcase;
	private ShowcaseView dicSettingsShowcase;
	private ShowcaseView showcaseView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Both objects are created and not kept; they come before any static AppSettings or
		// AppCore call that follows.
		new AppSettings(getApplicationContext());
		new AppCore(getApplicationContext());
		AppCore.currentActivity = this;
		// sessionFlag caches isPerm; finishStartup skips both billing paths when it is true.
		AppCore.sessionFlag = AppSettings.isPerm();

		// BaseActivity's setContentView also fills toolbar, which the drawer toggle below needs,
		// so it must come before that toggle.
		setContentView(R.layout.activity_main);
		drawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
		mainContent = findViewById(R.id.splash_background);
		mainContent.setOnTouchListener(new ActivityTouchListener(this));
		findViewById(R.id.button_main_inbox).setOnClickListener(new InboxOpenClick(this));
		drawerToggle = new AnimatedDrawerToggle(this, this, drawerLayout, toolbar, 0, 0);
		drawerLayout.setDrawerListener(drawerToggle);
		drawerToggle.syncState();

		tabHost = (FragmentTabHost) findViewById(android.R.id.tabhost);
		// setup must run before addTab; each tab's fragment is shown in layout_drawer_tab_content.
		tabHost.setup(this, getSupportFragmentManager(), R.id.layout_drawer_tab_content);
		tabHost.addTab(tabHost.newTabSpec("selection").setIndicator(getString(R.string.drawer_tab_selection)),
				FragmentDicSelectionList.class, null);
		tabHost.addTab(tabHost.newTabSpec("download").setIndicator(getString(R.string.drawer_tab_download)),
				FragmentDictionaryDownload.class, null);
		dicSettingsButton = findViewById(R.id.button_drawer_dic_settings);
		dicSettingsButton.setOnClickListener(new DicSettingsMenuClickListener(this));
		findViewById(R.id.button_drawer_help).setOnClickListener(new HelpDictionaryClickListener(this));
		// Each preferences button gets, as a string, the class name of the preferences fragment it
		// opens.
		findViewById(R.id.button_drawer_general_settings).setOnClickListener(
				new PreferencesClickListener(this, "com.syderia.intellidict.modules.FragmentGeneralPreferences"));
		findViewById(R.id.button_drawer_intelligence_settings).setOnClickListener(
				new PreferencesClickListener(this, "com.syderia.intellidict.modules.FragmentIntelligencePreferences"));

		// Footer and result are fragments declared in the layout, so they can be found once
		// setContentView has run.
		footer = (FragmentMainFooter) getSupportFragmentManager().findFragmentById(R.id.fragment_main_footer);
		footer.setTranslationCallBack(this);
		result = (FragmentTranslationResult) getSupportFragmentManager().findFragmentById(R.id.fragment_main_result);
		// Registers this activity, in a static field of FragmentHistory, as its history callback.
		FragmentHistory.HistoryCallBack = this;

		fabMenu = (FloatingActionsMenu) findViewById(R.id.fab_menu);
		fabMenu.setOnFloatingActionsMenuListener(new FabMenuListener(this));
		findViewById(R.id.fab_translation).setOnClickListener(new TranslationClickListener(this));
		findViewById(R.id.fab_camera).setOnClickListener(new CameraClickListener(this));
		findViewById(R.id.fab_workbook).setOnClickListener(new WorkbookClickListener(this));

		// The saved value is a dictionary subtitle, as FragmentDicSelectionList stores it; its
		// index in the translator's list picks the selection.
		int index = AppCore.getTranslator().indexOfDictionary(AppSettings.getActiveDictionary());
		AppCore.getTranslator().selectDictionary(index);
		try {
			// A null settings object is created before load, and load's result replaces it; if
			// load fails, settings keeps the object it held before the call.
			if (AppCore.settings == null)
				AppCore.settings = new DictionaryLoader();
			AppCore.settings = AppCore.settings.load(this);
		} catch (Exception e) {
		}

		// Without the system file, the installation fragment opens in a scrolling dialog activity
		// on top of this one; onCreate carries on regardless.
		if (!AppCore.hasSystemFile()) {
			Intent install = new Intent(this, FragmentDialogActivity.class);
			install.putExtra("fragment", "com.syderia.intellidict.modules.FragmentDictionaryInstallation");
			install.putExtra("scrollview", true);
			startActivity(install);
		}
		// The rest of startup is posted to this thread's looper to run 1000 ms later.
		new Handler().postDelayed(new MainActivityInitRunnable(this), 1000);
	}

	// Runs once the screen is up: push channel, a bought full version restored from the store,
	// background loading and the first-run tour.
	public static void finishStartup(MainActivity a) {
		// The push channel work runs on its own thread, off the UI thread.
		new Thread(new StorePushRunnable(a)).start();
		// Billing is looked at only when isPerm was false in onCreate. bazaarPayment wins over
		// candoStore, and when neither is set no billing object is made.
		if (!AppCore.sessionFlag) {
			if (AppCore.bazaarPayment)
				new BillingHelper(a, new AutoUpgradeScheduleRunnable(a));
			else if (AppCore.candoStore) {
				BazaarBilling b = new BazaarBilling(a);
				b.listener = new ActivationCallback(a);
			}
		}
		AppCore.startBackgroundTask(a);
		// Posted rather than run directly, so it runs after the current message has finished.
		new Handler().post(new HideKeyboardRunnable(a));
		// The tour begins at the search field, and each listener wraps the next one. singleShot
		// with id 1 lets the library show this tour only once.
		a.introShowcase = new ShowcaseView.Builder(a, true).setTarget(new ViewTarget(R.id.editText_main_translation, a))
				.setContentTitle(R.string.showcase_title_search).setContentText(R.string.showcase_details_search)
				.hideOnTouchOutside().setStyle(R.style.app_style_showcase)
				.setShowcaseEventListener(new DictionariesShowcaseListener(a, new ToolsShowcaseListener(a, new ShowcaseHideListener(a))))
				.singleShot(1L).build();
	}

	@Override
	public void onTranslationStart() {
		result.showProgress();
	}

	@Override
	public void onTranslationEnd(QueryResult r) {
		// The list is reloaded before progress is hidden, so the spinner stays up until the new
		// results are in place.
		result.reloadList(r);
		result.hideProgress();
	}

	@Override
	public void onHistoryAdded(String word) {
		// LiveInstance is static and may be null, in which case the new history entry is simply
		// not shown yet.
		if (FragmentHistory.LiveInstance != null)
			FragmentHistory.LiveInstance.refreshHistoryList();
	}

	@Override
	public void historyItemSelected(String word) {
		footer.closeFooter();
		// The footer is closed first, then the chosen history word becomes its text to translate.
		footer.setTextToTranslate(word);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// The footer sees keys first; returning true there stops the default handling.
		if (footer.onKeyDown(keyCode, event))
			return true;
		return super.onKeyDown(keyCode, event);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Both listeners get the text as read; No also gets the footer's edit field.
		if (requestCode == 1 && resultCode == RESULT_OK && data != null) {
			// text read by the OCR plugin: edit it, then look it up or translate it
			String text = data.getStringExtra("text");
			EditText edit = new EditText(this);
			edit.setText(text);
			new AlertDialog.Builder(this).setView(edit)
					.setPositiveButton(R.string.yes, new TranslationPanelClickListener(this, text))
					.setNeutralButton(R.string.no, new EditTextRestoreListener(this, FragmentMainFooter.getTranslationEditText(footer), text))
					.show();
		} else if (requestCode == 24) {
			// back from the store rating screen: grant the gift credits
			try {
				// Loading first makes the gift add to the stored credits; e.g. 10 stored
				// dictionary credits become 16, and the load after save reads back what was
				// written.
				AppCore.settings.load(this);
				AppCore.settings.dictionaryCredits = AppCore.settings.dictionaryCredits + 6;
				AppCore.settings.smartTranslationCredits = AppCore.settings.smartTranslationCredits + 50;
				AppCore.settings.floatingTranslationCredits = AppCore.settings.floatingTranslationCredits + 100;
				AppCore.settings.textTranslationCredits = AppCore.settings.textTranslationCredits + 100;
				AppCore.settings.speechCredits = AppCore.settings.speechCredits + 100;
				AppCore.settings.save(this);
				AppCore.settings.load(this);
				// The gift flag is set only after the new credits have been saved.
				AppSettings.setGiftPackage(true);
			} catch (Exception e) {
			}
		}
	}

	public static void backupDics(MainActivity a) {
		// The dialog is shown on the calling thread before the worker thread starts.
		getProgressDialog(a).show();
		new Thread(new BackupDicsTask(a)).start();
	}

	public static void restoreDics(MainActivity a) {
		getProgressDialog(a).show();
		new Thread(new RestoreDicsTask(a)).start();
	}

	/**
	 * Copies in 8 KB chunks until read reports no more bytes; e.g. a 20,000 byte file is read as
	 * 8192, 8192 and 3616 bytes. Both streams are closed after the loop.
	 */
	public static void copyFile(MainActivity a, File src, File dst) throws IOException {
		InputStream in = new FileInputStream(src);
		OutputStream out = new FileOutputStream(dst);
		byte[] buffer = new byte[8192];
		int n;
		while ((n = in.read(buffer)) > 0)
			out.write(buffer, 0, n);
		in.close();
		out.close();
	}

	/**
	 * Created once per activity and reused; setCancelable(false) stops back or outside taps from
	 * dismissing it.
	 */
	public static ProgressDialog getProgressDialog(MainActivity a) {
		if (a.progressDialog == null) {
			a.progressDialog = new ProgressDialog(a);
			a.progressDialog.setCancelable(false);
		}
		return a.progressDialog;
	}

	// Restarts the app once an upgrade was applied.
	public static Thread getUpgradeTask(final MainActivity a) {
		// The thread is built once and is not started here. When it runs, it hands
		// RestartAppRunnable to the UI thread, because restarting touches the activity.
		if (a.upgradeTask == null)
			a.upgradeTask = new Thread(new Runnable() {
				@Override
				public void run() {
					a.runOnUiThread(new RestartAppRunnable(a));
				}
			});
		return a.upgradeTask;
	}

	public static DrawerLayout getDrawerLayout(MainActivity a) {
		return a.drawerLayout;
	}

	public static View getMainContent(MainActivity a) {
		return a.mainContent;
	}

	public static AnimatedDrawerToggle getDrawerToggle(MainActivity a) {
		return a.drawerToggle;
	}

	public static FragmentTabHost getTabHost(MainActivity a) {
		return a.tabHost;
	}

	public static View getDicSettingsButton(MainActivity a) {
		return a.dicSettingsButton;
	}

	public static FragmentMainFooter getFooter(MainActivity a) {
		return a.footer;
	}

	public static FloatingActionsMenu getFabMenu(MainActivity a) {
		return a.fabMenu;
	}

	public static void setDrawerRequested(MainActivity a, boolean requested) {
		a.drawerRequested = requested;
	}

	public static int getTouchState(MainActivity a) {
		return a.touchState;
	}

	public static void setTouchState(MainActivity a, int state) {
		a.touchState = state;
	}

	/**
	 * Returns the state after the one given, e.g. 2 for 1; touchState itself is left as it is.
	 */
	public static int nextTouchState(MainActivity a, int state) {
		return state + 1;
	}

	public static ShowcaseView getIntroShowcaseView(MainActivity a) {
		return a.introShowcase;
	}

	/**
	 * These paired accessors hold each tour step's view so the showcase listeners can reach it.
	 */
	public static void setToolsShowcase(MainActivity a, ShowcaseView v) {
		a.toolsShowcase = v;
	}

	public static ShowcaseView getToolsShowcase(MainActivity a) {
		return a.toolsShowcase;
	}

	public static void setDictionariesShowcase(MainActivity a, ShowcaseView v) {
		a.dictionariesShowcase = v;
	}

	public static ShowcaseView getDictionariesShowcase(MainActivity a) {
		return a.dictionariesShowcase;
	}

	public static void setDefaultDicShowcase(MainActivity a, ShowcaseView v) {
		a.defaultDicShowcase = v;
	}

	public static ShowcaseView getDefaultDicShowcase(MainActivity a) {
		return a.defaultDicShowcase;
	}

	public static void setMultiDicShowcase(MainActivity a, ShowcaseView v) {
		a.multiDicShowcase = v;
	}

	public static ShowcaseView getMultiDicShowcase(MainActivity a) {
		return a.multiDicShowcase;
	}

	public static void setDicSettingsShowcase(MainActivity a, ShowcaseView v) {
		a.dicSettingsShowcase = v;
	}

	public static ShowcaseView getDicSettingsShowcase(MainActivity a) {
		return a.dicSettingsShowcase;
	}

	public static void setShowcaseView(MainActivity a, ShowcaseView v) {
		a.showcaseView = v;
	}

	public static ShowcaseView getShowcaseView(MainActivity a) {
		return a.showcaseView;
	}
}
