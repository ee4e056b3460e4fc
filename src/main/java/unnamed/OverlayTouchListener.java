/*
 * Turns raw touch events on the floating panel into drag, long-press, tap and edge-snap behaviour.
 * A touch-down records the start point and panel offset in the FloatWindowManager's shared fields
 * and schedules LongPressRunnable for 600 ms later. Moves then drag the panel or, once that
 * runnable has set panelShown, test a drop zone around the bubble panel. Release hides the bubble
 * panel, fires onSnap or onTap on the window's AirControl callback, clamps the panel vertically
 * and starts an animation that snaps it to the left or right edge.
 */
package unnamed;

import android.os.Handler;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;

public final class OverlayTouchListener implements View.OnTouchListener {
    /**
     * Shared with LongPressRunnable, which reads this window and sets panelShown.
     */
    final FloatWindowManager window;
    private long downTime;
    boolean panelShown;
    private Handler handler;
    private Runnable longPressTask;
    private long upTime;
    /**
     * Icon size captured at touch-down so the 1.5x enlargement can be undone on leaving the zone
     * or on release.
     */
    private int savedHeight;
    private int savedWidth;
    /**
     * True while the finger is inside the drop zone; on release it decides between onSnap and a
     * normal drop.
     */
    private boolean snapped;

    public OverlayTouchListener(FloatWindowManager window) {
        this.window = window;
        this.downTime = 0L;
        this.upTime = 0L;
        this.panelShown = false;
        this.snapped = false;
        this.savedWidth = 0;
        this.savedHeight = 0;
        // Handler() binds to the current thread's Looper, so the listener must be built on a
        // thread that has one, normally the UI thread.
        this.handler = new Handler();
        this.longPressTask = new LongPressRunnable(this);
    }

