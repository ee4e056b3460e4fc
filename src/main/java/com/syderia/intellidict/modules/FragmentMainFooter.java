/*
 * Runs the main screen footer. It has a text input watched by a SearchTextWatcher, an options
 * button that opens a bottom popup sized to the keyboard height, a clear button, and a speech
 * button that starts platform speech recognition. Listener classes in another package receive this
 * fragment and reach its private state through the static getters and setters. Translation start
 * and end events are passed on to one registered TranslationListener. The keyboard height is a
 * static shared by all instances and only changes on values above 100.
 */
package com.syderia.intellidict.modules;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.Bundle;
import android.speech.RecognizerIntent;
import android.support.v4.app.Fragment;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;

import com.syderia.intellidict.R;

import unnamed.FooterDismissListener;
import unnamed.FooterPopupClickListener;
import unnamed.FooterToggleClickListener;
import unnamed.HidePopupRunnable;
import unnamed.HistoryStore;
import unnamed.KeyboardLayoutListener;
import unnamed.QueryResult;
import unnamed.SearchClearTouchListener;
import unnamed.SearchSpeechClickListener;
import unnamed.SearchTextWatcher;
import unnamed.TranslationListener;

//Footer with the translation input, the speech button and the options popup.
public class FragmentMainFooter extends Fragment implements TranslationListener
{
	//fields
	public static FragmentMainFooter LiveInstance= null;
	public View rootView;
	private EditText translationEditText;
	private View optionsButton;
	private View speechButton;
	private ImageView clearButton;
	private LinearLayout optionsCover;
	private View popupView;
	private PopupWindow popupWindow;
	private boolean keyboardVisible;
	/**
	 * Static, so a height applied through one instance is used by any later one; it stays 0 until
	 * a value above 100 is applied.
	 */
	private static int keyboardHeight;
	private InputMethodManager inputMethodManager;
	private TranslationListener translationListener=null;
	public int lastHeightDiff=0;
	private HistoryStore historyStore;
	/**
	 * Each java.util.Timer starts its own background thread when constructed; the static setters
	 * below replace these instances.
	 */
	private Timer lookupTimer=new Timer();
	private Timer historyTimer=new Timer();
	private Timer searchTimer=new Timer();
	private Activity activity;

	//methods
	public static Timer setSearchTimer(FragmentMainFooter instance, Timer value)
	{
		instance.searchTimer = value;
		return value;
	}

	public static Timer setLookupTimer(FragmentMainFooter instance, Timer value)
	{
		instance.lookupTimer = value;
		return value;
	}

	public static Timer setHistoryTimer(FragmentMainFooter instance, Timer value)
	{
		instance.historyTimer = value;
		return value;
	}

	public static int getKeyboardHeight()
	{
		return keyboardHeight;
	}

	public static Timer getSearchTimer(FragmentMainFooter instance)
	{
		return instance.searchTimer;
	}

	public static Timer getLookupTimer(FragmentMainFooter instance)
	{
		return instance.lookupTimer;
	}

	public static Timer getHistoryTimer(FragmentMainFooter instance)
	{
		return instance.historyTimer;
	}

	public static LinearLayout getOptionsCover(FragmentMainFooter instance)
	{
		return instance.optionsCover;
	}

	public static PopupWindow getPopupWindow(FragmentMainFooter instance)
	{
		return instance.popupWindow;
	}

	public static boolean isKeyboardVisible(FragmentMainFooter instance)
	{
		return instance.keyboardVisible;
	}

	public static boolean setKeyboardVisible(FragmentMainFooter instance, boolean value)
	{
		instance.keyboardVisible = value;
		return instance.keyboardVisible;
	}

	public static TranslationListener getTranslationListener(FragmentMainFooter instance)
	{
		return instance.translationListener;
	}

	public static Activity getActivityOf(FragmentMainFooter instance)
	{
		return instance.activity;
	}

	public static EditText getTranslationEditText(FragmentMainFooter instance)
	{
		return instance.translationEditText;
	}

	public static ImageView getClearButton(FragmentMainFooter instance)
	{
		return instance.clearButton;
	}

	public static View getSpeechButton(FragmentMainFooter instance)
	{
		return instance.speechButton;
	}

	/**
	 * Static entry point to setKeyboardHeight; values of 100 or less are ignored there.
	 */
	public static void applyKeyboardHeight(FragmentMainFooter instance, int value)
	{
		instance.setKeyboardHeight(value);
	}

	/**
	 * Only hides the soft keyboard, through toggleKeyboard(false).
	 */
	public static void dismissKeyboard(FragmentMainFooter instance, boolean showPopupWindow, View anchor)
	{
		instance.toggleKeyboard(false);
	}

