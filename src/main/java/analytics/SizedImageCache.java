/*
 * Like ImageCache, except that put also takes an int size; CachedValueFetcher's mode 0 passes each
 * entry's size here.
 */
package analytics;

import android.graphics.Bitmap;

import coil.memory.MemoryCache;

import java.util.Map;

public interface SizedImageCache {
    MemoryCache.Value get(MemoryCache.Key flowType);

    void put(MemoryCache.Key flowType, Bitmap bitmap, Map map, int size);

    void trimMemory(int level);
}
