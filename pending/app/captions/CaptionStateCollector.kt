package app.captions

import app.model.DescriptionLength
import app.model.ToneOfVoice
import app.mvi.emitEffect
import kotlinx.coroutines.flow.FlowCollector
import java.util.Locale

/** Routes values from the settings flows to the view model, selected by [key]. */
class CaptionStateCollector(
    private val viewModel: DaltaLorViewModel,
    private val key: Int
): FlowCollector<Any?> {

    @Suppress("UNCHECKED_CAST")
    override suspend fun emit(value: Any?) {
        // The key decides the cast; a mismatched value throws ClassCastException, and keys other
        // than 0-3 go to mapState.
        when(key) {

            0 -> (value as List<Locale>).apply {
                // Stored before the state update, so GenerateCaptionsAction indexes this same
                // list.
                viewModel.availableLanguages = value
                viewModel.emitEffect { CaptionListUpdate(value) }
            }

            1 ->  (value as DescriptionLength).apply {
                viewModel.emitEffect { LengthSelectionUpdate(value) }
            }

            2 -> (value as ToneOfVoice).apply {
                viewModel.emitEffect { ToneSelectionUpdate(value) }
            }

            3 -> viewModel.isPremiumPending = value as Boolean

            else -> viewModel.mapState.value = value as Map<String, Any?>
        }

    }
}
