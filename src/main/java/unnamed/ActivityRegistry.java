/*
 * Holds a map from string keys to Activity instances, plus a static instance slot that this class
 * itself leaves null.
 */
package unnamed;

import android.app.Activity;

import java.util.HashMap;

public final class ActivityRegistry {
    public static ActivityRegistry instance = null;
    public HashMap<String, Activity> activities;

    public ActivityRegistry()
    {
        this.activities = new HashMap<>();
    }
}
