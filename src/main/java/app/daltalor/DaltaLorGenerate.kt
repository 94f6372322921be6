/*
 * Mutable record of one generation request and its results; id defaults to null, and time defaults
 * to LocalDateTime.now() when the object is built.
 */
package app.daltalor

import app.model.DescriptionLength
import app.model.ToneOfVoice
import java.time.LocalDateTime

data class DaltaLorGenerate(
    var id: Long? = null,
    var time: LocalDateTime = LocalDateTime.now(),
    var description: String = "",
    var language: String = "",
    var toneOfVoice: ToneOfVoice = ToneOfVoice.CREATIVE,
    var descriptionLength: DescriptionLength = DescriptionLength.SHORT,
    var results: List<DaltaLorGenerateResult> = emptyList(),
)
