/*
 * Base for conditions whose key is built once from the subclass's key parts and then cached.
 * Firing the trigger wraps that key in a ConditionDesc marked triggered and sends it to the
 * trigger-loop service.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;

import com.syderia.jobscheduling.trigger.ConditionDesc;
import com.syderia.jobscheduling.trigger.TriggerLoop;

public abstract class ConditionTrigger implements Condition {
    private String cachedKey = null;

    @Override
    public final String getKey()
    {
        if (cachedKey == null) {
            StringBuilder builder = new StringBuilder();
            String[] keyParts = getKeyParts();

            // Only the first two parts are joined, so getKeyParts must return at least two; for
            // example {"net","wifi"} gives "net|wifi".
            for (int i = 0; i < 2; i++) {
                builder.append(keyParts[i]).append("|");
            }

            // Drops the trailing separator left by the loop.
            builder.deleteCharAt(builder.length() - 1);
            cachedKey = builder.toString();
        }
        return cachedKey;
    }

    public abstract String[] getKeyParts();

    @Override
    public final void onTrigger(Context context, Intent intent)
    {
        ConditionDesc desc = new ConditionDesc(getKey());
        desc.triggered = true;
        context.startService(TriggerLoop.createDescIntent(context, desc));
    }
}
