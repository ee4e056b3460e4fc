package unnamed;

import android.view.View;

import com.syderia.intellidict.services.AirWindow;

import java.util.List;

/**
 * Puts the result rows into the AirWindow list and hides the progress bar.
 */
public final class ResultPosterTask implements Runnable {
    private AirWindow window;
    private List<RecordRow> rows;

    public ResultPosterTask(AirWindow window, List<RecordRow> rows) {
        this.window = window;
        this.rows = rows;
    }

    @Override
    public final void run() {
        // A new adapter each time replaces the old rows. The progress bar is hidden only after
        // they are in place.
        AirWindow.getResultList(this.window).setAdapter(new ResultRecyclerAdapter(this.rows));
        this.window.progressBar.setVisibility(View.GONE);
    }
}
