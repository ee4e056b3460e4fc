/*
 * Gives each thread its own EntryPool, created empty on that thread's first get.
 */
package unnamed;

public final class PoolThreadLocal extends ThreadLocal<EntryPool>
{
    @Override
    protected final EntryPool initialValue()
    {
        return new EntryPool((byte) 0);
    }
}
