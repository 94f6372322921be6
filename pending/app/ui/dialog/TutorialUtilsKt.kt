/*
 * Builds the pieces of a tutorial overlay and a paged media grid. A TouchHandle from
 * rememberActiveElement holds the size and position of the highlighted element as mutable state.
 * showTutorialHighlight places a tappable box over that element, and drawHighlightPath traces its
 * padded outline into a path. rememberTutorialState bundles the handle into a TooltipState, which
 * TutorialContent hands to its content lambda. The rest of the file holds infinite-transition
 * animation helpers, a byte-array trigger reader and an integer result-code mapper.
 */
package app.ui.dialog

import android.net.Uri
import android.os.Build

import androidx.compose.animation.core.AnimationVector
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.InfiniteRepeatableSpec
import androidx.compose.animation.core.InfiniteTransition
import androidx.compose.animation.core.TwoWayConverter
import androidx.compose.animation.core.VectorConverter
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.OverscrollEffect
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyGridState
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.graphics.AndroidPath
import androidx.compose.ui.hapticfeedback.HapticFeedbackType
import androidx.compose.ui.input.pointer.AwaitPointerEventScope
import androidx.compose.ui.input.pointer.PointerEventPass
import androidx.compose.ui.input.pointer.PointerInputScope
import androidx.compose.ui.layout.layout
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalHapticFeedback
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.paging.PagingData
import androidx.paging.compose.collectAsLazyPagingItems

import gestures.longPressClickable

import java.io.ByteArrayInputStream
import java.io.IOException
import java.io.ObjectInputStream
import java.util.concurrent.CancellationException

import kotlin.math.roundToInt

import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

import app.post.GalleryItem
import app.post.PostType

import modifiers.noRippleClickable

import posts.calculateGridConfig

import selection.MediaMode

@Composable
fun showTutorialHighlight(
    activeElement: TouchHandle,
    onDismissListener: () -> Unit
) {
    val coroutineScope = rememberCoroutineScope()
    val density = LocalDensity.current
    // The handle stores its size in pixels as Ints, so it is converted through the current
    // density. For example, 300 px at density 2.0 gives 150.dp.
    val height = with(density) { activeElement.heightPx.value.toDp() }
    val width = with(density) { activeElement.widthPx.value.toDp() }
    // The outer layout reports the child's own size but shifts it by the handle's x and y, rounded
    // to the nearest pixel. A handle still at its initial zeros draws a zero-size box at the
    // origin.
    Box(
        // places the highlight at the element's position
        modifier = Modifier.layout { measurable, constraints ->
            val placeable = measurable.measure(constraints)
            layout(placeable.width, placeable.height) {
                placeable.place(activeElement.xPx.value.roundToInt(), activeElement.yPx.value.roundToInt())
            }
        }
    ) {
        Box(
            modifier = Modifier
                .wrapContentSize()
                .width(width)
                .height(height)
                .noRippleClickable {
                    // The dismiss listener is launched in the composition's coroutine scope rather
                    // than called directly inside the click handler.
                    coroutineScope.launch {
                        onDismissListener()
                    }
                }
        )
    }
}

@Composable
fun showPostGrid(
    itemsFlow: Flow<PagingData<GalleryItem>>,
    postType: PostType,
    multiChoiceMode: MediaMode,
    gridState: LazyGridState,
    onSelected: (Int, GalleryItem) -> Unit,
    onLongClick: (Int, GalleryItem) -> Unit
) {
    val configuration = LocalConfiguration.current
    // This is remembered without keys, so the column count is computed once. Later changes to
    // postType or the screen width do not update it while this stays in composition.
    val gridConfig = remember { calculateGridConfig(postType, configuration.screenWidthDp) }
    val postItems = itemsFlow.collectAsLazyPagingItems()
    LazyVerticalGrid(
        columns = GridCells.Fixed(gridConfig.columnCount),
        state = gridState,
        contentPadding = PaddingValues(bottom = configuration.screenWidthDp.dp),
        verticalArrangement = Arrangement.spacedBy(1.dp),
        horizontalArrangement = Arrangement.spacedBy(1.dp)
    ) {
        items(count = postItems.itemCount) { index ->
            val item = postItems[index]
            // Paging can return null for items that are not loaded yet, and those cells render
            // nothing.
            if (item != null) {
                PostItem(
                    item = item,
                    modifier = Modifier.aspectRatio(1f),
                    onClicked = { onSelected(index, item) },
                    onLongClick = { onLongClick(index, item) },
                    multiChoiceMode = multiChoiceMode
                )
            }
        }
    }
}

/**
 * Appends the element's outline in pixels to this path, grown by the handle's padding on every
 * side. For x=100, y=50, width 200, height 80 and padding 8 px, the bounds become left 92, top 42,
 * right 308, bottom 138.
 */
