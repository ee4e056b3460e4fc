/*
 * Calls zzlz.zza with a max-events key and 100, once at class initialization.
 */
package unnamed;

public final class StatsConstants
{
  static
  {
    com.google.android.gms.internal.zzlz.zza("gms:common:stats:max_num_of_events", Integer.valueOf(100));
  }
}
