/*
 * Shows a translation panel whose layout is chosen by the fragment's arguments. With "texttrans"
 * true it wires the input and result boxes, the language spinners, the action buttons, the
 * service-choice buttons and a web view, all driven by listener classes. With no "texttrans" key
 * it turns the clipboard text into an HTML page of per-word links and loads it into the same web
 * view. The listeners read and change the panel's views and pending text through the static
 * accessors that take the panel instance. speak() starts speech recognition with request code 101,
 * and onActivityResult() puts the first recognized phrase into the input box.
 */
package com.syderia.intellidict.modules;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.res.Configuration;
import android.os.Bundle;
import android.speech.RecognizerIntent;
import android.support.v4.app.Fragment;
import android.text.ClipboardManager;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.Toast;

import com.syderia.intellidict.R;
import com.syderia.intellidict.controls.StatusNotifyingWebView;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import unnamed.AppCore;
import unnamed.ClearTranslationClickListener;
import unnamed.CopyResultClickListener;
import unnamed.EncodedString;
import unnamed.ParcelUtils;
import unnamed.SpeechButtonClickListener;
import unnamed.TranslateClickListener;
import unnamed.TranslationErrorListener;
import unnamed.SpeakTextClickListener;
import unnamed.TranslationSourceClickListener;
import unnamed.TranslationWebViewClient;
import unnamed.WordLinkWebViewClient;
import unnamed.WebBridge;

/**
 * Translation panel
 */
public class FragmentTranslationPanel extends Fragment {

	/**
	 * Set in onAttach from the host activity and later used to look up the clipboard service.
	 */
	private Context hostContext;
	private EditText txtTranslationBox;
	private EditText txtResultBox;
	private Spinner spinnerFromLang;
	private Spinner spinnerToLang;
	private View btnTrans, btnClear, btnCopy, btnMic, btnSpeech;

	/**
	 * Starts empty and is read and written only through getPendingText and setPendingText.
	 */
	private String pendingText = "";
	/**
	 * Both modes look up the same R.id.trans_panel view, but each configures it differently.
	 */
	private StatusNotifyingWebView transPanel;
	private View transChoiceView;
	private Button btnGoogleTrans,btnBingTrans;
	private View progressView;
	private View googleTransView;
	
	private ClipboardManager clipboard;
	private String noMatchPrefix;
	private String matchPrefix;
	private String htmlSuffix;
	private String wordOpenTag;
	private String wordCloseTag;
	/**
	 * Static, so its value is shared by every instance of the panel; text-panel setup sets it to
	 * true before picking the word tags.
	 */
	private static boolean decodeEnabled = false;
	/**
	 * Created only in text-panel mode and kept in this field; the "texttrans" branch builds a
	 * separate bridge that it does not store.
	 */
	public WebBridge webBridge;
	private View rootView;

	/**
	 * One instance is shared as the click handler of both service-choice buttons.
	 */
	private OnClickListener clickListener = new TranslationSourceClickListener(this);

	public FragmentTranslationPanel() {

	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// Keeps this fragment instance, and so every field above, across activity re-creation such
		// as a configuration change.
		setRetainInstance(true);
		super.onCreate(savedInstanceState);
	}