fun AndroidPath.drawHighlightPath(
    activeElement: TouchHandle,
    localDensity: Density,
) {
    when (activeElement.shape) {
        CaptionEffect.RECTANGLE -> {
            val xPx = activeElement.xPx.value
            val yPx = activeElement.yPx.value
            val widthPx = activeElement.widthPx.value.toFloat()
            val heightPx = activeElement.heightPx.value.toFloat()
            val cornerRadiusPx = with(localDensity) { activeElement.cornerRadius.toPx() }
            val paddingPx = with(localDensity) { activeElement.padding.toPx() }
            val left = xPx - paddingPx
            val top = yPx - paddingPx
            val right = xPx + widthPx + paddingPx
            val bottom = yPx + heightPx + paddingPx
            // Each corner arc is drawn inside a square whose side is twice the radius. A radius of
            // 0 collapses the arcs to points and leaves a sharp rectangle.
            val cornerDiameter = cornerRadiusPx * 2
            // rounded outline, one corner arc at a time
            arcTo(Rect(left, top, left + cornerDiameter, top + cornerDiameter), 180f, 90f, false)
            lineTo(right - cornerDiameter, top)
            arcTo(Rect(right - cornerDiameter, top, right, top + cornerDiameter), -90f, 90f, false)
            lineTo(right, bottom - cornerDiameter)
            arcTo(Rect(right - cornerDiameter, bottom - cornerDiameter, right, bottom), 0f, 90f, false)
            lineTo(left + cornerDiameter, bottom)
            arcTo(Rect(left, bottom - cornerDiameter, left + cornerDiameter, bottom), 90f, 90f, false)
            lineTo(left, top + cornerDiameter)
        }
        CaptionEffect.CIRCLE -> {
            val xPx = activeElement.xPx.value
            val yPx = activeElement.yPx.value
            val widthPx = activeElement.widthPx.value.toFloat()
            val heightPx = activeElement.heightPx.value.toFloat()
            with(localDensity) { activeElement.cornerRadius.toPx() }
            val paddingPx = with(localDensity) { activeElement.padding.toPx() }
            val left = xPx - paddingPx
            val top = yPx - paddingPx
            val right = xPx + widthPx + paddingPx
            val bottom = yPx + heightPx + paddingPx
            // A full 360° sweep over the padded bounds draws a circle only when those bounds are
            // square; otherwise it draws an ellipse.
            addArc(Rect(left, top, right, bottom), 0f, 360f)
        }
        else -> Unit
    }
}

@Composable
fun PostItem(
    item: GalleryItem,
    modifier: Modifier,
    onClicked: () -> Unit,
    onLongClick: () -> Unit,
    multiChoiceMode: MediaMode
) {
    val haptic = LocalHapticFeedback.current
    // A long press plays the long-press haptic before calling the caller's handler, and a plain
    // tap goes straight to onClicked.
    val mergedModifier = modifier.longPressClickable(
        onLongClick = {
            haptic.performHapticFeedback(HapticFeedbackType.LongPress)
            onLongClick()
        },
        onClick = onClicked
    )
    ConstraintLayout(modifier = mergedModifier) {
        val preview = createRef()
        // The only child is an empty box centred in the cell and filling it, so the cell shows no
        // preview content of its own.
        Box(
            modifier = Modifier
                .constrainAs(preview) { centerTo(parent) }
                .fillMaxSize()
        )
    }
}

@Composable
fun TutorialContent(
    tutorialState: TooltipState,
    content: @Composable (TooltipState) -> Unit
) {
    // The same state object passed in is handed to the content inside a full-size
    // ConstraintLayout.
    ConstraintLayout(modifier = Modifier.fillMaxSize()) {
        content(tutorialState)
    }
}

@Composable
fun InfiniteTransition.animateFloat(
    initialValue: Float,
    targetValue: Float,
    animationSpec: InfiniteRepeatableSpec<Float>,
    label: String = "FloatAnimation"
): InfiniteTransition.TransitionAnimationState<Float, AnimationVector1D> {
    // Delegates to the generic animateValue, with Float.VectorConverter mapping each Float to a
    // one-dimensional animation vector.
    return animateValue(
        initialValue,
        targetValue,
        Float.VectorConverter,
        animationSpec,
        label
    )
}

@Composable
fun InfiniteTransition.animateFloat(
    targetValue: Float,
    animationSpec: InfiniteRepeatableSpec<Float>
): InfiniteTransition.TransitionAnimationState<Float, AnimationVector1D> {
    // This overload always starts from 0f and uses the default label.
    return animateFloat(
        0.0f,
        targetValue,
        animationSpec,
        "FloatAnimation"
    )
}

