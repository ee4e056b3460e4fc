/*
 * Runs 600 ms after a touch-down, when OverlayTouchListener posts it, and shows the bubble panel
 * above the floating icon.
 */
package unnamed;

import android.view.View;
import android.view.WindowManager;

final class LongPressRunnable implements Runnable {
    private OverlayTouchListener listener;

    LongPressRunnable(final OverlayTouchListener listener) {
        this.listener = listener;
    }

    @Override
    public final void run() {
        // Setting panelShown switches the listener's move handling over to the drop-zone test.
        this.listener.panelShown = true;
        this.listener.window.bubblePanel.setVisibility(View.VISIBLE);
        final FloatWindowManager window = this.listener.window;
        final WindowManager.LayoutParams layoutParams = (WindowManager.LayoutParams)window.bubblePanel.getLayoutParams();
        // The left edge is half of position.x minus the panel width, and the bottom lands one icon
        // size above position.y, since panelY plus the panel height equals position.y minus the
        // icon size.
        final int panelX = (window.position.x - window.bubblePanel.getWidth()) / 2;
        final int panelY = window.position.y - (window.bubblePanel.getHeight() + window.getIconSize());
        layoutParams.x = panelX;
        layoutParams.y = panelY;
        window.windowManager.updateViewLayout(window.bubblePanel, layoutParams);
    }
}
