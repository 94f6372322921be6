package analytics;

import android.graphics.Bitmap;

import java.util.Map;

/**
 * Like ImageCache, but put also takes a caller-supplied size.
 */
public interface SizedImageCache {
    NavEffectLambda get(FlowType flowType);

    void put(FlowType flowType, Bitmap bitmap, Map map, int size);

    void trimMemory(int level);
}
