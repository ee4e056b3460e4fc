/*
 * Timer task that retries a notification fetch; SyderiaSdk.retryCount is shared by all such tasks
 * and not reset here, so after ten runs later tasks do nothing.
 */
package unnamed;

import java.util.TimerTask;

final class NotificationCheckTask extends TimerTask
{
  private boolean markRead;

  NotificationCheckTask(boolean paramBoolean)
  {
    this.markRead = paramBoolean;
  }

  @Override
  public final void run()
  {
    SyderiaSdk.retryCount = 1 + SyderiaSdk.retryCount;
    if (SyderiaSdk.retryCount <= 10)
      SyderiaSdk.fetchNotifications(this.markRead);
  }
}
