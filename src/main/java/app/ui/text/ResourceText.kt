/*
 * Carries text for the user that becomes a String only when a Context is available to resolve it.
 */
package app.ui.text

import android.content.Context

/**
 * Text shown to the user, given either as a string resource id or as literal text. The resource
 * wins when both are set.
 */
class ResourceText(
    val resId: Int?,
    val text: String?,
) {
    /**
     * Shortcut for literal text only; a null text here makes asString return an empty string.
     */
    constructor(text: String?) : this(null, text)

    /** The text to show; empty when neither a resource nor a text was given. */
    fun asString(context: Context): String =
        if (resId != null) context.getString(resId) else text.orEmpty()
}
