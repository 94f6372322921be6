package common

import app.post.PostType

/**
 * The name analytics report for a kind of post: the constant's name in lower case, such as
 * "reels".
 */
fun analyticsName(type: PostType): String = type.name.lowercase()
