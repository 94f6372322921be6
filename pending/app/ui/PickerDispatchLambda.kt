/*
 * Runs one of many small behaviours chosen by the mKind integer, each working on the captured
 * mData list. The behaviours are state reducers that copy a state with a new list, per-index key,
 * value or content-type lookups, and placement blocks that put Placeables into a LayoutMeasurer.
 * What p1 must be depends on mKind, and a mismatched pair fails with a ClassCastException. Kind 6
 * builds lazy-list items and creates kind 5 itself as their content type, and kind 17 passes p1 to
 * every function in mData.
 */
package app.ui

import androidx.compose.foundation.lazy.LazyListScope
import app.composer.PublicationViewState
import app.settings2.SettingsState
import java.time.YearMonth
import java.util.Locale
import kotlinx.coroutines.launch

@Suppress("UNCHECKED_CAST")
internal class PickerDispatchLambda(
    private val mKind: Int,
    private val mData: List<Any?>
): Function1<Any?, Any?> {
    /**
     * The result type depends on the kind: a copied state, a key, a pair element, a month number,
     * an id, Unit from the placement and fan-out blocks, or null.
     */
    override fun invoke(p1: Any?): Any? {
        return when(mKind) {
            // The cast of mData to List<PublicationItem> is unchecked, so a list of other element
            // types only fails later, when an element is read as a PublicationItem.
            0 -> (p1 as ReduceScope).let { reduce ->
                (reduce.state as PostPickerState).copy(
                    posts = mData as List<PublicationItem>
                )
            }
            // Because of getOrNull, an out-of-range index does not throw here; publicationKey
            // receives null together with that index.
            1 -> (p1 as Number).toInt().let { index ->
                publicationKey(mData.getOrNull(index) as PublicationItem?, index)
            }
            // Places every placeable of every measured item; each offset is a Long whose upper 32
            // bits are read as x and lower 32 bits as y.
            2 -> (p1 as LayoutMeasurer).let { scope ->
                for (itemIndex in 0 until mData.size) {
                    val item = mData[itemIndex] as LazyMeasuredItem
                    val placeables = item.placeables
                    for (index in 0 until placeables.size) {
                        val placeable = placeables[index] as Placeable
                        val isVertical = item.isVertical
                        val mainAxisSize = if (isVertical) placeable.height else placeable.width
                        // A placeable whose main-axis position is below this value ends before the
                        // start edge; for example, minMainAxisOffset 0 and height 50 give -50.
                        val minOffset = item.minMainAxisOffset - mainAxisSize
                        var offset = item.offset

                        // Only placeables that have an animation spec and an ItemInfo entry for
                        // the item key take their offset from the animator; all others keep
                        // item.offset.
                        if (item.getAnimationSpec(index) != null) {
                            val animator = item.placementAnimator
                            val itemInfo = animator.keyToItemInfoMap[item.key] as ItemInfo?
                            if (itemInfo != null) {
                                val placeableInfo = itemInfo.placeables[index] as PlaceableInfo
                                val animatedOffset = (placeableInfo.animatedOffset.value as LongValueWrapper).value
                                val delta = itemInfo.notAnimatableDelta
                                // Each component of the animated offset is shifted by
                                // notAnimatableDelta; for example, animated (10, 20) with delta
                                // (2, 3) gives (12, 23).
                                offset = packOffset(
                                    (animatedOffset shr 32).toInt() + (delta shr 32).toInt(),
                                    (animatedOffset and 0xffffffffL).toInt() + (delta and 0xffffffffL).toInt()
                                )
                                // The target is shifted by the same delta, so the bounds check
                                // below compares current and target in the same frame.
                                val targetOffset = placeableInfo.targetOffset
                                val target = packOffset(
                                    (targetOffset shr 32).toInt() + (delta shr 32).toInt(),
                                    (targetOffset and 0xffffffffL).toInt() + (delta and 0xffffffffL).toInt()
                                )
                                val maxOffset = item.maxMainAxisOffset
                                // Animate only items that stay outside the visible bounds
                                if ((placeableInfo.inProgress.value as Boolean) &&
                                    ((animator.mainAxis(target) <= minOffset && animator.mainAxis(offset) < minOffset)
                                        || (animator.mainAxis(target) >= maxOffset && animator.mainAxis(offset) > maxOffset))
                                ) {
                                    animator.coroutineScope.launch(block = PlaceableAnimationLambda(placeableInfo, null))
                                }
                            }
                        }

                        // Reverse layout mirrors only the main-axis coordinate, as layoutSize -
                        // position - size; for example, a vertical layout of 1000 with y 100 and
                        // height 50 gives y 850, and x is unchanged.
                        if (item.reverseLayout) {
                            val layoutSize = item.mainAxisLayoutSize
                            val x = if (isVertical) (offset shr 32).toInt()
                                else layoutSize - (offset shr 32).toInt() - mainAxisSize
                            val y = if (isVertical) layoutSize - (offset and 0xffffffffL).toInt() - mainAxisSize
                                else (offset and 0xffffffffL).toInt()
                            offset = packOffset(x, y)
                        }

                        // The visual offset is added after mirroring, so it is never reversed.
                        val visualOffset = item.visualOffset
                        val position = packOffset(
                            (offset shr 32).toInt() + (visualOffset shr 32).toInt(),
                            (offset and 0xffffffffL).toInt() + (visualOffset and 0xffffffffL).toInt()
                        )
                        if (isVertical)
                            scope.placeWithLayerAt(placeable, position)
                        else
                            scope.placeRelativeWithLayerAt(placeable, position)
                    }
                }
            }
            // Reads the entry only so that a bad index throws IndexOutOfBoundsException, then
            // returns null; kinds 5, 11, 14, 20, 21, 23 and 25 have the same shape.
            3 -> {
                mData[(p1 as Number).toInt()]
                null
            }
            4 -> (p1 as ReduceScope).let { reduce ->
                (reduce.state as SettingsState).copy(
                    languages = mData.map {
                        capitalizeFirst((it as Locale).displayLanguage)
                    }
                )
            }
            // Kind 6 uses this kind as its contentType, so every row it creates has a null content
            // type.
            5 -> {
                mData[(p1 as Number).toInt()]
                null
            }
            // Creates one item per mData entry with no key, so items are identified by position,
            // and each row is drawn by ListItemContentLambda kind 3 over the same list.
            6 -> (p1 as LazyListScope).run {
                val itemContent = ListItemContentLambda(3, mData)
                items(
                    count = mData.size,
                    key = null,
                    contentType = PickerDispatchLambda(5, mData) as (Int) -> Any?,
                ) { index -> itemContent(this, index) }
            }
            // Places each placeable at (0, 0) in list order; kinds 15 and 16 do the same, kinds 9
            // and 24 use placeRelative, and the fallback kind uses placeWithLayer.
            7 -> (p1 as LayoutMeasurer).let { scope ->
                for (i in 0 until mData.size) {
                    scope.place(mData[i] as Placeable, 0, 0)
                }
            }
            // Each pair holds a placeable and the packed position at which it is placed.
            8 -> (p1 as LayoutMeasurer).let { scope ->
                for (i in 0 until mData.size) {
                    val value = mData[i] as Pair<*, *>
                    scope.placeAt(value.first as Placeable, (value.second as LongValueWrapper).value)
                }
            }
            9 -> (p1 as LayoutMeasurer).let { scope ->
                for (i in 0 until mData.size) {
                    scope.placeRelative(mData[i] as Placeable, 0, 0)
                }
            }
            // Returns the first element of the pair at the index, without reading the second.
            10 -> (mData[(p1 as Number).toInt()] as Pair<*, *>).first
            11 -> {
                mData[(p1 as Number).toInt()]
                null
            }
            // Replaces the publications of PublicationViewState with mData and keeps every other
            // field.
            12 -> (p1 as ReduceScope).let { reduce ->
                (reduce.state as PublicationViewState).copy(
                    publications = mData as List<PublicationItem>
                )
            }
            // Stores mData as it is, without casting its elements.
            13 -> (p1 as ReduceScope).let { reduce ->
                (reduce.state as ItemsState).copy(
                    items = mData
                )
            }
            14 -> {
                mData[(p1 as Number).toInt()]
                null
            }
            15 -> (p1 as LayoutMeasurer).let { scope ->
                for (i in 0 until mData.size) {
                    scope.place(mData[i] as Placeable, 0, 0)
                }
            }
            16 -> (p1 as LayoutMeasurer).let { scope ->
                for (i in 0..mData.lastIndex) {
                    scope.place(mData[i] as Placeable, 0, 0)
                }
            }
            // Calls every function in mData with the same p1, in list order, and discards their
            // results.
            17 -> {
                for (i in 0 until mData.size) {
                    (mData[i] as (Any?) -> Any?).invoke(p1)
                }
                Unit
            }
            // Throws a NullPointerException when the record at the index has a null id.
            18 -> (mData[(p1 as Number).toInt()] as RecordEntity).id!!
            19 -> (p1 as ReduceScope).let { reduce ->
                (reduce.state as LanguageSelectionState).copy(
                    languages = mData.map {
                        capitalizeFirst((it as Locale).displayLanguage)
                    }
                )
            }
            20 -> {
                mData[(p1 as Number).toInt()]
                null
            }
            21 -> {
                mData[(p1 as Number).toInt()]
                null
            }
            // Gives the month number, from 1 to 12, of the YearMonth at the index.
            22 -> (mData[(p1 as Number).toInt()] as YearMonth).monthValue
            23 -> {
                mData[(p1 as Number).toInt()]
                null
            }
            24 -> (p1 as LayoutMeasurer).let { scope ->
                for (i in 0 until mData.size) {
                    scope.placeRelative(mData[i] as Placeable, 0, 0)
                }
            }
            25 -> {
                mData[(p1 as Number).toInt()]
                null
            }
            else -> (p1 as LayoutMeasurer).let { scope ->
                for (i in 0 until mData.size) {
                    // Any kind not matched above, including negative values or values over 25,
                    // reaches this placement block.
                    scope.placeWithLayer(mData[i] as Placeable, 0, 0)
                }
            }
        }
    }
}
