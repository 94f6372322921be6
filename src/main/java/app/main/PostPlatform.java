/*
 * The shared Instance links PostType.POST with the outlined orbit icon and the post label string.
 */
package app.main;

import app.post.PostType;
import com.apps.bralerex.R;

public final class PostPlatform extends PlatformEntry {
    public static final PostPlatform Instance = new PostPlatform(PostType.POST, R.drawable.ic_orbit_outlined, R.string.platform_main_post_text);

    public PostPlatform(PostType postType, int i, int i2) {
        super(postType, i, i2);
    }
}
