/*
 * Packages a composable call and its two arguments as a (Composer, Int) -> Unit value so it can be
 * invoked again later. The kind code picks the target composable and tells invoke how to cast
 * first and second. The stored changed flags reach the target, not the Int passed at call time. A
 * kind whose stored arguments do not match its casts throws ClassCastException when invoked.
 */
package app.paywall2

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.AndroidComposeView
import androidx.compose.ui.platform.I_2
import app.catalog.CatalogItem
import app.components.ButtonConfig
import app.components.DialogButton
import app.components.DialogContent
import app.components.DialogSpec
import app.components.SectionData
import app.components.SectionItems
import app.components.SectionList
import app.composition.ComposableContent
import app.editing.EditorViewModel
import app.editor.EditorFooter
import app.editor.EditorPanel
import app.editor.EditorPanelState
import app.editor.EditorScreen
import app.editor.EditorToolbar
import app.export.ExportUiState
import app.exportscreen.ExportRoute
import app.history.HistoryScreen
import app.history.HistoryViewModel
import app.home.HomeViewModel
import app.intro.IntroViewModel
import app.lists.ListPosition
import app.navigation.Navigator
import app.plans.PlanOption
import app.profile.ProfileScreen
import app.profile.ProfileViewModel
import app.result.ResultViewModel
import app.ui.dispatch.ComposerHelpers
import app.runtime.LocalValue
import app.refresh.StateHolder
import app.screens.ResultScreen
import app.screens.StartScreen
import app.scroll.ListScrollButton
import app.scroll.ScrollButton
import app.scroll.StateButton
import app.scrollstate.ScrollPosition
import app.settings2.SettingsList
import app.settings.SettingsListState
import app.settings2.SettingsScreen
import app.settings2.SettingsViewModel
import app.start.StartViewModel
import app.support.TeamPresenceView
import app.text.TextEditState
import app.views.ViewHost
import app.widgets.IntroScreen
import app.widgets.ItemView
import app.widgets.TextInput
import com.google.android.gms.internal.measurement.m1_2
import com.google.android.gms.internal.measurement.r1_2
import io.intercom.android.sdk.views.holder.TeamPresenceState

/**
 * Re-runs one of several composables with the stored [first] and [second] arguments;
 * [kind] selects which one and [changed] holds the original change flags.
 */
