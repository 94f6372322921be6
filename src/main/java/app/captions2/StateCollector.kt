/*
 * Feeds flow values into a CaptionsViewModel, with collectorKind choosing how each emitted value
 * is read. Kinds 0 and 1 cast it to Boolean and store isRunning or isAccessGranted. Any other kind
 * treats it as DaltaLorGenerate settings: it copies description, locale, length and tone into the
 * view model, then reduces the results into the view state.
 */
package app.captions2

import app.daltalor.DaltaLorGenerate
import java.util.Locale
import kotlinx.coroutines.flow.FlowCollector

public class StateCollector(
    public val viewModel: CaptionsViewModel,
    public val collectorKind: Int
) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        when (collectorKind) {
            0 -> {
                // Any non-Boolean emission throws ClassCastException here, and the same holds for
                // kind 1.
                val booleanValue = value as Boolean
                viewModel.isRunning = booleanValue
            }
            1 -> {
                val booleanValue = value as Boolean
                viewModel.isAccessGranted = booleanValue
            }
            else -> {
                val settings = value as DaltaLorGenerate
                val description = settings.description
                val target = viewModel
                target.description = description
                // An ill-formed language tag does not throw. Parts that fail to parse are dropped
                // from the resulting locale.
                val locale = Locale.forLanguageTag(settings.language)
                target.locale = locale
                target.descriptionLength = settings.descriptionLength
                target.toneOfVoice = settings.toneOfVoice
                // The fields are stored before the settings are applied through the intent. The
                // selection stays where it was while it is still in range, else the first caption
                // is selected.
                target.intent {
                    // For example, with index 3 selected and two new results, the selection resets
                    // to 0. With no results it becomes null.
                    reduce {
                        val results = settings.results
                        state.copy(
                            generateResults = results,
                            selectedTextIndex = state.selectedTextIndex?.takeIf { it < results.size }
                                ?: if (results.isEmpty()) null else 0,
                        )
                    }
                }
            }
        }
    }
}
