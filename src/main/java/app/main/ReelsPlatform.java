/*
 * The shared Instance links PostType.REELS with the reels icon and the reel label string.
 */
package app.main;

import app.post.PostType;
import com.apps.bralerex.R;

public final class ReelsPlatform extends PlatformEntry {
    public static final ReelsPlatform Instance = new ReelsPlatform(PostType.REELS, R.drawable.ic_reels, R.string.platform_main_reel_text);

    public ReelsPlatform(PostType postType, int i, int i2) {
        super(postType, i, i2);
    }
}
