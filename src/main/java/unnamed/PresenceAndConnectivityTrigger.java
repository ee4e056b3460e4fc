package unnamed;

/**
 * Trigger keys are the user-unlock and connectivity-change broadcast actions.
 */
public final class PresenceAndConnectivityTrigger extends ConditionTrigger
{
    @Override
    public final String[] getKeyParts()
    {
        String[] arrayOfString = new String[2];
        arrayOfString[0] = "android.intent.action.USER_PRESENT";
        arrayOfString[1] = "android.net.conn.CONNECTIVITY_CHANGE";
        return arrayOfString;
    }
}
