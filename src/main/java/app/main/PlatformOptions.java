/*
 * Lists the four shared platform entries in a fixed order: post, story, reels, then TikTok.
 */
package app.main;

import java.util.List;

import kotlin.collections.CollectionsKt;

public abstract class PlatformOptions {
    public static final List<PlatformEntry> options = CollectionsKt.listOf(new PlatformEntry[]{PostPlatform.Instance, StoryPlatform.Instance, ReelsPlatform.Instance, TikTokPlatform.Instance});
}
