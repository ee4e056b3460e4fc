/*
 * Delayed half of FooterPopupClickListener's opening path. It runs after the keyboard has been
 * dismissed, reveals the options cover and shows the popup at the bottom of the activity's decor
 * view, reading the footer through the owner's package-visible field.
 */
package unnamed;

import android.view.Gravity;
import android.view.View;

import com.syderia.intellidict.modules.FragmentMainFooter;

final class FooterShowRunnable implements Runnable {
    private FooterPopupClickListener owner;

    FooterShowRunnable(FooterPopupClickListener owner) {
        this.owner = owner;
    }


    @Override
    public final void run() {
        FragmentMainFooter.getOptionsCover(this.owner.footer).setVisibility(View.VISIBLE);
        FragmentMainFooter.getPopupWindow(this.owner.footer).showAtLocation(this.owner.footer.getActivity().getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
    }
}
