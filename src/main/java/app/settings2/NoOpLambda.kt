/*
 * Function objects whose invoke does nothing, with two shared instances that differ only by index.
 */
package app.settings2

/**
 * No-op lambda.
 */
class NoOpLambda(private val index: Int) : () -> Unit {
    override fun invoke() {
        when (index) { 0 -> Unit; else -> Unit }
    }

    companion object {
        val noOpFirst = NoOpLambda(0)

        val noOpSecond = NoOpLambda(1)
    }
}
