/*
 * Holds the arguments for one of three composable bodies that each take one argument, and runs the
 * body chosen by mode when invoked. Mode 0 fills an account list column inside an
 * AnimatedVisibility scope. Mode 1 shows either a video or an image cropper for a gallery item,
 * depending on a Boolean. Mode 2 builds a clickable modifier with press tracking and returns it.
 * The private constructor's untyped slots hold different types per mode, and each branch casts
 * them back.
 */
package app.whatsnew

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.Indication
import androidx.compose.foundation.background
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.PressInteraction
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.input.key.Key
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.semantics.Role
import app.account.InstagramAccount
import app.calendar.ClickAction
import app.calendar3.CalendarUi
import app.calendar3.ComposeComponents
import app.compose.ComposeHelpers
import app.composer.ViewHapticAction
import app.constraint.GridModeState
import app.constraint.GridSettings
import app.crop.CropFrame
import app.layout.MultiLambda
import app.post.GalleryItem
import app.post.PostCache

/**
 * Private, so mode is only ever set by the three public constructors below, and each slot's type
 * matches what its branch casts it to.
 */
class PanelLambda private constructor(
    private val mode: Int,
    private val visible: Boolean,
    private val callback: Any?,
    private val holder: Any?,
    private val host: Any?,
    private val items: Any?,
    private val source: Any?,
) {
    /**
     * Mode 0 keeps each argument in its same-named slot, and host is later passed when building
     * the column's modifier.
     */
    constructor(
        holder: MutableState<Any?>,
        host: I.f_2,
        items: List<*>,
        source: ClickAction,
        visible: Boolean,
        callback: MultiLambda,
    ) : this(
        mode = 0,
        visible = visible,
        callback = callback,
        holder = holder,
        host = host,
        items = items,
        source = source,
    )

    /**
     * Mode 1 stores the gallery item in holder, and visible later becomes the cropper's
     * aspect-ratio divider flag.
     */
    constructor(
        item: GalleryItem,
        visible: Boolean,
        host: CropFrame,
        items: PostCache,
        callback: Function1<*, *>,
        source: GridSettings,
    ) : this(
        mode = 1,
        visible = visible,
        callback = callback,
        holder = item,
        host = host,
        items = items,
        source = source,
    )

    /**
     * Mode 2 places the role in callback, the interaction source in holder, the indication in
     * host, the text in items and the click callback in source.
     */
    constructor(
        role: Role?,
        text: String?,
        source: () -> Unit,
        indication: Indication?,
        interactionSource: MutableInteractionSource,
        visible: Boolean,
    ) : this(
        mode = 2,
        visible = visible,
        callback = role,
        holder = interactionSource,
        host = indication,
        items = text,
        source = source,
    )

    @Composable
    operator fun invoke(n0: Any?): Any? = when (mode) {
        0 -> (n0 as AnimatedVisibilityScope).visibilityContent()
        1 -> (n0 as Boolean).booleanContent()
        else -> (n0 as Modifier).composedModifier()
    }

    @Suppress("UNCHECKED_CAST")
    @Composable
    private fun AnimatedVisibilityScope.visibilityContent() {
        val state = holder as MutableState<Any?>
        // The click action is remembered per state, so recompositions reuse one setter while the
        // holder stays the same. Its mode 3 sets the state to true for whichever account is
        // clicked.
        val onSelectedClick = remember(state) { StateSetterLambda(state, 3) }
        Column(
            modifier = android.support.v4.media.session.b_2.t(Modifier.fillMaxWidth(), host as I.f_2)
                .background(L.B_2.a.current.h(), RectangleShape),
        ) {
            for (account in items as List<InstagramAccount>) {
                ComposeHelpers.AccountRow(
                    account,
                    if (account.selected) onSelectedClick else callback as Function1<*, *>,
                )
            }
            // The footer is drawn after all account rows, even when the list is empty.
            ComposeHelpers.AccountListFooter(source as ClickAction, visible)
        }
    }

    @Suppress("UNCHECKED_CAST")
    @Composable
    private fun Boolean.booleanContent() {
        // When the argument is true, the video plays from item.path. When it is false, the cropper
        // uses getDisplayPath() instead.
        if (this) {
            val item = holder as GalleryItem
            ComposeComponents.VideoFromSource(
                modifier = android.support.v4.media.session.b_2.u(Modifier.fillMaxSize()),
                data = item.path,
            )
        } else {
            val item = holder as GalleryItem
            val gridSettings = source as GridSettings
            CalendarUi.ImageCropper(
                data = item.getDisplayPath(),
                hasAspectRatioDivider = visible,
                modifier = Modifier.fillMaxSize(),
                saveFrames = item.saveFrames,
                cropSpec = host as CropFrame,
                cropMatrix = items as PostCache,
                onCropMatrixChange = callback as (Int) -> Unit,
                gridMode = (gridSettings as? GridModeState)?.gridMode,
            )
        }
    }

    @Suppress("UNCHECKED_CAST")
    @Composable
    private fun Modifier.composedModifier(): Modifier {
        val interactionSource = holder as MutableInteractionSource
        val onClick = source as () -> Unit
        // rememberUpdatedState keeps one State object and only updates its value. Listing it as a
        // key below therefore does not recreate the pointer handler when only the onClick lambda
        // changes.
        val onClickState = rememberUpdatedState(onClick)
        // Holds the current press, or null when nothing is pressed.
        val pressInteraction = remember { mutableStateOf<PressInteraction.Press?>(null) }
        // Tracks one press per key in insertion order, and is remembered so entries survive
        // recomposition.
        val interactionMap = remember { LinkedHashMap<Key, PressInteraction.Press>() }

        // This is skipped while visible is false, so the interaction source and press state are
        // not handed on then.
        if (visible) {
            r0.e_2.c(interactionSource, pressInteraction, interactionMap)
        }

        // This is built from the current Android view on every recomposition and is one of the
        // keys of delayPress below.
        val isRootInScrollableContainer = ViewHapticAction(1, LocalView.current)
        // Starts as true and is shared by delayPress and the scroll-container modifier, which both
        // read the same state.
        val parentScrollable = remember { mutableStateOf(true) }
        val delayPress = remember(parentScrollable, isRootInScrollableContainer) {
            ScheduleDao(parentScrollable, isRootInScrollableContainer, 6)
        }
        val delayPressState = rememberUpdatedState(delayPress)
        // The last press position starts at Offset.Zero and is shared by the pointer handler and
        // the returned modifier.
        val pressOffset = remember { mutableStateOf(Offset.Zero) }

        // Pointer handler is recreated whenever any of the press-related inputs change.
        val pointerHandler = remember(
            pressOffset,
            visible,
            interactionSource,
            pressInteraction,
            delayPressState,
            onClickState,
        ) {
            w.s_2(pressOffset, visible, interactionSource, pressInteraction, delayPressState, onClickState, null)
        }
        val gestureModifier = app.coroutines.G_2.a(Modifier, interactionSource, visible, pointerHandler)
        // This is remembered without keys, so the same instance is kept for the composable's
        // lifetime.
        val scrollableContainerModifier = remember { w.p_2(parentScrollable, 0) } as Modifier
        val scope = rememberCoroutineScope()
        // The result chains the scroll-container modifier onto a fresh Modifier, not onto the
        // receiver. The remaining slots are cast back here: host to Indication, items to text and
        // callback to Role.
        return r0.e_2.i(
            Modifier.then(scrollableContainerModifier),
            gestureModifier,
            interactionSource,
            host as Indication?,
            scope,
            interactionMap,
            pressOffset,
            visible,
            items as String?,
            callback as Role?,
            null,
            null,
            onClick,
        )
    }
}
