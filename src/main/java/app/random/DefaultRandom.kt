/*
 * Forwards random generation to AbstractRandom.Implementation, one shared provider picked by
 * platform API level, so every instance draws from it.
 */
package app.random

import java.io.Serializable

/**
 * Random implementation that delegates to [AbstractRandom.Implementation].
 */
class DefaultRandom : AbstractRandom(), Serializable {

    override fun nextBits(bitCount: Int): Int = AbstractRandom.Implementation.nextBits(bitCount)

    override fun nextInt(): Int = AbstractRandom.Implementation.nextInt()

    override fun nextLong(): Long = AbstractRandom.Implementation.nextLong()

    override fun nextLongUntil(until: Long): Long = throw NullPointerException()

    /**
     * Rejecting a nonpositive until is left to the provider's own nextLongBounded.
     */
    override fun nextLongBounded(until: Long): Long = AbstractRandom.Implementation.nextLongBounded(until)
}
