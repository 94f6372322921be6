package app.captions

import app.daltalor.DaltaLorGenerate
import app.model.DescriptionLength
import app.model.ToneOfVoice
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
        // than 0-3 go to the history.
        when(key) {

            0 -> (value as List<Locale>).apply {
                // Stored before the state update, so GenerateCaptionsAction indexes this same
                // list.
                viewModel.availableLanguages = value
                viewModel.intent { CaptionListUpdate(value) }
            }

            1 ->  (value as DescriptionLength).apply {
                viewModel.intent { LengthSelectionUpdate(value) }
            }

            2 -> (value as ToneOfVoice).apply {
                viewModel.intent { ToneSelectionUpdate(value) }
            }

            3 -> viewModel.isPremiumPending = value as Boolean

            else -> (value as Map<String, List<DaltaLorGenerate>>).apply {
                viewModel.intent { reduce { state.copy(history = value) } }
            }
        }

    }
}
