package unnamed;

import android.view.View;

/**
 * Something done to each child view of a ReaderView.
 */
public abstract class ViewAction
{

    /**
     * Called once for each child, with that child as view.
     */
    abstract void apply(View view);
}
