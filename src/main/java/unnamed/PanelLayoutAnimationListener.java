/*
 * When the panel animation ends, this clears the layout's animator reference, marks the panel
 * hidden and resets both the current and start translation to 0.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import com.syderia.IntelliDictBrowser.ui.views.PanelLayout;

public final class PanelLayoutAnimationListener extends AnimatorListenerAdapter {
    private PanelLayout layout;

    public PanelLayoutAnimationListener(PanelLayout layout) {
        super();
        this.layout = layout;
    }

    @Override
    public final void onAnimationEnd(Animator animation) {
        PanelLayout.setAnimator(layout, null);
        PanelLayout.setPanelShown(layout, false);
        PanelLayout.setTranslation(layout, 0f);
        PanelLayout.setStartTranslation(layout, 0f);
    }
}