@Composable
fun <T : Number, V : AnimationVector> InfiniteTransition.animateValue(
    initialValue: T,
    targetValue: T,
    typeConverter: TwoWayConverter<T, V>,
    animationSpec: InfiniteRepeatableSpec<T>,
    label: String
): InfiniteTransition.TransitionAnimationState<T, V> {
    // The animation state is created once, with the arguments from the first composition.
    val animatedValue = remember {
        TransitionAnimationState(initialValue, targetValue, typeConverter, animationSpec, label)
    }
    // After every successful recomposition, the latest start, target and spec are pushed into the
    // existing state. This way, changed arguments take effect without replacing the object
    // registered with the transition.
    SideEffect {
        animatedValue.updateValues(initialValue, targetValue, animationSpec)
    }
    // The state is added to the transition when it enters composition and removed when it leaves.
    // Without the removal, the transition would keep driving an animation nobody reads.
    DisposableEffect(animatedValue) {
        addAnimation(animatedValue)
        onDispose {
            removeAnimation(animatedValue)
        }
    }
    return animatedValue
}



/**
 * Reads an int count followed by that many pairs of a UTF string, parsed as a Uri, and a boolean.
 * Each pair is added to the returned object in that order. Null input returns a freshly
 * constructed object without reading anything.
 */
fun byteArrayToTriggers(bytes: ByteArray?): androidx.work.e_2 {
    val triggers = androidx.work.e_2()
    if (bytes == null) return triggers
    val bais = ByteArrayInputStream(bytes)
    var ais: ObjectInputStream? = null
    try {
        // The ObjectInputStream constructor reads a stream header first. Bytes without one throw
        // an IOException here, and nothing is added.
        ais = ObjectInputStream(bais)
        val size = ais.readInt()
        // A negative or zero count adds nothing. If the data ends partway through, the entries
        // read so far are kept and returned.
        repeat(size) {
            val uri = Uri.parse(ais.readUTF())
            val triggerForDescendants = ais.readBoolean()
            triggers.a.add(androidx.work.d_2(triggerForDescendants, uri))
        }
    } catch (e: IOException) {
        e.printStackTrace()
    } finally {
        try {
            if (ais != null) ais.close()
        } catch (e: IOException) {
            e.printStackTrace()
        }
        try {
            bais.close()
        } catch (e: IOException) {
            e.printStackTrace()
        }
    }
    return triggers
}






fun toResultCode(type: Int): Int {
    // Only the values 0 through 5 pass through unchanged, so a result of 3 returns 3. Any other
    // value throws IllegalArgumentException with a message built from the original type.
    return when (J.L_2.f(type)) {
        0 -> 0
        1 -> 1
        2 -> 2
        3 -> 3
        4 -> 4
        5 -> 5
        else -> throw IllegalArgumentException(
            "Could not convert " + androidx.appcompat.widget.l.C(type) + " to int"
        )
    }
}


@Composable
fun rememberInfiniteTransition(
    label: String = "InfiniteTransition"
): InfiniteTransition {
    // This is remembered without keys, so a later change to the label does not create a new
    // transition.
    val infiniteTransition = remember {
        InfiniteTransition(label)
    }
    // run() is called on every composition of this function, not only the first one.
    infiniteTransition.run()
    return infiniteTransition
}

@Composable
fun rememberActiveElement(
    shape: CaptionEffect = CaptionEffect.RECTANGLE,
    cornerRadius: Dp = 0.dp,
    padding: Dp = 0.dp
): TouchHandle {
    // Each measurement is its own remembered state, starting at zero, and is written later through
    // the returned handle. Reads in other composables then recompose when a value changes.
    val widthPx = remember { mutableStateOf(0) }
    val heightPx = remember { mutableStateOf(0) }
    val yPx = remember { mutableStateOf(0.0f) }
    val xPx = remember { mutableStateOf(0.0f) }
    // The handle is built once, so later changes to shape, cornerRadius or padding are ignored.
    // Note that the constructor takes y before x.
    return remember {
        TouchHandle(
            widthPx,
            heightPx,
            yPx,
            xPx,
            cornerRadius,
            padding,
            shape,
            null,
            ElementStyle.DEFAULT
        )
    }
}

@Composable
fun rememberTutorialState(
    activeElement: TouchHandle,
    focusElement: TouchHandle? = null,
    position: TooltipPosition,
    alignment: TooltipAlignment = TooltipAlignment.CENTER,
    offset_x: Dp = 0.dp,
    onTap: () -> Unit
): TooltipState {
    // The state is remembered without keys, so it keeps the first arguments and the first onTap
    // lambda. The constructor takes offset_x before alignment, the reverse of this function's
    // parameter order.
    return remember {
        TooltipState(
            activeElement,
            focusElement,
            position,
            offset_x,
            alignment,
            onTap
        )
    }
}
