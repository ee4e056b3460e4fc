/*
 * Hides the soft keyboard for the main activity's window, using the splash background view only to
 * get the window token.
 */
package unnamed;

import android.content.Context;
import android.os.IBinder;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.syderia.intellidict.MainActivity;
import com.syderia.intellidict.R;

public final class HideKeyboardRunnable implements Runnable
{
    private com.syderia.intellidict.MainActivity activity;

    public HideKeyboardRunnable(MainActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public final void run()
    {
        try
        {
            InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            View v = activity.findViewById(R.id.splash_background);
            IBinder iBinder = v.getApplicationWindowToken();
            // Flags 0 asks for an unconditional hide. Any failure here is caught and ignored,
            // including a null view when the splash background is absent.
            imm.hideSoftInputFromWindow(iBinder, 0);
        }
        catch(Exception ignored)
        {
        }
    }
}
