package unnamed;

import java.util.TimerTask;

/**
 * Timer retry of fetchNotifications. The shared retryCount is never reset here, so at most 10
 * retries run per process.
 */
final class NotificationCheckTask extends TimerTask
{
  private boolean forceCheck;
  private boolean initialForce;

  NotificationCheckTask(boolean paramBoolean)
  {
    this.forceCheck = paramBoolean;
    this.initialForce = this.forceCheck;
  }

  @Override
  public final void run()
  {
    SyderiaSdk.retryCount = 1 + SyderiaSdk.retryCount;
    if (SyderiaSdk.retryCount <= 10)
      SyderiaSdk.fetchNotifications(this.initialForce);
  }
}
