/*
 * Builds size, fill, minimum-size and wrap-content modifiers, each appended to the caller's
 * modifier with then. Fill and wrap modifiers for the common cases are created once as fields and
 * reused, while other arguments construct fresh instances. Size and minimum-size modifiers get
 * inspector info only when isDebugInspectorInfoEnabled is set, otherwise NoInspectorInfo, whereas
 * fill and wrap modifiers always carry an InspectorLambda. Functions with a mask parameter use its
 * bits to replace arguments with defaults: NaN for an unspecified bound, or a centered alignment.
 */
package app.layout

import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.NoInspectorInfo
import androidx.compose.ui.platform.isDebugInspectorInfoEnabled
import app.alignment.Alignments
import app.alignment.BoxAlign
import app.alignment.HorizontalAlign
import app.alignment.VerticalAlign

public object SizeModifiers {
  /**
   * Shared fill instances with fraction 1.0; the weight functions reuse them when the weight is
   * exactly 1.0, and fillBothWeight always appends fillBoth.
   */
  public val fillHorizontal: FillHorizontalModifier =
    FillHorizontalModifier(Direction.Horizontal, 1.0F, InspectorLambda(1.0F, 18))
  public val fillVertical: FillHorizontalModifier =
    FillHorizontalModifier(Direction.Vertical, 1.0F, InspectorLambda(1.0F, 16))
  public val fillBoth: FillHorizontalModifier =
    FillHorizontalModifier(Direction.Both, 1.0F, InspectorLambda(1.0F, 17))
  /**
   * Shared wrap instances, none matching parent size; align, alignHorizontal and wrapContentWidth
   * reuse them when the requested alignment equals theirs.
   */
  public val wrapWidthCenter: WrapContentModifier =
    horizontalAlignmentModifier(Alignments.centerHorizontally, false)
  public val wrapWidthStart: WrapContentModifier =
    horizontalAlignmentModifier(Alignments.start, false)
  public val wrapHeightCenter: WrapContentModifier =
    verticalAlign(Alignments.centerVertically, false)
  public val wrapHeightTop: WrapContentModifier =
    verticalAlign(Alignments.top, false)
  public val wrapSizeCenter: WrapContentModifier =
    bothAxisAlignmentModifier(Alignments.center, false)
  public val wrapSizeTopStart: WrapContentModifier =
    bothAxisAlignmentModifier(Alignments.topStart, false)

  /**
   * Wraps vertically with an offset lambda built from the alignment; each call makes a new
   * instance, unlike the shared fields.
   */
  public fun verticalAlign(alignment: Alignment.Vertical, matchParentSize: Boolean):
      WrapContentModifier {
    return WrapContentModifier(
      Direction.Vertical,
      matchParentSize,
      VerticalOffsetLambda(alignment, 1),
      alignment,
      InspectorLambda(19, alignment, matchParentSize)
    )
  }

  public fun bothAxisAlignmentModifier(alignment: BoxAlign, matchParentSize: Boolean):
      WrapContentModifier {
    return WrapContentModifier(
      Direction.Both,
      matchParentSize,
      BoxOffsetLambda(0, alignment),
      alignment,
      InspectorLambda(20, alignment, matchParentSize)
    )
  }

  public fun horizontalAlignmentModifier(alignment: HorizontalAlign, matchParentSize: Boolean):
      WrapContentModifier {
    return WrapContentModifier(
      Direction.Horizontal,
      matchParentSize,
      HorizontalOffsetLambda(alignment, 2),
      alignment,
      InspectorLambda(21, alignment, matchParentSize)
    )
  }

  public fun defaultMinSize(modifier: Modifier, minWidth: Float, minHeight: Float): Modifier {
    // Passes both bounds through unchanged, so a NaN from the mask helpers below reaches the
    // modifier as is.
    return modifier.then(
      MinSizeModifier(
        minWidth,
        minHeight,
        if (isDebugInspectorInfoEnabled) InspectorLambda(1, 22) else NoInspectorInfo
      )
    )
  }

  // Bit 2 of [mask] leaves the minimum height unspecified; the minimum width always is.
  public fun defaultMinHeight(modifier: Modifier, minHeight: Float, mask: Int): Modifier {
    // E.g. mask 3 has the 2 bit set, so minHeight is dropped; mask 1 keeps it.
    return defaultMinSize(modifier, Float.NaN, if ((mask and 2) != 0) Float.NaN else minHeight)
  }

  public fun fillVerticalWeight(modifier: Modifier, weight: Float): Modifier {
    // Compares the weight exactly: 1.0F reuses fillVertical, while 0.5F or 0.99F builds a new
    // instance on each call.
    return modifier.then(
      if (weight == 1.0F) fillVertical
      else FillHorizontalModifier(Direction.Vertical, weight, InspectorLambda(weight, 16))
    )
  }

  public fun fillBothWeight(modifier: Modifier): Modifier {
    return modifier.then(fillBoth)
  }

  public fun fillHorizontalWeight(modifier: Modifier, weight: Float): Modifier {
    return modifier.then(
      if (weight == 1.0F) fillHorizontal
      else FillHorizontalModifier(Direction.Horizontal, weight, InspectorLambda(weight, 18))
    )
  }

  public fun height(modifier: Modifier, height: Float): Modifier {
    // Pins the minimum and maximum height to one value and leaves 0 in both width slots.
    val sizeModifier = SizeModifier(
      0.0F,
      height,
      0.0F,
      height,
      if (isDebugInspectorInfoEnabled) InspectorLambda(1, 23) else NoInspectorInfo,
      5
    )
    return modifier.then(sizeModifier)
  }

