package app.templates

import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.internal.composableLambda
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.dialog
import androidx.compose.ui.semantics.semantics
import app.support.DetailState
import app.ui.popup.DialogContentLayout
import kotlin.Unit

/**
 * One class plays four roles by variant, and each role needs a different value in stateHolder.
 * Variant 0 expects a TemplatesState, and variants 1 and 3 expect a (Composer, Int) -> Unit.
 * Variant 2 hands the holder to a variant 1 instance. A mismatch throws ClassCastException when
 * invoked.
 */
class TemplateSlotContent(
    private val stateHolder: MutableState<*>,
    private val variant: Int
) : (Any?, Any?) -> Any {

    override fun invoke(first: Any?, second: Any?): Any {
        when (variant) {
            0 -> {
                // Item key built from the template, its position and the state's version
                val index = (first as Number).toInt()
                val template = second as DetailState
                // Including version means every item's key changes whenever the version changes,
                // so items are treated as new rather than reused.
                return template.id + index + (stateHolder.value as TemplatesState).version
            }
            1 -> {
                val composer = first as Composer
                // When the change flags show no changed input and the composer allows skipping,
                // the previous content is kept instead of being recomposed.
                if (((second as Number).toInt() and 0xb) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    @Suppress("UNCHECKED_CAST")
                    (stateHolder.value as (Composer, Int) -> Unit).invoke(composer, 0)
                }
                return Unit
            }
            2 -> {
                val composer = first as Composer
                if (((second as Number).toInt() and 0xb) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    // The semantics block marks this node as a dialog for accessibility services.
                    // The content inside is drawn by variant 1 from the same holder.
                    DialogContentLayout(
                        Modifier.semantics(false) { dialog() },
                        composableLambda(composer, -533674951, true, TemplateSlotContent(stateHolder, 1)),
                        composer,
                        48
                    )
                }
                return Unit
            }
            else -> {
                val composer = first as Composer
                if (((second as Number).toInt() and 0xb) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    @Suppress("UNCHECKED_CAST")
                    (stateHolder.value as (Composer, Int) -> Unit).invoke(composer, 0)
                }
                return Unit
            }
        }
    }
}