	@Override
	public void onAttach(Activity activity) {
		hostContext = activity;
		super.onAttach(activity);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// Inflates with the activity's inflater rather than the one passed in, and attachToRoot is
		// false so the container adds the view itself.
		rootView = getActivity().getLayoutInflater().inflate(R.layout.fragment_translation_panel, container, false);

		// prepare for translation-service mode
		if(getArguments().containsKey("texttrans")){
			// When the key is present but false, neither mode is set up and only the "text" check
			// below runs.
			if(getArguments().getBoolean("texttrans")){
				transPanel = (StatusNotifyingWebView) rootView.findViewById(R.id.trans_panel);
				transChoiceView = rootView.findViewById(R.id.trans_choice);
				googleTransView = rootView.findViewById(R.id.google_trans);
				progressView = rootView.findViewById(R.id.progress);
				btnGoogleTrans = (Button) rootView.findViewById(R.id.button_googletrans);
				btnGoogleTrans.setOnClickListener(clickListener);
				btnBingTrans = (Button) rootView.findViewById(R.id.button_bingtrans);
				btnBingTrans.setOnClickListener(clickListener);

				// Only the service-choice view starts visible; the progress view and the web view
				// stay hidden until a service is picked.
				transChoiceView.setVisibility(View.VISIBLE);
				progressView.setVisibility(View.GONE);
				transPanel.setVisibility(View.GONE);

				// JavaScript must be on for the page to call the bridge registered under
				// "HtmlViewer" below.
				transPanel.getSettings().setJavaScriptEnabled(true);
				transPanel.getSettings().setSupportZoom(false);
				transPanel.getSettings().setBuiltInZoomControls(false);

				transPanel.addJavascriptInterface(new WebBridge(this, getActivity(), transPanel), "HtmlViewer");
				transPanel.setWebViewClient(new TranslationWebViewClient(this));
				// Status reports from the web view go to TranslationErrorListener.
				transPanel.setOnStatusReceivedListener(new TranslationErrorListener(this));

				txtTranslationBox = (EditText) rootView.findViewById(R.id.txt_translation_box);
				txtResultBox = (EditText) rootView.findViewById(R.id.txt_result_box);
				spinnerFromLang = (Spinner) rootView.findViewById(R.id.spinner_fromLang);
				spinnerToLang = (Spinner) rootView.findViewById(R.id.spinner_toLang);

				btnTrans = rootView.findViewById(R.id.btn_trans);
				btnTrans.setOnClickListener(new TranslateClickListener(this));

				btnClear = rootView.findViewById(R.id.button_clear);
				btnClear.setOnClickListener(new ClearTranslationClickListener(this));

				btnCopy = rootView.findViewById(R.id.button_copy);
				btnCopy.setOnClickListener(new CopyResultClickListener(this));

				btnSpeech = rootView.findViewById(R.id.button_speech);
				btnSpeech.setOnClickListener(new SpeakTextClickListener(this));

				btnMic = rootView.findViewById(R.id.button_mic);
				btnMic.setOnClickListener(new SpeechButtonClickListener(this));


				// log analytics
				AppCore.sendAnalyticsEvent("Tools", "Translation", "Translation Panel Fragment Visited", 0L);
			}
			// prepare for text-panel mode
		}else{
			// Any exception in this setup is caught and ignored, so the analytics event below
			// still fires even if the page never loads.
			try {
				// Must run before the tag choices below, which test this flag to pick between two
				// encoded variants.
				decodeEnabled = true;
				// Page start used by reload() when the clipboard text contains no Persian letter.
				noMatchPrefix = new EncodedString("AaBJSgmZhqTGiUkY2QamiZkaCNTJSgoJxZkZ2hlaJpU2+bmqCRmqBZgKWckVNMj5uaoJGaoGlToJGkoFuUoJmYZ0yPlI2en5GgaaGgkllkU0xbakxMTExMTGifj56VnKBMmI2ak6GNk5FpU5aNoo2fj56VnKBTakxMTExMTExMTEySoZqPoJWbmkyflJujgJGkoFSgpKBVTKdMTExMTExMTExMTExMTKOVmpCbo1p2n3WaoJGeko2PkVqgno2an5iNoJFUoKSgVWdMTExMTExMTEypTEySoZqPoJWbmkyekZKekZ+UVFWnTKOVmpCbo1qYm4+NoJWbmmlTlZqgkZiYlZCVj6BmW1tQnpGSnpGflFBTZ0ypTExMTGhbn4+elZygakxMTExMTGifoKWYkWpMTExMTExMTExanI2eoJ9mlJuikZ5MTExMTExMTEynTExMTExMTExMTExMTI6Nj5eTnpuhmpBZj5uYm55mT3JybmBhcWdMTExMTExMTEypTExMTExMTExMWpyNnqCfTExMTExMTExMp0xMTExMTExMTExMTEyQlZ+cmI2lZpWamJWakWdMTExMTExMTEypTExMTExMTExMTExMTExoW5+gpZiRakxoW5SRjZBqTGiOm5ClTJ+gpZiRaVOQlZ6Rj6CVm5pmmKCeZ6CRpKBZjZiVk5pmmJGSoGeSm5qgWZ+VppFmmZGQlaGZU2pMTGiQlaJMn6ClmJFpU5CVnpGPoJWbmmaeoJhnoJGkoFmNmJWTmmaelZOUoGeOjY+Xk56boZqQWY+bmJueZk9ycnJhbXJnkpuaoFmflaaRZp+ZjZiYU2pMUk9dYWNiZ1JPXWFjYWdST19eZ1JPXWJcYGdST11iXGFnUk9dYWRjZ1JPX15nUk9dYWNiZ1JPXWFkYWdST19eZ1JPXWFkYWdST11iXGRnUk9dY2BcZ1JPX15nUk9dYlxjZ1JPXWFkYWdST19eZ1JPXWNgXGdST11jXGFnUk9fXmdST11hY2FnUk9dYWRiZ1JPX15nUk9dY1xhZ1JPXWJcYGdST11iXGFnUk9dYWNhZ1JPXWFjZGdST19eZ1JPXWFkYWdST11jYFxnUk9dYWRhZ1JPX15nUk9dYlxhZ1JPXWFlX2dST11hY2FnUk9dYlxiZ1JPXWNgXGdST19eZ1JPXWFjXGdST11iXGJnUk9dYlxjZ1JPXWFjYWdST19eZ1JPXWFkYWdST11hY2FnUk9fXmdST11iXGFnUk9dYWRkZ1JPXWFjYWdST11iXGNnUk9dYWRfZ1JPXWJcY2dST19eZ1JPXWFkXmdST11iXGRnUk9dYWNhZ1JPXWJcY2dST11jYFxnUk9dYWRfZ1JPX15nUk9dY1xhZ1JPXWFkYWdST11hZF9nUk9gYmdST2BiZ1JPYGJnTGiOoaCgm5pMm5qPmJWPl2lTnpGSnpGflFRVZ1NMTGpST11hY2JnUk9dYWNhZ1JPXWFkYmdST11iXGJnUk9dYWRkZ1JPXWFjYWdST11iXGJnUk9dY2BcZ1JPX15nUk9dYlxhZ1JPXWFkXGdST11hZF9nUk9dYWRfZ2hbjqGgoJuaakxoW5CVompMaI6eTFtCq").decode();
				// Page start used by reload() when the clipboard text contains a Persian letter.
				matchPrefix = new EncodedString("B+DyczLCv93/snJCAj/fssJDMg3yczMy/sJDA0KDX85gIuLTMkLTPsEzgvJObfIi4tMyQtM/zmMyQ3M+4nMywr+t8iJyAxMiQz/DQzJez35t/u/d/f39/f+zIiMSgvM98rIC0mNCAmJPzmKSA1IDIiMSgvM+b939/f39/f39/f3yU0LSIzKC4t3zInLjYTJDcz5zM3M+jfOt/f39/f39/f39/f39/fNigtIy427QkyCC0zJDElICIk7TMxIC0yKyAzJOczNzPo+t/f39/f39/f3zzf398lNC0iMyguLd8xJCUxJDIn5+g63zYoLSMuNu0rLiIgMyguLfzmKC0zJCsrKCMoIjP57u7jMSQlMSQyJ+Pm+t8839/f++4yIjEoLzP939/f39/f+zIzOCsk/d/f39/f39/f3+0vIDEzMvknLjUkMd/f39/f39/f3zrf39/f39/f39/f39/fISAiKiYxLjQtI+wiLisuMfniBQUB8/QE+t/f39/f39/f3zzf39/f39/f39/tLyAxMzLf39/f39/f398639/f39/f39/f39/f3yMoMi8rIDj5KC0rKC0k+t/f39/f39/f3zzf39/f39/f39/f39/f3/vuMjM4KyT93/vuJyQgI/3f+yEuIzjfMjM4KyT85iMoMSQiMyguLfkxMyv6MyQ3M+wgKygmLfkxKCYnM/olLi0z7DIoOST5LCQjKDQs5v3f3/sjKDXfMjM4KyT85iMoMSQiMyguLfkxMyv6MyQ3M+wgKygmLfkxKCYnM/ohICIqJjEuNC0j7CIuKy4x+eIFBQX0AAX6JS4tM+wyKDkk+TIsICsr5v3f5eLw9Pb1+uXi8PT29Prl4vLx+uXi8PXv8/rl4vD17/T65eLw9Pf2+uXi8vH65eLw9Pb1+uXi8PT39Prl4vLx+uXi8PT39Prl4vD17/f65eLw9vPv+uXi8vH65eLw9e/2+uXi8PT39Prl4vLx+uXi8Pbz7/rl4vD27/T65eLy8frl4vD09vT65eLw9Pf1+uXi8vH65eLw9u/0+uXi8PXv8/rl4vD17/T65eLw9Pb0+uXi8PT29/rl4vLx+uXi8PT39frl4vD28+/65eLw9Pf0+uXi8vH65eLw9e/0+uXi8PT48vrl4vD09vT65eLw9e/1+uXi8Pbz7/rl4vLx+uXi8PT27/rl4vD17/X65eLw9e/2+uXi8PT29Prl4vLx+uXi8PT39Prl4vD09vT65eLy8frl4vD17/T65eLw9Pf3+uXi8PT29Prl4vD17/b65eLw9Pfy+uXi8PXv9vrl4vLx+uXi8PT38frl4vD17/f65eLw9Pb0+uXi8PXv9vrl4vD28+/65eLw9Pfy+uXi8vH65eLw9u/0+uXi8PT39Prl4vD09/L65eLz9frl4vP1+uXi8/X63/shNDMzLi3fLi0iKygiKvzmMSQlMSQyJ+fo+ubf3/3l4vD09vX65eLw9Pb0+uXi8PT39frl4vD17/X65eLw9Pf3+uXi8PT29Prl4vD17/X65eLw9vPv+uXi8vH65eLw9e/0+uXi8PT37/rl4vD09/L65eLw9Pfy+vvuITQzMy4t/d/77iMoNf3f+yEx3+793w=E=").decode();
				// Appended by reload() after the wrapped words to finish the page.
				htmlSuffix = new EncodedString("ZKDx5RXlNoLQ8rHldjXFsEt").decode();
				// wrapWords() follows this opening text with the encoded word and then "'>", then
				// the escaped word and wordCloseTag.
				wordOpenTag = decodeEnabled ? new EncodedString("TWSoKHlD6Bin+RkVtFjn+QkpFFXFp/PpGSl4qDW0WSg5aSS4KDgY2Qf5KHjYxYjI2Mg1mBjYqNkFhgin+BiVlFPoaQg4RbRYeMkoOKioeCh4GSWE1TN").decode()
						: new EncodedString("PFDz9EUftKST5HRD5GGAJOQ0pSL0BTTwNPQ0ROCURJSUBNL0BTTwQWAvv7+z5HPE5OGAJLPE1PTgIEZ").decode();
				wordCloseTag = decodeEnabled ? new EncodedString("TWSk1/XFpNgoeUXA=T=").decode() : new EncodedString("SDDQA1OkcCP").decode();

				// reload() reads this clipboard, so it must be set before the call below.
				clipboard = ((ClipboardManager) hostContext.getSystemService(Context.CLIPBOARD_SERVICE));
				transPanel = (StatusNotifyingWebView) rootView.findViewById(R.id.trans_panel);
				webBridge = new WebBridge(this, getActivity(), transPanel);
				transPanel.getSettings().setJavaScriptEnabled(true);
				// Unlike the "texttrans" mode, this mode lets the user zoom the word page.
				transPanel.getSettings().setSupportZoom(true);
				transPanel.getSettings().setBuiltInZoomControls(true);
				// Word-link navigation in this page is handled by WordLinkWebViewClient.
				transPanel.setWebViewClient(new WordLinkWebViewClient(this));
				transPanel.addJavascriptInterface(webBridge, new EncodedString("UhD7CGq7Gir6OeoKIP=").decode());
				// Builds the page from the current clipboard text and loads it right away.
				reload();
			} catch (Exception e) {
			}
			// log analytics
			AppCore.sendAnalyticsEvent("Tools", "TransPanel", "Translation Panel Fragment Visited", 0L);
		}

		// load arguments if presents
		if(getArguments().containsKey("text")) {
			// A "text" argument fills the input box and skips the service choice, going straight
			// to the Google view.
			txtTranslationBox.setText(getArguments().getString("text"));

			// show google trans and hide others
			transChoiceView.setVisibility(View.GONE);
			progressView.setVisibility(View.GONE);
			transPanel.setVisibility(View.GONE);
			googleTransView.setVisibility(View.VISIBLE);
		}

		return rootView;
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
	}

