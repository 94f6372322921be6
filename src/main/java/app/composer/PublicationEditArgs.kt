/*
 * Navigation arguments for editing one post: its type, its id and an optional starting page.
 */
package app.composer

import app.post.PostType

class PublicationEditArgs(
    val publicationType: PostType,
    val publicationId: Long,
    val initialPage: Int?,
) : PublicationNavigation()