	/**
	 * Rotates the options button half a turn about its centre over 500 ms, from 0 to 180 degrees
	 * when opening and back when closing. setFillAfter keeps the final angle so the arrow stays
	 * flipped between calls.
	 */
	public static void animateArrow(FragmentMainFooter instance, boolean isOpening)
	{
		RotateAnimation rotateAnimation;
		if (isOpening)
		{
			rotateAnimation = new RotateAnimation(0.0f, 180.0f,
					Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
		}
		else
		{
			rotateAnimation = new RotateAnimation(180.0f, 0.0f,
					Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
		}
		rotateAnimation.setDuration(500L);
		rotateAnimation.setFillAfter(true);
		instance.optionsButton.startAnimation(rotateAnimation);
	}

	/**
	 * Heights of 100 or less are dropped. For example, 80 changes nothing, while 600 sets both the
	 * static height and the cover's height to 600. optionsCover must already be assigned, and only
	 * the cover is resized here.
	 */
	private void setKeyboardHeight(int value)
	{
		if (value > 100)
		{
			keyboardHeight = value;
			LinearLayout.LayoutParams linearParams = new LinearLayout.LayoutParams(
					ViewGroup.LayoutParams.MATCH_PARENT, keyboardHeight);
			optionsCover.setLayoutParams(linearParams);
		}
	}

	/**
	 * The input manager is fetched again if it is still null. Showing uses toggleSoftInput with
	 * SHOW_FORCED, and hiding uses the root view's window token, so rootView must exist.
	 * keyboardVisible records the request rather than a measured state.
	 */
	private void toggleKeyboard(boolean value)
	{
		if (inputMethodManager == null)
		{
			inputMethodManager = (InputMethodManager) (getActivity()).getSystemService(Activity.INPUT_METHOD_SERVICE);
		}
		if (value)
		{
			inputMethodManager.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);
			keyboardVisible = true;
		}
		else
		{
			inputMethodManager.hideSoftInputFromWindow(rootView.getApplicationWindowToken(), 0);
			keyboardVisible = false;
		}
	}

	//empty constructor
	public FragmentMainFooter()
	{

	}

	//overridden base methods
	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		// Published after the base create, so LiveInstance holds the most recently created footer.
		LiveInstance = this;
	}

	@Override
	public void onAttach(Activity activity)
	{
		// Stored for getActivityOf; it stays null until the fragment is attached.
		this.activity = activity;
		super.onAttach(activity);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		rootView = getActivity().getLayoutInflater().inflate(R.layout.fragment_main_footer, container, false);

		inputMethodManager = (InputMethodManager) getActivity().getSystemService(Activity.INPUT_METHOD_SERVICE);
		optionsCover = (LinearLayout) rootView.findViewById(R.id.layout_main_options_cover);
		translationEditText = (EditText) rootView.findViewById(R.id.editText_main_translation);
		translationEditText.setOnClickListener(new FooterToggleClickListener(this));
		optionsButton = rootView.findViewById(R.id.button_main_options);
		optionsButton.setOnClickListener(new FooterPopupClickListener(this));

		popupView = getActivity().getLayoutInflater().inflate(R.layout.layout_bottom_popup, null);
		// Must follow the lookup of optionsCover, which this call resizes. The popup below takes
		// the same height. If the dimension resolves to 100 or less, the earlier static value is
		// used instead, which is 0 on first use.
		setKeyboardHeight((int) getResources().getDimension(R.dimen.app_dimen_keyboard_height));
		// The popup is not focusable, and its height is fixed here; setKeyboardHeight later
		// resizes only the cover.
		popupWindow = new PopupWindow(popupView, ViewGroup.LayoutParams.MATCH_PARENT, keyboardHeight, false);
		popupWindow.setOnDismissListener(new FooterDismissListener(this));
		popupWindow.setInputMethodMode(PopupWindow.INPUT_METHOD_FROM_FOCUSABLE);
		// Runs on every global layout pass of the root view's tree; the listener receives both
		// this fragment and rootView.
		rootView.getViewTreeObserver().addOnGlobalLayoutListener(new KeyboardLayoutListener(this, rootView));
		speechButton = rootView.findViewById(R.id.button_speech);
		speechButton.setOnClickListener(new SearchSpeechClickListener(this));
		clearButton = (ImageView) rootView.findViewById(R.id.btn_clear);
		clearButton.setOnTouchListener(new SearchClearTouchListener(this));
		translationEditText = (EditText) rootView.findViewById(R.id.editText_main_translation);
		translationEditText.addTextChangedListener(new SearchTextWatcher(this));

		return rootView;
	}

