/*
 * Click handler that first closes the footer's popup if it is showing, with the arrow animated
 * back, and then brings the keyboard up when it is not already visible.
 */
package unnamed;

import android.view.View;

import com.syderia.intellidict.modules.FragmentMainFooter;

public final class FooterToggleClickListener implements View.OnClickListener {
    private FragmentMainFooter footer;

    public FooterToggleClickListener(FragmentMainFooter fragment) {
        this.footer = fragment;
    }

    @Override
    public final void onClick(View v) {
        if ((FragmentMainFooter.getPopupWindow(this.footer).isShowing())) {
            FragmentMainFooter.animateArrow(this.footer, false);
            FragmentMainFooter.getPopupWindow(this.footer).dismiss();
        }
        // This runs whether or not a popup was closed, so every click ends with the keyboard
        // shown.
        if (!FragmentMainFooter.isKeyboardVisible(this.footer))
            FragmentMainFooter.setKeyboardVisible(this.footer, true);
    }
}
