/*
 * Each click calls closeWindow(5) on the DicSelectionWindow given at construction; 5 matches the
 * id DicSelectionClickListener uses when it shows this window class.
 */
package unnamed;

import android.view.View;

import com.syderia.intellidict.services.DicSelectionWindow;

/**
 * Closes the dictionary selection window.
 */
public final class ApplyClickListener implements View.OnClickListener {
    private DicSelectionWindow window;

    public ApplyClickListener(DicSelectionWindow window) {
        this.window = window;
    }

    @Override
    public final void onClick(View v) {
        this.window.closeWindow(5);
    }
}
