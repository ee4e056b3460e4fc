/*
 * Toggles the footer's options popup. When the popup is closed, the cover and popup are sized to
 * the stored keyboard height, the arrow is animated open, and the popup is shown at the bottom of
 * the activity's decor view. It is shown at once if no keyboard is visible, or after a one-second
 * delay through FooterShowRunnable once the keyboard has been dismissed. When the popup is open,
 * the arrow is closed, the popup is dismissed and the keyboard is dismissed.
 */
package unnamed;

import android.os.Handler;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;

import com.syderia.intellidict.modules.FragmentMainFooter;

public final class FooterPopupClickListener implements View.OnClickListener {
    final FragmentMainFooter footer;

    public FooterPopupClickListener(FragmentMainFooter fragment) {
        this.footer = fragment;
    }

    @Override
    public final void onClick(View v) {
        if (!FragmentMainFooter.getPopupWindow(this.footer).isShowing()) {
            // The cover and the popup both take getKeyboardHeight(), so the two share one height.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, FragmentMainFooter.getKeyboardHeight());
            FragmentMainFooter.getOptionsCover(this.footer).setLayoutParams(params);
            FragmentMainFooter.getPopupWindow(this.footer).setHeight(FragmentMainFooter.getKeyboardHeight());
            // The cover is made visible here only when no keyboard is up; in the keyboard case,
            // FooterShowRunnable makes it visible after the delay.
            if (!FragmentMainFooter.isKeyboardVisible(this.footer))
                FragmentMainFooter.getOptionsCover(this.footer).setVisibility(View.VISIBLE);
            else
                FragmentMainFooter.getOptionsCover(this.footer).setVisibility(View.GONE);

            if (!FragmentMainFooter.isKeyboardVisible(this.footer))
                FragmentMainFooter.animateArrow(this.footer, true);

            if (FragmentMainFooter.isKeyboardVisible(this.footer) && (!FragmentMainFooter.getPopupWindow(this.footer).isShowing()))
                FragmentMainFooter.animateArrow(this.footer, true);

            if (FragmentMainFooter.isKeyboardVisible(this.footer)) {
                FragmentMainFooter.dismissKeyboard(this.footer, false, FragmentMainFooter.getTranslationEditText(this.footer));
                // give the keyboard time to close before showing the popup
                new Handler().postDelayed(new FooterShowRunnable(this), 1000L);
            } else {
                FragmentMainFooter.dismissKeyboard(this.footer, false, FragmentMainFooter.getTranslationEditText(this.footer));
                FragmentMainFooter.getPopupWindow(this.footer).showAtLocation(this.footer.getActivity().getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
            }
        } else {
            // Closing path: the arrow goes back, the popup is dismissed and the keyboard is
            // dismissed as well.
            FragmentMainFooter.animateArrow(this.footer, false);
            FragmentMainFooter.getPopupWindow(this.footer).dismiss();
            FragmentMainFooter.dismissKeyboard(this.footer, false, FragmentMainFooter.getTranslationEditText(this.footer));

        }
    }

}
