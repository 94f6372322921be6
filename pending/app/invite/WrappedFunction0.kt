/*
 * Calls the wrapped source function once on each invoke and then, depending on mode, either
 * discards the result and returns Unit or true, returns it unchanged, or checks or transforms it.
 * Only modes 3, 12, 13 and 17 inspect the result, and modes 14 and 15 tolerate a null source.
 */
package app.invite

import java.io.File
import javax.net.ssl.SSLPeerUnverifiedException
import kotlin.collections.CollectionsKt
import kotlin.jvm.internal.Lambda

// Function0 wrappers sharing one class; mode picks what is done with the wrapped function's result
class WrappedFunction0(val source: Function0<*>?, val mode: Int) : Lambda<Any?>(0), Function0<Any?> {
    override fun invoke(): Any? {
        when (mode) {
            // Every mode except 14 and 15 uses !!, so a null source throws NullPointerException
            // there. Modes 14 and 15 skip the call and still return Unit.
            0 -> { this.source!!.invoke(); return Unit }
            1 -> return this.source!!.invoke()
            2 -> return this.source!!.invoke()
            3 -> {
                val file = this.source!!.invoke() as File
                // The extension is the text after the last dot, or empty when the name has no dot.
                // For example, settings.preferences_pb is returned, while settings or settings.pb
                // throws IllegalStateException.
                val extension = file.name.substringAfterLast('.', "")
                if (extension != "preferences_pb") {
                    val message = "File extension for file: " + file +
                        " does not match required extension for Preferences file: preferences_pb"
                    throw IllegalStateException(message)
                }
                return file
            }
            4 -> { this.source!!.invoke(); return true }
            5 -> { this.source!!.invoke(); return true }
            6 -> { this.source!!.invoke(); return Unit }
            7 -> { this.source!!.invoke(); return Unit }
            8 -> { this.source!!.invoke(); return Unit }
            9 -> { this.source!!.invoke(); return Unit }
            10 -> return this.source!!.invoke()
            11 -> { this.source!!.invoke(); return Unit }
            12 -> {
                // Only SSLPeerUnverifiedException becomes an empty list. Any other exception, or a
                // result that is not a List, propagates to the caller.
                val list: List<*> = try {
                    this.source!!.invoke() as List<*>
                } catch (e: SSLPeerUnverifiedException) {
                    emptyList<Any?>()
                }
                return list
            }
            13 -> {
                val result = this.source!!.invoke() as ma.n_2
                // Results of type ma.j_2 are replaced by their h() value, and other ma.n_2 results
                // are returned as they are.
                return if (result is ma.j_2) result.h() else result
            }
            14 -> { this.source?.invoke(); return Unit }
            15 -> { this.source?.invoke(); return Unit }
            16 -> { this.source!!.invoke(); return Unit }
            17 -> return CollectionsKt.q0(this.source!!.invoke() as Iterable<*>)
            18 -> { this.source!!.invoke(); return Unit }
            19 -> { this.source!!.invoke(); return Unit }
            20 -> { this.source!!.invoke(); return true }
            21 -> { this.source!!.invoke(); return true }
            22 -> return this.source!!.invoke()
            else -> { this.source!!.invoke(); return Unit }
        }
    }
}
