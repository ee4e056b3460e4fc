/*
 * Animates the main panel to the right edge, at position.x minus its width, over 500 ms in 5 ms
 * ticks. The oscillation is computed as an offset from that edge and added back at each tick, and
 * onFinish places the panel exactly on the edge.
 */
package unnamed;

import android.os.CountDownTimer;
import android.view.WindowManager;

final class SnapRightAnimation extends CountDownTimer {
    private FloatWindowManager window;
    private WindowManager.LayoutParams layoutParams;
    private int startX;

    SnapRightAnimation(final FloatWindowManager window, final long duration, final long interval, final int startX) {
        super(500L, 5L);
        this.layoutParams = (WindowManager.LayoutParams)window.mainPanel.getLayoutParams();
        this.window = window;
        this.startX = startX;
    }

    @Override
    public final void onFinish() {
        this.layoutParams.x = this.window.position.x - this.window.mainPanel.getWidth();
        this.window.windowManager.updateViewLayout(this.window.mainPanel, this.layoutParams);
    }

    @Override
    public final void onTick(final long millisUntilFinished) {
        final long step = (500L - millisUntilFinished) / 5L;
        final WindowManager.LayoutParams params = this.layoutParams;
        final int x = this.window.position.x;
        // startX is made relative to the edge, e.g. position.x 1080, width 100 and startX 700 give
        // an offset of -280, which is passed to dampedOscillation.
        params.x = (int)this.window.dampedOscillation(step, this.startX - (x - this.window.mainPanel.getWidth())) + x - this.window.mainPanel.getWidth();
        this.window.windowManager.updateViewLayout(this.window.mainPanel, this.layoutParams);
    }
}
