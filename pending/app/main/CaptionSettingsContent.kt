package app.main

import app.layout.ActionLambda
import android.support.v4.media.session.b_2
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.platform.LocalViewConfiguration
import foundation.ListScrollState
import groups.GroupEnds
import kotlin.jvm.internal.Lambda
import layout.BoxLayouts
import layout.LayoutHelpers
import app.layout.SizeModifiers
import modifiers.Materializers
import androidx.navigation.NavController
import androidx.navigation.NavHostController
import node.NodeUpdates
import overlays.DialogHosts
import androidx.compose.runtime.Applier
import androidx.compose.runtime.ComposerImpl
import runtime.Composables
import androidx.compose.runtime.SkippableUpdater
import runtime.SlotValues
import runtime.ValueState
import ui.Alignments
import widgets.TitleImportanceState

/**
 * Content lambda called with (PaddingValues, Composer, changed flags). It fills the screen with a
 * box that holds the caption settings and, after them, a dialog host.
 */
class CaptionSettingsContent(
    @JvmField val state: MainViewState,
    @JvmField val viewModel: MainViewModel,
    @JvmField val navController: NavController,
    @JvmField val navHostController: NavHostController,
    @JvmField val scrollState: ListScrollState,
    @JvmField val titleStyle: TitleImportanceState,
    @JvmField val subtitleStyle: TitleImportanceState,
    @JvmField val captionStyle: TitleImportanceState,
    onBack: ScreenEventHandler,
    @JvmField val dialogState: ValueState,
    @JvmField val languageValue: Int,
    @JvmField val toneValue: Int,
    @JvmField val lengthValue: Int,
    @JvmField val overlayState: ValueState,
) : Lambda<Any?>(3), Function3<Any?, Any?, Any?, Any?> {

    /**
     * Kept as a plain Function1 and cast back to ScreenEventHandler only when the back action is
     * built.
     */
    @JvmField
    val onBack: Function1<*, *> = onBack

    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        val padding = p1 as PaddingValues
        val composer = p2 as Composer
        var changed = (p3 as Number).toInt()
        // When bits 1–3 of the flags carry nothing for padding, the composer decides: 4 means
        // padding changed, 2 means it is the same as last time.
        if ((changed and 0xe) == 0) {
            changed = changed or if ((composer as ComposerImpl).changed(padding)) 4 else 2
        }
        // The whole body is skipped only when the masked flags equal 18 and the composer is
        // skipping. Otherwise every group below must be opened and closed again.
        if ((changed and 0x5b) == 18 && (composer as ComposerImpl).skipping) {
            composer.skipToGroupEnd()
        } else {
            // The box takes the full width and height of its parent, so the padding is handed down
            // to the content inside it.
            val screenModifier = SizeModifiers.fillBoth(Modifier)
            val composerImpl = composer as ComposerImpl
            // Full-size box: measure policy, node creation and node setters
            composerImpl.startReplaceableGroup(733328855)
            val measurePolicy = BoxLayouts.rememberBoxMeasurePolicy(Alignments.topStart, false, composerImpl)
            composerImpl.startReplaceableGroup(-1323940314)
            val density = composerImpl.consume(LocalDensity)
            val layoutDirection = composerImpl.consume(LocalLayoutDirection)
            val viewConfiguration = composerImpl.consume(LocalViewConfiguration)
            val factory = NodeUpdates.factory
            val materializer = Materializers.materializerOf(screenModifier)
            // Nodes can only be created through the UI applier. Any other applier fails here,
            // before a node is started.
            if (composerImpl.applier !is Applier) {
                Composables.invalidApplier()
            }
            // A new node is created only while inserting. On later passes the node already in this
            // slot is reused.
            composerImpl.startReusableNode()
            if (composerImpl.inserting) {
                composerImpl.createNode(factory)
            } else {
                composerImpl.useNode()
            }
            composerImpl.reusing = false
            // The node must exist before the measure policy and the three composition locals are
            // set on it.
            Composables.setNodeValue(composerImpl, measurePolicy, NodeUpdates.setMeasurePolicy)
            Composables.setNodeValue(composerImpl, density, NodeUpdates.setDensity)
            Composables.setNodeValue(composerImpl, layoutDirection, NodeUpdates.setLayoutDirection)
            Composables.setNodeValue(composerImpl, viewConfiguration, NodeUpdates.setViewConfiguration)
            composerImpl.enableReusing()
            LayoutHelpers.applyMaterializer(0, materializer, SkippableUpdater(composerImpl), composerImpl, 2058660585)
            val showLoader = state.showDaltaLorGenerateLoader
            val languageAction = viewModel::showDaltaLorLanguage
            val toneAction = viewModel::showDaltaLorToneOfVoice
            val lengthAction = viewModel::showDaltaLorDescriptionLength
            // The back action is remembered and rebuilt only when onBack changes. The child then
            // gets the same instance on every pass.
            composerImpl.startReplaceableGroup(-261394178)
            val handler = onBack
            val handlerChanged = composerImpl.changed(handler)
            var remembered = composerImpl.rememberedValue()
            if (handlerChanged || remembered === SlotValues.empty) {
                remembered = ActionLambda(handler as ScreenEventHandler, 1)
                composerImpl.updateRememberedValue(remembered)
            }
            val backAction = remembered as Function0<*>
            composerImpl.end(false)
            // Padding is the third argument, so its flag bits 1–3 are shifted into bits 7–9. For
            // example, changed = 4 gives 4 shl 6 = 256, which is inside 0x380.
            b_2.c(
                navController,
                navHostController,
                padding,
                scrollState,
                titleStyle,
                subtitleStyle,
                captionStyle,
                showLoader,
                backAction,
                dialogState,
                languageAction,
                toneAction,
                lengthAction,
                languageValue,
                toneValue,
                lengthValue,
                composerImpl,
                changed shl 6 and 0x380 or 0x248048,
                0,
            )
            // The two actions differ only in their kind argument.
            val firstAction = NavigationAction(navController, 0)
            val secondAction = NavigationAction(navController, 1)
            // Composed after the settings content in the same box, so it is placed over them.
            DialogHosts.DialogHost(overlayState, firstAction, secondAction, composerImpl, 0)
            // Closes the groups and the node opened above. The start and end calls must stay
            // paired.
            GroupEnds.endGroups(composerImpl, false, true, false, false)
        }
        return Unit
    }
}
