/*
 * Keeps a toast on screen by showing it again on every one-second tick and once more when the
 * countdown ends.
 */
package unnamed;

import android.os.CountDownTimer;
import android.widget.Toast;

final class ToastCountdown extends CountDownTimer 
{
	private Toast toast;
	
	ToastCountdown(TranslationToast owner, long millisInFuture,
			long countDownInterval, Toast t) 
	{
		super(millisInFuture, 1000);
		toast = t;
	}

	public final void onTick(long millisUntilFinished)
	{ toast.show(); }

	public final void onFinish()
	{ toast.show(); }
}
