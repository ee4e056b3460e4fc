/*
 * Mutable count of live drawables sharing one cached bitmap, plus a flag that keeps the bitmap out
 * of the recycled cache.
 */
package unnamed;

final class RefCount {
    int count;
    boolean permanent;

    RefCount()
    {
        this.count = 0;
        this.permanent = false;
    }
}
