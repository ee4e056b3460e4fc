package unnamed;

import com.syderia.smartreader.CategoryBar;

/**
 * Counters and times kept for a category bar.
 */
public final class CategoryBarStats {
    public int count;
    public long totalTime;
    public long firstTime;
    public long lastTime;

    public CategoryBarStats(CategoryBar categoryBar)
    {
    }
}
