package app.daltalor

/**
 * items is held apart from daltaLorGenerate.results; nothing here keeps the two equal.
 */
data class DaltaLorGenerateWithResult(
    val daltaLorGenerate: DaltaLorGenerate,
    val items: List<DaltaLorGenerateResult>
)
