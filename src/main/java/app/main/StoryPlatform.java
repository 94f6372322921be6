/*
 * The shared Instance links PostType.STORY with the story icon and the story label string.
 */
package app.main;

import app.post.PostType;
import com.apps.bralerex.R;

public final class StoryPlatform extends PlatformEntry {
    public static final StoryPlatform Instance = new StoryPlatform(PostType.STORY, R.drawable.ic_story, R.string.platform_main_story_text);

    public StoryPlatform(PostType postType, int i, int i2) {
        super(postType, i, i2);
    }
}
