/*
 * Provides layout and media composables and coordinate helpers. StateLayout sends nested scroll
 * into an offset state and measures a preview and then a body through a policy that shares the
 * scroll state's layoutState. VideoFromSource keeps one looping ExoPlayer, shows it through
 * VideoPlayer, and toggles mute on tap with a dimming overlay. ExoPlayerLifecycle pauses the
 * player on ON_PAUSE and releases it on dispose. The coordinate functions climb parent and
 * wrapping coordinators to the root, clip bounds to it and map them into window space, and
 * createAsyncHandler builds an asynchronous Handler on every API level.
 */
package app.calendar3

import android.net.Uri
import android.os.Build
import android.os.Handler
import android.os.Looper
import androidx.compose.animation.AnimatedContent
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.ExitTransition
import androidx.compose.animation.core.MutableTransitionState
import androidx.compose.animation.fadeIn
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Divider
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.layout.Layout
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.modifier.ProvidableModifierLocal
import androidx.compose.ui.node.NodeCoordinator
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.media3.common.MediaItem
import androidx.media3.common.Player
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.ui.PlayerView
import androidx.navigation.NavHostController
import app.R
import app.calendar.CalendarDay
import app.scaffold.PreviewLayoutMeasurePolicy
import app.scaffold.PreviewLayoutScope
import app.scaffold.PreviewOffsetState
import app.scaffold.ScrollStateImpl
import app.state.collectAsState
import app.ui.common.ColorTokens
import app.ui.compose2.ComposeComponentsStub
import app.ui.dialog.LineCalendar
import app.ui.dialog.LineCalendarState
import app.ui.gestures.onTap
import com.google.accompanist.pager.rememberPagerState
import java.lang.reflect.InvocationTargetException
import java.time.LocalDate

@Composable
fun StateLayout(
    state: ScrollStateImpl,
    offset1: Float,
    offset2: Float,
    preview: @Composable () -> Unit,
    body: @Composable PreviewLayoutScope.() -> Unit
) {
    // Passed to the measure policy so placement follows the current left-to-right or right-to-left
    // direction.
    val layoutDirection = LocalLayoutDirection.current
    
    // Remembered per state so the nested-scroll connection survives recomposition and keeps its
    // offset.
    val parallaxOffset = remember(state) { PreviewOffsetState(state.layoutState) }
    
    // The null dispatcher means this node only receives nested scroll from its children through
    // parallaxOffset and does not dispatch any itself.
    val currentModifier = Modifier.fillMaxSize().nestedScroll(parallaxOffset, null)
    
    // Rebuilt on every composition, and it shares state.layoutState with both parallaxOffset and
    // the preview.
    val measureBehavior = PreviewLayoutMeasurePolicy(state.layoutState, state, layoutDirection)
    
    // Children reach the measure policy in emission order, so the preview is always the first
    // measurable and the body follows.
    Layout(
        content = {
            Preview(null, state.layoutState, offset1, offset2) { preview() }
            PreviewLayoutScope.body()
        },
        modifier = currentModifier,
        measurePolicy = measureBehavior
    )
}
/**
 * Binds the player to the host lifecycle for as long as this composable stays in composition.
 */
@Composable
fun ExoPlayerLifecycle(exoPlayer: ExoPlayer) {
    val lifecycleOwner = LocalLifecycleOwner.current
    // Keyed on the player, so swapping in a different instance releases the old one. The observer
    // is removed before release so a later ON_PAUSE can't reach a released player. Only pausing is
    // handled; nothing resumes playback on ON_RESUME.
    DisposableEffect(exoPlayer) {
        val observer = LifecycleEventObserver { _, event ->
            if (event == Lifecycle.Event.ON_PAUSE) {
                exoPlayer.pause()
            }
        }
        lifecycleOwner.lifecycle.addObserver(observer)
        onDispose {
            lifecycleOwner.lifecycle.removeObserver(observer)
            // A released ExoPlayer can't be used again, so the instance must not be reused once
            // this effect has been disposed.
            exoPlayer.release()
        }
    }
}
/**
 * Hosts a PlayerView bound to exoPlayer, with the on-screen controller turned off.
 */
