package app.captions2

import app.main.PlatformEntry

/**
 * Side effect carrying the selected generated [description] for the given [type].
 */
public class TypedDescription(
    public val type: PlatformEntry,
    public val description: String
) : CaptionsSideEffect
