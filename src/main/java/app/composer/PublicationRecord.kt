package app.composer

import app.post.PostType

/**
 * Small value object describing an editable publication: its id and its type.
 */
internal class PublicationRecord(
    val publicationId: Long,
    val publicationType: PostType
) : PublicationSideEffect()
