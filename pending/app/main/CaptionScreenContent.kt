package app.main

import actions.MethodReference
import actions.ScreenCallback
import androidx.compose.runtime.Composer
import captions.CaptionController
import foundation.ListScrollState
import kotlin.jvm.internal.Lambda
import layout.InputCallback
import androidx.navigation.NavController
import androidx.navigation.NavHostController
import runtime.Composables
import runtime.ValueState
import widgets.TitleImportanceState

/**
 * Restart lambda for CaptionScreen. It keeps every argument and the three changed-flag words so
 * the screen can be composed again with the same inputs.
 */
class CaptionScreenContent(
    @JvmField val viewModel: MainViewModel,
    @JvmField val navController: NavController,
    @JvmField val navHostController: NavHostController,
    @JvmField val captionController: CaptionController,
    @JvmField val uiState: MainViewState,
    @JvmField val settings: CaptionSettings,
    onEvent: InputCallback,
    onBack: ScreenCallback,
    onLanguageClick: MethodReference,
    onToneOfVoiceClick: MethodReference,
    onLengthClick: MethodReference,
    @JvmField val titleStyle: TitleImportanceState,
    @JvmField val subtitleStyle: TitleImportanceState,
    @JvmField val captionStyle: TitleImportanceState,
    @JvmField val hashtagsStyle: TitleImportanceState,
    @JvmField val mentionsStyle: TitleImportanceState,
    @JvmField val dialogState: ValueState,
    @JvmField val languageValue: Int,
    @JvmField val toneValue: Int,
    @JvmField val lengthValue: Int,
    @JvmField val overlayState: ValueState,
    @JvmField val scrollState: ListScrollState,
    @JvmField val changed: Int,
    @JvmField val changed1: Int,
    @JvmField val changed2: Int,
) : Lambda<Any?>(2), Function2<Any?, Any?, Any?> {

    /**
     * The callbacks are stored as bare function types. They are cast back to their concrete types
     * before the call, and any other type in these fields throws ClassCastException.
     */
    @JvmField
    val onEvent: Function1<*, *> = onEvent

    @JvmField
    val onBack: Function0<*> = onBack

    @JvmField
    val onLanguageClick: Function0<*> = onLanguageClick

    @JvmField
    val onToneOfVoiceClick: Function0<*> = onToneOfVoiceClick

    @JvmField
    val onLengthClick: Function0<*> = onLengthClick

    override fun invoke(p1: Any?, p2: Any?): Any? {
        val composer = p1 as Composer
        // Only the first flag word gets bit 0 set. changed1 and changed2 are passed on as they
        // were stored.
        val updatedChanged = Composables.updateChangedFlags(changed or 1)
        val updatedChanged1 = Composables.updateChangedFlags(changed1)
        val updatedChanged2 = Composables.updateChangedFlags(changed2)
        val eventCallback = this.onEvent as InputCallback
        val backCallback = this.onBack as ScreenCallback
        val languageCallback = this.onLanguageClick as MethodReference
        val toneCallback = this.onToneOfVoiceClick as MethodReference
        val lengthCallback = this.onLengthClick as MethodReference
        // The argument order must match CaptionScreen's parameters. The three flag words must stay
        // in the order in which they were captured.
        CaptionScreens.CaptionScreen(
            viewModel,
            navController,
            navHostController,
            captionController,
            uiState,
            settings,
            eventCallback,
            backCallback,
            languageCallback,
            toneCallback,
            lengthCallback,
            titleStyle,
            subtitleStyle,
            captionStyle,
            hashtagsStyle,
            mentionsStyle,
            dialogState,
            languageValue,
            toneValue,
            lengthValue,
            overlayState,
            scrollState,
            composer,
            updatedChanged,
            updatedChanged1,
            updatedChanged2,
        )
        return Unit
    }
}
