package app.captions2

import app.publication.PublicationTarget

/**
 * Side effect carrying the selected generated [description] for the given [type].
 */
public class TypedDescription(
    public val type: PublicationTarget,
    public val description: String
) : CaptionsSideEffect()
