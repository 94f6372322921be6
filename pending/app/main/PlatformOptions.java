package app.main;

import java.util.List;

import kotlin.collections.D_2;

public abstract class PlatformOptions {
    /**
     * List order follows this array: post, story, reels, TikTok, each a shared singleton.
     */
    public static final List options = D_2.h(new PlatformEntry[]{PostPlatform.Instance, StoryPlatform.Instance, ReelsPlatform.Instance, TikTokPlatform.Instance});
}