    @Override
    public final boolean onTouch(final View view, final MotionEvent motionEvent) {
        final WindowManager.LayoutParams layoutParams = (WindowManager.LayoutParams)this.window.mainPanel.getLayoutParams();
        final int rawX = (int)motionEvent.getRawX();
        final int rawY = (int)motionEvent.getRawY();
        switch (motionEvent.getAction()) {
            // Other actions are consumed with no change.
            default:
                return true;
            case MotionEvent.ACTION_DOWN:
                this.downTime = System.currentTimeMillis();
                // Cancelled on ACTION_UP; if the finger is still down after 600 ms the bubble
                // panel appears.
                this.handler.postDelayed(this.longPressTask, 600L);
                this.savedWidth = this.window.icon.getLayoutParams().width;
                this.savedHeight = this.window.icon.getLayoutParams().height;
                this.window.downX = rawX;
                this.window.downY = rawY;
                // Panel origin at touch-down; each move adds the finger's total displacement to it
                // instead of per-event deltas, so no drift builds up.
                this.window.offsetX = layoutParams.x;
                this.window.offsetY = layoutParams.y;
                return true;
            case MotionEvent.ACTION_MOVE:
                final int moveDeltaX = rawX - this.window.downX;
                final int moveDeltaY = rawY - this.window.downY;
                int offsetX = this.window.offsetX + moveDeltaX;
                int offsetY = moveDeltaY + this.window.offsetY;
                if (this.panelShown) {
                    // Drop zone around the bubble panel
                    final int dropLeft = (this.window.position.x - this.window.bubblePanel.getWidth()) / 2 - 250;
                    final int dropRight = (this.window.position.x + this.window.bubblePanel.getWidth()) / 2 + 100;
                    final int dropTop = this.window.position.y - (this.window.bubblePanel.getHeight() + this.window.getIconSize()) - 200;
                    // E.g. position.x 1080 and a panel width of 200 give dropLeft 190 and
                    // dropRight 740; the finger is outside when x leaves that range or y goes
                    // above dropTop.
                    if (offsetX < dropLeft || offsetX > dropRight || offsetY < dropTop) {
                        // Leaving the zone undoes the enlargement and puts the bubble panel back
                        // where LongPressRunnable placed it, then falls through to the normal drag
                        // below.
                        this.snapped = false;
                        this.window.icon.getLayoutParams().height = this.savedHeight;
                        this.window.icon.getLayoutParams().width = this.savedWidth;
                        final WindowManager.LayoutParams panelParams = (WindowManager.LayoutParams)this.window.bubblePanel.getLayoutParams();
                        final int panelX = (this.window.position.x - this.window.bubblePanel.getWidth()) / 2;
                        final int panelY = this.window.position.y - (this.window.bubblePanel.getHeight() + this.window.getIconSize());
                        panelParams.x = panelX;
                        panelParams.y = panelY;
                        this.window.windowManager.updateViewLayout(this.window.bubblePanel, panelParams);
                    }
                    else {
                        this.snapped = true;
                        // Inside the zone the main panel is pinned over the bubble panel instead
                        // of following the finger.
                        layoutParams.x = (this.window.position.x - this.window.mainPanel.getWidth()) / 2;
                        layoutParams.y = this.window.position.y - (this.window.bubblePanel.getHeight() + this.window.getIconSize()) + 70;
                        // The height check makes the 1.5x enlargement happen once per entry into
                        // the zone, not on every move event.
                        if (this.window.icon.getLayoutParams().height == this.savedHeight) {
                            this.window.icon.getLayoutParams().height = (int)(this.savedHeight * 1.5);
                            this.window.icon.getLayoutParams().width = (int)(this.savedWidth * 1.5);
                            final WindowManager.LayoutParams enlargedParams = (WindowManager.LayoutParams)this.window.bubblePanel.getLayoutParams();
                            final int enlargedX = (int)((this.window.position.x - this.savedHeight * 1.5) / 2.0);
                            final int enlargedY = (int)(this.window.position.y - (this.savedWidth * 1.5 + this.window.getIconSize()));
                            enlargedParams.x = enlargedX;
                            enlargedParams.y = enlargedY;
                            this.window.windowManager.updateViewLayout(this.window.bubblePanel, enlargedParams);
                        }
                        this.window.windowManager.updateViewLayout(this.window.mainPanel, layoutParams);
                        return true;
                    }
                }
                layoutParams.x = offsetX;
                layoutParams.y = offsetY;
                this.window.windowManager.updateViewLayout(this.window.mainPanel, layoutParams);
                return true;
            case MotionEvent.ACTION_UP:
                // Every release hides the panel, restores the icon size and cancels the long-press
                // task, whichever branch follows.
                this.panelShown = false;
                this.window.bubblePanel.setVisibility(View.GONE);
                this.window.icon.getLayoutParams().height = this.savedHeight;
                this.window.icon.getLayoutParams().width = this.savedWidth;
                this.handler.removeCallbacks(this.longPressTask);
                // A drop inside the zone ends here, with no tap check, clamp or edge snap.
                if (this.snapped) {
                    if (this.window.callback != null) {
                        this.window.callback.onSnap();
                    }
                    this.snapped = false;
                    return true;
                }
                final int upDeltaX = rawX - this.window.downX;
                final int upDeltaY = rawY - this.window.downY;
                // Tap means under 5 px in both axes and under 300 ms, e.g. down at (100,200) and
                // up at (103,198) after 250 ms; the edge snap below still runs after onTap.
                if (Math.abs(upDeltaX) < 5 && Math.abs(upDeltaY) < 5) {
                    this.upTime = System.currentTimeMillis();
                    if (this.upTime - this.downTime < 300L) {
                        final FloatWindowManager tapWindow = this.window;
                        if (tapWindow.callback != null) {
                            tapWindow.callback.onTap();
                        }
                    }
                }
                // Uses the release point itself, not the last move event, to place the drop.
                int releaseX = this.window.offsetX + upDeltaX;
                int releaseY = this.window.offsetY + upDeltaY;
                final int iconSize = this.window.getIconSize();
                // Clamps y so the panel stays between 0 and position.y minus the panel height and
                // the icon size.
                if (releaseY < 0) {
                    releaseY = 0;
                }
                else if (this.window.mainPanel.getHeight() + iconSize + releaseY > this.window.position.y) {
                    releaseY = this.window.position.y - (iconSize + this.window.mainPanel.getHeight());
                }
                layoutParams.y = releaseY;
                this.snapped = false;
                final FloatWindowManager snapWindow = this.window;
                final int width = snapWindow.mainPanel.getWidth();
                // A panel already flush at x 0 or at the right edge is left alone; otherwise its
                // centre picks the side, e.g. width 100 and position.x 1080: releaseX 400 gives
                // 450 ≤ 540 and snaps left, 500 gives 550 and snaps right.
                if (releaseX != 0 && releaseX != snapWindow.position.x - width) {
                    if (width / 2 + releaseX <= snapWindow.position.x / 2) {
                        new SnapLeftAnimation(snapWindow, 500L, 5L, releaseX).start();
                        return true;
                    }
                    if (width / 2 + releaseX > snapWindow.position.x / 2) {
                        new SnapRightAnimation(snapWindow, 500L, 5L, releaseX).start();
                        return true;
                    }
                }
                return true;
        }
    }
}