@Suppress("UNCHECKED_CAST")
class ComposableLambdaWrapper(
    val first: Any?,
    val second: Any?,
    val changed: Int,
    val kind: Int,
) : (Composer, Int) -> Unit {

    /**
     * Stores modifier as first and item as second under kind 8; invoke unpacks them in reverse, so
     * ItemView still receives the item before the modifier.
     */
    constructor(item: CatalogItem, modifier: Modifier, changed: Int) : this(modifier, item, changed, 8)

    /**
     * ignoredChanged is never read. Every branch sets the lowest bit of the stored changed value
     * with or 1. Most branches then pass that value through ComposerHelpers.updateChangedFlags,
     * while kinds 8, 14 and 16 pass the or-ed value directly.
     */
    override fun invoke(composer: Composer, ignoredChanged: Int) {
        when (kind) {
            0 -> PlanOptionCard(first as Modifier, second as PlanOption, composer, ComposerHelpers.updateChangedFlags(changed or 1))
            1 -> PlanFeatureRow(first as String, second as String, composer, ComposerHelpers.updateChangedFlags(changed or 1))
            // Most screen kinds take a Navigator first and a view model second; kind 27 is the
            // exception, with the UI state first and the Navigator second.
            2 -> StartScreen(first as Navigator, second as StartViewModel, composer, ComposerHelpers.updateChangedFlags(changed or 1))
            3 -> HistoryScreen(first as Navigator, second as HistoryViewModel, composer, ComposerHelpers.updateChangedFlags(changed or 1))
            4 -> SettingsScreen(first as Navigator, second as SettingsViewModel, composer, ComposerHelpers.updateChangedFlags(changed or 1))
            // Casts to function types check only the function's arity class at runtime because
            // type arguments are erased, hence the UNCHECKED_CAST suppression on the class.
            5 -> SettingsList(first as SettingsListState, second as (Any?) -> Unit, composer, ComposerHelpers.updateChangedFlags(changed or 1))
            6 -> {
                // first holds the LocalValue array, spread as varargs into provideLocals, and
                // second is the content composable that runs with those values provided.
                val values = first as Array<LocalValue>
                ComposerHelpers.provideLocals(
                    *values,
                    content = second as (Composer, Int) -> Unit,
                    composer = composer,
                    changed = ComposerHelpers.updateChangedFlags(changed or 1),
                )
            }
            7 -> ResultScreen(first as Navigator, second as ResultViewModel, composer, ComposerHelpers.updateChangedFlags(changed or 1))
            8 -> ItemView(second as CatalogItem, first as Modifier, composer, changed or 1)
            9 -> TeamPresenceView(first as Modifier, second as TeamPresenceState, composer, ComposerHelpers.updateChangedFlags(changed or 1))
            10 -> ProfileScreen(first as Navigator, second as ProfileViewModel, composer, ComposerHelpers.updateChangedFlags(changed or 1))
            11 -> ListScrollButton(first as ListPosition, second as () -> Unit, composer, ComposerHelpers.updateChangedFlags(changed or 1))
            12 -> ScrollButton(first as ScrollPosition, second as () -> Unit, composer, ComposerHelpers.updateChangedFlags(changed or 1))
            13 -> StateButton(first as StateHolder, second as () -> Unit, composer, ComposerHelpers.updateChangedFlags(changed or 1))
            // The ComposableContent itself performs the call, receiving second as its argument
            // untouched.
            14 -> (first as ComposableContent).call(second, composer, changed or 1)
            15 -> I_2.a(first as AndroidComposeView, second as (Composer, Int) -> Unit, composer, ComposerHelpers.updateChangedFlags(changed or 1))
            16 -> m1_2.f(first as List<Any?>, second as Collection<Any?>, composer, changed or 1)
            17 -> TextInput(first as String, second as (Any?) -> Unit, composer, ComposerHelpers.updateChangedFlags(changed or 1))
            18 -> r1_2.b(first as Navigator, second as HomeViewModel, composer, ComposerHelpers.updateChangedFlags(changed or 1))
            19 -> IntroScreen(first as Navigator, second as IntroViewModel, composer, ComposerHelpers.updateChangedFlags(changed or 1))
            20 -> EditorToolbar(first as Modifier, second as TextEditState, composer, ComposerHelpers.updateChangedFlags(changed or 1))
            21 -> EditorPanel(first as (Any?) -> Unit, second as EditorPanelState, composer, ComposerHelpers.updateChangedFlags(changed or 1))
            22 -> EditorFooter(first as Modifier, second as SectionData, composer, ComposerHelpers.updateChangedFlags(changed or 1))
            // Both section kinds take a four-parameter composable item lambda as second; kind 23
            // pairs it with SectionData and kind 24 with a plain list.
            23 -> SectionList(
                first as SectionData,
                second as Function4<Any?, Any?, Composer, Int, Unit>,
                composer,
                ComposerHelpers.updateChangedFlags(changed or 1),
            )
            24 -> SectionItems(
                first as List<Any?>,
                second as Function4<Any?, Any?, Composer, Int, Unit>,
                composer,
                ComposerHelpers.updateChangedFlags(changed or 1),
            )
            25 -> DialogButton(first as ButtonConfig, second as () -> Unit, composer, ComposerHelpers.updateChangedFlags(changed or 1))
            26 -> DialogContent(first as DialogSpec, second as (Any?, Composer, Int) -> Unit, composer, ComposerHelpers.updateChangedFlags(changed or 1))
            27 -> ExportRoute(first as ExportUiState, second as Navigator, composer, ComposerHelpers.updateChangedFlags(changed or 1))
            // Any kind outside 0 to 28 falls through to the following else branch, which renders
            // ViewHost with a Modifier and a callback.
            28 -> EditorScreen(first as Navigator, second as EditorViewModel, composer, ComposerHelpers.updateChangedFlags(changed or 1))
            else -> ViewHost(first as Modifier, second as (Any?) -> Unit, composer, ComposerHelpers.updateChangedFlags(changed or 1))
        }
    }
}
