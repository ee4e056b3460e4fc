/*
 * Starts an OCR capture activity from a separate package, addressed by explicit component with a
 * custom action and category, and passes the light setting as an extra. If that activity is
 * absent, it opens the OCR preferences fragment inside FragmentDialogActivity and shows a message
 * dialog instead. In every outcome the floating action menu collapses and one analytics event is
 * sent.
 */
package unnamed;

import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Intent;
import android.view.View;

import com.syderia.intellidict.FragmentDialogActivity;
import com.syderia.intellidict.MainActivity;

public final class CameraClickListener implements View.OnClickListener{

	private MainActivity activity;
	
	public CameraClickListener(MainActivity activity){
		this.activity = activity;
	}
	
	@Override
	public void onClick(View view) { 
		try{
			Intent intent = new Intent("com.syderia.intellidict.ocr.action.CAPTURE", null);
		    intent.addCategory("com.syderia.intellidict.ocr.category.CAPTURELAUNCHER");
		    intent.setComponent(new ComponentName("com.syderia.intellidict.ocr", "com.syderia.intellidict.ocr.CaptureActivity"));
		    intent.putExtra("light", AppSettings.isOCRLight());
		    // Request code 1 marks this launch when its result comes back to MainActivity.
		    activity.startActivityForResult(intent, 1);
		}catch(ActivityNotFoundException e){			
			Intent intent = new Intent(activity,FragmentDialogActivity.class);
			intent.putExtra("fragment", "com.syderia.intellidict.modules.FragmentOcrPreferences");
			intent.putExtra("scrollview", true);
			activity.startActivity(intent);
			AppCore.showMessageDialog("کاربر گرامی ، پلاگین OCR یافت نشد ، لطفا جهت تبدیل تصویر به متن پلاگین موردنظر را از قسمت تنظیمات OCR دانلود و نصب نمایید");
		}catch(Exception e){
		}
		// Neither catch rethrows, so this also runs when the capture activity fails to start.
		MainActivity.getFabMenu(this.activity).collapse();
		AppCore.sendAnalyticsEvent("Floating Action Button", "Camera","Camera Clicked", 1);
	}
}