	/**
	 * Copies s into the result one char at a time; an empty string gives an empty result.
	 */
	private static String escapeHtml(String s) {
		StringBuffer buf = new StringBuffer();
		int i;
		for (i = 0; i < s.length(); i++) {
			char ch = s.charAt(i);
			// Any character above 127, plus the five HTML-special quote and bracket characters,
			// becomes a numeric entity. For example, 'é' (233) becomes "&#233;" and '<' becomes
			// "&#60;". This keeps the page pure ASCII; reload() hands the markup to loadData
			// base64-encoded, so the '#' of each entity is not read as a URL fragment.
			if (ch > 127 || ch == '"' || ch == '<' || ch == '>' || ch == '&' || ch == '\'') {
				buf.append("&#" + (int) ch + ";");
			} else {
				buf.append(ch);
			}
		}
		return buf.toString();
	}

	/**
	 * Splits the trimmed text into words at the separator characters checked below, wraps each
	 * word in a link tag and appends each separator escaped after it. For example, "hi yo" gives
	 * the link for "hi", then an escaped space, and the trailing "yo" is wrapped by the check
	 * after the loop.
	 */
	private String wrapWords(String text) {
		String str = text.trim();
		new EncodedString("QRWWt7OEcR=");
		Pattern p = Pattern.compile("(<[^<]+?>)");
		Matcher m = p.matcher("");
		m.replaceAll(" $1 ");
		String word = "";
		String hidden = "";

		// wrap every word between separators into a tagged link
		for (int i = 0; i < str.length(); i++) {
			// Any character not in this separator list is part of a word, including every
			// character above 127 such as Persian letters.
			if (str.charAt(i) != ' ' && str.charAt(i) != ',' && str.charAt(i) != '\t' && str.charAt(i) != '\t' && str.charAt(i) != '\n' && str.charAt(i) != '-' && str.charAt(i) != '\0'
					&& str.charAt(i) != '.' && str.charAt(i) != '_' && str.charAt(i) != '~' && str.charAt(i) != '!' && str.charAt(i) != '?' && str.charAt(i) != '(' && str.charAt(i) != ')'
					&& str.charAt(i) != '<' && str.charAt(i) != '>' && str.charAt(i) != '[' && str.charAt(i) != ']' && str.charAt(i) != '{' && str.charAt(i) != '}' && str.charAt(i) != ':'
					&& str.charAt(i) != ';' && str.charAt(i) != '\"' && str.charAt(i) != '\'') {
				word += str.charAt(i);

			} else {
				// If building a piece throws, that word and the separator after it are dropped,
				// and the scan goes on with an empty word.
				try {
					Pattern pn = Pattern.compile("<[^<]+?>");
					Matcher matchern = pn.matcher(word);
					if (!matchern.find()) {
						// The link target is the word passed through ParcelUtils.encode with the
						// key "intellidict"; the visible text is the escaped word.
						String tag = wordOpenTag + ParcelUtils.encode("intellidict", word) + "'>";
						hidden += tag + escapeHtml(word) + wordCloseTag + escapeHtml(String.valueOf(str.charAt(i)));

					} else
						hidden += escapeHtml(word) + escapeHtml(String.valueOf(str.charAt(i)));
				} catch (Exception e) {
				}
				// Resets the word buffer whether or not the piece above was added.
				word = "";

			}
		}
		// Handles the final word, which has no separator after it and so never reaches the else
		// branch inside the loop.
		if (word.trim().length() > 0) {
			hidden += wordOpenTag + ParcelUtils.encode("intellidict", word) + "'>" + escapeHtml(word) + wordCloseTag;
		}

		return hidden;
	}
	
