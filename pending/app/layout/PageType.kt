/*
 * Invoking it passes the argument to StringUtils.checkReceiver and then throws
 * NullPointerException whatever the variant, so invoke never returns normally; SizeModifiers hands
 * out instances as debug inspector info.
 */
package app.layout

import app.util.StringUtils
import kotlin.jvm.internal.Lambda

// Every variant rejects its receiver.
class PageType(arity: Int, val variant: Int) : Lambda<Nothing>(arity), Function1<Any?, Nothing> {
    override fun invoke(p1: Any?): Nothing {
        StringUtils.checkReceiver(p1)
        when (variant) {
            0 -> throw NullPointerException()
            1 -> throw NullPointerException()
            2 -> throw NullPointerException()
            3 -> throw NullPointerException()
            4 -> throw NullPointerException()
            5 -> throw NullPointerException()
            else -> throw NullPointerException()
        }
    }
}