	/**
	 * Fragment has no key callback, so this runs only when other code forwards key events. Back
	 * always hides the options cover. It returns true, consuming the key, only when it also
	 * dismissed a showing popup, and otherwise returns false so the caller handles back as usual.
	 */
	public boolean onKeyDown(int keyCode, KeyEvent event)
	{
		//back key hides the options and dismisses the popup
		if (keyCode == KeyEvent.KEYCODE_BACK)
		{
			optionsCover.setVisibility(View.GONE);
			if (popupWindow.isShowing())
			{
				popupWindow.dismiss();
				return true;
			}
		}
		return false;
	}

	//public methods
	public static HistoryStore setHistoryStore(FragmentMainFooter instance, HistoryStore historyStore)
	{
		instance.historyStore = historyStore;
		return historyStore;
	}

	public static HistoryStore getHistoryStoreOf(FragmentMainFooter instance)
	{
		return instance.historyStore;
	}

	@Override
	public void onHistoryAdded(String word)
	{
	}

	@Override
	public void onTranslationStart()
	{
		// Forwarded only after a listener has been set through setTranslationCallBack.
		if (translationListener != null)
		{
			translationListener.onTranslationStart();
		}
	}

	/**
	 * A null result is replaced with an empty QueryResult, so the registered listener never
	 * receives null.
	 */
	@Override
	public void onTranslationEnd(QueryResult result)
	{
		if (result == null)
		{
			result = new QueryResult();
		}
		if (translationListener != null)
		{
			translationListener.onTranslationEnd(result);
		}
	}

	public void setTextToTranslate(String value)
	{
		translationEditText.setText(value);
	}

	public void setTranslationCallBack(TranslationListener call)
	{
		translationListener = call;
	}

	/**
	 * The popup is hidden by a HidePopupRunnable posted to the cover 10 ms later, while the
	 * keyboard is hidden at once.
	 */
	public void closeFooter()
	{
		optionsCover.postDelayed(new HidePopupRunnable(this), 10L);
		toggleKeyboard(false);
	}

	/**
	 * True when at least one activity handles ACTION_RECOGNIZE_SPEECH. Call speak only in that
	 * case, since starting an intent nothing resolves throws ActivityNotFoundException.
	 */
	public boolean checkVoiceRecognition()
	{
		PackageManager packageManager = getActivity().getPackageManager();
		Intent intent = new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH);
		List<ResolveInfo> activities = packageManager.queryIntentActivities(intent, 0);
		if (activities.size() != 0)
			return true;
		else
			return false;
	}

	/**
	 * Starts recognition in the given language with a free-form model and one result, under
	 * request code 101, which onActivityResult matches. The fixed text is passed as EXTRA_PROMPT.
	 */
	public void speak(String languageCode)
	{
		Intent i = new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH);
		i.putExtra(RecognizerIntent.EXTRA_LANGUAGE, languageCode);
		i.putExtra(RecognizerIntent.EXTRA_PROMPT, "عبارت مورد نظرتان را بگویید");
		i.putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL, RecognizerIntent.LANGUAGE_MODEL_FREE_FORM);
		i.putExtra(RecognizerIntent.EXTRA_MAX_RESULTS, 1);
		startActivityForResult(i, 101);
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent i)
	{
		// Only request code 101 is handled. On success the first recognized phrase replaces the
		// input text, which also fires the attached SearchTextWatcher; an empty list changes
		// nothing. Each listed error code shows a toast, while cancel or any other code shows
		// nothing.
		if (requestCode == 101)
		{
			if (resultCode == Activity.RESULT_OK)
			{
				//if passed
				ArrayList<String> response = i.getStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS);
				if (!response.isEmpty())
					translationEditText.setText(response.get(0));
			}
			else if (resultCode == RecognizerIntent.RESULT_AUDIO_ERROR)
			{
				showToast("Audio Error");
			}
			else if (resultCode == RecognizerIntent.RESULT_CLIENT_ERROR)
			{
				showToast("Client Error");
			}
			else if (resultCode == RecognizerIntent.RESULT_NETWORK_ERROR)
			{
				showToast("Network Error");
			}
			else if (resultCode == RecognizerIntent.RESULT_NO_MATCH)
			{
				showToast("No Match");
			}
			else if (resultCode == RecognizerIntent.RESULT_SERVER_ERROR)
			{
				showToast("Server Error");
			}
		}
		// The base handler runs for every request code, after the branch above.
		super.onActivityResult(requestCode, resultCode, i);
	}

	/**
	 * Shows a long toast using the attached activity as its context.
	 */
	public final void showToast(String message)
	{
		Toast.makeText(getActivity(), message, Toast.LENGTH_LONG).show();
	}
}
