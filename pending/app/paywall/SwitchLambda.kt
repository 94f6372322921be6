/*
 * Runs one of many unrelated small actions through a single function object, chosen by the integer
 * kind given at construction and applied to the one captured object. invoke switches on kind: some
 * branches start view-model coroutines, some compute an offset or a copied view state, some answer
 * type-system questions, and one builds a WebView. Kinds 0 through 28 each have their own branch,
 * and any other kind falls to the last branch. The kind and the captured object must match,
 * because each branch casts captured, and usually p1, to the type that branch expects.
 */
package app.paywall

import android.content.Context
import android.graphics.drawable.Drawable
import android.view.Choreographer
import android.view.ViewGroup
import android.webkit.WebView
import androidx.compose.ui.platform.ClipboardManager
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.IntOffset
import androidx.lifecycle.viewModelScope
import app.cover.ui.VideoCoverViewState
import app.feature.media.GalleryPreviewViewModel
import app.feature.media.PreviewStateCollector
import app.model.PaywallPlace
import app.settings2.PaywallStyle
import app.settings2.PremiumStatusCollector
import app.settings2.SettingsInitCollector
import app.settings2.SettingsViewModel
import app.settings2.SettingsViewState
import app.templates.CollectInviteState
import app.templates.CollectStateJob
import app.templates.LoadGallery
import app.templates.ObservePremiumStatus
import app.templates.TemplatesViewModel
import app.templates.TemplatesViewState
import app.ui.dialog.DialogUtils
import app.ui.dialog.TouchHandle
import app.web.WebViewArgs
import com.apps.bralerex.ui.paywall.types.PaywallType
import com.google.android.gms.internal.measurement.q1
import java.lang.reflect.Method
import kotlin.math.roundToInt
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.launch

class SwitchLambda(private val kind: Int, private val captured: Any?) : Function1<Any?, Any?> {

    /**
     * Always builds kind 18 with the descriptor as the captured value. The resolver, type system
     * context and type factory are accepted but not stored.
     */
    constructor(enumClassDescriptor: D9.f_2,
                resolver: R9.e_2,
                typeSystemCommonBackendContext: ta.A_2,
                typeFactory: R9.a_2
    ) : this(18, enumClassDescriptor)

