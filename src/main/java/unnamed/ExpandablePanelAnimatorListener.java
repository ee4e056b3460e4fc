/*
 * Animator listener for an ExpandablePanel that acts only when an animation ends. When built for a
 * collapse, it sets the panel's content view and content container to GONE. When built for an
 * expansion it does nothing, and start, repeat and cancel are ignored in both cases, so visibility
 * changes happen only through onAnimationEnd.
 */
package unnamed;

import android.view.View;

import com.syderia.intellidict.controls.ExpandablePanel;
import com.nineoldandroids.animation.Animator;

public final class ExpandablePanelAnimatorListener implements Animator.AnimatorListener {
    private ExpandablePanel panel;
    private boolean expanding;

    public ExpandablePanelAnimatorListener(ExpandablePanel ep, boolean expanding) {
        this.panel = ep;
        this.expanding = expanding;
    }

    @Override
    public final void onAnimationCancel(Animator animator) {
    }

    @Override
    public final void onAnimationEnd(Animator animator) {
        // Only a collapse hides the views, at the end, so the shrinking is visible while it runs.
        if (!this.expanding) {
            ExpandablePanel.getContentView(this.panel).setVisibility(View.GONE);
            ExpandablePanel.getContentContainer(this.panel).setVisibility(View.GONE);
        }
    }

    @Override
    public final void onAnimationRepeat(Animator animator) {
    }

    @Override
    public final void onAnimationStart(Animator animator) {
    }
}
