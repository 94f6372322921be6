/*
 * Runs one of twenty-nine callbacks, chosen by the kind fixed at construction, so a single class
 * can stand in for many small one-argument functions. Each callback casts the captured target and
 * payload, and the argument, to the types its kind expects; a mismatched type throws
 * ClassCastException. The callbacks remove waiters from lists under a lock, combine modifiers and
 * place layouts, update cover and timeline state, build a WebView, draw a spotlight scrim and
 * route touch events. Most return Unit; a few return a computed value such as a copied state, a
 * Boolean, a looked-up element or a created object.
 */
package app.ui.dispatch

import android.content.Context
import android.graphics.drawable.Drawable
import android.os.CancellationSignal
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.AndroidComposeView
import cover.CoverPathJob
import cover.CoverTapJob
import cover.CoverTapState
import cover.CoverUiState
import app.cover.ui.CoverViewModel
import effects.LayoutStateListener
import effects.RotationAxis
import headers.HeaderContent
import java.io.IOException
import java.time.LocalDate
import java.util.concurrent.CancellationException
import kotlin.jvm.internal.Intrinsics
import kotlin.jvm.internal.Lambda
import kotlin.jvm.internal.Ref
import lists.ItemKeys
import spotlight.SpotlightHoles
import spotlight.SpotlightPaths
import spotlight.SpotlightTarget
import theme.Palette
import timeline.TimelineItems
import timeline.TimelineModel
import web.ControllerWebViewClient
import web.WebController
import web.WebPageState

/**
 * A one-argument function that runs the callback selected by [kind] with the
 * captured [target] and [payload].
 */
