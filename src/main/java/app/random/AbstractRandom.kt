package app.random

import platform.ApiLevel
import random.ThreadLocalRandomSource

/**
 * Base class that turns uniformly distributed random bits into Int and Long values.
 */
abstract class AbstractRandom {
    /**
     * Generates a uniformly distributed random Int number,
     * built from the number of random bits specified by the [bitCount],
     * and represented by that number of least significant bits of the result,
     * and other bits of the result equal to zero.
     *
     * @return an Int value with the [bitCount] number of random bits at the least significant positions.
     */
    abstract fun nextBits(bitCount: Int): Int

    /**
     * Returns a random number from the whose Int value is uniformly distributed
     * across all possible Int values (that fit into 32 bits).
     */
    open fun nextInt(): Int = nextBits(32)

    /**
     * Returns a random number whose Long value is uniformly distributed
     * across all possible Long values (that fit into 64 bits).
     */
    open fun nextLong(): Long =
        (nextInt().toLong() shl Int.SIZE_BITS) + nextInt()

    /**
     * Returns a random number whose Long value is uniformly distributed
     * in the given range with the [until] value as an exclusive upper bound.
     * The given [until] number that can be represented as a Long value (that fits into 64 bits).
     */
    open fun nextLongUntil(until: Long): Long = nextLongBounded(until)

    /**
     * Returns a random number whose Long value is uniformly distributed
     * in the given range with the [until] value as an exclusive upper bound.
     * The given [until] number that can be represented as a Long value (that fits into 64 bits).
     */
    open fun nextLongBounded(until: Long): Long {
        if (until <= 0L) {
            throw IllegalArgumentException("Random range is empty: [0, $until).")
        }
        if (until > 0L) {
            // until is a power of two
            val r = if ((until and -until) == until) {
                // ul and uh are the low and high 32-bit halves of until; for example, until = 2^40
                // gives ul = 0 and uh = 256.
                val ul = until.toInt()
                val uh = (until ushr Int.SIZE_BITS).toInt()
                if (ul != 0) {
                    // When until fits the low half, as with 16, this draws 31 - 27 = 4 bits,
                    // giving 0 to 15.
                    nextBits(31 - ul.countLeadingZeroBits()).toLong() and 0xffffffffL
                } else if (uh == 1) {
                    // until = 2^32 needs all 32 bits; the mask keeps the value nonnegative.
                    nextInt().toLong() and 0xffffffffL
                } else {
                    (nextBits(31 - uh.countLeadingZeroBits()).toLong() shl 32) +
                            (nextInt().toLong() and 0xffffffffL)
                }
            } else {
                var rnd: Long
                var mod: Long
                // Draws from the last partial block above the largest multiple of until make the
                // sum overflow negative and are redrawn, so every remainder is equally likely.
                do {
                    rnd = (nextLong() ushr 1) // Ensure nonnegative
                    mod = rnd % until
                } while (until - 1L + (rnd - mod) < 0L)
                mod
            }
            return r
        } else {
            var rnd: Long
            do {
                rnd = nextLong()
            } while (rnd < 0L || rnd >= until)
            return rnd
        }
    }

    companion object {
        val Default: DefaultRandom = DefaultRandom()

        /**
         * Picks the implementation by the platform API level.
         */
        val Implementation: RandomProvider = when {
            // API levels below 34 use the per-thread platform source; a null level or 34 and above
            // use ThreadLocalRandomSource.
            ApiLevel.version != null && (ApiLevel.version ?: Integer.MIN_VALUE) < 34 -> PlatformRandom()
            else -> ThreadLocalRandomSource(0)
        }
    }
}
