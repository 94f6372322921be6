/*
 * Draws one of several Compose UIs from captured values. Called as a composable body with a
 * Composer and an integer of changed flags, it picks a branch by kind: an item row (0), a details
 * column (1), the editor screen (2), an app dialog (3), the gallery grid (4), or, for any other
 * kind, a fixed-width card with a title, a message and two text buttons. The secondary
 * constructors fix kinds 1, 2 and 4 and reorder their arguments into the slots that branch reads,
 * while the other kinds are built through the primary constructor. Each branch first decides
 * whether it may skip, then casts only the slots it needs, so a slot holding the wrong type throws
 * during composition.
 */
package app.ui

import actions.CallbackLambda
import alignment.Alignments
import android.support.v4.media.session.ItemRows
import androidx.compose.runtime.Applier
import androidx.compose.runtime.Composer
import androidx.compose.runtime.InternalComposeApi
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.platform.LocalViewConfiguration
import com.google.android.gms.internal.measurement.EditorScreens
import components.Components
import components.DialogAction
import components.DialogStyle
import components.ScreenController
import editor.EditorSettings
import editor.EditorViewModel
import fonts.FontWeights
import gallery.GalleryUiState
import app.cropper.ui.GalleryViewModel
import galleryui.GalleryScreens
import graphics.ColorValue
import graphics.Shapes
import app.constraint.GridSettings
import groups.GroupSupport
import androidx.compose.foundation.interaction.InteractionSource
import kotlin.jvm.internal.Lambda
import layout.Arrangements
import layout.ColumnPolicies
import layout.ContentSupport
import layout.LayoutModifiers
import layout.RowPolicies
import layout.RowScopeImpl
import layout.Sizes
import lazygrid.GridState
import material.ColorLocals
import material.ColorPalette
import material.SheetController
import material.Texts
import material.TypeScale
import material.TypographyLocals
import mode.ContentMode
import mode.ContentReady
import modifiers.Backgrounds
import modifiers.Materializers
import navigation.Navigator
import node.NodeSetters
import runtime.ComposeSupport
import runtime.SkipUpdater
import screen.DetailsState
import scrolling.ScrollPosition
import sections.Sections
import system.SystemTheme
import text.Style
import text.StyledText
import textlayout.Align
import theme.Palette
import updaters.UpdaterSupport
import util.ModifierExtensions

/**
 * The six slots are untyped and mean different things per kind, so a constructor and its branch in
 * invoke must agree on slot order. Lambda<Unit>(2) records an arity of two, matching the Composer
 * and flags that invoke receives.
 */
