package unnamed;

import com.syderia.smartreader.CategoryBar;

/**
 * Counters and values kept for a category bar.
 */
public final class CategoryBarStats {
    public int count;
    public long target;
    public long current;
    public long step;

    public CategoryBarStats(CategoryBar categoryBar)
    {
    }
}
