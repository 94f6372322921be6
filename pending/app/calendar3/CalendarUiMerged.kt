/*
 * Builds an image cropper and the Compose transition helpers around it. ImageCropper keeps the
 * newest source in a state and crossfades to ImageCropView for each new one. ImageCropView loads
 * the image asynchronously into a state, hosts a view made by createCropView and refreshed by
 * updateCropView, and draws CropGuideOverlay on top. The transition functions remember one
 * Transition or animation holder per key, keep it aimed at the latest target, and remove or end it
 * in a DisposableEffect when it leaves composition. The rest returns an overscroll effect, a
 * saveable scroll state, a scroll modifier and a reflective annotation proxy.
 */
package app.calendar3

import android.graphics.drawable.Drawable
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.Crossfade
import androidx.compose.animation.EnterTransition
import androidx.compose.animation.core.AnimationVector
import androidx.compose.animation.core.FiniteAnimationSpec
import androidx.compose.animation.core.MutableTransitionState
import androidx.compose.animation.core.Transition
import androidx.compose.animation.core.TwoWayConverter
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.AndroidEdgeEffectOverscrollEffect
import androidx.compose.foundation.LocalOverscrollConfiguration
import androidx.compose.foundation.NoOpOverscrollEffect
import androidx.compose.foundation.OverscrollEffect
import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.Card
import androidx.compose.material.Divider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.debugInspectorInfo
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.constraintlayout.compose.ConstraintLayout
import calendar.DayState
import coil.ImageLoader
import coil.request.ImageRequest
import crop.CropMargin
import crop.CropState
import guide.CropGuide
import listener.CropChangeListener
import publication.DayPublications
import theme.CardDarkColor
import theme.DisabledDayColor
import theme.DividerDarkColor
import theme.DividerLightColor
import theme.PostColor
import theme.ReelColor
import theme.StoryColor
import theme.TikTokColor
import java.lang.reflect.Method
import java.lang.reflect.Proxy
import java.time.DayOfWeek
import java.time.LocalDate
import java.time.format.TextStyle
import java.util.Locale

/**
 * Shows the lines of the last non-null [guide]; appears at once and fades out when [guide] becomes null.
 */
@Composable
fun CropGuideOverlay(guide: CropGuide?) {
    // Starts hidden, so the first composition with a guide shows it at once rather than running an
    // enter transition.
    val visibleState = remember { MutableTransitionState(false) }
    // Keeps the last non-null guide so the lines stay drawn while the overlay fades out after
    // guide turns null. The initial value is never drawn, because lastGuide is set in the same
    // pass that makes the overlay visible.
    val lastGuide = remember { mutableStateOf(CropGuide.NINE) }
    // Setting the target on every composition drives the overlay: a non-null guide makes it
    // visible at once, and null starts the fade-out.
    visibleState.targetState = guide != null
    if (guide != null) {
        lastGuide.value = guide
    }
    AnimatedVisibility(
        visibleState = visibleState,
        enter = EnterTransition.None,
        exit = fadeOut(),
    ) {
        // Reads lastGuide and not guide, because guide is already null while the exit fade runs.
        CropGuideLines(lastGuide.value)
    }
}

/**
 * An image cropping composable
 *
 * @param source The image that should be cropped
 * @param matrix The current transformation of the source image
 * @param onCropChanged Called whenever the crop settings change
 */
@Composable
fun ImageCropper(
    source: String,
    apply: Boolean,
    modifier: Modifier,
    matrix: CropState?,
    onCropChanged: CropChangeListener,
    extraMargin: CropMargin,
    onExtraMarginChanged: (CropMargin) -> Unit,
    guide: CropGuide?
) {
    val colors = L.B_2.a.current
    // Computed once, so a later change of the color scheme does not reach the cropper.
    val backgroundArgb = remember { colors.h().toArgb() }
    // Holds the newest source for Crossfade. It is overwritten on every composition, so a stale
    // value never survives a recomposition.
    val currentSource = remember { mutableStateOf(source) }
    // Assigning during composition means Crossfade always targets the latest source argument, and
    // outgoing content keeps the source it was created with.
    currentSource.value = source
    // Crossfade runs only when the source string changes. Only the incoming image has targetSource
    // equal to source, so only it gets cropCircle while the outgoing one fades.
    Crossfade(targetState = currentSource.value) { targetSource ->
        ImageCropView(
            modifier = modifier,
            crop = apply,
            backgroundColor = backgroundArgb,
            matrix = matrix,
            onStateChange = onCropChanged,
            extraMargin = extraMargin,
            onExtraMarginChanged = onExtraMarginChanged,
            source = targetSource,
            cropCircle = targetSource == source,
            guide = guide
        )
    }
}

