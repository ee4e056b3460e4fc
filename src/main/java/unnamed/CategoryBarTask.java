/*
 * Timer task that hands its bar to CategoryBar.onTimerTick on each scheduled run; it runs on the
 * Timer's thread, not the UI thread.
 */
package unnamed;

import com.syderia.smartreader.CategoryBar;

import java.util.TimerTask;

public final class CategoryBarTask extends TimerTask {
    private CategoryBar bar;

    public CategoryBarTask(CategoryBar bar)
    {
        this.bar = bar;
    }

    @Override
    public final void run()
    {
        CategoryBar.onTimerTick(this.bar);
    }
}
