/*
 * Supplies initial values by kind. Kind 0 yields a fresh mutable state holding today's date, with
 * structural equality. Any other kind yields Unit.
 */
package app.ui.dialog

import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.structuralEqualityPolicy
import java.time.LocalDate

class DefaultValueSupplier(
    val kind: Int,
) : () -> Any {
    override fun invoke(): Any = when (kind) {
        // Each call reads the clock anew and creates a separate state object.
        0 -> mutableStateOf(LocalDate.now(), structuralEqualityPolicy())
        else -> Unit
    }

    /**
     * The shared instances with kinds 1 to 4 all fall into the Unit branch.
     */
    companion object {
        @JvmField
        val TODAY_SUPPLIER = DefaultValueSupplier(0)

        @JvmField
        val NO_OP_ONE = DefaultValueSupplier(1)

        @JvmField
        val NO_OP_TWO = DefaultValueSupplier(2)

        @JvmField
        val NO_OP_THREE = DefaultValueSupplier(3)

        @JvmField
        val NO_OP_FOUR = DefaultValueSupplier(4)
    }
}
