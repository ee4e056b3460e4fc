/*
 * A node in a doubly linked list owned by one EntryPool; release unlinks it under the pool's lock
 * and may recycle it onto the pool's free list.
 */
package unnamed;

public final class PoolEntry
{
    public String key;
    public PoolEntry next;
    public PoolEntry prev;
    private final EntryPool pool;

    public PoolEntry(EntryPool p)
    {
        pool = p;
    }

    // Unlinks this entry and keeps it on the pool's free list while that holds fewer than 5 entries
    public final void release()
    {
        EntryPool p = pool;
        synchronized(p)
        {
            // An entry with no key is already released, so calling release again does nothing.
            if(key != null)
            {
                if(prev != null)
                    prev.next = next;
                if(next != null)
                    next.prev = prev;
                // If this entry was the head, the head moves to the next entry so the list is not
                // left pointing at a released node.
                if(p.head == this)
                    p.head = next;
                key = null;
                prev = null;
                next = null;
                // At size 4 the entry is pushed and size becomes 5; at size 5 the entry is simply
                // dropped.
                if(p.size < 5)
                {
                    next = p.free;
                    p.free = this;
                    p.size++;
                }
            }
        }
    }
}