	/**
	 * Builds the page from the clipboard: non-blank text gets a prefix chosen by whether it
	 * contains a Persian letter, then the wrapped words, then htmlSuffix. Blank or missing text
	 * shows a message dialog and finishes the activity. Any exception is swallowed, so nothing
	 * loads if it fails.
	 */
	public void reload() {
		try {
			String str = "";
			if (clipboard.hasText()) {
				String text = clipboard.getText().toString();
				// Whitespace-only clipboard text is treated the same as an empty clipboard.
				if (text.trim().length() > 0) {
					str = (AppCore.indexOfPersianLetter(text) >= 0 ? (matchPrefix
							.replace("\u06cc", "\u06cc").replace("\u06a9", "\u06a9")
							.replace("\u06af", "\u06af").replace("\u0647", "\u0647")) : noMatchPrefix)
							+ wrapWords(clipboard.getText().toString())
							+ htmlSuffix;

				} else {
					AppCore.showMessageDialog(new EncodedString("PpR1OmeKdUqVrupn2mf+6me6Z1p0+mhqdV7qdTp1anUKZ47qh3p4ypWu6nVKaCpn2nVe6mdaaBpnjv7qZa7qZ1pnameKZ9pnXup1OmeKdUqVrup1SmgaZ2pnimde6mhadWp1KmdadUqVrupn+mde6mdaaA7qdWpnbupoGmdalapnjup1buqVqmde6od6Z4pnWmdu6mdadSqHemeKZ/p1anVKlaqHepWu6nU6dWpn+mfe6nU6aFpnWnUqaHp1WmWu6od6eMqVruqHemf6Z9p1XupoGnjKaB7qZ9p1amdqZ1pn+nVe6mdqdV7qeMp1SnUu6meKZ/pnqnU6dV7qdTpn+mdaZ6poenVe6nVKdTpnWpWqlapn0S=").decode());
					// The activity is asked to finish, but the code goes on and loads an empty
					// page below.
					getActivity().finish();
				}
			} else {
				AppCore.showMessageDialog(new EncodedString("PpR1OmeKdUqVrupn2mf+6me6Z1p0+mhqdV7qdTp1anUKZ47qh3p4ypWu6nVKaCpn2nVe6mdaaBpnjv7qZa7qZ1pnameKZ9pnXup1OmeKdUqVrup1SmgaZ2pnimde6mhadWp1KmdadUqVrupn+mde6mdaaA7qdWpnbupoGmdalapnjup1buqVqmde6od6Z4pnWmdu6mdadSqHemeKZ/p1anVKlaqHepWu6nU6dWpn+mfe6nU6aFpnWnUqaHp1WmWu6od6eMqVruqHemf6Z9p1XupoGnjKaB7qZ9p1amdqZ1pn+nVe6mdqdV7qeMp1SnUu6meKZ/pnqnU6dV7qdTpn+mdaZ6poenVe6nVKdTpnWpWqlapn0S=").decode());
				getActivity().finish();
			}
			// The markup is passed as base64 so loadData does not read characters such as '#' in
			// the entities as URL syntax; getBytes() uses the platform default charset.
			transPanel.loadData(Base64.encodeToString(str.getBytes(), Base64.DEFAULT), "text/html", "base64");
		} catch (Exception e) {
		}
	}

