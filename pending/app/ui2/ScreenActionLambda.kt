/*
 * Bundles eleven unrelated bodies behind one class: cases 0 to 9 and a fallback. They are a cursor
 * draw, three state reducers, a popup attach effect, a back-stack step, a slider track draw, an
 * activity-result effect, and lazy list, constraint and grid builders. The constructor fixes
 * caseIndex and five captures, and invoke casts them to the types its case needs; cases 3 and 6
 * ignore p. Each case returns Unit, a copied state or a DisposeAction.
 */
package app.ui2

import android.os.Bundle
import android.view.View
import androidx.activity.compose.ActivityResultLauncherHolder
import androidx.activity.result.ActivityResultRegistry
import androidx.activity.result.contract.ActivityResultContract
import androidx.compose.animation.core.Animatable
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.grid.LazyGridScope
import androidx.compose.material3.SliderPositions
import androidx.compose.material3.TickSize
import androidx.compose.material3.TrackHeight
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.PointMode
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.drawscope.ContentDrawScope
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.text.input.OffsetMapping
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.unit.dp
import androidx.compose.ui.util.lerp
import androidx.compose.ui.window.PopupLayout
import androidx.compose.ui.window.PopupProperties
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstraintLayoutBaseScope
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavController
import androidx.paging.compose.LazyPagingItems
import app.calendar.CalendarLambda
import app.captions2.CaptionActions
import app.captions2.CaptionItemContent
import app.captions2.CaptionListState
import app.composer.MediumStyle
import app.composer.PublicationViewState
import app.composer.RedStyle
import app.composer.SmallStyle
import app.coroutines.LayoutLambda
import app.feature.media.PreviewViewState
import app.cropper.ui.FileItemContent
import app.cropper.ui.FloatIntPair
import app.cropper.ui.GalleryState
import app.cropper.ui.GalleryViewModel
import app.media.SelectionItem
import app.media.Slice2
import app.pinning.PostCache
import app.post.GalleryItem
import app.source.GallerySource
import app.ui.dialog.TooltipState
import app.ui.dispatch.ReduceScope
import app.ui.effect.DisposeAction
import app.ui.lambdas.ContentTypeLambda
import app.ui.result.StateResultCallback
import java.time.LocalDateTime
import java.time.format.DateTimeFormatter
import kotlin.jvm.internal.Ref

/**
 * Shared one-argument lambda; [caseIndex] selects which body runs on the captured values.
 */
