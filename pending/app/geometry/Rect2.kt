package app.geometry

import android.support.v4.media.session.b_2
import app.format.toStringAsFixed
import kotlin.math.max
import kotlin.math.min

/**
 * An axis-aligned rectangle described by the positions of its left, top, right and bottom edges.
 */
class Rect2(val left: Float, val top: Float, val right: Float, val bottom: Float) {

    /** The width of this rectangle. */
    val width: Float
        get() = right - left

    /** The height of this rectangle. */
    val height: Float get() = bottom - top

    /** The center point of this rectangle. */
    val center
        get() = b_2.h(left + width / 2, top + height / 2)

    /**
     * Returns a new rectangle translated by the given offset.
     *
     * To translate a rectangle by separate x and y components rather than by an "offset" object,
     * consider [translate].
     */
    fun translateByOffset(other: Offset2): Rect2 = this.translate(other.x, other.y)

    /** The intersection of this rectangle and the given rectangle. */
    fun intersect(other: Rect2): Rect2 =
        Rect2(
            max(left, other.left),
            max(top, other.top),
            min(right, other.right),
            min(bottom, other.bottom)
        )

    /**
     * Returns a new rectangle with edges moved by the given deltas.
     */
    fun translate(translateX: Float, translateY: Float) =
        Rect2(
            left + translateX,
            top + translateY,
            right + translateX,
            bottom + translateY
        )

    /**
     * Edges are compared with compareTo rather than ==, so NaN equals NaN and 0f differs from -0f.
     * This keeps equals consistent with hashCode.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Rect2) return false
        if (left.compareTo(other.left) != 0) return false
        if (top.compareTo(other.top) != 0) return false
        if (right.compareTo(other.right) != 0) return false
        if (bottom.compareTo(other.bottom) != 0) return false
        return true
    }

    /**
     * Hashes the same four edges in the same order that equals checks them. A field added to one
     * must be added to the other.
     */
    override fun hashCode(): Int {
        var result = left.hashCode()
        result = 31 * result + top.hashCode()
        result = 31 * result + right.hashCode()
        result = 31 * result + bottom.hashCode()
        return result
    }

    override fun toString(): String =
        "Rect.fromLTRB(${left.toStringAsFixed()}, ${top.toStringAsFixed()}, ${
             right.toStringAsFixed()
        }, ${bottom.toStringAsFixed()})"

    companion object {
        /**
         * A rectangle at the origin whose width and height are both 0.
         */
        val Zero = Rect2(0f, 0f, 0f, 0f)
    }
}
