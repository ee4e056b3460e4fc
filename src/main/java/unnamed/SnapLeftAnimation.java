/*
 * Animates the main panel to x 0 over 500 ms in 5 ms ticks, placing it at each tick with the
 * window's dampedOscillation from startX, then setting it to exactly 0 when the timer ends.
 */
package unnamed;

import android.os.CountDownTimer;
import android.view.WindowManager;

final class SnapLeftAnimation extends CountDownTimer {
    private FloatWindowManager window;
    private WindowManager.LayoutParams layoutParams;
    private int startX;

    SnapLeftAnimation(final FloatWindowManager window, long duration, final long interval, final int startX) {
        super(500L, 5L);
        this.layoutParams = (WindowManager.LayoutParams)window.mainPanel.getLayoutParams();
        this.window = window;
        this.startX = startX;
    }

    @Override
    public final void onFinish() {
        this.layoutParams.x = 0;
        this.window.windowManager.updateViewLayout(this.window.mainPanel, this.layoutParams);
    }

    @Override
    public final void onTick(long millisUntilFinished) {
        // Turns the time left into the number of elapsed 5 ms steps, e.g. 250 ms left gives step
        // 50.
        millisUntilFinished = (500L - millisUntilFinished) / 5L;
        this.layoutParams.x = (int)this.window.dampedOscillation(millisUntilFinished, this.startX);
        this.window.windowManager.updateViewLayout(this.window.mainPanel, this.layoutParams);
    }
}
