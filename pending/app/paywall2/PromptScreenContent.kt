/*
 * Draws the paywall prompt screen by driving the composer directly. A full-screen box holds a
 * background image and a column; the column stacks the top section, a title, a weighted box with
 * the product summary, a weighted column with an optional error block, then either product details
 * or a theme-dependent animation, the purchase button and bottom links. Each of the four layout
 * nodes goes through the same steps: open groups, build a measure policy, read density, direction
 * and view configuration, materialize the modifier, emit or reuse the node, set four properties
 * and open its content. Every group must be closed in reverse order.
 */
package app.paywall2

import androidx.compose.runtime.Composer
import androidx.compose.ui.platform.F0_2
import androidx.compose.ui.platform.Z_2
import app.layout.Arrangements
import app.layout.BoxLayout
import app.layout.ColumnLayout
import app.layout.ColumnWeights
import app.layout.FractionModifiers
import app.layout.LayoutContent
import app.layout.LayoutModifiers
import app.layout.SizeModifiers
import app.main.MainNavigationLambda
import app.main.ScreenActionRef
import app.paywall.SubscriptionProduct
import app.ui.DispatchLambda
import app.ui.dispatch.ComposableContentLambda
import app.ui.dispatch.ComposableSingletons
import app.ui.dispatch.ComposerHelpers
import app.ui.dispatch.NodeApplier
import app.ui.dispatch.RuntimeComposer
import buttons.Buttons
import com.bumptech.glide.c_2
import com.bumptech.glide.d_2
import errors.ErrorMessage
import font.FontWeights
import graphics.Shapes
import groups.GroupEnds
import images.ImageViews
import kotlin.jvm.internal.Lambda
import lottie.Composition
import lottiespec.RawCompositionSpec
import material.TextViews
import measure.ContentScales
import modifierbase.Alignments
import modifierbase.ModifierRoot
import app.notifications.BackgroundModifiers
import modifiers.LayoutMaterializer
import node.NodeProperties
import painters.Painters
import resources.ResourceUtil
import sections.PaywallSections
import shapes.CornerShapes
import style.TextAlignValue
import system.SystemTheme
import textstyle.TextStyling
import theme.Fonts
import theme.Palette
import unit.DirectionSetting
import unit.DisplayDensity

