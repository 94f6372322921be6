/*
 * Each thread gets its own java.util.Random, so threads never contend for one generator's state.
 */
package app.random

import java.util.Random

/**
 * Holds one [Random] per thread, made on the thread's first read.
 */
class RandomThreadLocal(val kind: Int) : ThreadLocal<Any>() {
    override fun initialValue(): Any = Random()
}
