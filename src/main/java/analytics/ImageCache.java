/*
 * Memory cache keyed by coil MemoryCache.Key that stores a bitmap with a map, and supports
 * trimMemory.
 */
package analytics;

import android.graphics.Bitmap;

import coil.memory.MemoryCache;

import java.util.Map;

public interface ImageCache {
    MemoryCache.Value get(MemoryCache.Key flowType);

    void put(MemoryCache.Key flowType, Bitmap bitmap, Map map);

    void trimMemory(int level);
}
