/*
 * Trigger whose key parts are the user-present and connectivity-change broadcast actions.
 */
package unnamed;

public final class PresenceAndConnectivityTrigger extends ConditionTrigger
{
    @Override
    public final String[] getKeyParts()
    {
        return new String[]{"android.intent.action.USER_PRESENT", "android.net.conn.CONNECTIVITY_CHANGE"};
    }
}
