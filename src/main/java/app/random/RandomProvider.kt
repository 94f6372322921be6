/*
 * Every draw goes through random(), so each call reads whatever generator the subclass supplies at
 * that moment. random and random() default to each other, so a subclass must override one of them.
 */
package app.random

import java.util.Random

/**
 * Random values drawn from a platform [Random]; a subclass supplies it through [random] or
 * [random()][random].
 */
abstract class RandomProvider(val seed: Int) : AbstractRandom() {
    open val random: Random
        get() = random()

    open fun random(): Random = random

    // The upper bitCount bits of a platform Int; zero bits give 0.
    override fun nextBits(bitCount: Int): Int =
        random().nextInt().ushr(32 - bitCount) and (-bitCount).shr(31)

    override fun nextInt(): Int = random().nextInt()

    override fun nextLong(): Long = random().nextLong()

    open fun nextLongBelow(bound: Long): Long = super.nextLongBounded(bound)

    open fun nextLongInRange(bound: Long): Long = nextLongBelow(bound)

    /**
     * Bounded draws all go through nextLongBelow. Its default calls AbstractRandom's own version
     * through super, not this override.
     */
    override fun nextLongBounded(until: Long): Long = nextLongBelow(until)
}
