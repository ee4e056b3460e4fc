/*
 * Shared state of one pool: the list head, the free entries and a count of free entries.
 */
package unnamed;

public final class EntryPool
{
    public PoolEntry head;
    public PoolEntry free;
    public int size;

    private EntryPool()
    {
    }

    EntryPool(byte unused)
    {
        this();
    }
}
