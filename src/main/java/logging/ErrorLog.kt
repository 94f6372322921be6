/*
 * Holds the logging registry: a forest that fans every line out, the list of planted trees, and an
 * array copy of that list for reading. Callers use the short methods or logger, and all of them
 * reach forest.
 */
package logging

/**
 * The app's logger, in the manner of Timber: trees are planted once at start, and every line
 * logged through [forest] (also reached as [logger]) goes to each planted tree.
 */
object ErrorLog {
    /** Hands every line to the planted trees. */
    @JvmField
    val forest = LogTree(0)

    /** The planted trees. Change it only while holding its lock, and refresh [treeArray] with it. */
    @JvmField
    val trees = ArrayList<LogTree>()

    /** A snapshot of [trees], read by every log call without taking the lock. */
    @Volatile
    @JvmField
    var treeArray: Array<LogTree?> = arrayOfNulls(0)

    val logger: Logger
        get() = forest

    /** Sets the tag of the next line logged on this thread. */
    fun tag(tag: String) = forest.setTag(tag)

    /**
     * No message is passed, so the logged line is the stack trace alone.
     */
    fun d(t: Throwable) = forest.d(t)

    fun e(t: Throwable, message: String) = forest.e(t, message)
}