class ContentLambda(
    val first: Any?,
    val second: Any?,
    val third: Any?,
    val fourth: Any?,
    val fifth: Any?,
    val sixth: Any?,
    val kind: Int,
) : Lambda<Unit>(2), Function2<Any?, Any?, Unit> {

    /**
     * Builds a kind 4 gallery-grid body. uiState goes to the fourth slot and selectionState to the
     * fifth, even though the parameters are declared the other way round. Branch 4 reads the
     * fourth slot as a State holding GalleryUiState and passes the fifth on as a MutableState.
     */
    constructor(
        gridState: GridState,
        settings: GridSettings,
        viewModel: GalleryViewModel,
        selectionState: MutableState<*>,
        uiState: MutableState<*>,
        sheet: SheetController,
    ) : this(gridState, settings, viewModel, uiState, selectionState, sheet, 4)

    /**
     * Builds a kind 1 details body. mode lands in first and is compared against ContentReady, the
     * controllers go in second and third, and state goes in fourth. onPrimary goes in fifth and is
     * paired with controller for the items section, while onSecondary goes in sixth and is paired
     * with secondController for the actions section.
     */
    constructor(
        mode: ContentMode,
        state: DetailsState,
        onPrimary: ActionCallback,
        controller: ScreenController,
        onSecondary: ActionCallback,
        secondController: ScreenController,
    ) : this(mode, controller, secondController, state, onPrimary, onSecondary, 1)

    /**
     * Builds a kind 2 editor body. It reorders the arguments so that scrollPosition sits in third,
     * secondState in fourth, textState in fifth and settingsState in sixth.
     */
    constructor(
        navigator: Navigator,
        viewModel: EditorViewModel,
        textState: MutableState<*>,
        scrollPosition: ScrollPosition,
        secondState: MutableState<*>,
        settingsState: MutableState<*>,
    ) : this(navigator, viewModel, scrollPosition, secondState, textState, settingsState, 2)

    /**
     * p1 is the Composer and p2 the changed-flags integer, and both are cast without checks. Every
     * branch opens with the same test: when p2 masked with 0xb equals 2 and the composer reports
     * skipping, skipToGroupEnd is called and nothing new is emitted. For example, p2 = 2 with
     * skipping true skips, while p2 = 3 (3 and 0xb = 3) or skipping false runs the body.
     */
    @OptIn(InternalComposeApi::class)
    override fun invoke(p1: Any?, p2: Any?) {
        when (kind) {
            0 -> {
                val composer = p1 as Composer
                if (((p2 as Number).toInt() and 0xb) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    // Kind 0 draws one item row. first is the ItemModel, second and third are
                    // ScreenControllers, fourth is the InteractionSource, fifth is a state holding
                    // the color, and sixth is the click callback, wrapped together with the item
                    // in an ItemClickHandler. The row is always passed true for its enabled
                    // argument, unlike ToolbarLambda's row, which passes its stored flag.
                    val item = first as ItemModel
                    val info = item.info
                    val title = info.title
                    val selected = info.isSelected
                    val checked = info.isChecked
                    val color = ((fifth as MutableState<*>).value as ColorValue).value
                    val onClick = ItemClickHandler(sixth as Function1<*, *>, item, 2)
                    val details = item.details
                    ItemRows.itemRow(
                        title,
                        onClick,
                        second as ScreenController,
                        third as ScreenController,
                        fourth as InteractionSource,
                        true,
                        color,
                        selected,
                        checked,
                        details,
                        composer,
                        225792,
                    )
                }
            }
            1 -> {
                val composer = p1 as Composer
                if (((p2 as Number).toInt() and 0xb) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    // Kind 1 emits nothing unless first is ContentReady and the state's progress
                    // is not active. In every other case the body ends without opening any group,
                    // so while progress is active the area stays empty.
                    if (first == ContentReady) {
                        val state = fourth as DetailsState
                        if (!state.progress.isActive()) {
                            val horizontalAlignment = Alignments.centerHorizontally
                            // Children of this column are spaced 16 apart and centered
                            // horizontally.
                            val arrangement = Arrangements.spacedBy(16f)
                            // Group keys here, like the others in this file, are constants, so
                            // each run opens the same groups and the composer can match this
                            // output to what it emitted before.
                            composer.startReplaceableGroup(-483455358)
                            val measurePolicy = ColumnPolicies.columnMeasurePolicy(arrangement, horizontalAlignment, composer)
                            composer.startReplaceableGroup(-1323940314)
                            // Density, layout direction and view configuration are read from
                            // composition locals on every run and then written into the layout
                            // node below.
                            val density = composer.consume(LocalDensity)
                            val layoutDirection = composer.consume(LocalLayoutDirection)
                            val viewConfiguration = composer.consume(LocalViewConfiguration)
                            val factory = NodeSetters.factory
                            val materializer = Materializers.materializerOf(Modifier)
                            // Emitting a node needs an Applier. When the composer's applier is not
                            // one, invalidApplier is called before any node is created.
                            if (composer.applier !is Applier<*>) {
                                ComposeSupport.invalidApplier()
                            }
                            composer.startReusableNode()
                            // On first insertion a new node is created with the factory; on later
                            // runs the node already at this position is reused instead.
                            if (composer.inserting) {
                                composer.createNode(factory)
                            } else {
                                composer.useNode()
                            }
                            // The four node properties are written between disableReusing and
                            // enableReusing.
                            composer.disableReusing()
                            ComposeSupport.set(composer, measurePolicy, NodeSetters.setMeasurePolicy)
                            ComposeSupport.set(composer, density, NodeSetters.setDensity)
                            ComposeSupport.set(composer, layoutDirection, NodeSetters.setLayoutDirection)
                            ComposeSupport.set(composer, viewConfiguration, NodeSetters.setViewConfiguration)
                            composer.enableReusing()
                            // The materializer is built from a bare Modifier, so this column
                            // carries no size or background modifier of its own. The items section
                            // and then the actions section are emitted into it, and endGroups is
                            // called last to finish the column.
                            ContentSupport.startContent(0, materializer, SkipUpdater(composer), composer, 2058660585)
                            Sections.itemsSection(fifth as ActionCallback, state.items, second as ScreenController, composer, 512)
                            Sections.actionsSection(64, sixth as ActionCallback, composer, third as ScreenController)
                            GroupSupport.endGroups(composer, false, true, false, false)
                        }
                    }
                }
            }
            2 -> {
                val composer = p1 as Composer
                if (((p2 as Number).toInt() and 0xb) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    // Only the settings are unwrapped here, by reading the sixth slot's current
                    // value. The text state, the fourth-slot state and the scroll position are
                    // passed as holders, not as their current values.
                    val settings = (sixth as State<*>).value as EditorSettings
                    val textState = fifth as MutableState<*>
                    val scrollPosition = third as ScrollPosition
                    EditorScreens.editorScreen(
                        first as Navigator,
                        settings,
                        second as EditorViewModel,
                        textState,
                        scrollPosition,
                        fourth as MutableState<*>,
                        composer,
                        200264,
                    )
                }
            }
            3 -> {
                val composer = p1 as Composer
                if (((p2 as Number).toInt() and 0xb) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    // Kind 3 shows an app dialog. third is the required title and fourth an
                    // optional message, both wrapped in StyledText with the same arguments. When
                    // fourth is null, the dialog receives null rather than an empty text. fifth
                    // and sixth are the two DialogActions, passed in that order.
                    val title = StyledText(6, third as String, null)
                    val message = fourth as String?
                    val messageText = if (message != null) StyledText(6, message, null) else null
                    val dismissAction = sixth as DialogAction
                    Components.appDialog(
                        first as () -> Unit,
                        second as DialogStyle,
                        title,
                        messageText,
                        fifth as DialogAction,
                        dismissAction,
                        composer,
                        0,
                    )
                }
            }
            4 -> {
                val composer = p1 as Composer
                if (((p2 as Number).toInt() and 0xb) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    // Reads the current GalleryUiState from the fourth slot. It builds a new
                    // CallbackLambda from the sheet controller and view model on every run of this
                    // body and hands it to the grid.
                    val uiState = (fourth as State<*>).value as GalleryUiState
                    val viewModel = third as GalleryViewModel
                    val action = CallbackLambda(sixth as SheetController, 21, viewModel)
                    GalleryScreens.galleryGrid(
                        uiState,
                        first as GridState,
                        second as GridSettings,
                        viewModel,
                        fifth as MutableState<*>,
                        action,
                        composer,
                        29192,
                    )
                }
            }
            else -> {
                val composer = p1 as Composer
                if (((p2 as Number).toInt() and 0xb) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    // Any kind other than 0 to 4 draws a card 270 wide whose height wraps its
                    // content. first is the title, second the message, third and fifth the two
                    // button labels, and fourth and sixth their click handlers.
                    val modifier = Sizes.wrapContentHeight(Sizes.width(Modifier, 270f), null, 3)
                    val colors = ColorLocals.localColors
                    // The background uses the surface color of the palette from the composition
                    // local, with a rectangle shape.
                    val backgroundModifier = Backgrounds.background(
                        modifier,
                        (composer.consume(colors) as ColorPalette).surface(),
                        Shapes.rectangle,
                    )
                    val horizontalAlignment = Alignments.centerHorizontally
                    composer.startReplaceableGroup(-483455358)
                    // Unlike kind 1, this column has no spacing between children. Its gaps come
                    // only from the explicit spacers of 16, 11, 27 and 16, and its materializer is
                    // built from the background modifier.
                    val columnPolicy = ColumnPolicies.columnMeasurePolicy(Arrangements.top, horizontalAlignment, composer)
                    composer.startReplaceableGroup(-1323940314)
                    val density = composer.consume(LocalDensity)
                    val layoutDirection = composer.consume(LocalLayoutDirection)
                    val viewConfiguration = composer.consume(LocalViewConfiguration)
                    val factory = NodeSetters.factory
                    val columnMaterializer = Materializers.materializerOf(backgroundModifier)
                    // The applier check is computed once and reused for the row node below, since
                    // both nodes are emitted through the same composer.
                    val validApplier = composer.applier is Applier<*>
                    if (!validApplier) {
                        ComposeSupport.invalidApplier()
                    }
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(factory)
                    } else {
                        composer.useNode()
                    }
                    composer.disableReusing()
                    ComposeSupport.set(composer, columnPolicy, NodeSetters.setMeasurePolicy)
                    ComposeSupport.set(composer, density, NodeSetters.setDensity)
                    ComposeSupport.set(composer, layoutDirection, NodeSetters.setLayoutDirection)
                    ComposeSupport.set(composer, viewConfiguration, NodeSetters.setViewConfiguration)
                    // The column's materializer runs before the content group is opened, so the
                    // card's size and background belong to the column node itself.
                    columnMaterializer.invoke(UpdaterSupport.skippableUpdater(composer, composer, "composer", composer), composer, 0)
                    composer.startReplaceableGroup(2058660585)
                    val spacing = 16f
                    LayoutModifiers.spacer(composer, Sizes.height(Modifier, spacing))
                    // The title fills the card's full width, so its alignment is measured against
                    // all 270.
                    val titleModifier = LayoutModifiers.padding(Sizes.fillMaxWidth(Modifier, 1.0f), spacing, 0.0f, 2)
                    val typography = TypographyLocals.localTypography
                    val titleStyle = (composer.consume(typography) as TypeScale).title
                    val titleAlign = Align(3)
                    Texts.text(
                        first as String, titleModifier, 0L, 0L, null, null, null, 0L, null, titleAlign, 0L, 0, false, 0, 0, null,
                        titleStyle, composer, 48, 0, 65020,
                    )
                    LayoutModifiers.spacer(composer, Sizes.height(Modifier, 11f))
                    // isDark is read on every run, but it is only used when the remembered slot
                    // below is empty.
                    val isDark = SystemTheme.isDark(composer)
                    composer.startReplaceableGroup(1502021502)
                    // The dimmed message color is computed once and remembered
                    var cached = composer.rememberedValue()
                    // Composer.Empty marks a slot that has never been written. Only then is the
                    // color built, with alpha 0.6 applied to darkText in a dark theme and to
                    // lightText otherwise. The result is stored and returned as the cached value.
                    if (cached === Composer.Empty) {
                        val dimmed = ColorValue.withAlpha(0.6f, if (isDark) Palette.darkText else Palette.lightText)
                        val color = ColorValue(dimmed)
                        composer.updateRememberedValue(color)
                        cached = color
                    }
                    val messageColor = (cached as ColorValue).value
                    composer.endReplaceableGroup()
                    val messageModifier = LayoutModifiers.padding(Modifier, 8f, 0.0f, 2)
                    val bodyStyle = (composer.consume(typography) as TypeScale).body
                    val messageAlign = Align(3)
                    Texts.text(
                        second as String, messageModifier, messageColor, 0L, null, null, null, 0L, null, messageAlign, 0L, 0, false, 0, 0, null,
                        bodyStyle, composer, 432, 0, 65016,
                    )
                    // 27 separates the message from the row of buttons.
                    LayoutModifiers.spacer(composer, Sizes.height(Modifier, 27f))
                    val rowModifier = Sizes.fillMaxWidth(Modifier, 1.0f)
                    composer.startReplaceableGroup(693286680)
                    // The row starts its children from the start edge and centers them vertically.
                    // Its node is built with the same factory as the column.
                    val rowPolicy = RowPolicies.rowMeasurePolicy(Arrangements.start, Alignments.centerVertically, composer)
                    composer.startReplaceableGroup(-1323940314)
                    val rowDensity = composer.consume(LocalDensity)
                    val rowLayoutDirection = composer.consume(LocalLayoutDirection)
                    val rowViewConfiguration = composer.consume(LocalViewConfiguration)
                    val rowMaterializer = Materializers.materializerOf(rowModifier)
                    if (!validApplier) {
                        ComposeSupport.invalidApplier()
                    }
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(factory)
                    } else {
                        composer.useNode()
                    }
                    composer.disableReusing()
                    ComposeSupport.set(composer, rowPolicy, NodeSetters.setMeasurePolicy)
                    ComposeSupport.set(composer, rowDensity, NodeSetters.setDensity)
                    ComposeSupport.set(composer, rowLayoutDirection, NodeSetters.setLayoutDirection)
                    ComposeSupport.set(composer, rowViewConfiguration, NodeSetters.setViewConfiguration)
                    rowMaterializer.invoke(UpdaterSupport.skippableUpdater(composer, composer, "composer", composer), composer, 0)
                    composer.startReplaceableGroup(2058660585)
                    val rowScope = RowScopeImpl.instance
                    // Both labels get weight 1 with fill, so they split the row evenly. In the
                    // 270-wide card each gets 135, whatever the text length. Clicking this label,
                    // which shows third, calls fourth.
                    val dismissModifier = ModifierExtensions.onClick(rowScope.weight(Modifier, 1.0f, true), fourth as () -> Unit)
                    val dismissAlign = Align(3)
                    val dismissStyle = (composer.consume(typography) as TypeScale).label
                    Texts.text(
                        third as String, dismissModifier, 0L, 0L, null, null, null, 0L, null, dismissAlign, 0L, 0, false, 0, 0, null,
                        dismissStyle, composer, 0, 0, 65020,
                    )
                    val confirmModifier = ModifierExtensions.onClick(rowScope.weight(Modifier, 1.0f, true), sixth as () -> Unit)
                    val confirmAlign = Align(3)
                    // Only this second label is bold: it uses the label style copied with a bold
                    // weight. Clicking it calls sixth.
                    val confirmStyle = Style.copy(
                        (composer.consume(typography) as TypeScale).label, 0L, 0L, FontWeights.bold, null, null, null, 4194299,
                    )
                    Texts.text(
                        fifth as String, confirmModifier, 0L, 0L, null, null, null, 0L, null, confirmAlign, 0L, 0, false, 0, 0, null,
                        confirmStyle, composer, 0, 0, 65020,
                    )
                    // The last 16 spacer is emitted after this call. The group start and end calls
                    // around the row and column must stay balanced, or the composer's group
                    // structure no longer matches.
                    GroupSupport.endGroups(composer, false, true, false, false)
                    LayoutModifiers.spacer(composer, Sizes.height(Modifier, spacing))
                    // These four calls close, in reverse order of opening, the column's content
                    // group 2058660585, its node, then groups -1323940314 and -483455358.
                    composer.endReplaceableGroup()
                    composer.endNode()
                    composer.endReplaceableGroup()
                    composer.endReplaceableGroup()
                }
            }
        }
    }
}
