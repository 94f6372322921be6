package analytics;

import android.graphics.Bitmap;

import java.util.Map;

/**
 * Keyed by FlowType. put stores a bitmap with its map.
 */
public interface ImageCache {
    NavEffectLambda get(FlowType flowType);

    void put(FlowType flowType, Bitmap bitmap, Map map);

    void trimMemory(int level);
}
