/*
 * Handles each edit of the footer's translation field. It updates padding and buttons, sends the
 * user to BillingActivity when the paid limits apply, and otherwise debounces work by replacing
 * three footer timers, so only the last edit in a burst fires each task.
 */
package unnamed;

import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import com.syderia.intellidict.BillingActivity;
import com.syderia.intellidict.modules.FragmentMainFooter;

import java.util.Timer;

public final class SearchTextWatcher implements TextWatcher {
	final FragmentMainFooter footer;

	@Override
	public final void afterTextChanged(Editable s) {
	}

	@Override
	public final void beforeTextChanged(CharSequence s,
			int start, int count, int after) {
	}

	public SearchTextWatcher(FragmentMainFooter footer) {
		this.footer = footer;
	}

	@Override
	public final void onTextChanged(CharSequence s,
			int start, int before, int count) {
		try {
			// Non-empty text sets the right padding to 36 dp, shows the clear button and the
			// speech drawable; empty text sets 5 dp, hides the clear button and shows the mic.
			if (FragmentMainFooter.getTranslationEditText(footer).getText()
					.length() > 0) {
				FragmentMainFooter.getTranslationEditText(
						this.footer).setPadding(FragmentMainFooter
						.getTranslationEditText(this.footer)
						.getPaddingLeft(), FragmentMainFooter
						.getTranslationEditText(this.footer)
						.getPaddingTop(), (int) AppCore.dpToPx(36.0F),
						FragmentMainFooter.getTranslationEditText(
								this.footer).getPaddingBottom());
				FragmentMainFooter.getClearButton(this.footer)
						.setVisibility(View.VISIBLE);
				FragmentMainFooter.getSpeechButton(this.footer)
						.setBackgroundResource(
								com.syderia.intellidict.R.drawable.speech_button);
			} else {
				FragmentMainFooter.getTranslationEditText(
						this.footer).setPadding(FragmentMainFooter
						.getTranslationEditText(this.footer)
						.getPaddingLeft(), FragmentMainFooter
						.getTranslationEditText(this.footer)
						.getPaddingTop(), (int) AppCore.dpToPx(5.0F),
						FragmentMainFooter.getTranslationEditText(this.footer)
								.getPaddingBottom());
				FragmentMainFooter.getClearButton(this.footer).setVisibility(View.GONE);
				FragmentMainFooter.getSpeechButton(this.footer)
						.setBackgroundResource(
								com.syderia.intellidict.R.drawable.mic_button);
			}
			FragmentMainFooter.getSpeechButton(this.footer).requestLayout();
			// Applies only with payment on, sessionFlag off and a selected dictionary not at index
			// 0. An expired trial or usageCount at or above usageLimit, e.g. 20 of 20, opens
			// BillingActivity and returns before any timer is set.
			if ((AppCore.paymentEnabled) && (!AppCore.sessionFlag)
					&& (AppCore.getTranslator().indexOfDictionary( 
									AppCore.getTranslator().getSelected().subtitle) != 0)) {
				if (AppCore.settings.trialExpired == 1) {
					Intent intent1 = new Intent(FragmentMainFooter.getActivityOf(this.footer),BillingActivity.class);
					FragmentMainFooter.getActivityOf(this.footer).startActivity(intent1);
					return;
				}
				if (AppCore.settings.usageCount >= AppCore.settings.usageLimit) {
					Intent intent1 = new Intent(FragmentMainFooter.getActivityOf(this.footer),BillingActivity.class);
					FragmentMainFooter.getActivityOf(this.footer).startActivity(intent1);
					return;
				}
			}

			// This inner catch also takes NullPointerException, so the outer handler below only
			// sees those thrown by the UI and billing check.
			try {
				final String text = FragmentMainFooter.getTranslationEditText(
						footer).getText().toString();
				// Replacing the timer cancels its pending task, so typing c, a, t within 500 ms
				// searches only for cat; type 2 skips this search and relies on the lookup task.
				if (AppSettings.getTranslationType() != 2) {
					FragmentMainFooter.setSearchTimer(footer,
							replaceTimer(FragmentMainFooter.getSearchTimer(footer)));

					FragmentMainFooter.getSearchTimer(footer).schedule(
							new DelayedSearchTask(this, text), 500);
				}
				if ((AppSettings.isUsingTTS())
						|| (AppSettings.getTranslationType() == 2)) {
					FragmentMainFooter.setLookupTimer(footer,
							replaceTimer(FragmentMainFooter.getLookupTimer(footer)));
					FragmentMainFooter.getLookupTimer(footer).schedule(
							new DelayedLookupTask(this, text), 2000);
				}
				FragmentMainFooter.setHistoryTimer(footer,
						replaceTimer(FragmentMainFooter.getHistoryTimer(footer)));
				FragmentMainFooter.getHistoryTimer(footer).schedule(
						new HistoryAddTask(this, text), 3000);
			} catch (Exception e) {
				e.getMessage();
			}
		} catch (NullPointerException e) {
			// A NullPointerException earlier, e.g. with no selected dictionary, reselects the
			// dictionary from settings, using index 0 when it is not found.
			try {
				int i = AppCore.getTranslator().indexOfDictionary(
						AppSettings.getActiveDictionary());
				DictionaryStore translator = AppCore
						.getTranslator();
				if (i < 0)
					i = 0;
				translator.selectDictionary(i);
			} catch (Exception ignored) {
			}
		}
	}

	/**
	 * Cancels and purges the old timer, ignoring a null one, and returns a fresh Timer, since a
	 * cancelled java.util.Timer rejects new tasks.
	 */
	private static Timer replaceTimer(Timer timer) {
		try {
			timer.cancel();
			timer.purge();
		} catch (Exception e) {
		}
		return new Timer();
	}
}
