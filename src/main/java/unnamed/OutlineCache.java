package unnamed;

import com.syderia.smartreader.core.OutlineItem;

/**
 * Holds the outline handed from the reader to OutlineActivity.
 */
public final class OutlineCache
{
    private static OutlineCache instance;

    public OutlineItem outline[];

    /**
     * Created on first call. outline stays null until a caller sets it.
     */
    public static OutlineCache getInstance()
    {
        if(instance == null)
            instance = new OutlineCache();
        return instance;
    }
}
