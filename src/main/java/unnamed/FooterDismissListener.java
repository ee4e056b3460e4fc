/*
 * Runs when the footer's popup window closes and turns the footer arrow back to its closed state.
 */
package unnamed;

import android.view.View;
import android.widget.PopupWindow;

import com.syderia.intellidict.modules.FragmentMainFooter;

public final class FooterDismissListener implements PopupWindow.OnDismissListener {
    private FragmentMainFooter footer;

    public FooterDismissListener(FragmentMainFooter fragment) {
        this.footer = fragment;
    }

    @Override
    public final void onDismiss() {
        FragmentMainFooter.animateArrow(this.footer, false);
        // With the keyboard up, the options cover is left as it is; it is hidden only when no
        // keyboard is showing.
        if (!FragmentMainFooter.isKeyboardVisible(this.footer))
            FragmentMainFooter.getOptionsCover(this.footer).setVisibility(View.GONE);
    }
}
