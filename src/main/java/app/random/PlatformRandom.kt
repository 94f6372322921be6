package app.random

import java.util.Random

/**
 * Supplies a [Random] kept per thread.
 */
class PlatformRandom : RandomProvider(0) {
    val threadLocalRandom = RandomThreadLocal(0)

    /**
     * Each thread gets its own instance from the thread-local holder.
     */
    override val random: Random
        get() = threadLocalRandom.get() as Random
}