@Composable
fun VideoPlayer(
    modifier: Modifier,
    exoPlayer: ExoPlayer,
    source: Uri,
    resizeMode: Int = 0
) {
    // Runs again whenever source changes, replacing the item on the same player instead of
    // building a new one.
    LaunchedEffect(source) {
        // Replaces any previous item on the player. Other player settings stay as the caller set
        // them.
        exoPlayer.setMediaItem(MediaItem.fromUri(source))
    }

    ExoPlayerLifecycle(exoPlayer)

    // resizeMode is applied only in the factory, so a later change to the argument doesn't reach
    // an existing view.
    AndroidView(
        factory = { context ->
            val playerView = PlayerView(context)
            playerView.player = exoPlayer
            playerView.useController = false
            playerView.resizeMode = resizeMode
            playerView
        },
        modifier = modifier
    )
}
/**
 * Plays source in a loop, and a tap toggles between muted and full volume.
 */
@Composable
fun VideoFromSource(source: String, modifier: Modifier) {
    val context = LocalContext.current
    // Not keyed on source, so one player serves every source for this composable. It is created
    // with playWhenReady on, single-item repeat and prepare already called.
    val exoPlayer = remember {
        ExoPlayer.Builder(context).build().apply {
            playWhenReady = true
            repeatMode = Player.REPEAT_MODE_ONE
            prepare()
        }
    }
    
    // Keyed on source, so the overlay returns to unmuted for a new source.
    val isMuted = remember(source) { MutableTransitionState(false) }
    // Matches the reset overlay state: a new source starts audible even if the previous one was
    // muted.
    LaunchedEffect(source) {
        exoPlayer.volume = 1f
    }
    
    val finalModifier = modifier.onTap {
        // Reads targetState rather than currentState, so a tap during the fade toggles relative to
        // the last request.
        val muted = !isMuted.targetState
        exoPlayer.volume = if (muted) 0f else 1f
        isMuted.targetState = muted
    }

    Box(modifier = finalModifier, contentAlignment = Alignment.Center) {
        VideoPlayer(
            modifier = Modifier.fillMaxSize(),
            exoPlayer = exoPlayer,
            source = Uri.parse(source)
        )
        AnimatedVisibility(
            visibleState = isMuted,
            enter = fadeIn(),
            exit = ExitTransition.None
        ) {
            // A 40% black dim that fades in on mute and disappears at once on unmute.
            Box(Modifier.fillMaxSize().background(Color.Black.copy(alpha = 0.4f)))
        }
    }
}
/**
 * Bounds are taken relative to the immediate parent, with clipping on. A node with no parent gets
 * its own size placed at the origin.
 */
fun getBoundsInRoot(node: LayoutCoordinates): Rect {
    val rootCoordinates = node.parentLayoutCoordinates
    if (rootCoordinates !== null) {
        return rootCoordinates.localBoundingBoxOf(node, true)
    } else {
        // Example: a 100 by 40 node with no parent gives Rect(0, 0, 100, 40).
        return Rect(0.0f, 0.0f, node.size.width.toFloat(), node.size.height.toFloat())
    }
}
/**
 * Clips the node's bounds to the root's size, then maps the clipped box into window coordinates.
 * Returns Rect.Zero when nothing is left, for example when bounds.left is -20 and bounds.right is
 * -5, so both clip to 0.
 */
fun getBoundsOfTransformed(node: LayoutCoordinates): Rect {
    val root = getRootCoordinates(node)
    // With clipping on, the box is already cut to every clipping layout between node and the root.
    val bounds = getRootCoordinates(node).localBoundingBoxOf(node, true)
    val width = root.size.width.toFloat()
    val height = root.size.height.toFloat()

    // Example: with a root 1080 wide, bounds.left of -30 and bounds.right of 200 give clipLeft 0
    // and clipRight 200.
    val clipLeft = bounds.left.coerceIn(0.0f, width)
    val clipTop = bounds.top.coerceIn(0.0f, height)
    val clipRight = bounds.right.coerceIn(0.0f, width)
    val clipBottom = bounds.bottom.coerceIn(0.0f, height)

    if (clipLeft == clipRight || clipTop == clipBottom) {
        return Rect.Zero
    }

    // All four corners are mapped because a rotated or scaled ancestor can reorder them. The min
    // and max over the corners give the axis-aligned box that encloses the transformed shape.
    val topLeft = root.localToWindow(Offset(clipLeft, clipTop))
    val topRight = root.localToWindow(Offset(clipRight, clipTop))
    val bottomRight = root.localToWindow(Offset(clipRight, clipBottom))
    val bottomLeft = root.localToWindow(Offset(clipLeft, clipBottom))

    var minX = topLeft.x
    minX = Math.min(minX, topRight.x)
    minX = Math.min(minX, bottomLeft.x)
    minX = Math.min(minX, bottomRight.x)

    var minY = topLeft.y
    minY = Math.min(minY, topRight.y)
    minY = Math.min(minY, bottomLeft.y)
    minY = Math.min(minY, bottomRight.y)

    var maxX = topLeft.x
    maxX = Math.max(maxX, topRight.x)
    maxX = Math.max(maxX, bottomLeft.x)
    maxX = Math.max(maxX, bottomRight.x)

    var maxY = topLeft.y
    maxY = Math.max(maxY, topRight.y)
    maxY = Math.max(maxY, bottomLeft.y)
    maxY = Math.max(maxY, bottomRight.y)

    return Rect(minX, minY, maxX, maxY)
}
/**
 * API 28 and later expose Handler.createAsync. Older versions reach the hidden (Looper, Callback,
 * boolean) constructor by reflection, with async set to true. If that constructor can't be found
 * or called, a plain synchronous Handler is returned instead.
 */
