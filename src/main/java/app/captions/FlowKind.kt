/*
 * Each instance is a function from Orbit's IntentContext to a new state, copying the current one
 * with only bottomSheetState replaced, so it can be passed straight to reduce. The companion holds
 * one shared instance per sheet, exposed to Java as static fields by JvmField.
 */
package app.captions

import org.orbitmvi.orbit.syntax.IntentContext

/**
 * Reducers that pick the choice the caption screen's bottom sheet shows: [Reset] the language,
 * [Flag] the tone of voice, [FlagAlt] the length.
 */
class FlowKind(private val sheet: CaptionSheetState) : (IntentContext<DaltaLorViewState>) -> DaltaLorViewState {
    override fun invoke(scope: IntentContext<DaltaLorViewState>): DaltaLorViewState =
        scope.state.copy(bottomSheetState = sheet)

    companion object {
        @JvmField val Reset = FlowKind(CaptionSheetState.Language)
        @JvmField val Flag = FlowKind(CaptionSheetState.ToneOfVoice)
        @JvmField val FlagAlt = FlowKind(CaptionSheetState.Length)
    }
}