	/**
	 * Returns true when at least one installed activity handles ACTION_RECOGNIZE_SPEECH; call it
	 * before speak() so the intent has a handler.
	 */
	public boolean checkVoiceRecognition() {
		// Check if voice recognition is present
		PackageManager pm = getActivity().getPackageManager();
		List<ResolveInfo> activities = pm.queryIntentActivities(new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH), 0); if (activities.size() == 0) { return false;
		}
		return true;
	}

	/**
	 * langCode is passed as the recognizer language, and at most one result is asked for.
	 */
	public void speak(String langCode) {
		Intent intent = new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH);
		intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE, langCode);
		intent.putExtra(RecognizerIntent.EXTRA_PROMPT, "\u0639\u0628\u0627\u0631\u062a \u0645\u0648\u0631\u062f \u0646\u0638\u0631\u062a\u0627\u0646 \u0631\u0627 \u0628\u06af\u0648\u06cc\u06cc\u062f");
		intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL, RecognizerIntent.LANGUAGE_MODEL_FREE_FORM);
		intent.putExtra(RecognizerIntent.EXTRA_MAX_RESULTS, 1);
		// Request code 101 must match the case in onActivityResult, which is the only code it
		// handles.
		startActivityForResult(intent, 101);
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent intent) {
		switch (requestCode) {
		case 101:

			// On success only the first phrase is used; it replaces the input text and clears any
			// old result, and an empty list changes nothing.
			if (resultCode == Activity.RESULT_OK) {

				ArrayList<String> thingsYouSaid = intent.getStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS);
				if (!thingsYouSaid.isEmpty()) {
					txtTranslationBox.setText(thingsYouSaid.get(0));
					txtResultBox.setText("");
				}

			} else if (resultCode == RecognizerIntent.RESULT_NO_MATCH) {
				showToast("No Match");

			} else if (resultCode == RecognizerIntent.RESULT_SERVER_ERROR) {
				showToast("Server Error");

			} else if (resultCode == RecognizerIntent.RESULT_CLIENT_ERROR) {
				showToast("Client Error");

			} else if (resultCode == RecognizerIntent.RESULT_NETWORK_ERROR) {
				showToast("Network Error");

			} else if (resultCode == RecognizerIntent.RESULT_AUDIO_ERROR) {
				showToast("Audio Error");
			}

			break;
		}
		// Called for every request code, including 101 after it is handled.
		super.onActivityResult(requestCode, resultCode, intent);
	}

	public final void showToast(String msg) {
		Toast.makeText(getActivity(), msg, Toast.LENGTH_LONG).show();
	}

	// static accessors used by the listener classes

	public static View getProgressView(FragmentTranslationPanel panel) {
		return panel.progressView;
	}

	public static StatusNotifyingWebView getTransPanel(FragmentTranslationPanel panel) {
		return panel.transPanel;
	}

	public static View getGoogleTransView(FragmentTranslationPanel panel) {
		return panel.googleTransView;
	}

	public static Button getBingTransButton(FragmentTranslationPanel panel) {
		return panel.btnBingTrans;
	}

	public static Button getGoogleTransButton(FragmentTranslationPanel panel) {
		return panel.btnGoogleTrans;
	}

	/**
	 * Sets the text and returns the value just assigned.
	 */
	public static String setPendingText(FragmentTranslationPanel panel, String text) {
		return panel.pendingText = text;
	}

	public static View getTransChoiceView(FragmentTranslationPanel panel) {
		return panel.transChoiceView;
	}

	public static String getPendingText(FragmentTranslationPanel panel) {
		return panel.pendingText;
	}

	public static EditText getTranslationBox(FragmentTranslationPanel panel) {
		return panel.txtTranslationBox;
	}

	public static Spinner getFromLangSpinner(FragmentTranslationPanel panel) {
		return panel.spinnerFromLang;
	}

	public static Spinner getToLangSpinner(FragmentTranslationPanel panel) {
		return panel.spinnerToLang;
	}

	public static EditText getResultBox(FragmentTranslationPanel panel) {
		return panel.txtResultBox;
	}

	public static Context getHostContext(FragmentTranslationPanel panel) {
		return panel.hostContext;
	}
}