/**
 * An image cropping composable backed by a view
 *
 * @param source The image that should be cropped
 * @param matrix The current transformation of the source image
 * @param onStateChange Called whenever the crop settings change
 */
@Composable
fun ImageCropView(
    modifier: Modifier,
    crop: Boolean,
    backgroundColor: Int,
    matrix: CropState?,
    onStateChange: CropChangeListener,
    extraMargin: CropMargin,
    onExtraMarginChanged: (CropMargin) -> Unit,
    source: String,
    cropCircle: Boolean,
    guide: CropGuide?
) {
    // Shared by the image loader and its request.
    val context = LocalContext.current
    // loads the image once per source and keeps it in a state
    val image = remember(source) {
        // Starts as null, so the first update runs without an image. When the request's target
        // callback writes the drawable, the state change recomposes and update runs again with it.
        val loaded = mutableStateOf<Drawable?>(null)
        // A new ImageLoader is built for each source. enqueue returns at once and the drawable
        // arrives later through the target lambda.
        ImageLoader.Builder(context).build().enqueue(
            ImageRequest.Builder(context)
                .data(source)
                .target { drawable -> loaded.value = drawable }
                .build()
        )
        // Returns the state object, not its value, so the read of image.value inside update is
        // tracked and reruns update when the load finishes.
        loaded
    }
    // Shared by createCropView and updateCropView. Its coroutines are cancelled when ImageCropView
    // leaves composition.
    val scope = rememberCoroutineScope()

    Box(android.support.v4.media.session.b_2.u(modifier.fillMaxSize())) {
        // The factory runs once per view. Values captured here, such as backgroundColor, are not
        // re-applied later. Only the arguments passed in update reach the view on recomposition.
        AndroidView(
            factory = { viewContext ->
                createCropView(viewContext, crop, backgroundColor, extraMargin, scope, onStateChange, onExtraMarginChanged)
            },
            modifier = modifier.fillMaxSize(),
            update = { view ->
                updateCropView(view, guide, image.value, cropCircle, extraMargin, matrix, crop, scope, onStateChange)
            }
        )
        // Placed after the AndroidView so the guide lines are drawn over the image.
        CropGuideOverlay(guide)
    }
}

/**
 * Creates a proxy instance of [annotationClass] backed by [values].
 */
@Suppress("UNCHECKED_CAST")
fun <T : Any> createAnnotationInstance(
    annotationClass: Class<T>,
    values: Map<String, Any>,
    methods: List<Method>,
): T {
    // Computed at most once, on the first hashCode or toString call.
    val hashCode = lazy { annotationHashCode(values) }
    // Both lazies go to the handler unforced, so neither value is computed until the proxy needs
    // it.
    val toString = lazy { annotationToString(annotationClass, values) }
    // The proxy implements only annotationClass and uses its class loader. The cast below holds
    // because of that.
    val result = Proxy.newProxyInstance(
        annotationClass.classLoader,
        arrayOf(annotationClass),
        AnnotationInvocationHandler(annotationClass, values, toString, hashCode, methods),
    )
    return result as T
}

/**
 * Keeps one DeferredAnimation per transition and removes it on dispose. While seeking, its ends
 * follow the current segment.
 */
@Composable
fun <S, T, V : AnimationVector> Transition<S>.rememberDeferredAnimation(
    typeConverter: TwoWayConverter<T, V>,
    label: String = "DeferredAnimation"
): Transition<S>.DeferredAnimation<T, V> {
    // Keyed on the transition receiver. A new Transition gets a fresh DeferredAnimation, and the
    // effect below removes the old one.
    val anim = remember(this) {
        DeferredAnimation(typeConverter, label)
    }
    // Removes the animation from the transition when it leaves composition, or when the transition
    // key makes a new one.
    DisposableEffect(anim) {
        onDispose { removeAnimation(anim) }
    }
    // While seeking, both ends are reset from the current segment on every recomposition. There is
    // nothing to update while data is null.
    if (isSeeking) {
        anim.data?.let {
            it.animation.updateInitialAndTargetValue(
                it.targetValueByState(segment.initialState),
                it.targetValueByState(segment.targetState),
                it.transitionSpec(segment)
            )
        }
    }
    return anim
}

