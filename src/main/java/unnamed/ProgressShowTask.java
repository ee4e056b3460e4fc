package unnamed;

import android.view.View;

import com.syderia.intellidict.services.AirWindow;

/**
 * Shows the AirWindow progress bar when a translation starts.
 */
public final class ProgressShowTask implements Runnable {
    private AirWindow window;

    public ProgressShowTask(AirWindow window) {
        this.window = window;
    }

    @Override
    public final void run() {
        // Touches a view, so this must run on the UI thread.
        this.window.progressBar.setVisibility(View.VISIBLE);
    }
}
