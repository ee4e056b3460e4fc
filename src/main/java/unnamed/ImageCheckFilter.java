package unnamed;

/**
 * Trigger keys are the connectivity-change and power-connected broadcast actions.
 */
public final class ImageCheckFilter extends ConditionTrigger
{
    @Override
    public final String[] getKeyParts()
    {
        // Either broadcast, a connectivity change or power being connected, can start the job.
        return new String[]{"android.net.conn.CONNECTIVITY_CHANGE", "android.intent.action.ACTION_POWER_CONNECTED"};
    }
}