/**
 * Keeps one TransitionAnimationState per transition, adding it to the transition on entering
 * composition and removing it on leaving.
 */
@Composable
fun <S, T, V : AnimationVector> Transition<S>.rememberTransitionAnimation(
    initialValue: T,
    targetValue: T,
    animationSpec: FiniteAnimationSpec<T>,
    typeConverter: TwoWayConverter<T, V>,
    label: String
): Transition<S>.TransitionAnimationState<T, V> {
    // Created once per transition. Later values come only through the update calls below.
    val valueHolder = remember(this) {
        // initialValue is the starting value. The second argument is derived from the vector form
        // of targetValue.
        TransitionAnimationState(
            initialValue,
            r4.l.q(typeConverter.convertToVector(targetValue)),
            typeConverter,
            label
        )
    }
    // Seeking sets both ends. Otherwise only the target moves, so a running animation continues
    // from its current value.
    if (isSeeking) {
        valueHolder.updateInitialAndTargetValue(initialValue, targetValue, animationSpec)
    } else {
        valueHolder.updateTargetValue(targetValue, animationSpec)
    }
    // Keyed on the holder, so it is added once per holder and not on every recomposition.
    DisposableEffect(valueHolder) {
        addAnimation(valueHolder)
        onDispose { removeAnimation(valueHolder) }
    }
    return valueHolder
}


fun Int.isEqual(other: Int) = this == other

/**
 * Returns an Android edge-effect overscroll tied to the current context and overscroll
 * configuration.
 */
@Composable
fun rememberAppResources(): OverscrollEffect {
    val context = LocalContext.current
    // Null when overscroll has been turned off for this part of the composition.
    val config = LocalOverscrollConfiguration.current
    // With no overscroll configuration, no overscroll effect is drawn.
    return if (config != null) {
        // Keyed on both, so a new effect is made when either the context or the configuration
        // changes.
        remember(context, config) { AndroidEdgeEffectOverscrollEffect(context, config) }
    } else {
        NoOpOverscrollEffect
    }
}

/**
 * Scroll state that starts at offset 0 and is restored across recreation through
 * ScrollState.Saver.
 */
@Composable
fun rememberCounterState(): ScrollState =
    rememberSaveable(saver = ScrollState.Saver) { ScrollState(0) }

/**
 * Wraps a MutableTransitionState owned by the caller, so code outside can set targetState and this
 * transition animates toward it.
 */
@Composable
fun <T> rememberTransition(transitionState: MutableTransitionState<T>, label: String?): Transition<T> {
    // Keyed on the state object. Passing a different MutableTransitionState builds a new
    // Transition.
    val transition = remember(transitionState) {
        Transition(transitionState, label)
    }
    // Runs on every recomposition, so the transition follows changes to targetState.
    transition.animateTo(transitionState.targetState)
    DisposableEffect(transition) {
        // Ends the transition when it leaves composition.
        onDispose { transition.onTransitionEnd() }
    }
    return transition
}

/**
 * Drives a transition from a plain target value and creates its own MutableTransitionState for it.
 */
@Composable
fun <T> rememberTransition(targetState: T, label: String? = null): Transition<T> {
    // Not keyed, so the initial targetState is used only when the transition is first created.
    // Later targets arrive through animateTo.
    val transition = remember {
        Transition(MutableTransitionState(targetState), label)
    }
    // Called on every recomposition with the current targetState, so each new value becomes the
    // animation target.
    transition.animateTo(targetState)
    DisposableEffect(transition) {
        onDispose { transition.onTransitionEnd() }
    }
    return transition
}

/**
 * composed defers building the modifier until it is applied to a node, so each use site gets its
 * own scrollLayout instance. The inspector info is left empty.
 */
fun Modifier.combineKeys(
    state: ScrollState,
    enabled: Boolean = true,
    reverseScrolling: Boolean = false,
): Modifier = composed(
    inspectorInfo = debugInspectorInfo { },
    factory = { scrollLayout(reverseScrolling, state, enabled, null) }
)
