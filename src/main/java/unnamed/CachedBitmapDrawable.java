/*
 * Bitmap drawable that registers itself in ImageCache's tables when built. When the garbage
 * collector finalizes the last drawable sharing a RefCount, it drops those entries and moves the
 * bitmap to the recycled cache, unless the count is marked permanent.
 */
package unnamed;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;

final class CachedBitmapDrawable extends BitmapDrawable {
    String key;
    RefCount refs;

    public CachedBitmapDrawable(String key, Resources resources, Bitmap bitmap)
    {
        // The public path always starts a fresh RefCount, which the private constructor raises to
        // 1.
        this(key, resources, bitmap, new RefCount());
    }

    private CachedBitmapDrawable(String key, Resources resources, Bitmap bitmap, RefCount refs)
    {
        super(resources, bitmap);
        this.key = key;
        this.refs = refs;
        ImageCache.bitmaps.add(bitmap);
        // Removing the key from the recycled cache before adding the drawable keeps the same key
        // out of both tables at once.
        ImageCache.recycledCache.remove(key);
        ImageCache.drawableCache.put(key, this);
        this.refs.count++;
    }

    @Override
    protected final void finalize() throws Throwable
    {
        super.finalize();
        // Finalization runs on a collector thread at an unspecified time, so cache entries can
        // linger after the drawable becomes unreachable.
        refs.count--;
        if (refs.count == 0) {
            if (!refs.permanent)
                ImageCache.recycledCache.put(key, getBitmap());
            ImageCache.bitmaps.remove(this.getBitmap());
            ImageCache.drawableCache.remove(this.key);
            ImageCache.log("Zombie GC event " + key, new Object[0]);
        }
    }
}
