package unnamed;

public final class StatsConstants
{
  static
  {
    FlagRegistry.register("gms:common:stats:max_num_of_events", Integer.valueOf(100));
  }
}
