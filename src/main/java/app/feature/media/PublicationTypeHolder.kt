/*
 * Value emitted on edit: post type, edit session id and a one-based page index.
 */
package app.feature.media

import app.post.PostType

class PublicationTypeHolder(
    val publicationType: PostType,
    val publicationId: Long,
    val index: Int
) : FlowKind()
