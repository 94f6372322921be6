/*
 * Carries an optional vertical alignment for a preview child. Equality and hashCode depend only on
 * alignment, so two instances with equal alignments compare equal, and a null alignment hashes to
 * 0.
 */
package app.scaffold

import androidx.compose.ui.Alignment

internal class PreviewParentData {
    var alignment: Alignment.Vertical? = null

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PreviewParentData) return false

        if (alignment != other.alignment) return false

        return true
    }

    override fun hashCode(): Int {
        return alignment?.hashCode() ?: 0
    }

    override fun toString(): String {
        return "ScaffoldParentData(alignment=$alignment)"
    }
}
