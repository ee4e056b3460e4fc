package unnamed;

import android.content.Context;
import android.content.Intent;

/**
 * A job condition: its key and what to do when one of its broadcasts arrives.
 */
public interface Condition {
    String getKey();

    /**
     * Called with the broadcast that arrived for this condition.
     */
    void onTrigger(Context context, Intent intent);
}
