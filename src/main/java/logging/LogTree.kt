/*
 * Implements both roles of a log tree behind one integer. The forest, kind 0, forwards tags and
 * lines to each tree in ErrorLog.treeArray. Every other kind formats through Logger and writes to
 * android.util.Log. A forwarded line is formatted and tagged by the tree that receives it, not by
 * the forest.
 */
package logging

import android.util.Log

/**
 * The app's log trees. Kind 0 is the forest that every call goes through: it hands each line and
 * tag to the trees planted in [ErrorLog]. Any other kind writes to the system log, tagged with the
 * caller's class when no tag was set, as a debug tree does.
 */
class LogTree(private val kind: Int) : Logger() {

    override fun setTag(tag: String) {
        if (kind == 0) {
            // Every planted tree gets the tag, each one uses it for its own next line.
            for (tree in ErrorLog.treeArray) {
                tree?.setTag(tag)
            }
        } else {
            super.setTag(tag)
        }
    }

    override fun log(priority: Int, t: Throwable?, message: String?) {
        if (kind == 0) {
            // The array snapshot is read without the lock; a tree planted meanwhile gets the next
            // line.
            for (tree in ErrorLog.treeArray) {
                tree?.log(priority, t, message)
            }
        } else {
            super.log(priority, t, message)
        }
    }

    override fun write(priority: Int, tag: String?, message: String) {
        // A tag set with setTag wins. Otherwise the tag is worked out from the call stack for each
        // line.
        Log.println(priority, tag ?: callerTag(), message)
    }

    /** The simple name of the first class on the stack outside this package, without `$1` parts. */
    private fun callerTag(): String {
        // Frames from this package, the logger classes themselves, are skipped, so the first
        // remaining frame is the code that logged. If no frame is left, the tag is App.
        val element = Throwable().stackTrace.firstOrNull { !it.className.startsWith("logging.") }
            ?: return "App"
        // For example, gift.GiftViewModel$onCreate$1 becomes GiftViewModel.
        return element.className.substringAfterLast('.').substringBefore('$')
    }
}