class ScreenActionLambda(
    val caseIndex: Int,
    val captureB: Any?,
    val captureC: Any?,
    val captureD: Any?,
    val captureE: Any?,
    val captureF: Any?
) : (Any?) -> Any? {
    /**
     * Casts are unchecked, so a caseIndex paired with captures of other types throws
     * ClassCastException. Any index outside 0 to 9 runs the gallery reducer.
     */
    override fun invoke(p: Any?): Any? {
        val f1 = captureF
        val e1 = captureE
        val d1 = captureD
        val c1 = captureC
        val b1 = captureB
        when (caseIndex) {
            0 -> {
                var drawScope = p as ContentDrawScope
                drawScope.drawContent()
                // The animated value, clamped to 0..1, becomes the cursor alpha. At exactly zero
                // only the content is drawn.
                var f2 = ((b1 as Animatable<*, *>).value as Number).toFloat().coerceIn(0.0f, 1.0f)
                if (f2 != 0.0f) {
                    var b2 = (d1 as TextFieldValue).selection
                    // The selection start is mapped into transformed offsets, since that is the
                    // text the layout result is queried with.
                    var g1 = (c1 as OffsetMapping).originalToTransformed(b2.start)
                    var e0 = (e1 as TextFieldState).layoutResult
                    var a1 = e0?.value
                    // Without a layout result the cursor falls back to an empty rect at the
                    // origin.
                    var d11 = if (e0 != null && a1 != null) a1.getCursorRect(g1) else Rect(0.0f, 0.0f, 0.0f, 0.0f)
                    var f3 = with(drawScope) { cursorThickness.toPx() }
                    // Example: a 2 px stroke gives a half of 1. In a 100 px wide field, a cursor
                    // with left 100 lands at min(101, 99) = 99.
                    var f4 = f3 / 2
                    // Keep the whole cursor stroke inside the field.
                    var c2 = (d11.left + f4).coerceAtMost(drawScope.size.width - f4)
                    var h = Offset(c2, d11.top)
                    var h1 = Offset(c2, d11.bottom)
                    drawScope.drawLine(f1 as Brush, h, h1, f3, alpha = f2)
                }
                return Unit
            }
            1 -> {
                var a_ = p as ReduceScope
                var a1 = a_.state as PreviewViewState
                var a2 = (b1 as Ref.IntRef).element
                var a3 = (c1 as Ref.BooleanRef).element
                var list = e1 as List<*>
                // MediumStyle always comes first, SmallStyle is added when the flag is set, and
                // RedStyle when there are two or more items. With two items and the flag off, the
                // list is [MediumStyle, RedStyle].
                var i1 = if (list.size > 1) 1 else 0
                var list1 = ArrayList<Any>()
                list1.add(MediumStyle)
                if (a3) {
                    list1.add(SmallStyle)
                }
                if (i1 != 0) {
                    list1.add(RedStyle)
                }
                // A null in the ObjectRef is passed to copy as is.
                var a4 = (f1 as Ref.ObjectRef<*>).element as Int?
                var list2 = list as ArrayList<*>
                return a1.copy(a2, list2, list1, a3, a4)
            }
            2 -> {
                var a_ = p as ReduceScope
                var a1 = a_.state as PublicationViewState
                var formatter = d1 as DateTimeFormatter
                var time = c1 as LocalDateTime
                // scheduleText is the captured prefix followed by the time in the first formatter.
                // The date and time texts use the other two formatters.
                var s = time.format(formatter)
                var s1 = (b1 as String?) + s
                var s2 = time.format(e1 as DateTimeFormatter)
                var s3 = time.format(f1 as DateTimeFormatter)
                return a1.copy(scheduleText = s1, dateText = s2, timeText = s3)
            }
            3 -> {
                var r_ = b1 as PopupLayout
                var g1 = r_.params
                // The popup view is added to the window manager with its current params first.
                // updateParameters then applies the captured callback, properties, string and
                // layout direction to the attached view.
                r_.windowManager.addView(r_, g1)
                r_.updateParameters(c1 as () -> Unit, d1 as PopupProperties, e1 as String, f1 as LayoutDirection)
                return DisposeAction(6, r_)
            }
            4 -> {
                var m_ = p as NavBackStackEntry
                (b1 as Ref.BooleanRef).element = true
                var list = c1 as List<NavBackStackEntry>
                // Entries are taken in list order, and the IntRef marks the first index not yet
                // handled. With [A, B, C] and the mark at 0, B yields [A, B] and moves the mark to
                // 2; C then yields [C] and moves it to 3.
                var indexOf = list.indexOf(m_)
                var list1: List<NavBackStackEntry>
                if (indexOf != -1) {
                    var f_ = d1 as Ref.IntRef
                    var a1 = f_.element
                    var i1 = indexOf + 1
                    // subList needs the mark to be at most indexOf + 1, so an entry earlier than
                    // those already handled throws.
                    list1 = list.subList(a1, i1)
                    f_.element = i1
                } else {
                    // An entry that is not in the list brings no extra entries and leaves the mark
                    // as it is.
                    list1 = emptyList()
                }
                var b2 = m_.destination
                (e1 as NavController).addEntryToBackStack(b2, f1 as Bundle?, m_, list1)
                return Unit
            }
            5 -> {
                var e_ = p as DrawScope
                // Right-to-left swaps the ends, so l is always the track start and h its end, both
                // at the vertical centre.
                var i1 = if (e_.layoutDirection == LayoutDirection.Rtl) 1 else 0
                var h = Offset(0.0f, e_.center.y)
                var h1 = Offset(e_.size.width, e_.center.y)
                var l: Offset = if (i1 != 0) h1 else h
                if (i1 == 0) {
                    h = h1
                }
                var f2 = with(e_) { TickSize.toPx() }
                var f3 = with(e_) { TrackHeight.toPx() }
                // The full track is drawn first in the b1 colour, and the active segment is then
                // drawn over it in the d1 colour.
                e_.drawLine((b1 as State<Color>).value, l, h, f3, StrokeCap.Round)
                var d2 = l.x
                var f4 = h.x - l.x
                var g_ = c1 as SliderPositions
                // Each end is start.x plus its fraction times the signed length. LTR with width
                // 200 and range 0.25..0.75 gives 50 to 150; in RTL the length is -200, giving 150
                // to 50.
                var h2 = Offset(g_.activeRange.endInclusive * f4 + d2, e_.center.y)
                var d3 = l.x
                var f5 = h.x - l.x
                var h3 = Offset(g_.activeRange.start * f5 + d3, e_.center.y)
                e_.drawLine((d1 as State<Color>).value, h3, h2, f3, StrokeCap.Round)
                var value = g_.tickFractions
                // Group the ticks by whether they lie outside the active range.
                var map = LinkedHashMap<Boolean, MutableList<Float>>()
                for (f6 in value) {
                    // A tick exactly on either end of the range counts as inside.
                    var b2 = f6 > g_.activeRange.endInclusive || f6 < g_.activeRange.start
                    var o1 = map.get(b2)
                    if (o1 == null) {
                        var list = ArrayList<Float>()
                        map.put(b2, list)
                        o1 = list
                    }
                    (o1 as MutableList<Float>).add(f6)
                }
                // The map keeps first-seen order, so the group holding the first tick is drawn
                // first. Outside ticks take the e1 colour and inside ticks the f1 colour, with the
                // tick size as stroke width.
                for ((booleanValue, value1) in map) {
                    var n = value1.size
                    var list = ArrayList<Offset>(n)
                    for (number in value1) {
                        var floatValue = number.toFloat()
                        // The tick's x is interpolated along the track in layout direction, and y
                        // is pinned to the centre.
                        var h4 = Offset(Offset(lerp(l.x, h.x, floatValue), lerp(l.y, h.y, floatValue)).x, e_.center.y)
                        list.add(h4)
                    }
                    e_.drawPoints(list, PointMode.Points, ((if (booleanValue) e1 else f1) as State<Color>).value, f2, StrokeCap.Round)
                }
                return Unit
            }
            6 -> {
                var c0_ = f1 as MutableState<*>
                var e_ = StateResultCallback()
                e_.state = c0_
                var b_ = e1 as ActivityResultContract<Any?, Any?>
                // The contract is registered under the key from d1 with a callback holding the
                // captured MutableState. The launcher is stored in the holder before the
                // DisposeAction wrapping the holder is returned.
                var d_ = (c1 as ActivityResultRegistry).register(d1 as String, b_, e_)
                var a_ = b1 as ActivityResultLauncherHolder<Any?>
                a_.launcher = d_
                return DisposeAction(10, a_)
            }
            7 -> {
                var k_ = p as LazyListScope
                var n = b1 as CaptionListState
                var d2 = n.items
                var size = d2.size
                var u_ = ContentTypeLambda(d2, 21)
                var view = c1 as View
                var w_ = d1 as androidx.compose.ui.platform.W_2
                var z_ = e1 as CaptionActions
                var s = f1 as String
                // Keys are null, and the content type comes from ContentTypeLambda over the items.
                // Each item is composed by a CaptionItemContent built from the items, the caption
                // state and the other captures.
                var a_ = composableLambdaInstance(-1091073711, true, CaptionItemContent(d2, n, view, w_, z_, s))
                k_.items(size, null, u_, a_)
                return Unit
            }
            8 -> {
                var g_ = p as ConstrainScope
                g_.start.linkTo(b1 as ConstraintLayoutBaseScope.VerticalAnchor)
                var k_ = c1 as ConstraintLayoutBaseScope.VerticalAnchor
                g_.end.linkTo(k_)
                // Ordinal 0 pins the bottom 4 dp from the e1 anchor, and ordinal 1 pins the top 4
                // dp from the f1 anchor. Any other ordinal keeps only the start and end links.
                var ordinal = (d1 as TooltipState).placement.ordinal
                if (ordinal != 0) {
                    if (ordinal == 1) {
                        var j_ = f1 as ConstraintLayoutBaseScope.HorizontalAnchor
                        g_.top.linkTo(j_, 4.dp)
                    }
                } else {
                    var j_ = e1 as ConstraintLayoutBaseScope.HorizontalAnchor
                    g_.bottom.linkTo(j_, 4.dp)
                }
                return Unit
            }
            9 -> {
                var f_ = p as LazyGridScope
                var function = e1 as Function2<*, *, *>
                var function1 = f1 as Function2<*, *, *>
                var r0_ = c1 as FloatIntPair
                var c_ = d1 as Slice2
                var a_ = composableLambdaInstance(-767941017, true, FileItemContent(r0_, c_, function, function1))
                var c_1 = b1 as LazyPagingItems<*>
                // The count is the paging snapshot size at this call, and LayoutLambda fills the
                // key slot. Each cell wraps the FileItemContent lambda in a CalendarLambda built
                // with 5 and the paging items.
                f_.items(c_1.itemSnapshotList.size, LayoutLambda(c_1), itemContent = composableLambdaInstance(2001787643, true, CalendarLambda(a_, 5, c_1)))
                return Unit
            }
            else -> {
                var a_ = p as ReduceScope
                var a1 = a_.state as GalleryState
                var list = b1 as List<*>?
                var list1 = list ?: a1.items
                var i0_ = c1 as GalleryViewModel
                var x_ = i0_.selection
                var d2: Int
                // The selected position is that of the selection's current key in itemsById. It is
                // 0 when there is no selection or no item under that key.
                var d_ = if (x_ != null) (x_.itemsById as java.util.LinkedHashMap<*, *>).get(x_.currentKey) as SelectionItem? else null
                d2 = d_?.position ?: 0
                var x_1 = i0_.selection
                var c2 = x_1?.slice as Slice2?
                if (c2 == null) {
                    // Without a selection slice, the view model's default slice is used.
                    c2 = i0_.defaultSlice()
                }
                var q1 = d1 as PostCache?
                var q2 = q1 ?: (a_.state as GalleryState).postCache
                var integer = d2
                return a1.copy(source = e1 as GallerySource, galleryItem = f1 as GalleryItem, selectedPosition = integer, items = list1, slice = c2, postCache = q2)
            }
        }
    }
}
