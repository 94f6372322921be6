package com.apps.bralerex.domain.model.config

/**
 * Limits for creating and scheduling posts, from the "new_post_config" remote config key.
 */
data class NewPostConfig(
    val maxDescriptionLength: Int,
    val maxHashtagCount: Int,
    val maxScheduledPostsPerDay: Int,
    val maxMinutesBetweenPosts: Int,
    val freePostsLimit: Int
)
