/*
 * Serves as either an Orbit reduce block or a Compose semantics block, chosen by variant: 0 and 1
 * return a copy of the DevOptionsViewState with text in one field, while any other value sets the
 * semantics receiver's properties and returns Unit.
 */
package app.devoptions

import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.role
import org.orbitmvi.orbit.syntax.IntentContext as SimpleContext

/** Variant 0 sets the last shown version, 1 the restarts count; any other variant sets image semantics. */
class DevOptionsReducer(private val text: String?, private val variant: Int) : (Any?) -> Any? {
    override fun invoke(p: Any?): Any? {
        return when (variant) {
            0 -> {
                val reduceScope = p as SimpleContext<*>
                (reduceScope.state as DevOptionsViewState).copy(lastShownWhatsNewVersion = text)
            }
            1 -> {
                // text!! throws NullPointerException on null because paywallRestartCount is
                // non-null; variant 0 accepts null.
                val reduceScope2 = p as SimpleContext<*>
                (reduceScope2.state as DevOptionsViewState).copy(paywallRestartCount = text!!)
            }
            else -> {
                val p0 = p as SemanticsPropertyReceiver
                p0.contentDescription = text!!
                p0.role = Role.Image
                Unit
            }
        }
    }
}
