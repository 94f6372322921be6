/*
 * The shared Instance links PostType.TIKTOK with the TikTok icon and the TikTok label string.
 */
package app.main;

import app.post.PostType;
import com.apps.bralerex.R;

public final class TikTokPlatform extends PlatformEntry {
    public static final TikTokPlatform Instance = new TikTokPlatform(PostType.TIKTOK, R.drawable.ic_tiktok, R.string.platform_main_tiktok_text);

    public TikTokPlatform(PostType postType, int i, int i2) {
        super(postType, i, i2);
    }
}