  public fun heightIn(modifier: Modifier, minHeight: Float, maxHeight: Float): Modifier {
    // Passes both bounds through unchanged; nothing here checks that minHeight does not exceed
    // maxHeight.
    val sizeModifier = SizeModifier(
      0.0F,
      minHeight,
      0.0F,
      maxHeight,
      if (isDebugInspectorInfoEnabled) InspectorLambda(1, 24) else NoInspectorInfo,
      5
    )
    return modifier.then(sizeModifier)
  }

  // Bits 1 and 2 of [mask] leave the minimum and maximum height unspecified.
  public fun heightInDefaults(modifier: Modifier, minHeight: Float, maxHeight: Float, mask: Int): Modifier {
    // E.g. mask 1 gives (NaN, maxHeight) and mask 3 gives (NaN, NaN).
    return heightIn(
      modifier,
      if ((mask and 1) != 0) Float.NaN else minHeight,
      if ((mask and 2) != 0) Float.NaN else maxHeight
    )
  }

  public fun size(modifier: Modifier, size: Float): Modifier {
    val inspector = if (isDebugInspectorInfoEnabled) InspectorLambda(1, 28) else NoInspectorInfo
    // All four bounds equal size, e.g. 24 gives a minimum and maximum width and height of 24.
    return modifier.then(SizeModifier(size, size, size, size, true, inspector))
  }

  public fun size(modifier: Modifier, width: Float, height: Float): Modifier {
    val inspector = if (isDebugInspectorInfoEnabled) InspectorLambda(1, 29) else NoInspectorInfo
    return modifier.then(SizeModifier(width, height, width, height, true, inspector))
  }

  public fun sizeIn(
    modifier: Modifier,
    minWidth: Float,
    minHeight: Float,
    maxWidth: Float,
    maxHeight: Float
  ): Modifier {
    // Uses PageType variant 0 as debug inspector info, as width and widthIn use variants 1 and 2.
    val sizeModifier = SizeModifier(
      minWidth,
      minHeight,
      maxWidth,
      maxHeight,
      true,
      if (isDebugInspectorInfoEnabled) PageType(1, 0) else NoInspectorInfo
    )
    return modifier.then(sizeModifier)
  }

  public fun width(modifier: Modifier, width: Float): Modifier {
    // Mirrors height: minimum and maximum width pinned to one value, with 0 in both height slots.
    val sizeModifier = SizeModifier(
      width,
      0.0F,
      width,
      0.0F,
      if (isDebugInspectorInfoEnabled) PageType(1, 1) else NoInspectorInfo,
      10
    )
    return modifier.then(sizeModifier)
  }

  public fun widthIn(modifier: Modifier, minWidth: Float, maxWidth: Float): Modifier {
    val sizeModifier = SizeModifier(
      minWidth,
      0.0F,
      maxWidth,
      0.0F,
      if (isDebugInspectorInfoEnabled) PageType(1, 2) else NoInspectorInfo,
      10
    )
    return modifier.then(sizeModifier)
  }

  // Bits 1 and 2 of [mask] leave the minimum and maximum width unspecified.
  public fun widthInDefaults(modifier: Modifier, minWidth: Float, maxWidth: Float, mask: Int): Modifier {
    // E.g. mask 2 gives (minWidth, NaN).
    return widthIn(
      modifier,
      if ((mask and 1) != 0) Float.NaN else minWidth,
      if ((mask and 2) != 0) Float.NaN else maxWidth
    )
  }

  // Bit 1 of [mask] falls back to centering vertically; shared instances serve the common alignments.
  public fun alignHorizontal(modifier: Modifier, alignment: VerticalAlign, mask: Int): Modifier {
    var align = alignment
    val centerVertically = Alignments.centerVertically
    // E.g. top with mask 0 reuses wrapHeightTop, top with mask 1 becomes centerVertically and
    // reuses wrapHeightCenter, and any other alignment with mask 0 builds a new verticalAlign
    // instance.
    if ((mask and 1) != 0) {
      align = centerVertically
    }
    return modifier.then(
      if (align == centerVertically) wrapHeightCenter
      else if (align == Alignments.top) wrapHeightTop
      else verticalAlign(align, false)
    )
  }

  // Bit 1 of [mask] falls back to centering; shared instances serve the common alignments.
  public fun align(modifier: Modifier, alignment: BoxAlign, mask: Int): Modifier {
    var align = alignment
    val center = Alignments.center
    // E.g. topStart with mask 1 is replaced by center, so wrapSizeCenter is appended.
    if ((mask and 1) != 0) {
      align = center
    }
    return modifier.then(
      if (align == center) wrapSizeCenter
      else if (align == Alignments.topStart) wrapSizeTopStart
      else bothAxisAlignmentModifier(align, false)
    )
  }

  public fun wrapContentWidth(modifier: Modifier): Modifier {
    // Takes no alignment: it is fixed to Alignments.centerHorizontally, which equals itself, so
    // the shared wrapWidthCenter is appended.
    val centerHorizontally = Alignments.centerHorizontally
    return modifier.then(
      if (centerHorizontally == centerHorizontally) wrapWidthCenter
      else if (centerHorizontally == Alignments.start) wrapWidthStart
      else horizontalAlignmentModifier(centerHorizontally, false)
    )
  }
}
