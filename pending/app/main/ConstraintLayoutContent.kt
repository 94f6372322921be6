package app.main

import androidx.compose.runtime.Composer
import androidx.compose.runtime.InternalComposeApi
import androidx.compose.ui.Modifier
import app.constraint.ConstraintContentScope
import app.graphics.BrushDefaults
import app.layout.Boxes
import app.layout.SizeModifiers
import app.notifications.BackgroundModifiers
import app.onboarding.ConstrainChainLambda
import app.resources.StringResources
import app.constraint.ChainBiasConstraintSet
import app.constraint.ChainSideConstraintSet
import app.constraint.DemoSamplesKt
import app.constraint.GridConstraintSet
import app.text.TextAlignment
import app.theme.ColorTokens
import app.ui.compose2.ConstraintLambda
import app.ui.lambda.TextComposables
import app.ui.lambda.TypographyLocals

/**
 * Content of a constraint layout that draws one of several line grids, chosen by [variant],
 * and calls [onHelpersChanged] when the layout's helpers changed while composing.
 */
class ConstraintLayoutContent(
  @JvmField val scope: ConstraintContentScope,
  ignored: Int,
  @JvmField val onHelpersChanged: () -> Unit,
  @JvmField val variant: Int
) : Function2<Composer, Int, Unit> {

  /**
   * Passes 0 for both the unnamed second parameter and variant, so an instance built this way
   * always runs the first branch, which lays out a single title text instead of a grid.
   */
  constructor(scope: ConstraintContentScope, onHelpersChanged: () -> Unit) : this(scope, 0, onHelpersChanged, 0)

  /**
   * The opt-in covers the direct composer calls below. The suppression covers the casts of
   * remembered values to Function1, since the composer returns them typed as Any?.
   */
  @OptIn(InternalComposeApi::class)
  @Suppress("UNCHECKED_CAST")
  override fun invoke(composer: Composer, changed: Int) {
    // The variant is read on every call, and each branch is a complete composition of its own.
    // Values 0 to 6 select the numbered branches. Any other value, negatives included, falls
    // through to the else branch, which draws the quarter-row layout.
    when (variant) {
      0 -> {
        // `and` and `xor` are infix functions of equal precedence, evaluated left to right, so
        // this tests (changed & 0xb) == 2. With changed = 2, 2 and 11 is 2 and 2 xor 2 is 0, so
        // the body may be skipped when the composer is skipping. With changed = 3, the result is 3
        // xor 2 = 1; with changed = 0, it is 0 xor 2 = 2. Both of those run the body. Every branch
        // opens with this same test.
        if ((changed and 0xb xor 2) == 0 && composer.skipping) {
          // On a skip the previous children stay as they were, and onHelpersChanged is not called.
          composer.skipToGroupEnd()
        } else {
          // The hash is read before reset and compared only after all children are emitted. The
          // callback therefore reacts to what this pass built, measured against what the scope
          // held on entry. Every branch keeps the order: read hash, reset, create refs.
          val previousHelpersHash = scope.helpersHash
          // Reset runs before any createRef or guideline call, so each pass builds its references
          // after it rather than on top of the previous pass's.
          scope.reset()
          // Each branch wraps its children in a replace group with its own key and closes it just
          // before the hash comparison. Because the keys differ per branch, the composer never
          // matches the groups of one branch against those of another.
          composer.startReplaceGroup(-938247325)
          // A single reference, placed by the ContentConstraints.title block.
          val modifier = ConstraintContentScope.constrainAs(Modifier, scope.createRefs().scope.createRef(), ContentConstraints.title)
          // The string is resolved through the composer from the integer resource id as given.
          val text = StringResources.getString(composer, 2131886232)
          // consume reads the current value of the typography composition local, and only its
          // textStyle is taken.
          val style = composer.consume(TypographyLocals.localTypography).textStyle
          // The text gets the title modifier, TextAlignment(3) and the local style. Every other
          // argument is passed through exactly as written.
          TextComposables.text(text, modifier, 0L, 0L, null, null, null, 0L, null, TextAlignment(3), 0L, 0, false, 0, 0, null,
            style, composer, 0, 0, 65020)
          // This closes the group opened above. Every startReplaceGroup must be paired with an
          // endReplaceGroup, or the composer's group structure no longer lines up.
          composer.endReplaceGroup()
          // The callback runs synchronously during composition, and only when this pass changed
          // the helpers hash.
          if (scope.helpersHash != previousHelpersHash) {
            onHelpersChanged()
          }
        }
      }
      // Two crossing lines share one colour and one thickness. Their positions come entirely from
      // GridConstraintSet.crossHorizontalLine and crossVerticalLine.
      1 -> {
        if ((changed and 0xb xor 2) == 0 && composer.skipping) {
          composer.skipToGroupEnd()
        } else {
          val previousHelpersHash = scope.helpersHash
          scope.reset()
          composer.startReplaceGroup(1640770434)
          // Both references come from the same createRefs().scope object.
          val refs = scope.createRefs().scope
          val horizontalRef = refs.createRef()
          val verticalRef = refs.createRef()
          val fullWidth = SizeModifiers.fillHorizontalWeight(Modifier, 1f)
          // One thickness serves as the height of the horizontal line and as the width of the
          // vertical line.
          val thickness = 1f
          val horizontalLine = SizeModifiers.height(fullWidth, thickness)
          val lineColor = ColorTokens.lineColor
          // The modifier chain runs size, then background with the default shape, then
          // constrainAs. The box itself has no content.
          Boxes.box(ConstraintContentScope.constrainAs(BackgroundModifiers.background(horizontalLine, lineColor, BrushDefaults.defaultShape), horizontalRef, GridConstraintSet.crossHorizontalLine), composer, 0)
          // The vertical line is built inline with the same chain order: fill, width, background,
          // constraint.
          Boxes.box(ConstraintContentScope.constrainAs(BackgroundModifiers.background(SizeModifiers.width(SizeModifiers.fillVerticalWeight(Modifier, 1f), thickness), lineColor, BrushDefaults.defaultShape), verticalRef, GridConstraintSet.crossVerticalLine), composer, 0)
          composer.endReplaceGroup()
          if (scope.helpersHash != previousHelpersHash) {
            onHelpersChanged()
          }
        }
      }
      // Two vertical and two horizontal lines, each placed by its own GridConstraintSet block,
      // with no guidelines or remembered blocks.
      2 -> {
        if ((changed and 0xb xor 2) == 0 && composer.skipping) {
          composer.skipToGroupEnd()
        } else {
          val previousHelpersHash = scope.helpersHash
          scope.reset()
          composer.startReplaceGroup(855979262)
          // Horizontal references are created before vertical ones, even though the vertical lines
          // are emitted first below.
          val horizontalRefs = scope.createRefs().scope
          val firstHorizontalRef = horizontalRefs.createRef()
          val secondHorizontalRef = horizontalRefs.createRef()
          val verticalRefs = scope.createRefs().scope
          val firstVerticalRef = verticalRefs.createRef()
          val secondVerticalRef = verticalRefs.createRef()
          // fullHeight feeds only the first vertical line. The second rebuilds the same chain
          // inline.
          val fullHeight = SizeModifiers.fillVerticalWeight(Modifier, 1f)
          val thickness = 1f
          val verticalLine = SizeModifiers.width(fullHeight, thickness)
          val lineColor = ColorTokens.lineColor
          Boxes.box(ConstraintContentScope.constrainAs(BackgroundModifiers.background(verticalLine, lineColor, BrushDefaults.defaultShape), firstVerticalRef, GridConstraintSet.gridVerticalFirst), composer, 0)
          Boxes.box(ConstraintContentScope.constrainAs(BackgroundModifiers.background(SizeModifiers.width(SizeModifiers.fillVerticalWeight(Modifier, 1f), thickness), lineColor, BrushDefaults.defaultShape), secondVerticalRef, GridConstraintSet.gridVerticalSecond), composer, 0)
          // These horizontal lines set only a height and carry no fill modifier, unlike the
          // full-width horizontal lines of variants 1, 3, 4 and 6.
          Boxes.box(ConstraintContentScope.constrainAs(BackgroundModifiers.background(SizeModifiers.height(Modifier, thickness), lineColor, BrushDefaults.defaultShape), firstHorizontalRef, GridConstraintSet.gridHorizontalFirst), composer, 0)
          Boxes.box(ConstraintContentScope.constrainAs(BackgroundModifiers.background(SizeModifiers.height(Modifier, thickness), lineColor, BrushDefaults.defaultShape), secondHorizontalRef, GridConstraintSet.gridHorizontalSecond), composer, 0)
          composer.endReplaceGroup()
          if (scope.helpersHash != previousHelpersHash) {
            onHelpersChanged()
          }
        }
      }
      // Vertical guidelines at 1/6 and 5/6 anchor two margin boxes filled with dimmedColor and two
      // vertical lines. Three full-width horizontal lines are placed by the sixthsLine sets.
      3 -> {
        if ((changed and 0xb xor 2) == 0 && composer.skipping) {
          composer.skipToGroupEnd()
        } else {
          val previousHelpersHash = scope.helpersHash
          scope.reset()
          composer.startReplaceGroup(1576040985)
          // Three reference groups are created: horizontal lines, vertical lines and margins. Each
          // group gets its own createRefs call.
          val horizontalRefs = scope.createRefs().scope
          val firstHorizontalRef = horizontalRefs.createRef()
          val secondHorizontalRef = horizontalRefs.createRef()
          val thirdHorizontalRef = horizontalRefs.createRef()
          val verticalRefs = scope.createRefs().scope
          val firstVerticalRef = verticalRefs.createRef()
          val secondVerticalRef = verticalRefs.createRef()
          val marginRefs = scope.createRefs().scope
          val startMarginRef = marginRefs.createRef()
          val endMarginRef = marginRefs.createRef()
          // The fractions are 1/6 and 5/6. Both guidelines are created after reset, so a new
          // guideline object may appear on every pass.
          val startGuideline = scope.createVerticalGuideline(0.16666667f)
          val endGuideline = scope.createVerticalGuideline(0.8333333f)

          // This is a remember pattern. changed() compares the guideline with the value stored on
          // the last pass. The block is rebuilt only when the guideline differs or the slot is
          // empty; otherwise the stored instance is reused, so constrainAs receives the identical
          // block.
          composer.startReplaceGroup(-1750265632)
          val startChanged = composer.changed(startGuideline)
          var startBlock = composer.rememberedValue()
          // Composer.Empty marks a slot that has never been written. Testing it guarantees a block
          // exists on the first composition, whatever changed() returns.
          if (startChanged || startBlock === Composer.Empty) {
            startBlock = ConstrainChainLambda(startGuideline, 3)
            // Storing the new block means the next pass finds it in this slot. This relies on the
            // same remember groups running in the same order on every pass.
            composer.updateRememberedValue(startBlock)
          }
          composer.endReplaceGroup()
          // The cast holds because the slot only ever receives the block constructed just above.
          val startMargin = ConstraintContentScope.constrainAs(Modifier, startMarginRef, startBlock as Function1<Any?, Unit>)
          // dimmedColor is read once and shared by both margin boxes.
          val dimmedColor = DemoSamplesKt.dimmedColor
          // Here the constraint comes first in the chain and the background second, the reverse of
          // the order used for the line boxes.
          Boxes.box(BackgroundModifiers.background(startMargin, dimmedColor, BrushDefaults.defaultShape), composer, 0)

          // The end margin repeats the remember pattern, keyed only on the end guideline.
          composer.startReplaceGroup(-1750254650)
          val endChanged = composer.changed(endGuideline)
          var endBlock = composer.rememberedValue()
          if (endChanged || endBlock === Composer.Empty) {
            endBlock = ConstrainChainLambda(endGuideline, 4)
            composer.updateRememberedValue(endBlock)
          }
          composer.endReplaceGroup()
          Boxes.box(BackgroundModifiers.background(ConstraintContentScope.constrainAs(Modifier, endMarginRef, endBlock as Function1<Any?, Unit>), dimmedColor, BrushDefaults.defaultShape), composer, 0)

          // The horizontal lines take no guideline and need no remembered block. Each is placed by
          // a fixed sixthsLine constraint set.
          val fullWidth = SizeModifiers.fillHorizontalWeight(Modifier, 1f)
          val thickness = 1f
          val horizontalLine = SizeModifiers.height(fullWidth, thickness)
          val lineColor = ColorTokens.lineColor
          Boxes.box(ConstraintContentScope.constrainAs(BackgroundModifiers.background(horizontalLine, lineColor, BrushDefaults.defaultShape), firstHorizontalRef, GridConstraintSet.sixthsLineFirst), composer, 0)
          Boxes.box(ConstraintContentScope.constrainAs(BackgroundModifiers.background(SizeModifiers.height(SizeModifiers.fillHorizontalWeight(Modifier, 1f), thickness), lineColor, BrushDefaults.defaultShape), secondHorizontalRef, GridConstraintSet.sixthsLineSecond), composer, 0)
          Boxes.box(ConstraintContentScope.constrainAs(BackgroundModifiers.background(SizeModifiers.height(SizeModifiers.fillHorizontalWeight(Modifier, 1f), thickness), lineColor, BrushDefaults.defaultShape), thirdHorizontalRef, GridConstraintSet.sixthsLineThird), composer, 0)

          // The first vertical line sets only a width. The second, below, also adds a vertical
          // fill.
          val firstVerticalLine = BackgroundModifiers.background(SizeModifiers.width(Modifier, thickness), lineColor, BrushDefaults.defaultShape)
          composer.startReplaceGroup(-1750214866)
          // The non-short-circuit `or` makes both changed() calls run on every pass. With `||`, a
          // true first result would skip the second call and shift every later slot the composer
          // reads.
          val firstChanged = composer.changed(startGuideline) or composer.changed(endGuideline)
          var firstBlock = composer.rememberedValue()
          if (firstChanged || firstBlock === Composer.Empty) {
            // The block depends on both guidelines, so the key above covers both of them.
            firstBlock = ChainBiasConstraintSet(startGuideline, endGuideline, 0)
            composer.updateRememberedValue(firstBlock)
          }
          composer.endReplaceGroup()
          Boxes.box(ConstraintContentScope.constrainAs(firstVerticalLine, firstVerticalRef, firstBlock as Function1<Any?, Unit>), composer, 0)

          val secondVerticalLine = BackgroundModifiers.background(SizeModifiers.width(SizeModifiers.fillVerticalWeight(Modifier, 1f), thickness), lineColor, BrushDefaults.defaultShape)
          composer.startReplaceGroup(-1750203438)
          val secondChanged = composer.changed(startGuideline) or composer.changed(endGuideline)
          var secondBlock = composer.rememberedValue()
          if (secondChanged || secondBlock === Composer.Empty) {
            // Same guidelines as the first line; only the last argument differs, giving the second
            // line its own block.
            secondBlock = ChainBiasConstraintSet(startGuideline, endGuideline, 1)
            composer.updateRememberedValue(secondBlock)
          }
          composer.endReplaceGroup()
          Boxes.box(ConstraintContentScope.constrainAs(secondVerticalLine, secondVerticalRef, secondBlock as Function1<Any?, Unit>), composer, 0)
          // This closes the outer group opened at the start of this branch. All inner remember
          // groups have already been closed by then.
          composer.endReplaceGroup()
          if (scope.helpersHash != previousHelpersHash) {
            onHelpersChanged()
          }
        }
      }
      // This mirrors variant 3, with guidelines at 1/3 and 2/3 and two thirdsLine horizontal lines
      // instead of three.
      4 -> {
        if ((changed and 0xb xor 2) == 0 && composer.skipping) {
          composer.skipToGroupEnd()
        } else {
          val previousHelpersHash = scope.helpersHash
          scope.reset()
          composer.startReplaceGroup(1666791328)
          val horizontalRefs = scope.createRefs().scope
          val firstHorizontalRef = horizontalRefs.createRef()
          val secondHorizontalRef = horizontalRefs.createRef()
          val verticalRefs = scope.createRefs().scope
          val firstVerticalRef = verticalRefs.createRef()
          val secondVerticalRef = verticalRefs.createRef()
          val marginRefs = scope.createRefs().scope
          val startMarginRef = marginRefs.createRef()
          val endMarginRef = marginRefs.createRef()
          // The fractions are 1/3 and 2/3.
          val startGuideline = scope.createVerticalGuideline(0.33333334f)
          val endGuideline = scope.createVerticalGuideline(0.6666667f)

          // The same remember pattern as variant 3, with different group keys and different block
          // arguments.
          composer.startReplaceGroup(1023608160)
          val startChanged = composer.changed(startGuideline)
          var startBlock = composer.rememberedValue()
          if (startChanged || startBlock === Composer.Empty) {
            startBlock = ConstrainChainLambda(startGuideline, 5)
            composer.updateRememberedValue(startBlock)
          }
          composer.endReplaceGroup()
          val startMargin = ConstraintContentScope.constrainAs(Modifier, startMarginRef, startBlock as Function1<Any?, Unit>)
          val dimmedColor = DemoSamplesKt.dimmedColor
          Boxes.box(BackgroundModifiers.background(startMargin, dimmedColor, BrushDefaults.defaultShape), composer, 0)

          composer.startReplaceGroup(1023619142)
          val endChanged = composer.changed(endGuideline)
          var endBlock = composer.rememberedValue()
          if (endChanged || endBlock === Composer.Empty) {
            endBlock = ConstrainChainLambda(endGuideline, 6)
            composer.updateRememberedValue(endBlock)
          }
          composer.endReplaceGroup()
          Boxes.box(BackgroundModifiers.background(ConstraintContentScope.constrainAs(Modifier, endMarginRef, endBlock as Function1<Any?, Unit>), dimmedColor, BrushDefaults.defaultShape), composer, 0)

          val fullWidth = SizeModifiers.fillHorizontalWeight(Modifier, 1f)
          val thickness = 1f
          val horizontalLine = SizeModifiers.height(fullWidth, thickness)
          val lineColor = ColorTokens.lineColor
          Boxes.box(ConstraintContentScope.constrainAs(BackgroundModifiers.background(horizontalLine, lineColor, BrushDefaults.defaultShape), firstHorizontalRef, GridConstraintSet.thirdsLineFirst), composer, 0)
          Boxes.box(ConstraintContentScope.constrainAs(BackgroundModifiers.background(SizeModifiers.height(SizeModifiers.fillHorizontalWeight(Modifier, 1f), thickness), lineColor, BrushDefaults.defaultShape), secondHorizontalRef, GridConstraintSet.thirdsLineSecond), composer, 0)

          val firstVerticalLine = BackgroundModifiers.background(SizeModifiers.width(Modifier, thickness), lineColor, BrushDefaults.defaultShape)
          composer.startReplaceGroup(1023650062)
          // `or` again keeps both changed() calls on every pass so the slot order stays stable.
          val firstChanged = composer.changed(startGuideline) or composer.changed(endGuideline)
          var firstBlock = composer.rememberedValue()
          if (firstChanged || firstBlock === Composer.Empty) {
            firstBlock = ChainBiasConstraintSet(startGuideline, endGuideline, 2)
            composer.updateRememberedValue(firstBlock)
          }
          composer.endReplaceGroup()
          Boxes.box(ConstraintContentScope.constrainAs(firstVerticalLine, firstVerticalRef, firstBlock as Function1<Any?, Unit>), composer, 0)

          val secondVerticalLine = BackgroundModifiers.background(SizeModifiers.width(SizeModifiers.fillVerticalWeight(Modifier, 1f), thickness), lineColor, BrushDefaults.defaultShape)
          composer.startReplaceGroup(1023661490)
          val secondChanged = composer.changed(startGuideline) or composer.changed(endGuideline)
          var secondBlock = composer.rememberedValue()
          if (secondChanged || secondBlock === Composer.Empty) {
            secondBlock = ChainBiasConstraintSet(startGuideline, endGuideline, 3)
            composer.updateRememberedValue(secondBlock)
          }
          composer.endReplaceGroup()
          Boxes.box(ConstraintContentScope.constrainAs(secondVerticalLine, secondVerticalRef, secondBlock as Function1<Any?, Unit>), composer, 0)
          // This closes the outer group of variant 4.
          composer.endReplaceGroup()
          if (scope.helpersHash != previousHelpersHash) {
            onHelpersChanged()
          }
        }
      }
      // The layout of variant 4 turned on its side. Horizontal guidelines at 1/3 and 2/3 anchor
      // top and bottom margin boxes and two horizontal lines, and two full-height vertical lines
      // are placed by the rowThirds sets.
      5 -> {
        if ((changed and 0xb xor 2) == 0 && composer.skipping) {
          composer.skipToGroupEnd()
        } else {
          val previousHelpersHash = scope.helpersHash
          scope.reset()
          composer.startReplaceGroup(-108010819)
          val horizontalRefs = scope.createRefs().scope
          val firstHorizontalRef = horizontalRefs.createRef()
          val secondHorizontalRef = horizontalRefs.createRef()
          val verticalRefs = scope.createRefs().scope
          val firstVerticalRef = verticalRefs.createRef()
          val secondVerticalRef = verticalRefs.createRef()
          val marginRefs = scope.createRefs().scope
          val topMarginRef = marginRefs.createRef()
          val bottomMarginRef = marginRefs.createRef()
          // These are horizontal guidelines, unlike the vertical ones in variants 3, 4 and 6.
          val topGuideline = scope.createHorizontalGuideline(0.33333334f)
          val bottomGuideline = scope.createHorizontalGuideline(0.6666667f)

          // The margin blocks here are built from ConstraintLambda rather than
          // ConstrainChainLambda. They are still keyed on the one guideline each uses.
          composer.startReplaceGroup(-2081684685)
          val topChanged = composer.changed(topGuideline)
          var topBlock = composer.rememberedValue()
          if (topChanged || topBlock === Composer.Empty) {
            topBlock = ConstraintLambda(topGuideline, 2)
            composer.updateRememberedValue(topBlock)
          }
          composer.endReplaceGroup()
          val topMargin = ConstraintContentScope.constrainAs(Modifier, topMarginRef, topBlock as Function1<Any?, Unit>)
          val dimmedColor = DemoSamplesKt.dimmedColor
          Boxes.box(BackgroundModifiers.background(topMargin, dimmedColor, BrushDefaults.defaultShape), composer, 0)

          composer.startReplaceGroup(-2081673553)
          val bottomChanged = composer.changed(bottomGuideline)
          var bottomBlock = composer.rememberedValue()
          if (bottomChanged || bottomBlock === Composer.Empty) {
            bottomBlock = ConstraintLambda(bottomGuideline, 3)
            composer.updateRememberedValue(bottomBlock)
          }
          composer.endReplaceGroup()
          Boxes.box(BackgroundModifiers.background(ConstraintContentScope.constrainAs(Modifier, bottomMarginRef, bottomBlock as Function1<Any?, Unit>), dimmedColor, BrushDefaults.defaultShape), composer, 0)

          val thickness = 1f
          // Both horizontal lines set only a height and carry no fill modifier.
          val firstLineSize = SizeModifiers.height(Modifier, thickness)
          val lineColor = ColorTokens.lineColor
          val firstHorizontalLine = BackgroundModifiers.background(firstLineSize, lineColor, BrushDefaults.defaultShape)
          composer.startReplaceGroup(-2081660596)
          // Keyed on both guidelines, because ChainSideConstraintSet receives both.
          val firstChanged = composer.changed(topGuideline) or composer.changed(bottomGuideline)
          var firstBlock = composer.rememberedValue()
          if (firstChanged || firstBlock === Composer.Empty) {
            firstBlock = ChainSideConstraintSet(topGuideline, bottomGuideline, 0)
            composer.updateRememberedValue(firstBlock)
          }
          composer.endReplaceGroup()
          Boxes.box(ConstraintContentScope.constrainAs(firstHorizontalLine, firstHorizontalRef, firstBlock as Function1<Any?, Unit>), composer, 0)

          val secondHorizontalLine = BackgroundModifiers.background(SizeModifiers.height(Modifier, thickness), lineColor, BrushDefaults.defaultShape)
          composer.startReplaceGroup(-2081650384)
          val secondChanged = composer.changed(topGuideline) or composer.changed(bottomGuideline)
          var secondBlock = composer.rememberedValue()
          if (secondChanged || secondBlock === Composer.Empty) {
            secondBlock = ChainSideConstraintSet(topGuideline, bottomGuideline, 1)
            composer.updateRememberedValue(secondBlock)
          }
          composer.endReplaceGroup()
          Boxes.box(ConstraintContentScope.constrainAs(secondHorizontalLine, secondHorizontalRef, secondBlock as Function1<Any?, Unit>), composer, 0)

          // The vertical lines need no remembered block, since they take no guideline.
          Boxes.box(ConstraintContentScope.constrainAs(BackgroundModifiers.background(SizeModifiers.width(SizeModifiers.fillVerticalWeight(Modifier, 1f), thickness), lineColor, BrushDefaults.defaultShape), firstVerticalRef, GridConstraintSet.rowThirdsLineFirst), composer, 0)
          Boxes.box(ConstraintContentScope.constrainAs(BackgroundModifiers.background(SizeModifiers.width(SizeModifiers.fillVerticalWeight(Modifier, 1f), thickness), lineColor, BrushDefaults.defaultShape), secondVerticalRef, GridConstraintSet.rowThirdsLineSecond), composer, 0)
          // This closes the outer group of variant 5.
          composer.endReplaceGroup()
          if (scope.helpersHash != previousHelpersHash) {
            onHelpersChanged()
          }
        }
      }
      // Vertical guidelines at 1/4 and 3/4 anchor two margin boxes and a single vertical line
      // between them. Two full-width horizontal lines are placed by the quartersLine sets.
      6 -> {
        if ((changed and 0xb xor 2) == 0 && composer.skipping) {
          composer.skipToGroupEnd()
        } else {
          val previousHelpersHash = scope.helpersHash
          scope.reset()
          composer.startReplaceGroup(-827801845)
          val horizontalRefs = scope.createRefs().scope
          val firstHorizontalRef = horizontalRefs.createRef()
          val secondHorizontalRef = horizontalRefs.createRef()
          // The single vertical line's reference comes straight from scope.createRef(), not from a
          // createRefs group.
          val verticalRef = scope.createRef()
          val marginRefs = scope.createRefs().scope
          val startMarginRef = marginRefs.createRef()
          val endMarginRef = marginRefs.createRef()
          // The fractions are 1/4 and 3/4.
          val startGuideline = scope.createVerticalGuideline(0.25f)
          val endGuideline = scope.createVerticalGuideline(0.75f)

          composer.startReplaceGroup(1497326514)
          val startChanged = composer.changed(startGuideline)
          var startBlock = composer.rememberedValue()
          if (startChanged || startBlock === Composer.Empty) {
            startBlock = ConstrainChainLambda(startGuideline, 7)
            composer.updateRememberedValue(startBlock)
          }
          composer.endReplaceGroup()
          val startMargin = ConstraintContentScope.constrainAs(Modifier, startMarginRef, startBlock as Function1<Any?, Unit>)
          val dimmedColor = DemoSamplesKt.dimmedColor
          Boxes.box(BackgroundModifiers.background(startMargin, dimmedColor, BrushDefaults.defaultShape), composer, 0)

          composer.startReplaceGroup(1497337496)
          val endChanged = composer.changed(endGuideline)
          var endBlock = composer.rememberedValue()
          if (endChanged || endBlock === Composer.Empty) {
            endBlock = ConstrainChainLambda(endGuideline, 8)
            composer.updateRememberedValue(endBlock)
          }
          composer.endReplaceGroup()
          Boxes.box(BackgroundModifiers.background(ConstraintContentScope.constrainAs(Modifier, endMarginRef, endBlock as Function1<Any?, Unit>), dimmedColor, BrushDefaults.defaultShape), composer, 0)

          val fullWidth = SizeModifiers.fillHorizontalWeight(Modifier, 1f)
          val thickness = 1f
          val horizontalLine = SizeModifiers.height(fullWidth, thickness)
          val lineColor = ColorTokens.lineColor
          Boxes.box(ConstraintContentScope.constrainAs(BackgroundModifiers.background(horizontalLine, lineColor, BrushDefaults.defaultShape), firstHorizontalRef, GridConstraintSet.quartersLineFirst), composer, 0)
          Boxes.box(ConstraintContentScope.constrainAs(BackgroundModifiers.background(SizeModifiers.height(SizeModifiers.fillHorizontalWeight(Modifier, 1f), thickness), lineColor, BrushDefaults.defaultShape), secondHorizontalRef, GridConstraintSet.quartersLineSecond), composer, 0)

          // Only a width is set on this line; no fill modifier is added.
          val verticalLine = BackgroundModifiers.background(SizeModifiers.width(Modifier, thickness), lineColor, BrushDefaults.defaultShape)
          composer.startReplaceGroup(1497368415)
          // Both changed() calls run on every pass, keeping the slot order fixed.
          val verticalChanged = composer.changed(startGuideline) or composer.changed(endGuideline)
          var verticalBlock = composer.rememberedValue()
          if (verticalChanged || verticalBlock === Composer.Empty) {
            verticalBlock = ChainBiasConstraintSet(startGuideline, endGuideline, 4)
            composer.updateRememberedValue(verticalBlock)
          }
          composer.endReplaceGroup()
          Boxes.box(ConstraintContentScope.constrainAs(verticalLine, verticalRef, verticalBlock as Function1<Any?, Unit>), composer, 0)
          // This closes the outer group of variant 6.
          composer.endReplaceGroup()
          if (scope.helpersHash != previousHelpersHash) {
            onHelpersChanged()
          }
        }
      }
      else -> {
        // Reached for 7 and for every value that no numbered branch matches. It lays out the
        // variant 6 arrangement turned on its side: horizontal guidelines at 1/4 and 3/4, one
        // horizontal line between them, and two vertical lines.
        if ((changed and 0xb xor 2) == 0 && composer.skipping) {
          composer.skipToGroupEnd()
        } else {
          val previousHelpersHash = scope.helpersHash
          scope.reset()
          composer.startReplaceGroup(742790628)
          // The single horizontal line's reference comes straight from scope.createRef().
          val horizontalRef = scope.createRef()
          val verticalRefs = scope.createRefs().scope
          val firstVerticalRef = verticalRefs.createRef()
          val secondVerticalRef = verticalRefs.createRef()
          val marginRefs = scope.createRefs().scope
          val topMarginRef = marginRefs.createRef()
          val bottomMarginRef = marginRefs.createRef()
          // The fractions are 1/4 and 3/4, as horizontal guidelines.
          val topGuideline = scope.createHorizontalGuideline(0.25f)
          val bottomGuideline = scope.createHorizontalGuideline(0.75f)

          // Top and bottom margin blocks are each keyed only on their own guideline.
          composer.startReplaceGroup(-945861147)
          val topChanged = composer.changed(topGuideline)
          var topBlock = composer.rememberedValue()
          if (topChanged || topBlock === Composer.Empty) {
            topBlock = ConstraintLambda(topGuideline, 4)
            composer.updateRememberedValue(topBlock)
          }
          composer.endReplaceGroup()
          val topMargin = ConstraintContentScope.constrainAs(Modifier, topMarginRef, topBlock as Function1<Any?, Unit>)
          val dimmedColor = DemoSamplesKt.dimmedColor
          Boxes.box(BackgroundModifiers.background(topMargin, dimmedColor, BrushDefaults.defaultShape), composer, 0)

          composer.startReplaceGroup(-945850015)
          val bottomChanged = composer.changed(bottomGuideline)
          var bottomBlock = composer.rememberedValue()
          if (bottomChanged || bottomBlock === Composer.Empty) {
            bottomBlock = ConstraintLambda(bottomGuideline, 5)
            composer.updateRememberedValue(bottomBlock)
          }
          composer.endReplaceGroup()
          Boxes.box(BackgroundModifiers.background(ConstraintContentScope.constrainAs(Modifier, bottomMarginRef, bottomBlock as Function1<Any?, Unit>), dimmedColor, BrushDefaults.defaultShape), composer, 0)

          val thickness = 1f
          val lineSize = SizeModifiers.height(Modifier, thickness)
          val lineColor = ColorTokens.lineColor
          val horizontalLine = BackgroundModifiers.background(lineSize, lineColor, BrushDefaults.defaultShape)
          composer.startReplaceGroup(-945837219)
          // The block depends on both guidelines, and `or` makes both changed() calls run on every
          // pass.
          val horizontalChanged = composer.changed(topGuideline) or composer.changed(bottomGuideline)
          var horizontalBlock = composer.rememberedValue()
          if (horizontalChanged || horizontalBlock === Composer.Empty) {
            horizontalBlock = ChainSideConstraintSet(topGuideline, bottomGuideline, 2)
            composer.updateRememberedValue(horizontalBlock)
          }
          composer.endReplaceGroup()
          Boxes.box(ConstraintContentScope.constrainAs(horizontalLine, horizontalRef, horizontalBlock as Function1<Any?, Unit>), composer, 0)

          // The vertical lines are placed by the fixed rowQuarters sets, so no remembering is
          // needed.
          Boxes.box(ConstraintContentScope.constrainAs(BackgroundModifiers.background(SizeModifiers.width(SizeModifiers.fillVerticalWeight(Modifier, 1f), thickness), lineColor, BrushDefaults.defaultShape), firstVerticalRef, GridConstraintSet.rowQuartersLineFirst), composer, 0)
          Boxes.box(ConstraintContentScope.constrainAs(BackgroundModifiers.background(SizeModifiers.width(SizeModifiers.fillVerticalWeight(Modifier, 1f), thickness), lineColor, BrushDefaults.defaultShape), secondVerticalRef, GridConstraintSet.rowQuartersLineSecond), composer, 0)
          // This closes the outer group before the hash comparison, as every branch does.
          composer.endReplaceGroup()
          if (scope.helpersHash != previousHelpersHash) {
            onHelpersChanged()
          }
        }
      }
    }
  }
}