class DispatchingLambda(
    @JvmField val target: Any?,
    @JvmField val kind: Int,
    @JvmField val payload: Any?,
) : Lambda<Any?>(1), Function1<Any?, Any?> {

    /**
     * Chooses the branch by kind on every call. An unlisted kind ends in an exception, so a new
     * kind needs its own branch here.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?): Any? =
        when (kind) {
            // The awaiter is read and removed while holding clock.b, so the removal cannot
            // interleave with other code that locks the same object.
            0 -> {
                p1 as Throwable?
                val clock = target as S.g_2
                // An unassigned element means the awaiter was never set; this throws
                // UninitializedPropertyAccessException instead of removing null.
                val awaiterRef = payload as Ref.ObjectRef<*>
                synchronized(clock.b) {
                    val awaiter = awaiterRef.element
                        ?: throw UninitializedPropertyAccessException(
                            "lateinit property awaiter has not been initialized",
                        )
                    // Removing an awaiter that is not in the list leaves clock.d unchanged.
                    clock.d.remove(awaiter as S.e_2)
                }
                Unit
            }

            // The payload continuation is removed from latch.d under latch.c. The Throwable
            // argument is only type-checked.
            1 -> {
                p1 as Throwable?
                val latch = target as G2.b_2
                val continuation = payload as Ga.k_2
                synchronized(latch.c) { (latch.d as MutableList<Any?>).remove(continuation) }
                Unit
            }

            // Stores the payload cause in owner.d, replacing any earlier value, and then passes
            // ShutDown to owner.o.l. Both steps hold owner.b.
            2 -> {
                val e = p1 as Throwable?
                val owner = target as S.t0_2
                synchronized(owner.b) {
                    // b9.d_2.a receives the cause and the argument only when both are non-null and
                    // the argument is not a CancellationException.
                    owner.d = (payload as Throwable?)?.also { cause ->
                        e?.let { if (it !is CancellationException) b9.d_2.a(cause, it) }
                    }
                    owner.o.l(null, S.o0_2.ShutDown)
                }
                Unit
            }

            // A null argument fails at p1!! before w runs. The payload collection is optional, and
            // the argument is added to it after w.
            3 -> {
                (target as S.E_2).w(p1!!)
                (payload as T.c_2?)?.add(p1)
                Unit
            }

            // Modifier.then keeps the argument's elements first and the payload's after them, so
            // swapping the two changes the order in which they apply.
            4 -> {
                (target as y0.D_2).V(
                    (p1 as Modifier).then(payload as Modifier),
                )
                Unit
            }

            // The android-specific call runs only when the owner is an AndroidComposeView; the
            // view hand-off below runs either way.
            5 -> {
                val owner = p1 as y0.b0_2
                val androidOwner = owner as? AndroidComposeView
                val anchor = target as T0.i_2
                androidOwner?.v(
                    androidx.compose.ui.platform.q(androidOwner, 0, anchor as T0.o_2),
                )
                (payload as Ref.ObjectRef<View?>).element = anchor.view
                anchor.view = null
                Unit
            }

            // The position provider is set before r.i() runs, and the branch returns a new U0.e_2
            // instead of Unit.
            6 -> {
                p1 as S.O
                val r = target as U0.r_2
                r.setPositionProvider(payload as U0.u_2)
                r.i()
                U0.e_2()
            }

            // Builds a CoverTapJob around the payload tap state and passes it to Ga.I_2.v with
            // target as the first argument.
            7 -> {
                p1 as i0.c_2
                val tapState = payload as CoverTapState
                val job = CoverTapJob(tapState, null)
                Ga.I_2.v(target as Ga.G_2, null, 0, job, 3)
                Unit
            }

            // Any Number is accepted and converted to Float. The animatable is updated before the
            // callback runs, so the callback sees the new value there.
            8 -> {
                val f = (p1 as Number).toFloat()
                val animatable = payload as S.c0_2<Any?>
                val cb = target as Function1<Any?, Any?>
                animatable.value = f
                cb.invoke(f)
                Unit
            }

            // Builds a CoverPathJob from the path, the context and the view model. It is handed to
            // Ga.I_2.v with a value taken from the view model.
            9 -> {
                val coverPath = p1 as String
                val viewModel = target as CoverViewModel
                val context = payload as Context
                Ga.I_2.v(
                    androidx.lifecycle.f0_2.k(viewModel), null, 0,
                    CoverPathJob(coverPath, context, viewModel, null), 3,
                )
                Unit
            }

            // Returns a copy of the state in p1.a with only the local background and art path
            // replaced; both may be null.
            10 -> {
                p1 as xb.a_2
                (p1.a as CoverUiState).copy(
                    localBackground = target as Drawable?,
                    localArtPath = payload as String?,
                )
            }

            // Uses target's list when it is present and has a non-null entry at i. Otherwise it
            // reads the payload array in bounds, with U9.e_2.e as the default. With a
            // three-element array, i = 5 and no target give U9.e_2.e.
            11 -> {
                val i = (p1 as Number).toInt()
                (target as U9.q?)?.a?.get(i)
                    ?: if (i >= 0 && i <= (payload as Array<U9.e_2>).lastIndex) payload[i]
                    else U9.e_2.e
            }

            // Returns true when the annotation is a Q9.f_2 whose g is set, or whose enhancement is
            // for TYPE_PARAMETER_BOUNDS. Otherwise it returns true only if a non-empty name list
            // read from the annotation contains "TYPE".
            12 -> run {
                val enhancedType = (payload as U9.a_2).a
                val enhancement = target as U9.o_2
                val annotation = p1 as E9.c_2
                if (annotation is Q9.f_2) {
                    if (annotation.g) return@run true
                    if (enhancement.d == M9.a_2.TYPE_PARAMETER_BOUNDS) return@run true
                }
                if (enhancedType != null) {
                    val type = enhancedType as ta.w_2
                    A9.i_2.e
                    val classifier = type.p().a()
                    if (classifier != null && A9.i_2.r(classifier) != null) {
                        val value = M9.c_2.c(annotation, A9.n_2.t)
                        if (value != null) {
                            val targets = M9.c_2.a(value, false)
                            // An empty name list falls through to the final false, and so does a
                            // list that has no "TYPE".
                            if (!targets.isEmpty()) {
                                for (name in targets) {
                                    E9.o_2.b
                                    if (name as String == "TYPE") return@run true
                                }
                                return@run false
                            }
                        }
                    }
                }
                false
            }

            // The frame map is filled only while it is empty, so later calls reuse the frames
            // built on the first call.
            13 -> {
                val t = p1 as ui.layout.T_2
                val e = target as V0.v_2
                val c = payload as List<*>
                val frames = e.d
                if (frames.isEmpty()) {
                    for (node in e.a.x0 as ArrayList<b1.e_2>) {
                        val key = node.j0
                        // Nodes whose key is not a ui.layout.D_2 get no frame.
                        if (key !is ui.layout.D_2) continue
                        val frame = node.k
                        val widget = frame.a
                        if (widget != null) {
                            // Records the widget's t() and u() results in frame.b and frame.c;
                            // these become the placement x and y.
                            frame.b = widget.t()
                            frame.c = widget.u()
                            widget.t()
                            widget.u()
                            frame.a(widget.k)
                        }
                        frames[key] = Z0.e_2(frame)
                    }
                }
                // Frames with no transform values set are placed plainly, the rest with a layer.
                val last = c.size - 1
                var i = 0
                if (last >= 0) {
                    // Walks c in order and stops at the first id with no frame. With ids [p, q, r]
                    // and no frame for q, only p is placed.
                    while (true) {
                        val next = i + 1
                        val s = c[i] as ui.layout.D_2
                        val f = frames[s] ?: break
                        val placeables = e.b
                        if (f.f.isNaN() && f.g.isNaN() && f.h.isNaN() && f.i.isNaN() && f.j.isNaN() &&
                            f.k.isNaN() && f.l.isNaN() && f.m.isNaN() && f.n.isNaN()
                        ) {
                            val x = frames[s]!!.b
                            val y = frames[s]!!.c
                            val placeable = placeables[s] as ui.layout.U_2?
                            if (placeable != null) {
                                ui.layout.T_2.e(t, placeable, p7.d_2.R(x, y))
                            }
                        } else {
                            val c0 = Ua.O(3, f)
                            val x = frames[s]!!.b
                            val y = frames[s]!!.c
                            // A NaN in f.k is treated as z = 0.
                            val z = if (f.k.isNaN()) 0f else f.k
                            val placeable = placeables[s] as ui.layout.U_2?
                            if (placeable != null) {
                                ui.layout.T_2.i(placeable, x, y, z, c0)
                            }
                        }
                        if (next > last) break
                        i = next
                    }
                }
                Unit
            }

            // Both animation ids start at -1 before the builder runs, and both pop ids are reset
            // to -1 after it, so only the builder's values carry over.
            14 -> {
                val navOptions = p1 as V1.K_2     // navOptions { } receiver
                val animBuilder = V1.b_2.g
                val anim = V1.d_2()
                anim.a = -1
                anim.b = -1
                animBuilder.invoke(anim)
                val options = navOptions.a
                options.e = anim.a
                options.f = anim.b
                options.g = -1
                options.h = -1
                val from = target as V1.B_2
                // Only a V1.D_2 source scans its entries. The scan stops without setting a pop-up
                // target when it reaches the controller's current entry; running out of entries
                // sets navOptions.d and the popUpTo fields.
                if (from is V1.D_2) {
                    V1.B_2.i
                    val iterator = V1.g_2.d(from).iterator()
                    while (true) {
                        val controller = payload as V1.s_2
                        if (!iterator.hasNext()) {
                            V1.D_2.n
                            val id = V1.g_2.b(controller.j()).g
                            val popUp = V1.b_2.h
                            navOptions.d = id
                            navOptions.f = false
                            val popUpToBuilder = V1.S_2()
                            popUp.invoke(popUpToBuilder)
                            navOptions.f = popUpToBuilder.a
                            navOptions.g = popUpToBuilder.b
                            break
                        }
                        val backStackEntry = iterator.next() as V1.B_2
                        if (backStackEntry == controller.h()?.b) break
                    }
                }
                Unit
            }

            // Any axis other than AxisX, including null, writes the rotation into j instead of i.
            15 -> {
                val i0 = p1 as j0.I_2
                val axis = target as RotationAxis?
                val rotation = payload as S.M0_2<*>
                if (axis == RotationAxis.AxisX) {
                    i0.i = (rotation.value as Number).toFloat()
                } else {
                    i0.j = (rotation.value as Number).toFloat()
                }
                // l is the density times 12, so a density of 2.0 gives 24.
                i0.l = i0.r.density * 12.0f
                Unit
            }

            // The global-layout listener is registered first, and the created A.K0_2 receives both
            // the view and that listener.
            16 -> {
                p1 as S.O
                val view = target as View
                val state = payload as S.c0_2<*>
                val listener = LayoutStateListener(view, state).also {
                    view.getViewTreeObserver().addOnGlobalLayoutListener(it)
                }
                A.K0_2(view, listener)
            }

            // editor.g() runs while holding the cache's monitor. The IOException argument is only
            // type-checked.
            17 -> {
                p1 as IOException
                val cache = target as ab.g_2
                val editor = payload as G2.b_2
                synchronized(cache) { editor.g() }
                Unit
            }

            18 -> {
                p1 as S.O
                val entry = target as androidx.navigation.compose.i_2
                val receiver = payload as V1.m_2
                A.K0_2(entry, 9, receiver)
            }

            // The signal is cancelled only when present, and then the payload's a receives null.
            19 -> {
                p1 as Throwable?
                val signal = target as CancellationSignal?
                signal?.cancel()
                (payload as Ga.m0_2).a(null)
                Unit
            }

            // Places the target at the origin with the z-index from the payload.
            20 -> {
                p1 as ui.layout.T_2
                val zIndex = (payload as e0.m_2).c
                ui.layout.T_2.b(target as ui.layout.U_2, 0, 0, zIndex)
                Unit
            }

            // Kinds 21 and 22 differ only in where the layer block comes from; both place the
            // target at the origin.
            21 -> {
                val scope = p1 as ui.layout.T_2
                val layerBlock = (payload as j0.m_2).k
                ui.layout.T_2.j(scope, target as ui.layout.U_2, 0, 0, layerBlock, 4)
                Unit
            }

            22 -> {
                val scope = p1 as ui.layout.T_2
                val layerBlock = (payload as j0.M_2).a0
                ui.layout.T_2.j(scope, target as ui.layout.U_2, 0, 0, layerBlock, 4)
                Unit
            }

            23 -> {
                val scope = p1 as B.K_2
                val model = target as TimelineModel
                // Each day emits one header item and then the day's articles, keyed by ItemKeys,
                // following the map's own iteration order.
                for (group in (model.entriesByDay.value as Map<*, *>).entries) {
                    val day = group.key as LocalDate
                    val articles = group.value as List<*>
                    val header = a.a_2.u(2093723937, HeaderContent(10, day), true)
                    (scope as B.N).c(null, null, header)
                    val size = articles.size
                    val keys = ItemKeys(articles, 18)
                    val state = payload as S.c0_2<*>
                    B.K_2.b(
                        scope, size, keys,
                        a.a_2.u(-1125080214, TimelineItems(articles, model, state, 0), true),
                    )
                }
                Unit
            }

            // Both -1 arguments are MATCH_PARENT, so the WebView fills its parent. The client is
            // attached before loadUrl, and the branch returns the WebView.
            24 -> {
                val context = p1 as Context
                WebView(context).apply {
                    layoutParams = ViewGroup.LayoutParams(-1, -1)
                    webViewClient = ControllerWebViewClient(target as WebController)
                    loadUrl(((payload as S.M0_2<*>).value as WebPageState).url)
                    settings.javaScriptEnabled = true
                    settings.domStorageEnabled = true
                }
            }

            25 -> {
                val t = p1 as ui.layout.T_2
                val spot = payload as SpotlightTarget
                // Offsets are truncated toward zero: 12.7 gives 12 and -3.4 gives -3.
                val x = (spot.offsetX.value as Number).toFloat().toInt()
                val y = (spot.offsetY.value as Number).toFloat().toInt()
                ui.layout.T_2.c(t, target as ui.layout.U_2, x, y)
                Unit
            }

            // The cut-out path gets the primary target and, when present, the secondary one, both
            // with the same density.
            26 -> {
                val e = p1 as l0.e_2
                val path = j0.G_2.h()
                val holes = target as SpotlightHoles
                val density = payload as R0.b_2
                SpotlightPaths.addTarget(path, holes.primary, density)
                holes.secondary?.let { SpotlightPaths.addTarget(path, it, density) }
                // Draws the scrim with the canvas clipped by the outlined targets.
                val drawContext = e.W0()
                // The draw size is saved before drawing and set back with M0 at the end, so later
                // drawing sees the original size.
                val previousSize = drawContext.E0()
                drawContext.C0().g()
                val transform = drawContext.b as h1.a_2
                (transform.b as d7.m_2).C0().f(path, 0)
                l0.e_2.E0(e, Palette.scrim, 0L, 0L, 0.0f, null, 126)
                drawContext.C0().s()
                drawContext.M0(previousSize)
                Unit
            }

            // Returns null when schema.b has no method for the symbol; otherwise it returns the
            // result of G9.t_2.i built from that method.
            27 -> {
                val symbolName = p1 as ca.f_2
                val schema = target as w2.g_2
                val method = (schema.b as LinkedHashMap<*, *>)[symbolName] as X9.t_2?
                if (method != null) {
                    val owner = payload as ra.g_2
                    G9.t_2.i(
                        (owner.l.a as pa.j_2).a, owner, symbolName, schema.d as sa.i_2,
                        ra.a_2((owner.l.a as pa.j_2).a, P9.a_2(owner, 19, method)),
                        D9.Q_2.a,
                    )
                } else {
                    null
                }
            }

            28 -> {
                val event = p1 as MotionEvent
                val latch = payload as t0.u_2
                // Action 0 is ACTION_DOWN. Only on a down event is the handler's result recorded,
                // as 2 when consumed and 3 otherwise.
                if (event.getActionMasked() == 0) {
                    val onTouchEvent = latch.a
                        ?: throw UninitializedPropertyAccessException(
                            "lateinit property onTouchEvent has not been initialized",
                        )
                    val consumed = onTouchEvent.invoke(event) as Boolean
                    (target as t0.t_2).c = if (consumed) 2 else 3
                } else {
                    // Every other action runs the handler and ignores its result.
                    val onTouchEvent = latch.a
                        ?: throw UninitializedPropertyAccessException(
                            "lateinit property onTouchEvent has not been initialized",
                        )
                    onTouchEvent.invoke(event)
                }
                Unit
            }

            else -> {
                // After passing the argument to d2.a_2.u, this branch always throws, so no value
                // is ever returned for an unknown kind.
                d2.a_2.u(p1)
                Intrinsics.checkNotNullParameter(null, "\$this\$null")
                throw NullPointerException()
            }
        }
}
