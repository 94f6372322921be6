/*
 * Provides the shared base of the log trees. Every level method funnels into log. log builds the
 * text from the message and throwable, takes the one-shot thread-local tag and hands both to the
 * subclass's write. Subclasses override log to redirect lines, or write to choose where finished
 * lines go.
 */
package logging

import android.util.Log

/**
 * A destination for the app's log lines, in the manner of a Timber tree. [setTag] names only the
 * next line logged on the same thread; every level method ends in [log] with a priority.
 */
abstract class Logger {
    /**
     * A thread-local keeps a tag set on one thread from naming a line logged on another.
     */
    private val explicitTag = ThreadLocal<String>()

    /**
     * The tag of the next line logged on this thread. It is used once and then forgotten, so a
     * caller sets it again before each line that needs it.
     */
    open fun setTag(tag: String) {
        explicitTag.set(tag)
    }

    /** Returns the tag set for the next line and clears it. */
    protected fun takeTag(): String? {
        val tag = explicitTag.get()
        if (tag != null) {
            explicitTag.remove()
        }
        return tag
    }

    /** Logs a debug line. */
    fun log(message: String) = log(Log.DEBUG, null, message)

    fun info(message: String) = log(Log.INFO, null, message)

    fun error(message: String) = log(Log.ERROR, null, message)

    /** Logs a caught throwable at debug level, with its stack trace as the message. */
    fun d(t: Throwable) = log(Log.DEBUG, t, null)

    fun e(t: Throwable, message: String) = log(Log.ERROR, t, message)

    /**
     * Writes one line. A throwable's stack trace goes after the message, or stands alone when
     * there is no message.
     */
    open fun log(priority: Int, t: Throwable?, message: String?) {
        val text = when {
            t == null -> message.orEmpty()
            // An empty message counts as none. For example, "upload failed" with an exception
            // gives that text, a newline, and then the trace.
            message.isNullOrEmpty() -> Log.getStackTraceString(t)
            else -> message + "\n" + Log.getStackTraceString(t)
        }
        // All level methods reach this call, so each line takes, and so clears, the tag at most
        // once.
        write(priority, takeTag(), text)
    }

    /** Writes a finished line; [tag] is null when none was set for it. */
    protected abstract fun write(priority: Int, tag: String?, message: String)
}
