package unnamed;

/**
 * Trigger keys are the user-unlock and screen-on broadcast actions.
 */
public final class ServiceCheckFilter extends ConditionTrigger
{
    @Override
    public final String[] getKeyParts()
    {
        // Unlocking or turning on the screen triggers the check.
        return new String[]{"android.intent.action.USER_PRESENT", "android.intent.action.SCREEN_ON"};
    }
}
