/*
 * Holds the caption screen's whole state as one immutable value, which the view model's reducers
 * replace through copy, changing one field at a time.
 */
package app.captions

import app.daltalor.DaltaLorGenerate
import app.model.DescriptionLength
import app.model.ToneOfVoice

data class DaltaLorViewState(
    val inputText: String,
    val type: FlowType,
    val tonesOfVoice: List<ToneOfVoice>,
    val descriptionLength: List<DescriptionLength>,
    val languages: List<String>,
    val selectedLanguageIndex: Int,
    val selectedToneOfVoiceIndex: Int,
    val selectedDescriptionLengthIndex: Int,
    val bottomSheetState: CaptionSheetState,
    val history: Map<String, List<DaltaLorGenerate>>,
    val isInProgress: Boolean
)
