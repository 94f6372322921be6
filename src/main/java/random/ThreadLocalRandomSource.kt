/*
 * Implements RandomProvider by delegating to the calling thread's ThreadLocalRandom, so no seed or
 * shared state is kept. Both long methods return values in [0, bound).
 */
package random

import app.random.RandomProvider
import java.util.Random
import java.util.concurrent.ThreadLocalRandom

class ThreadLocalRandomSource() : RandomProvider(0) {
    constructor(ignored: Int) : this()

    override fun nextLongBelow(bound: Long): Long = ThreadLocalRandom.current().nextLong(bound)

    override fun nextLongInRange(bound: Long): Long {
        return ThreadLocalRandom.current().nextLong(0, bound)
    }

    override fun random(): Random {
        return ThreadLocalRandom.current()
    }
}
