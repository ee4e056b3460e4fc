/*
 * Runnable that loads the drawable at the given URL through UrlImageViewHelper with
 * AppCore.oneWeekMillis as cache age, logs the elapsed time, and prints any exception instead of
 * throwing it.
 */
package unnamed;

import android.content.Context;
import android.util.Log;

import com.koushikdutta.urlimageviewhelper.UrlImageViewHelper;

public final class IconLoadTask
  implements Runnable
{
  private Context context;
  private String url;

  public IconLoadTask(Context paramContext, String paramString)
  {
    this.context = paramContext;
    this.url = paramString;
  }

  @Override
  public final void run()
  {
    try
    {
      long start = System.currentTimeMillis();
      UrlImageViewHelper.loadUrlDrawable(this.context, this.url, AppCore.oneWeekMillis);
      // Integer division gives whole seconds, so a load taking 900 ms logs 0s.
      Log.e("Process Icon Load : ", (System.currentTimeMillis() - start) / 1000L + "s");
    }
    catch (Exception localException)
    {
      localException.printStackTrace();
    }
  }
}
