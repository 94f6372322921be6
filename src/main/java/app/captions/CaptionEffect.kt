/*
 * One-shot effects from DaltaLorViewModel to the caption screen. The three objects, the
 * CaptionStatus constants and GenerateResultEvent all implement the sealed CaptionEffect, so
 * DaltaLorScreen's single when handles each by identity or by type. CaptionSheetState is
 * different: it is state, held in the view state's bottomSheetState and switched by FlowKind.
 */
package app.captions

/**
 * What DaltaLorViewModel asks the caption screen to do once.
 */
sealed interface CaptionEffect {
    /** Leaves the screen. */
    data object GetLogin : CaptionEffect

    /** Opens the bottom sheet that the state's bottomSheetState names. */
    data object Done : CaptionEffect

    /** Hides the bottom sheet. */
    data object Unfreeze : CaptionEffect
}

/**
 * Where a generation stands: [LOADING] while it runs; [ERROR] when there is no description to
 * generate from; [GENERATION_ERROR] when the backend failed; when no generation is left,
 * [ERROR_PREMIUM] while the invite dialog is due and [ERROR_LOAD] otherwise, which opens the
 * paywall.
 */
enum class CaptionStatus : CaptionEffect {
    LOADING,
    ERROR,
    GENERATION_ERROR,
    ERROR_PREMIUM,
    ERROR_LOAD
}

/** Opens the results of generation [id], for the flow [type]. */
data class GenerateResultEvent(val id: Long, val type: FlowType) : CaptionEffect

/** Which choice the caption screen's own bottom sheet shows. */
enum class CaptionSheetState {
    Initial,
    Language,
    ToneOfVoice,
    Length
}
