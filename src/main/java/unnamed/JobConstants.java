package unnamed;

/**
 * Defaults for scheduled jobs.
 */
public final class JobConstants {
    public static final int DEFAULT_THREAD_SPACE = 0;
}
