package unnamed;

import android.view.MotionEvent;
import android.view.View;

import com.syderia.intellidict.services.AirWindow;

/**
 * Any touch on the clear button empties the AirWindow input and focuses it.
 */
public final class ClearTouchListener implements View.OnTouchListener {
    private AirWindow window;

    public ClearTouchListener(AirWindow window) {
        this.window = window;
    }

    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        // Runs for every touch event, whether down, move or up.
        this.window.translationInput.setText("");
        this.window.translationInput.requestFocus();
        // Returning false leaves the button its normal click handling.
        return false;
    }
}
