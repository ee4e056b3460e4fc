/*
 * Click handler that toggles an ExpandablePanel. It requests a layout, starts the collapse or
 * expand animation on the content container according to the current expanded flag, and then flips
 * the flag. The flag changes as soon as the animation starts, not when it ends, so a second click
 * during the animation is judged against the new state.
 */
package unnamed;

import android.view.View;

import com.syderia.intellidict.controls.ExpandablePanel;

public final class ExpandablePanelClickListener implements View.OnClickListener {
    private ExpandablePanel panel;

    private ExpandablePanelClickListener(ExpandablePanel ep) {
        this.panel = ep;
    }

    /**
     * The byte argument is ignored; it only gives this public constructor a signature different
     * from the private one.
     */
    public ExpandablePanelClickListener(ExpandablePanel panel, byte dummy) {
        this(panel);
    }

    @Override
    public final void onClick(View view) {
        if (ExpandablePanel.isExpanded(this.panel)) {
            this.panel.requestLayout();
            ExpandablePanel.animate(this.panel, false, ExpandablePanel.getContentContainer(this.panel));
            ExpandablePanel.setExpanded(this.panel, !ExpandablePanel.isExpanded(this.panel));
            if (ExpandablePanel.getExpandListener(this.panel) == null) {
                return;
            }
            return;
        }
        this.panel.requestLayout();
        ExpandablePanel.animate(this.panel, true, ExpandablePanel.getContentContainer(this.panel));
        ExpandablePanel.setExpanded(this.panel, !ExpandablePanel.isExpanded(this.panel));
    }
}