fun createAsyncHandler(looper: Looper): Handler {
    // Handler.createAsync exists from API 28, so this branch needs no reflection.
    if (Build.VERSION.SDK_INT >= 28) {
        return Handler.createAsync(looper)
    } else {
        try {
            val constructor = Handler::class.java.getDeclaredConstructor(
                Looper::class.java,
                Handler.Callback::class.java,
                Boolean::class.javaPrimitiveType
            )
            // A null Callback leaves message handling to the handler itself, and true marks its
            // messages as asynchronous.
            return constructor.newInstance(looper, null, true)
        } catch (e: IllegalAccessException) {
            // The first three failures only log a warning and fall through to the synchronous
            // Handler at the end.
            android.util.Log.w("HandlerCompat", "Unable to invoke Handler(Looper, Callback, boolean) constructor", e)
        } catch (e: InstantiationException) {
            android.util.Log.w("HandlerCompat", "Unable to invoke Handler(Looper, Callback, boolean) constructor", e)
        } catch (e: NoSuchMethodException) {
            android.util.Log.w("HandlerCompat", "Unable to invoke Handler(Looper, Callback, boolean) constructor", e)
        } catch (e: InvocationTargetException) {
            // An exception thrown inside the constructor is unwrapped. Runtime exceptions and
            // errors are rethrown as they are, and checked causes are wrapped in a
            // RuntimeException.
            val cause = e.cause
            if (cause is RuntimeException) {
                throw cause
            }
            if (cause is Error) {
                throw cause
            }
            throw RuntimeException(cause)
        }
        // Reached only after one of the logged failures, so messages from this handler are
        // synchronous.
        return Handler(looper)
    }
}
/**
 * Climbs parentLayoutCoordinates to the topmost layout. If that is a NodeCoordinator, it then also
 * climbs wrappedBy, so modifiers wrapping the root layout are included.
 */
fun getRootCoordinates(node: LayoutCoordinates): LayoutCoordinates {
    // m walks up through parentLayoutCoordinates while layoutCoordinates keeps the last non-null
    // one, so a node with no parent is its own root.
    var m = node.parentLayoutCoordinates
    var layoutCoordinates = node
    while (m != null) {
        layoutCoordinates = m
        m = m.parentLayoutCoordinates
    }
    // Any other LayoutCoordinates implementation is returned as the root exactly as found.
    val measurable = layoutCoordinates as? NodeCoordinator
    if (measurable == null) {
        return layoutCoordinates
    }
    
    // Follow the wrapping coordinators up to the outermost one
    var r = measurable.wrappedBy
    var l = measurable
    while (r != null) {
        l = r
        r = r.wrappedBy
    }
    return l
}
/**
 * Counts whatever holder.items() returns at the moment of the call.
 */
fun getCount(holder: ComposeComponentsStub): Int = holder.items().size
/**
 * A ProvidableModifierLocal created here calls defaultFactory when it is read with no provider
 * above it.
 */
fun <T> createFactory(defaultFactory: () -> T): ProvidableModifierLocal<T> = ProvidableModifierLocal(defaultFactory)
/**
 * Position of the node's origin within the root.
 */
fun getRenderId(node: LayoutCoordinates): Offset = node.localToRoot(Offset.Zero)