    /**
     * A kind paired with a captured value or p1 of the wrong type throws ClassCastException at the
     * cast. Branches with side effects return Unit, and the rest return the computed value or
     * null.
     */
    override fun invoke(p1: Any?): Any? {
        when (this.kind) {
            // p1 must be a String; it replaces the clipboard contents as an AnnotatedString.
            0 -> {
                (captured as ClipboardManager).setText(AnnotatedString(p1 as String))
                return Unit
            }

            1 -> {
                // Starting the paywall only launches jobs and does not wait for them. The
                // repository job runs only for TYPE3, and the refresher is skipped when the place
                // is ONBOARDING.
                val viewModel = captured as PaywallViewModel
                if (viewModel.paywallType == PaywallType.TYPE3) {
                    viewModel.viewModelScope.launch(block = PaywallRepository(viewModel, null))
                }
                DialogUtils.intent(viewModel, FirstReducerCollector(2, null))
                viewModel.viewModelScope.launch(block = PaywallPlaceObserver(viewModel, null))
                if (viewModel.paywallPlace != PaywallPlace.ONBOARDING) {
                    viewModel.viewModelScope.launch(block = PaywallRefresher(viewModel, null))
                }
                return Unit
            }

            // Rounds to the nearest pixel; for example 12.6 becomes x = 13, y = 0. Kind 3 does the
            // same on the y axis.
            2 -> return IntOffset((captured as L.i0_2).a.e().roundToInt(), 0)
            3 -> return IntOffset(0, (captured as L.a1_2).b.e().roundToInt())
            4 -> {
                // Adds the drag delta to the unclamped position and clamps the result into the
                // bounds, keeping the part past the bounds as overflow. Example: bounds 0..100,
                // absolute 90, delta 20 gives newPos 110, offset 100 and overflow 10.
                val delta = (p1 as Number).toFloat()
                val self = captured as L.l2_2
                val newPos = (self.absoluteOffset.value as Float + delta)
                val clamped = newPos.coerceIn(self.minBound, self.maxBound)
                self.resistance
                self.offsetState.value = clamped + 0f
                self.overflowState.value = newPos - clamped
                // Storing the unclamped value lets a reverse drag first use up the overflow: from
                // 110, a delta of -15 gives 95, with offset 95 and overflow 0. coerceIn throws if
                // minBound exceeds maxBound.
                self.absoluteOffset.value = newPos
                return Unit
            }

            5 -> {
                val self = captured as GalleryPreviewViewModel
                self.viewModelScope.launch(block = PreviewStateCollector(self, null))
                return Unit
            }

            6 -> {
                return M9.G_2.i.containsKey(hb.d_2.y(captured as G9.O))
            }

            7 -> {
                // Keeps the entries whose key equals the requested key, or equals key.e() when
                // key.d() is false. If nothing matches, the result is null.
                val key = p1 as ca.c_2
                val map = (captured as q1).b as Map<*, *>
                val filtered = LinkedHashMap<Any?, Any?>()
                for (entry in map.entries) {
                    val packageName = entry.key as ca.c_2
                    if (key != packageName) {
                        val parent = if (key.d()) null else key.e()
                        if (parent != packageName) {
                            continue
                        }
                    }
                    filtered[entry.key] = entry.value
                }
                if (filtered.isEmpty()) {
                    return null
                }
                // Among the matches, keep the entry whose key is closest to the requested one.
                val iter = filtered.entries.iterator()
                // next() cannot fail here, because the empty case returned above.
                var minEntry = iter.next()
                if (iter.hasNext()) {
                    var minLen = k2.j_2.b0(minEntry.key as ca.c_2, key).b().length
                    do {
                        val nextEntry = iter.next()
                        val nextLen = k2.j_2.b0(nextEntry.key as ca.c_2, key).b().length
                        // The comparison is strict, so on equal lengths the earlier entry in the
                        // map's iteration order wins.
                        if (minLen > nextLen) {
                            minEntry = nextEntry
                            minLen = nextLen
                        }
                    } while (iter.hasNext())
                }
                return minEntry.value
            }

            8 -> {
                // A null captured handle makes this a no-op.
                val node = p1 as w0.r_2
                (captured as TouchHandle?)?.updateOffsets(node)
                return Unit
            }

            9 -> {
                val annotation = p1 as J9.e_2
                val self = captured as P9.d_2
                return N9.c_2.b(annotation, self.a, self.c)
            }

            10 -> {
                val typeParam = p1 as J9.C_2
                val context = captured as P9.f_2
                // A type parameter that has no index in the map yields null.
                val index = (context.e as LinkedHashMap<Any?, Any?>)[typeParam] as Int?
                if (index == null) {
                    return null
                }
                val outer = context.c as u3.f_2
                val childContext = u3.f_2(outer.b as P9.b_2, context, outer.d as b9.k_2)
                val owner = context.d as D9.l
                // The index is offset by context.b; for example b = 2 and index 1 give 3.
                return Q9.G_2(a.a_2.v(childContext, owner.annotations), typeParam, context.b + index, owner)
            }

            11 -> {
                (captured as Pa.i_2).c()
                return Unit
            }

            // Launches both collectors without waiting, and both are tied to the view model's
            // scope.
            12 -> {
                val self = captured as SettingsViewModel
                self.viewModelScope.launch(block = SettingsInitCollector(self, null))
                self.viewModelScope.launch(block = PremiumStatusCollector(self, null))
                return Unit
            }

            13 -> {
                val pair = p1 as xb.a_2
                // Replaces only paywallStyle, with the captured style, and keeps every other field
                // of the current state.
                return (pair.a as SettingsViewState).copy(paywallStyle = captured as PaywallStyle)
            }

            14 -> {
                // Returns false when the captured predicate rejects the call. On an interface it
                // also returns false for toString() or hashCode() with no parameters, and for
                // equals whose first parameter's classifier is named java.lang.Object. Everything
                // else returns true.
                val call = p1 as J9.x_2
                var result = true

                if ((captured as Q9.a_2).b.invoke(call) as Boolean) {
                    val declaringClass = (call.b() as Method).declaringClass
                    val isObjectMethodInInterface = if (declaringClass.isInterface) {
                        when (call.c().b()) {
                            "toString" -> call.g().isEmpty()
                            "hashCode" -> call.g().isEmpty()
                            "equals" -> {
                                // equals with no parameters, or with a first parameter that is not
                                // a J9.q, is not counted as the Object method.
                                val parameterType = (call.g().firstOrNull() as J9.D_2?)?.a as? J9.q
                                if (parameterType == null) {
                                    false
                                } else {
                                    val classifier = parameterType.b
                                    classifier is J9.o_2 && classifier.c()?.b() == "java.lang.Object"
                                }
                            }
                            else -> false
                        }
                    } else {
                        false
                    }
                    if (isObjectMethodInInterface) {
                        result = false
                    }
                } else {
                    result = false
                }

                return result
            }

            15 -> {
                val ts = captured as Q9.j_2
                // Passes whether ts.j is set as a boolean, not the value itself.
                return Q9.p_2(ts.k, ts, ts.i, ts.j != null, ts.r)
            }

            16 -> {
                val self = captured as TemplatesViewModel
                self.viewModelScope.launch(block = ObservePremiumStatus(self, null))
                DialogUtils.intent(self, CollectStateJob(2, null))
                self.viewModelScope.launch(block = LoadGallery(self, null))
                self.viewModelScope.launch(block = CollectInviteState(self, null))
                return Unit
            }

            17 -> {
                // Clears only the progress flag and keeps the rest of the state.
                return (captured as TemplatesViewState).copy(isInProgress = false)
            }

            18 -> {
                // p1 is ignored, and the result is always null; f runs only for a non-null
                // descriptor.
                val enumClassDescriptor = captured as D9.f_2?
                if (enumClassDescriptor != null) {
                    ja.d_2.f(enumClassDescriptor)
                }
                return null
            }

            19 -> {
                // Adds a "type" element and then a "value" element, in that order, to the builder.
                // The value's name is built as kotlinx.serialization.Polymorphic<...> around
                // self.a.c(). The builder's a is then set from self.b.
                val innerScope = p1 as Sa.a_2
                Sa.a_2.a(innerScope, "type", Ua.e0_2.b)
                val self = captured as Ra.d_2
                Sa.a_2.a(
                    innerScope,
                    "value",
                    k2.j_2.u(
                        "kotlinx.serialization.Polymorphic<" + self.a.c() + ">",
                        Sa.j_2.d,
                        emptyArray<Sa.f_2>(),
                        Sa.i_2.a
                    )
                )
                innerScope.a = self.b
                return Unit
            }

            20 -> {
                // p1 is ignored; only the captured frame callback is removed.
                S.J_2.b.removeFrameCallback(captured as Choreographer.FrameCallback)
                return Unit
            }

            21 -> {
                // p1 is the completion cause and may be null. It becomes the cause of the
                // CancellationException.
                val e = p1 as Throwable?
                val completedException = CancellationException("Recomposer effect job completed", e)
                val self = captured as S.t0_2

                // Runs under the lock on self.b. With a job present, the state moves to
                // ShuttingDown, the exception goes to job.a, m is cleared and a completion handler
                // is registered. Without a job, the exception is kept in d and the state moves
                // straight to ShutDown.
                synchronized(self.b) {
                    val job = self.c
                    if (job != null) {
                        self.o.l(null, S.o0_2.ShuttingDown)
                        job.a(completedException)
                        self.m = null
                        job.M(S.f_2(self, 2, e))
                    } else {
                        self.d = completedException
                        self.o.l(null, S.o0_2.ShutDown)
                    }
                }

                return Unit
            }

            // A null p1 throws NullPointerException at p1!!.
            22 -> {
                (captured as S.E_2).v(p1!!)
                return Unit
            }

            // Adding a duplicate leaves the set unchanged; a null p1 throws.
            23 -> {
                (captured as MutableSet<Any>).add(p1!!)
                return Unit
            }

            24 -> {
                // Width and height of -1 are MATCH_PARENT. JavaScript is enabled before the URL
                // loads, and the caller hosts the returned view.
                val ctx = p1 as Context
                val view = WebView(ctx)
                view.layoutParams = ViewGroup.LayoutParams(-1, -1)
                view.settings.javaScriptEnabled = true
                view.loadUrl((captured as WebViewArgs).url)
                return view
            }

            25 -> {
                // An index outside either list throws IndexOutOfBoundsException. The result looks
                // like "name: value".
                val index = (p1 as Number).toInt()
                val self = captured as Sa.g_2
                return "${self.f[index]}: ${self.g[index].a()}"
            }

            26 -> {
                val density = p1 as Density
                (captured as y0.D_2).T(density)
                return Unit
            }

            27 -> {
                val pair = p1 as xb.a_2
                // A null captured drawable clears the preview.
                return (pair.a as VideoCoverViewState).copy(
                    preview = captured as Drawable?
                )
            }

            28 -> {
                // Returns null when flag e is set and the subject is recognized as an R9.g_2. It
                // also returns null when input.a is null or the classifier has no type
                // constructor.
                val input = p1 as U9.a_2
                val self = captured as U9.o_2
                if (self.e) {
                    val subject = input.a
                    val intersectionWrapper = if (subject != null) qa.c_2.j(subject) as? R9.g_2 else null
                    if (intersectionWrapper != null) {
                        return null
                    }
                }
                val klass = input.a ?: return null
                var classifier = qa.c_2.k(klass)
                if (classifier == null) {
                    val flexible = qa.c_2.j(klass)
                    classifier = if (flexible != null) {
                        qa.c_2.V(flexible) ?: qa.c_2.k(klass)!!
                    } else {
                        qa.c_2.k(klass)!!
                    }
                }
                val typeConstructor = qa.c_2.g0(classifier) ?: return null
                val parameters: List<*> = typeConstructor.parameters
                // Any type other than ta.w_2 throws IllegalArgumentException here.
                if (klass !is ta.w_2) {
                    throw IllegalArgumentException("ClassicTypeSystemContext couldn't handle: $klass, ${klass::class}")
                }
                // zip stops at the shorter of the parameters and the arguments. Star projections
                // get a null projection, and the other arguments get their projection with
                // computed qualifiers.
                return parameters.zip(klass.i()) { parameter, argument ->
                    val typeArg = argument as ta.S_2
                    val tVar = parameter as D9.U_2
                    val isStarProjection = qa.c_2.S(typeArg)
                    val qualifiers = input.b
                    if (isStarProjection) {
                        U9.a_2(null, qualifiers, tVar)
                    } else {
                        val projection = qa.c_2.y(typeArg)
                        val computation = (self.c.b as P9.b_2).q
                        U9.a_2(projection, computation.b(qualifiers, projection.annotations), tVar)
                    }
                }
            }

            else -> {
                // Reached for any kind outside 0..28. It returns the type of the entry of
                // desc.y0() at the captured element's index g.
                val desc = p1 as D9.d_2
                return (desc.y0()[(captured as G9.W_2).g] as G9.W_2).type
            }
        }
    }
}
