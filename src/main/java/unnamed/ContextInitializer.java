/*
 * Abstract DownloadViewListener whose subclasses must supply an initialize step that takes a
 * Context.
 */
package unnamed;

import android.content.Context;

public abstract class ContextInitializer implements DownloadViewListener {
    public abstract void initialize(Context context);
}