class PromptScreenContent(
    primaryContent: ScreenActionRef,
    secondaryContent: DispatchLambda,
    val enabled: Boolean,
    val state: SubscriptionProduct?,
    val onClick: Function0<Unit>,
    leadingIcon: MainNavigationLambda,
    trailingIcon: MainNavigationLambda,
    val errorMessage: ErrorMessage?,
) : Lambda<Any?>(2), Function2<Any?, Any?, Any?> {
    /**
     * The four callbacks arrive typed but are kept as Function0<*>; invoke casts them back to
     * ScreenActionRef, DispatchLambda and MainNavigationLambda before use.
     */
    val primaryContent: Function0<*> = primaryContent
    val secondaryContent: Function0<*> = secondaryContent
    val leadingIcon: Function0<*> = leadingIcon
    val trailingIcon: Function0<*> = trailingIcon

    override fun invoke(p1: Any?, p2: Any?): Any? {
        // Example: p2 = 2 gives 2 and 0xb = 2, so a skipping composer jumps to the group end; p2 =
        // 3 gives 3, so the content is rebuilt.
        val composer = p1 as Composer
        // Nothing changed and the composer may skip: keep the previous content
        if (((p2 as Number).toInt() and 0xb) == 2 && (composer as RuntimeComposer).isSkipping()) {
            (composer as RuntimeComposer).skipToGroupEnd()
        } else {
            val composable = ComposableSingletons.marker
            val base = ModifierRoot.root
            // Built inside out: fill the size, paint Palette.backgroundColor in a rectangle, then
            // apply insets padding.
            val modifier = LayoutModifiers.insetsPadding(
                BackgroundModifiers.background(SizeModifiers.fillMaxSize(base), Palette.backgroundColor, Shapes.rectangle)
            )
            composer as RuntimeComposer
            // Group keys are fixed integers that must pair with the end calls further down; the
            // same keys repeat for every box and column below.
            composer.startGroup(733328855)
            val measurePolicy = BoxLayout.measurePolicy(Alignments.topStart, false, composer)
            composer.startGroup(-1323940314)
            // These three keys are read once and reused by each nested node, which consumes the
            // values again at its own level.
            val densityKey = Z_2.e
            val density = composer.consume(densityKey) as DisplayDensity
            val directionKey = Z_2.k
            val layoutDirection = composer.consume(directionKey) as DirectionSetting
            val configKey = Z_2.p
            val viewConfiguration = composer.consume(configKey) as F0_2
            val constructor = NodeProperties.factory
            val content = LayoutMaterializer.materialize(modifier)
            // Layout nodes can only be emitted through a node applier
            val validApplier = composer.applier is NodeApplier
            if (!validApplier) {
                ComposerHelpers.invalidApplier()
                throw NullPointerException()
            }
            composer.startNode()
            // On first composition a new node comes from NodeProperties.factory; on recomposition
            // the existing node is reused.
            if (composer.inserting) {
                composer.createNode(constructor)
            } else {
                composer.useNode()
            }
            composer.reusing = false
            val measure = NodeProperties.setMeasurePolicy
            // Each update applies a value through its setter; the four setters captured here serve
            // all later nodes as well.
            ComposerHelpers.update(composer, measurePolicy, measure)
            val density1 = NodeProperties.setDensity
            ComposerHelpers.update(composer, density, density1)
            val layoutDir1 = NodeProperties.setLayoutDirection
            ComposerHelpers.update(composer, layoutDirection, layoutDir1)
            val viewConfig1 = NodeProperties.setViewConfiguration
            ComposerHelpers.update(composer, viewConfiguration, viewConfig1)
            composer.endNode()
            val slotComposable = ComposableContentLambda(composer)
            // Opens the box content; everything up to the closing end calls becomes a child of
            // this box.
            LayoutContent.startContent(0, content, slotComposable, composer, 2058660585)
            val main = SizeModifiers.fillMaxSize(base)
            val resId = 2131230875
            // The image fills the box and is emitted as its first child, ahead of the column.
            ImageViews.image(Painters.painterResource(composer, resId), null, main, null, ContentScales.fill, 0.0f, null, composer, 25016, 104)
            val modifier1 = LayoutModifiers.topInsetsPadding(base)
            val horizontal = Alignments.start
            val arrangement = Arrangements.top
            composer.startGroup(-483455358)
            // This arrangement and horizontal alignment are reused for the error column's measure
            // policy.
            val measurePolicy1 = ColumnLayout.measurePolicy(arrangement, horizontal, composer)
            composer.startGroup(-1323940314)
            val density2 = composer.consume(densityKey) as DisplayDensity
            val layoutDir2 = composer.consume(directionKey) as DirectionSetting
            val viewConfig2 = composer.consume(configKey) as F0_2
            val columnContent = LayoutMaterializer.materialize(modifier1)
            if (!validApplier) {
                ComposerHelpers.invalidApplier()
                throw NullPointerException()
            }
            composer.startNode()
            if (composer.inserting) {
                composer.createNode(constructor)
            } else {
                composer.useNode()
            }
            composer.reusing = false
            ComposerHelpers.update(composer, measurePolicy1, measure)
            ComposerHelpers.update(composer, density2, density1)
            ComposerHelpers.update(composer, layoutDir2, layoutDir1)
            ComposerHelpers.update(composer, viewConfig2, viewConfig1)
            composer.endNode()
            LayoutContent.startContent(0, columnContent, ComposableContentLambda(composer), composer, 2058660585)
            // The weighted children below use 0.17, 0.17 and 0.29 with fill on; as column weights
            // they split the leftover height in proportion, so the summary box gets 0.17 / 0.63,
            // about 27 percent.
            val weights = ColumnWeights.instance
            // The casts restore the constructor types of the two content callbacks.
            PaywallSections.topSection(primaryContent as ScreenActionRef, secondaryContent as DispatchLambda, enabled, composer, 0)
            LayoutModifiers.spacer(composer, FractionModifiers.heightFraction(base, 0.04f))
            c_2.r(weights.weight(base, 0.17f, true), composer, 0)
            LayoutModifiers.spacer(composer, FractionModifiers.heightFraction(base, 0.07f))
            val modifier2 = LayoutModifiers.padding(base, 20.0f, 0.0f, 2)
            val titleRes = 2131887032
            val msg = ResourceUtil.stringResource(composer, titleRes)
            val normal = Fonts.primary
            val tss = ResourceUtil.toSp(22)
            val titleWeight = FontWeights.title
            val lineHeight = ResourceUtil.toSp(24)
            // Title style: 22 sp text with 24 sp line height in the primary font and title weight;
            // the other arguments are passed as given.
            val textStyle = TextStyling(0L, tss, titleWeight, null, normal, 0L, null, null, null, lineHeight, 4128729)
            val text = Palette.textColor
            TextViews.text(msg, modifier2, text, 0L, null, null, null, 0L, null, TextAlignValue(3), 0L, 0, false, 0, 0, null, textStyle, composer, 432, 0, 65016)
            LayoutModifiers.spacer(composer, FractionModifiers.heightFraction(base, 0.04f))
            // Weight is applied before the 20-unit padding, so the padding sits inside the
            // weighted area.
            val modifier3 = LayoutModifiers.padding(weights.weight(base, 0.17f, true), 20.0f, 0.0f, 2)
            val center = Alignments.center
            composer.startGroup(733328855)
            val boxPolicy = BoxLayout.measurePolicy(center, false, composer)
            composer.startGroup(-1323940314)
            val density3 = composer.consume(densityKey) as DisplayDensity
            val layoutDir3 = composer.consume(directionKey) as DirectionSetting
            val viewConfig3 = composer.consume(configKey) as F0_2
            val boxContent = LayoutMaterializer.materialize(modifier3)
            if (!validApplier) {
                ComposerHelpers.invalidApplier()
                throw NullPointerException()
            }
            composer.startNode()
            if (composer.inserting) {
                composer.createNode(constructor)
            } else {
                composer.useNode()
            }
            composer.reusing = false
            ComposerHelpers.update(composer, boxPolicy, measure)
            ComposerHelpers.update(composer, density3, density1)
            ComposerHelpers.update(composer, layoutDir3, layoutDir1)
            ComposerHelpers.update(composer, viewConfig3, viewConfig1)
            composer.endNode()
            val lambda = ComposableContentLambda(composer)
            LayoutContent.startContent(0, boxContent, lambda, composer, 2058660585)
            val product = state
            // When state is null the summary call receives null.
            c_2.s(product?.summary, composer, 0)
            // These four ends close the summary box's content, node and groups in reverse order of
            // opening; they must stay balanced with what was opened.
            composer.end(false)
            composer.end(true)
            composer.end(false)
            composer.end(false)
            // Takes the largest weight, 0.29, of the three weighted children.
            val modifier4 = weights.weight(base, 0.29f, true)
            composer.startGroup(-483455358)
            val measurePolicy2 = ColumnLayout.measurePolicy(arrangement, horizontal, composer)
            composer.startGroup(-1323940314)
            val density4 = composer.consume(densityKey) as DisplayDensity
            val layoutDir4 = composer.consume(directionKey) as DirectionSetting
            val viewConfig4 = composer.consume(configKey) as F0_2
            val errorColumnContent = LayoutMaterializer.materialize(modifier4)
            if (!validApplier) {
                ComposerHelpers.invalidApplier()
                throw NullPointerException()
            }
            composer.startNode()
            if (composer.inserting) {
                composer.createNode(constructor)
            } else {
                composer.useNode()
            }
            composer.reusing = false
            ComposerHelpers.update(composer, measurePolicy2, measure)
            ComposerHelpers.update(composer, density4, density1)
            ComposerHelpers.update(composer, layoutDir4, layoutDir1)
            ComposerHelpers.update(composer, viewConfig4, viewConfig1)
            composer.endNode()
            val lambda2 = ComposableContentLambda(composer)
            LayoutContent.startContent(0, errorColumnContent, lambda2, composer, 2058660585)
            val error = errorMessage
            // With no error the column is still emitted with its weight and simply stays empty.
            if (error != null) {
                LayoutModifiers.spacer(composer, FractionModifiers.heightFraction(base, 0.22f))
                val errorText = ResourceUtil.stringResource(composer, 2131887034)
                val errorTss = ResourceUtil.toSp(22)
                val errorWeight = FontWeights.subtitle
                TextViews.text(errorText, null, text, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                    TextStyling(0L, errorTss, errorWeight, null, normal, 0L, null, null, null, 0L, 4194265),
                    composer, 384, 0, 65530)
                LayoutModifiers.spacer(composer, FractionModifiers.heightFraction(base, 0.11f))
                // Spacers of 0.22, 0.11 and 0.17 height fraction frame the message text and the
                // c_2.t call.
                c_2.t(error, composer, 0)
                LayoutModifiers.spacer(composer, FractionModifiers.heightFraction(base, 0.17f))
                val done = Unit
            }
            // Closes the error column before the branch below, so that branch follows it in the
            // outer column.
            GroupEnds.endGroups(composer, false, true, false, false)
            // Each branch opens its own group key, so switching between a product and none
            // replaces the branch content instead of mixing slots; the single end after the branch
            // closes whichever group was opened.
            if (product != null) {
                composer.startGroup(-1203733716)
                c_2.p(product, composer, 8)
            } else {
                composer.startGroup(-1203646482)
                // The dark theme selects one raw animation resource and the light theme the other;
                // d_2.F turns the spec into a state whose value must be a Composition.
                val animationRes = if (SystemTheme.isDark(composer)) 2131820557 else 2131820556
                val spec = RawCompositionSpec(animationRes)
                val compositionState = d_2.F(spec, composer, 0)
                c_2.g(compositionState.value as Composition, null, false, false, 0.0f, Int.MAX_VALUE,
                    false, false, false, 0, false, false, null, null, false, null, composer, 1572872, 262078)
            }
            composer.end(false)
            LayoutModifiers.spacer(composer, FractionModifiers.heightFraction(base, 0.02f))
            // The button modifier is built as padding, then a fixed height of 57, then full width;
            // the shape is rounded(10).
            val modifier5 = LayoutModifiers.padding(base, 38.0f, 0.0f, 2)
            val modifier6 = SizeModifiers.height(modifier5, 57.0f)
            val modifier7 = SizeModifiers.fillMaxWidth(modifier6, 1.0f)
            val shape = CornerShapes.rounded(10)
            val buttonText = ResourceUtil.stringResource(composer, 2131886960)
            val paywallId = 2131230872
            // onClick is handed to the button unchanged, so tapping runs the caller's action.
            Buttons.primaryButton(onClick, modifier7, shape, paywallId, buttonText, null, composer, 3120, 32)
            LayoutModifiers.spacer(composer, FractionModifiers.heightFraction(base, 0.02f))
            // Link row in the text color; the casts restore the MainNavigationLambda types of the
            // two icon callbacks.
            PaywallSections.bottomLinks(text, leadingIcon as MainNavigationLambda, trailingIcon as MainNavigationLambda, composer, 6, 0)
            // Bottom spacer: insets padding with a height of 4.
            LayoutModifiers.spacer(composer, SizeModifiers.height(LayoutModifiers.insetsPadding(base), 4.0f))
            // These calls close the outer column, then the outer box, in reverse order of opening;
            // a missing end would leave the composer's groups unbalanced.
            composer.end(false)
            composer.end(true)
            GroupEnds.endGroups(composer, false, false, false, true)
            composer.end(false)
            composer.end(false)
            val traceMarker = ComposableSingletons.marker
        }
        return Unit
    }
}
