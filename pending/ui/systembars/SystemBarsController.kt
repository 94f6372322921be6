/*
 * Controls a window's system bars and soft keyboard through one of two back ends that the
 * constructor picks. Mode 0 edits decor view systemUiVisibility flags and window flags through
 * window. Mode 1 routes calls through the WindowInsetsController kept in host, and also updates
 * the decor view when window is set. Each controller method switches on mode, so host must be a
 * View or null in mode 0 and a WindowInsetsController in mode 1, or the casts throw. The companion
 * holds Compose and semantics helpers that share no state with the controller.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package ui.systembars

import android.content.Context
import android.os.Build
import android.view.View
import android.view.Window
import android.view.WindowInsetsController
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.runtime.Applier
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.ReusableComposeNode
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCompositionContext
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.SubcomposeLayoutState
import androidx.compose.ui.layout.SubcomposeMeasureScope
import androidx.compose.ui.materialize
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.node.LayoutNode
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.platform.LocalViewConfiguration
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.unit.Constraints
import descriptors.Declaration
import model.ItemKey
import renderer.DeclarationRenderer
import reorder.ItemLayerBlock
import reorder.ReorderState
import types.TypeConstructor
import kotlin.math.abs

open class SystemBarsController {

    // 0: decor view flags on the window, 1: WindowInsetsController
    val mode: Int

    /**
     * The mode 0 paths dereference this with !!, so it must be non-null there. The
     * WindowInsetsController constructor never sets it, so it stays null unless assigned later,
     * and the mode 1 paths skip their decor view step while it is null.
     */
    var window: Window? = null

    /**
     * Holds a View in mode 0, which focusWindowContent prefers as the keyboard target, or a
     * WindowInsetsController in mode 1; it is typed Any? so both constructors can fill it.
     */
    val host: Any?

    constructor(view: View?, window: Window?) {
        mode = 0
        this.window = window
        this.host = view
    }

    /**
     * Leaves window null, so the decor view updates in the light-bar setters happen only if window
     * is assigned afterwards.
     */
    constructor(controller: WindowInsetsController?) {
        mode = 1
        this.host = controller
    }

    /**
     * Mode 1 hands the work to CoroutineHost.hideIme. Mode 0 hides the soft keyboard through
     * InputMethodManager using the decor view's window token, which needs a non-null window.
     */
    fun hideBars() {
        when (mode) {
            1 -> CoroutineHost.hideIme(host as WindowInsetsController)
            else -> {
                // Only the 0x8 type bit is selected, so only that branch runs
                var bit = 1
                // Doubles bit from 1 up to 0x100, so the loop visits nine values.
                while (bit <= 0x100) {
                    if ((0x8 and bit) != 0) {
                        when (bit) {
                            0x8 -> {
                                val win = window!!
                                val imm =
                                    win.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                                // Flags 0 add no extra hide conditions, and the token ties the
                                // request to this window.
                                imm.hideSoftInputFromWindow(win.decorView.windowToken, 0)
                            }

                            0x2 -> addSystemUiFlags(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION)

                            0x1 -> addSystemUiFlags(View.SYSTEM_UI_FLAG_FULLSCREEN)
                        }
                    }
                    bit = bit shl 1
                }
            }
        }
    }

    /**
     * Mode 1 tests the APPEARANCE_LIGHT_NAVIGATION_BARS bit of the controller's current
     * appearance. Mode 0 defers to isLightNavigationBarsLegacy, which always answers false.
     */
    open fun isLightNavigationBars(): Boolean {
        return when (mode) {
            1 -> ((host as WindowInsetsController).systemBarsAppearance and
                WindowInsetsController.APPEARANCE_LIGHT_NAVIGATION_BARS) != 0

            else -> isLightNavigationBarsLegacy()
        }
    }

    fun isLightNavigationBarsLegacy(): Boolean {
        return false
    }

    /**
     * Mode 0 reads the bit straight from the decor view, so it reflects whatever addSystemUiFlags,
     * removeSystemUiFlags or other code last wrote there; window must be non-null.
     */
    fun isLightStatusBars(): Boolean {
        return when (mode) {
            1 -> ((host as WindowInsetsController).systemBarsAppearance and
                WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS) != 0

            else -> (window!!.decorView.systemUiVisibility and View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR) != 0
        }
    }

    /**
     * In mode 1 it first mirrors the choice into the legacy SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR
     * bit when a window is attached, then calls the InsetsHelperLegacy routine for the chosen
     * branch. In mode 0 it changes nothing.
     */
    open fun setLightNavigationBars(light: Boolean) {
        when (mode) {
            1 -> {
                val win = window
                if (light) {
                    if (win != null) {
                        val v = win.decorView
                        // OR sets the bit without touching the other visibility flags, and the
                        // else branch clears it by AND with the inverted mask.
                        v.systemUiVisibility = v.systemUiVisibility or View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR
                    }
                    InsetsHelperLegacy.setLightNavigationBarUsingCaptionbar(host as WindowInsetsController)
                } else {
                    if (win != null) {
                        val v = win.decorView
                        v.systemUiVisibility = v.systemUiVisibility and View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR.inv()
                    }
                    InsetsHelperLegacy.hideNavigationBar(host as WindowInsetsController)
                }
            }
            else -> {
            }
        }
    }

    fun onSystemBarsChanged(visible: Boolean) {
    }

    /**
     * Mode 1 follows the same pattern as setLightNavigationBars: update the legacy decor bit if a
     * window exists, then call the CoroutineHost routine for the branch. Mode 0 needs a non-null
     * window whichever value is passed.
     */
    fun setLightStatusBars(light: Boolean) {
        when (mode) {
            1 -> {
                val win = window
                if (light) {
                    if (win != null) {
                        val v = win.decorView
                        v.systemUiVisibility = v.systemUiVisibility or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
                    }
                    CoroutineHost.applySemanticsPropertyList(host as WindowInsetsController)
                } else {
                    if (win != null) {
                        val v = win.decorView
                        v.systemUiVisibility = v.systemUiVisibility and View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR.inv()
                    }
                    CoroutineHost.unsetKeyGestureFromOwner(host as WindowInsetsController)
                }
            }
            else -> {
                if (light) {
                    val win = window!!
                    // The light status bar flag only takes effect when the window draws its own
                    // bar backgrounds and the status bar is not translucent, so these window flags
                    // are set before the visibility bit.
                    win.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
                    win.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
                    addSystemUiFlags(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR)
                } else {
                    // Turning light off only clears the visibility bit and leaves the window flags
                    // that the light branch set.
                    removeSystemUiFlags(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR)
                }
            }
        }
    }

    /**
     * Mode 1 ends in InsetsHelperLegacy.showIme on the controller. Mode 0 picks a view to receive
     * the soft keyboard and asks InputMethodManager to show it.
     */
    fun focusWindowContent() {
        when (mode) {
            1 -> {
                val win = window
                if (win != null && android.os.Build.VERSION.SDK_INT < 33) {
                    val imm = win.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                    imm.isActive
                }
                InsetsHelperLegacy.showIme(host as WindowInsetsController)
            }
            else -> {
                // Only the 0x8 type bit is selected, so only that branch runs
                var bit = 1
                while (bit <= 0x100) {
                    if ((0x8 and bit) != 0) {
                        val win = window
                        when (bit) {
                            0x8 -> {
                                var view: View? = host as View?
                                if (view == null || (!view.isInEditMode && !view.onCheckIsTextEditor())) {
                                    view = win!!.currentFocus
                                } else {
                                    view.requestFocus()
                                }
                                // If nothing has focus, the android.R.id.content view is used, so
                                // there is still a view to attach the request to.
                                if (view == null) {
                                    view = win!!.findViewById(android.R.id.content)
                                }
                                val focused = view
                                // No request is made unless the view's window has focus, and
                                // showSoftInput is posted to the view's message queue instead of
                                // being called at once.
                                if (focused != null && focused.hasWindowFocus()) {
                                    focused.post {
                                        (focused.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager)
                                            .showSoftInput(focused, 0)
                                    }
                                }
                            }

                            0x2 -> removeSystemUiFlags(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION)

                            0x1 -> {
                                removeSystemUiFlags(View.SYSTEM_UI_FLAG_FULLSCREEN)
                                win!!.clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
                            }
                        }
                    }
                    bit = bit shl 1
                }
            }
        }
    }

    /**
     * Both flag helpers dereference window, so they throw in mode 1 if window was never set; they
     * are open so subclasses can redirect the writes.
     */
    open fun addSystemUiFlags(lFlags: Int) {
        val v = window!!.decorView
        v.systemUiVisibility = v.systemUiVisibility or lFlags
    }

    open fun removeSystemUiFlags(lFlags: Int) {
        val v = window!!.decorView
        // Example: visibility 0b0110 with lFlags 0b0010 gives 0b0100.
        v.systemUiVisibility = v.systemUiVisibility and lFlags.inv()
    }

    companion object {

        @Composable
        @JvmStatic
        fun DrawSpacer(modifier: Modifier, onDraw: DrawScope.() -> Unit) {
            // Spacer has no content of its own, so everything visible comes from onDraw, drawn
            // behind it at the size the modifier gives.
            Spacer(modifier.drawBehind(onDraw))
        }

        // The dragged item and the current target item each get their own layer block
        @Composable
        @JvmStatic
        fun DraggableItem(
            state: ReorderState,
            key: ItemKey,
            modifier: Modifier,
            modifier1: Modifier,
            flag: Boolean,
            index: Int?,
            content: @Composable BoxScope.(Boolean) -> Unit
        ) {
            // The dragged key comes from keyOf on state.draggingItem. With no dragging item this
            // yields null, which never equals the non-null key.
            val isDragging = key == state.draggingItem.value?.let { state.keyOf(it) }
            // ItemLayerBlock gets 0 for the dragged item and 1 for the target. Every other item
            // gets a plain Modifier and no graphics layer.
            val layerModifier = if (isDragging) {
                android.support.v4.media.session.b_2.U(Modifier, 1.0f)
                    .graphicsLayer(ItemLayerBlock(flag, state, 0))
            } else if (key == state.targetTracker.current.value?.key) {
                android.support.v4.media.session.b_2.U(Modifier, 1.0f)
                    .graphicsLayer(ItemLayerBlock(flag, state, 1))
            } else {
                Modifier
            }
            // The layer modifier goes after the caller's modifier, and content receives isDragging
            // so it can style itself.
            Box(modifier.then(layerModifier)) {
                content(isDragging)
            }
        }

        @Composable
        @JvmStatic
        fun SubcomposeContainer(
            modifier: Modifier = Modifier,
            measurePolicy: SubcomposeMeasureScope.(Constraints) -> MeasureResult
        ) {
            // The state is remembered so it survives recomposition. Callers that need to hoist or
            // share it use SubcomposeContainerWithState.
            val state = remember { SubcomposeLayoutState() }
            SubcomposeContainerWithState(state, modifier, measurePolicy)
        }

        @Composable
        @JvmStatic
        fun SubcomposeContainerWithState(
            state: SubcomposeLayoutState,
            modifier: Modifier,
            measurePolicy: SubcomposeMeasureScope.(Constraints) -> MeasureResult
        ) {
            val compositionContext = rememberCompositionContext()
            // materialize resolves composed modifiers against the current composer before they are
            // set on the node.
            val materialized = currentComposer.materialize(modifier)
            val density = LocalDensity.current
            val layoutDirection = LocalLayoutDirection.current
            val viewConfiguration = LocalViewConfiguration.current
            // ReusableComposeNode creates the LayoutNode once, and update's set calls invoke a
            // setter only when that value changed since the last composition.
            ReusableComposeNode<LayoutNode, Applier<Any>>(
                factory = LayoutNode.Constructor,
                update = {
                    set(state, state.setRoot)
                    set(compositionContext, state.setCompositionContext)
                    set(measurePolicy, state.setMeasurePolicy)
                    set(density, ComposeUiNode.SetDensity)
                    set(layoutDirection, ComposeUiNode.SetLayoutDirection)
                    set(viewConfiguration, ComposeUiNode.SetViewConfiguration)
                    set(materialized, ComposeUiNode.SetModifier)
                }
            )
            // When the composer is not skipping, the children are force-recomposed after this
            // composition applies, so subcomposed slots pick up the parent's changes.
            if (!currentComposer.skipping) {
                SideEffect {
                    state.forceRecomposeChildren()
                }
            }
            // rememberUpdatedState lets the single DisposableEffect keyed on Unit dispose the
            // nodes of the latest state, even if a different state is passed in later.
            val stateHolder = rememberUpdatedState(state)
            DisposableEffect(Unit) {
                onDispose {
                    stateHolder.value.disposeCurrentNodes()
                }
            }
        }

        // True when the summed distances between neighbouring node centers are larger along x than along y
        @JvmStatic
        fun isHorizontallyStacked(list: ArrayList<SemanticsNode>): Boolean {
            // Zero or one node has no neighbour to compare, so the list counts as horizontal.
            if (list.size < 2) {
                return true
            }
            val deltas = list.zipWithNext { previous, next ->
                Offset(
                    abs(previous.boundsInRoot.center.x - next.boundsInRoot.center.x),
                    abs(previous.boundsInRoot.center.y - next.boundsInRoot.center.y)
                )
            }
            // Example: centers (0,0), (10,2) and (20,1) give deltas (10,2) and (10,1), which sum
            // to (20,3), so the result is true. A tie between x and y returns false.
            val sum = if (deltas.size == 1) {
                deltas.first()
            } else {
                deltas.reduce { total, delta -> total + delta }
            }
            return sum.y < sum.x
        }

        /**
         * Writes one line each for the constructor, its hash and its class, then walks
         * containingDeclaration outward until null, adding a name line and a class line for each
         * level. A constructor without a declaration yields three lines.
         */
        @JvmStatic
        fun debugInfo(typeConstructor: TypeConstructor): String = buildString {
            "type: $typeConstructor".appendLineTo(this)
            "hashCode: ${typeConstructor.hashCode()}".appendLineTo(this)
            "javaClass: ${typeConstructor.javaClass.canonicalName}".appendLineTo(this)
            var declaration: Declaration? = typeConstructor.declaration
            while (declaration != null) {
                "fqName: ${DeclarationRenderer.FQ_NAMES.render(declaration)}".appendLineTo(this)
                "javaClass: ${declaration.javaClass.canonicalName}".appendLineTo(this)
                declaration = declaration.containingDeclaration
            }
        }

        @JvmStatic
        fun String.appendLineTo(builder: StringBuilder) {
            builder.append(this)
            builder.append('\n')
        }

        @JvmStatic
        fun isSameValue(first: Int, second: Int): Boolean {
            return first == second
        }

        @JvmStatic
        fun SemanticsNode.hasCollectionInfo(): Boolean {
            // Either property marks the node as a collection, so a selectable group without
            // collection info still counts.
            return config.getOrNull(SemanticsProperties.CollectionInfo) != null ||
                config.getOrNull(SemanticsProperties.SelectableGroup) != null
        }
    }
}
