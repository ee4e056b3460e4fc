/*
 * Starts an external OCR capture activity by explicit component, for a result with request code 1.
 * If no such activity is installed, it opens the OCR preferences screen instead and shows a
 * message dialog.
 */
package unnamed;

import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Intent;
import android.view.View;

import com.syderia.intellidict.FragmentDialogActivity;
import com.syderia.intellidict.modules.FragmentTranslationTools;

public final class OcrClickListener implements View.OnClickListener {
	private FragmentTranslationTools tools;

	public OcrClickListener(FragmentTranslationTools tools) {
		this.tools = tools;
	}

	@Override
	public final void onClick(View paramView) {
		try {
			Intent localIntent = new Intent(
					"com.syderia.intellidict.ocr.action.CAPTURE", null);
			localIntent
					.addCategory("com.syderia.intellidict.ocr.category.CAPTURELAUNCHER");
			localIntent
					.setComponent(new ComponentName(
							"com.syderia.intellidict.ocr",
							"com.syderia.intellidict.ocr.CaptureActivity"));
			localIntent.putExtra("light", AppSettings.isOCRLight());
			// Started from the fragment's activity, so the result with request code 1 is delivered
			// to that activity's onActivityResult, not to the fragment.
			tools.getActivity().startActivityForResult(localIntent, 1);
		} catch (ActivityNotFoundException localActivityNotFoundException) {
			// ActivityNotFoundException means the explicit component did not resolve. The fallback
			// hosts the OCR preferences fragment in FragmentDialogActivity inside a scroll view.
			// Any other exception is dropped without feedback.
			Intent localIntent = new Intent(tools.getActivity(),
					FragmentDialogActivity.class);
			localIntent.putExtra("fragment",
					"com.syderia.intellidict.modules.FragmentOcrPreferences");
			localIntent.putExtra("scrollview", true);
			tools.startActivity(localIntent);
			AppCore
					.showMessageDialog("\u06a9\u0627\u0631\u0628\u0631 \u06af\u0631\u0627\u0645\u06cc \u060c \u067e\u0644\u0627\u06af\u06cc\u0646 OCR \u06cc\u0627\u0641\u062a \u0646\u0634\u062f \u060c \u0644\u0637\u0641\u0627 \u062c\u0647\u062a \u062a\u0628\u062f\u06cc\u0644 \u062a\u0635\u0648\u06cc\u0631 \u0628\u0647 \u0645\u062a\u0646 \u067e\u0644\u0627\u06af\u06cc\u0646 \u0645\u0648\u0631\u062f\u0646\u0638\u0631 \u0631\u0627 \u0627\u0632 \u0642\u0633\u0645\u062a \u062a\u0646\u0638\u06cc\u0645\u0627\u062a OCR \u062f\u0627\u0646\u0644\u0648\u062f \u0648 \u0646\u0635\u0628 \u0646\u0645\u0627\u06cc\u06cc\u062f");
		} catch (Exception localException) {
		}
	}
}
