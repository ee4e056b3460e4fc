/*
 * Click handler in the AirWindow that replaces any dictionary selection window with id 5 by a new
 * one, showing it over the AirWindow.
 */
package unnamed;

import android.view.View;

import com.syderia.intellidict.services.AirWindow;
import com.syderia.intellidict.services.DicSelectionWindow;
import com.syderia.windowingsystem.IntelliWindow;

/**
 * Opens a fresh dictionary selection window (id 5) from the AirWindow.
 */
public final class DicSelectionClickListener implements View.OnClickListener {
    private AirWindow window;

    public DicSelectionClickListener(AirWindow window) {
        this.window = window;
    }

    @Override
    public final void onClick(View v) {
        AirWindow.openEmptyActivityIfNeeded(this.window);
        // Closing before showing means each tap yields a fresh window for id 5, even when one is
        // already open.
        IntelliWindow.close(this.window, DicSelectionWindow.class, 5);
        IntelliWindow.show(this.window, DicSelectionWindow.class, 5);
    }
}
