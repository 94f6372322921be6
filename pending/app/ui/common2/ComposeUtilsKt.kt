/*
 * Builds synthesized descriptors (enum valueOf and values functions, default getters and setters,
 * receiver parameters, an entries property) and reports null inputs through reportNullArgument,
 * whose index chooses the parameter and method named in the message. A second group maps parameter
 * types to JVM types and compares them. One-dimensional focus search works through searchForward
 * and searchBackward, which branch on a node's state, collect its focusable children in sorted
 * order, and recurse into those children and into the siblings of a focused child. The composables
 * fold their arguments into a changed bitmask of three-bit slots, skip their body when every slot
 * holds the false-branch value, and start layout nodes through emitLayoutNode. Smaller helpers
 * cover HTTP cacheability, key events, lenient string formatting, serial descriptors and chained
 * scopes.
 */
package app.ui.common2

import A.B0_2
import A.L0_2
import A.T_2
import A.h0_2
import A.w0_2
import A4.T0_2
import D9.N
import D9.Q_2
import E4.J_2
import E4.L1_2
import E4.Q1_2
import E4.T1_2
import G9.M_2
import G9.O
import G9.W_2
import G9.X_2
import J.L_2
import J.l0_2
import L.Y2_2
import L.Z0_2
import L.a3_2
import L.b3_2
import L.y0_2
import S.Z_2
import S.c0_2
import S.x0_2
import Y4.K_2
import Ya.G_2
import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.content.res.Resources
import android.view.KeyEvent
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.F0_2
import androidx.compose.ui.platform.I_2
import androidx.compose.ui.platform.m0_2
import androidx.lifecycle.q0_2
import com.apps.bralerex.ui.paywall.types.PaywallType
import com.google.android.gms.internal.measurement.m1_2
import dialogs.LoadingIndicator
import dialogs.OptionsSheet
import dialogs.RetryDialog
import generator.GeneratorBottomSheets
import generator.GeneratorMode
import generator.GeneratorOption
import generator.GeneratorState
import generator.GeneratorViewModel
import io.intercom.android.sdk.views.holder.TeamPresenceAvatars
import io.intercom.android.sdk.views.holder.TeamPresenceState
import java.util.Arrays
import java.util.Collections
import java.util.logging.Level
import java.util.logging.Logger
import kotlin.coroutines.EmptyCoroutineContext
import network.ConnectionException
import paywall.PaywallInfo
import paywall.PaywallState
import app.paywall.PaywallViewModel
import paywalls.StandardPaywall
import screens.InviteDialog
import app.layout.PageType
import text.UiText
import theme.AppColors
import u9.H_2
import ui.LoadingOverlay
import ui.SnackbarHost
import ui.SnackbarMessage
import app.cover.ui.TopBar
import ui.TopBarHeight
import ui.noRippleClickable
import ui.rememberSnackbarController
import app.ui4.f0_2

@JvmField
var cachedInstance: J9.a_2? = null

@JvmField
var cachedIcon: n0.d_2? = null

/**
 * Builds a synthesized function on enumClass with the name A9.o_2.c. It has one parameter "value"
 * at index 0 of type ja.d_2.e(enumClass).u() and returns enumClass.t(). Its modality is FINAL and
 * its visibility is D9.q.e.
 */
fun createEnumValueOfMethod(enumClass: D9.f_2?): O {
    // reportNullArgument returns Nothing, so after this line the compiler treats enumClass as
    // non-null. Index 24 produces an IllegalArgumentException with the message "Argument for
    // @NotNull parameter 'enumClass' of
    // kotlin/reflect/jvm/internal/impl/resolve/DescriptorFactory.createEnumValueOfMethod must not
    // be null".
    if (enumClass == null) reportNullArgument(24)
    val annotations = E9.h_2.a
    val function = O.C2(enumClass, A9.o_2.c, D9.c_2.SYNTHESIZED, enumClass.getSource())
    // The parameter is created with the function as its owner before E2 runs, because E2 takes it
    // in the single-element value-parameter list. The three false flags and the null after the
    // type are the same on every call.
    val valueParameter = W_2(
        function,
        null,
        0,
        annotations,
        ca.f_2.e("value"),
        ja.d_2.e(enumClass).u(),
        false,
        false,
        false,
        null,
        enumClass.getSource()
    )
    return function.E2(
        null,
        null,
        Collections.emptyList(),
        Collections.emptyList(),
        Collections.singletonList(valueParameter),
        enumClass.t(),
        D9.z_2.FINAL,
        D9.q.e
    )
}

/**
 * Has the same shape as createEnumValueOfMethod, but uses the name A9.o_2.a, has no value
 * parameters, and returns ja.d_2.e(enumClass).g(enumClass.t()).
 */
fun createEnumValuesMethod(enumClass: D9.f_2?): O {
    if (enumClass == null) reportNullArgument(22)
    return O.C2(enumClass, A9.o_2.a, D9.c_2.SYNTHESIZED, enumClass.getSource())
        .E2(
            null,
            null,
            Collections.emptyList(),
            Collections.emptyList(),
            Collections.emptyList(),
            ja.d_2.e(enumClass).g(enumClass.t()),
            D9.z_2.FINAL,
            D9.q.e
        )
}

/**
 * A null receiverType always yields null, so callers must handle a missing receiver. Otherwise the
 * receiver value comes from na.b_2 over the descriptor and the type, and annotations are passed
 * through unchanged even when null.
 */
fun createExtensionReceiverParameter(
    descriptor: D9.b_2?,
    receiverType: ta.w_2?,
    annotations: E9.i_2?
): G9.x_2? {
    if (descriptor == null) reportNullArgument(30)
    return if (receiverType != null) G9.x_2(descriptor, na.b_2(descriptor, receiverType), annotations) else null
}

/**
 * Modality comes from callable.k() and visibility from callable.getVisibility(). The kind is
 * always DECLARATION and isDefault is forwarded. The two flags after isDefault are always false,
 * and the slot before source is always null.
 */
fun createGetter(
    callable: N?,
    annotations: E9.i_2?,
    isDefault: Boolean,
    source: Q_2?
): M_2 {
    // Indices 17 to 19 all name createGetter in the message. Index 17 is not in the parameter
    // table, so it reports 'propertyDescriptor'; 18 reports 'annotations' and 19 reports
    // 'sourceElement'.
    if (callable == null) reportNullArgument(17)
    if (annotations == null) reportNullArgument(18)
    if (source == null) reportNullArgument(19)
    return M_2(
        callable,
        annotations,
        callable.k(),
        callable.getVisibility(),
        isDefault,
        false,
        false,
        D9.c_2.DECLARATION,
        null,
        source
    )
}

/**
 * Only a V1.m_2 owner produces a result; any other owner returns null without reading the context.
 * For a V1.m_2, the Context from I_2.b is unwrapped until an Activity appears, and M8.e_2.a is
 * called with that Activity and the owner's m.
 */
fun resolveHiltViewModel(viewModelStoreOwner: q0_2, composer: Composer?): M8.e_2? {
    composer as S.y_2
    composer.V(1770922558)
    val a0: M8.e_2? =
        if (viewModelStoreOwner is V1.m_2) {
            var context = composer.k(I_2.b) as Context
            // Activity is itself a ContextWrapper, so testing for ContextWrapper first does not
            // exclude activities; each pass moves to baseContext. A context that is neither a
            // wrapper nor an activity ends the walk with an IllegalStateException that names it.
            // For example, a ContextThemeWrapper around an Activity takes one step.
            while (true) {
                if (context !is ContextWrapper) {
                    throw IllegalStateException("Expected an activity context for creating a HiltViewModelFactory for a NavBackStackEntry but instead found: $context")
                }
                if (context is Activity) break
                context = context.baseContext
            }
            val from = context as Activity
            val navBackStackEntry = viewModelStoreOwner
            // a() is called on the entry before its m is read.
            navBackStackEntry.a()
            M8.e_2.a(from, navBackStackEntry.m)
        } else null
    // q(false) runs on both branches after V(1770922558), whether or not a factory was built.
    composer.q(false)
    return a0
}

/**
 * The parameter named source is passed in the position where G9.N takes its visibility, and target
 * supplies the source element. Indices 7 to 11 cover the five inputs: 10 is reported as
 * 'visibility' and 11 as 'sourceElement'.
 */
fun createSetterWithType(
    callable: N?,
    annotations: E9.i_2?,
    receiverAnnotations: E9.i_2?,
    isDefault: Boolean,
    source: D9.p_2?,
    target: Q_2?
): G9.N {
    if (callable == null) reportNullArgument(7)
    if (annotations == null) reportNullArgument(8)
    if (receiverAnnotations == null) reportNullArgument(9)
    if (source == null) reportNullArgument(10)
    if (target == null) reportNullArgument(11)
    val g_2 = G9.N(
        callable,
        annotations,
        callable.k(),
        source,
        isDefault,
        false,
        false,
        D9.c_2.DECLARATION,
        null,
        target
    )
    // The setter must exist before this line, because G9.N.t2 takes it as its first argument
    // together with the callable's type and receiverAnnotations. The result is stored in the
    // setter's n before the setter is returned.
    g_2.n = G9.N.t2(g_2, callable.getType(), receiverAnnotations)
    return g_2
}


/**
 * Tells whether a parameter of [subDescriptor] and the matching one of [superDescriptor]
 * differ in mapping to a primitive JVM type.
 */
fun hasPrimitiveParameterMismatch(superDescriptor: D9.b_2, subDescriptor: D9.b_2): Boolean {
    // Only an O9.f_2 subDescriptor against a D9.v_2 superDescriptor is compared; every other
    // pairing returns false. Parameters come from q2_3() on the sub side and a_6() on the super
    // side. zip stops at the shorter list, so extra parameters on either side are ignored.
    if (subDescriptor is O9.f_2 && superDescriptor is D9.v_2) {
        subDescriptor.y0().size
        superDescriptor.y0().size
        val subParameters = subDescriptor.q2_3().y0()
        val superParameters = superDescriptor.a_6().y0()
        for ((subParameter, superParameter) in subParameters.zip(superParameters)) {
            // Both sides go through getEffectiveParameterType, so its remove and single-parameter
            // rules apply to each side. The first pair that differs in the V9.j_2 test returns
            // true at once.
            val subIsPrimitive = getEffectiveParameterType(subDescriptor as D9.v_2, subParameter as W_2) is V9.j_2
            if (subIsPrimitive != (getEffectiveParameterType(superDescriptor, superParameter as W_2) is V9.j_2)) {
                return true
            }
        }
    }
    return false
}

/**
 * Branches on the ordinal of focusTarget.k. Ordinals 0 and 2 search the sorted children. Ordinal
 * 1, the state the exception text calls ActiveParent, needs a focused child from p7.d_2.r0; the
 * search descends into that child first and then tries its siblings. Ordinal 3 offers the target
 * itself to onFound when u().a holds and returns onFound's answer without visiting children;
 * otherwise it also searches the children. Any other ordinal throws b9.n_2.
 */
fun searchForward(focusTarget: h0.r_2, onFound: Ua.O): Boolean {
    val ordinal = focusTarget.k.ordinal
    if (ordinal != 0) {
        if (ordinal == 1) {
            val focusedChild = p7.d_2.r0(focusTarget)
                ?: throw IllegalStateException("ActiveParent must have a focusedChild")
            // Because of ||, siblings are searched only when nothing inside the focused child
            // accepted. Direction 1 selects the upward scan in searchSiblings.
            return searchForward(focusedChild, onFound) || searchAroundChild(focusTarget, focusedChild, 1, onFound)
        }
        if (ordinal != 2) {
            if (ordinal != 3) throw b9.n_2(0)
            if (focusTarget.u().a) {
                return onFound.invoke(focusTarget) as Boolean
            }
        }
    }
    return searchForwardInChildren(focusTarget, onFound)
}

/**
 * Siblings of focusedChild are tried first. Only if none accepts is hb.d_2.c0 called with an
 * h0.t_2 built from the same arguments, and a null result from it counts as false.
 */
fun searchAroundChild(focusTarget: h0.r_2, focusedChild: h0.r_2, direction: Int, onFound: Ua.O): Boolean {
    if (searchSiblings(focusTarget, focusedChild, direction, onFound)) {
        return true
    }
    val result = hb.d_2.c0(focusTarget, direction, h0.t_2(focusTarget, focusedChild, direction, onFound, 0)) as Boolean?
    return result ?: false
}

/**
 * The same index is passed to both resolver.a and resolver.g, and ca.b_2.e combines the two
 * results.
 */
fun getClassIdByIndex(resolver: Z9.f_2, index: Int): ca.b_2 {
    return ca.b_2.e(resolver.a(index), resolver.g(index))
}


/**
 * Only the key code goes through r0.f_2.c; the event's action and meta state do not affect the
 * result.
 */
fun getKeyEventKey(keyEvent: KeyEvent): Long = r0.f_2.c(keyEvent.keyCode)

/**
 * The string from resolver.b(index) is wrapped by ca.f_2.d.
 */
fun getNameByIndex(resolver: Z9.f_2, index: Int): ca.f_2 {
    return ca.f_2.d(resolver.b(index))
}

/**
 * Here changed acts as a selector, not a bitmask. Values 0 to 6, tested in order through
 * p7.d_2.k0, each choose one string resource, and any other value returns the empty string. The
 * Resources come from the Context in I_2.b, so the text follows that context's configuration.
 */
fun getContentDescription(composer: Composer?, changed: Int): String {
    composer as S.y_2
    composer.V(-726638443)
    composer.k(I_2.a_4)
    val resources = (composer.k(I_2.b) as Context).getResources()
    val contentType = changed
    val string =
        if (p7.d_2.k0(contentType, 0)) {
            resources.getString(2131886914)
        } else if (p7.d_2.k0(contentType, 1)) {
            resources.getString(2131886160)
        } else if (p7.d_2.k0(contentType, 2)) {
            resources.getString(2131886161)
        } else if (p7.d_2.k0(contentType, 3)) {
            resources.getString(2131886217)
        } else if (p7.d_2.k0(contentType, 4)) {
            resources.getString(2131886245)
        } else if (p7.d_2.k0(contentType, 5)) {
            resources.getString(2131887095)
        } else if (p7.d_2.k0(contentType, 6)) {
            resources.getString(2131887094)
        } else {
            ""
        }

    composer.q(false)
    return string
}

/**
 * A ConnectionException maps to a fixed string resource. Any other throwable carries its
 * localizedMessage, which Throwable allows to be null.
 */
fun Throwable.toErrorMessage(): UiText =
    if (this is ConnectionException) UiText(Integer.valueOf(2131886317), null) else UiText(localizedMessage)

/** Walks up the containers and returns the classifier declared directly in a package. */
fun D9.l.getTopLevelClassifier(): D9.i_2? {
    // Recursion climbs while the parent's own container is not a D9.F_2. For example, if B is
    // declared in A and A's container X is a D9.F_2, calling this on B returns A. A receiver that
    // is itself a D9.F_2 returns null, and so does one with no container. A parent inside a D9.F_2
    // that is not a D9.i_2 also gives null.
    val parent = o_4()
    var result: D9.i_2? = null
    if (parent != null && this !is D9.F_2) {
        if (parent.o_4() !is D9.F_2) {
            result = parent.getTopLevelClassifier()
        } else if (parent is D9.i_2) {
            result = parent
        }
    }
    return result
}

/**
 * Every action other than ACTION_DOWN and ACTION_UP, such as ACTION_MULTIPLE, maps to 0.
 */
fun getKeyEventType(keyEvent: KeyEvent): Int {
    return when (keyEvent.action) {
        KeyEvent.ACTION_DOWN -> 2
        KeyEvent.ACTION_UP -> 1
        else -> 0
    }
}

/**
 * response.d is compared against status codes. Codes 200, 203, 204, 300, 301, 308, 404, 405, 410,
 * 414 and 501 pass straight through. Codes 302 and 307 pass only when an Expires header exists,
 * a().c is not -1, or a().f or a().e is set. Any other code, for example 500 or 206, returns false
 * at once.
 */
fun isCacheable(response: Ya.M_2, request: G_2): Boolean {
    when (response.d) {
        200, 410, 414, 501, 203, 204 -> {}
        308, 404, 405, 300, 301 -> {}
        307, 302 -> {
            if (Ya.M_2.b(response, "Expires") == null &&
                response.a().c == -1 &&
                !response.a().f &&
                !response.a().e
            ) {
                return false
            }
        }
        else -> return false
    }
    // Even a passing status is rejected when a().b is set on the response or on the request;
    // either side alone is enough to block.
    return !response.a().b && !request.a().b
}

/**
 * Both tests must hold: the function's kind must be SYNTHESIZED, and fa.d_2.n must report its
 * container as ENUM_CLASS. An enum member whose kind is DECLARATION fails the first test.
 */
fun isSynthesizedEnumMember(function: D9.v_2): Boolean =
    function.f() == D9.c_2.SYNTHESIZED && fa.d_2.n(function.o_4(), D9.g_2.ENUM_CLASS)

/**
 * Returns hb.d_2.S of valueParameterDescriptor's type, with q5.b_2.p applied first in two cases.
 * The first case is a one-parameter function named remove whose declared parameter maps to INT and
 * which overrides, through M9.f_2.a, a function owned by A9.n_2.J.i() whose parameter maps to
 * java/lang/Object. The second is a one-parameter function whose parameter class matches its
 * containing class by ja.d_2.g, where A9.i_2.t of that containing class is non-null.
 */
fun getEffectiveParameterType(function: D9.v_2, valueParameterDescriptor: W_2): V9.k_2 {
    if (function is D9.v_2 &&
        (function as G9.o_2).getName().b() == "remove" &&
        function.y0().size == 1
    ) {
        // The remove case is skipped when the owner of ja.d_2.k(function) is an O9.c_2 or when
        // A9.i_2.z(function) holds. The type tested comes from a_6(), not from the parameter being
        // mapped.
        if (ja.d_2.k(function).o_4() !is O9.c_2 && !A9.i_2.z(function)) {
            val indexType = (function.a_6().y0().single() as X_2).getType()
            val mappedIndexType = hb.d_2.S(indexType) as? V9.j_2
            // mappedIndexType is null when the mapping is not a V9.j_2, so the safe call turns the
            // INT comparison into false instead of throwing.
            if (mappedIndexType?.i == ka.c_2.INT) {
                val overridden = M9.f_2.a(function)
                if (overridden != null) {
                    val overriddenType = (overridden.a_6().y0().single() as X_2).getType()
                    val mappedOverriddenType = hb.d_2.S(overriddenType)
                    if (ja.d_2.h(overridden.o_4()) == A9.n_2.J.i() &&
                        mappedOverriddenType is V9.i_2 &&
                        mappedOverriddenType.i == "java/lang/Object"
                    ) {
                        return hb.d_2.S(q5.b_2.p((valueParameterDescriptor as X_2).getType()))
                    }
                }
            }
        }
    }

    // The checks here read function.y0() directly. If the parameter type's a() is not a D9.f_2, or
    // the function is not inside a D9.f_2, makeNotNullable stays false.
    var makeNotNullable = false
    if (function.y0().size == 1) {
        val containingClass = function.o_4() as? D9.f_2
        if (containingClass != null) {
            val parameterClass = (function.y0().single() as X_2).getType().p().a() as? D9.f_2
            makeNotNullable = parameterClass != null &&
                A9.i_2.t(containingClass) != null &&
                ja.d_2.g(containingClass) == ja.d_2.g(parameterClass)
        }
    }
    val type = (valueParameterDescriptor as X_2).getType()
    return hb.d_2.S(if (makeNotNullable) q5.b_2.p(type) else type)
}

/** Collects the focusable children of [focusTarget], sorted; returns them with their count. */
private fun sortedFocusableChildren(focusTarget: h0.r_2): Pair<Array<h0.r_2?>, Int> {
    // An explicit stack is seeded with node.e, or with whatever y0.h_2.b pushes for node when e is
    // null. A popped entry whose c lacks bit 0x400 is expanded through y0.h_2.b instead of
    // searched. Otherwise the chain through e is walked to the first entry whose b has bit 0x400.
    // That entry is collected if it is an h0.r_2, and the walk stops there either way.
    var children = arrayOfNulls<h0.r_2>(16)
    val node = focusTarget.a
    // node.j must be true; otherwise "Check failed." is thrown before anything is collected.
    if (!node.j) {
        throw IllegalStateException("Check failed.")
    }
    val stack = T.g_2(arrayOfNulls<e0.k_2>(16))
    val child = node.e
    if (child == null) {
        y0.h_2.b(stack, node)
    } else {
        stack.b(child)
    }
    var count = 0
    while (stack.l()) {
        val current = stack.n(stack.c - 1) as e0.k_2
        if (current.c and 0x400 == 0) {
            y0.h_2.b(stack, current)
            continue
        }
        var next: e0.k_2? = current
        while (next != null) {
            if (next.b and 0x400 != 0) {
                if (next is h0.r_2) {
                    val newCount = count + 1
                    if (children.size < newCount) {
                        // Capacity doubles, with newCount as the minimum; for example, the 17th
                        // child turns 16 slots into 32. Slots past count stay null.
                        children = Arrays.copyOf(children, Math.max(newCount, children.size * 2))
                    }
                    children[count] = next
                    count = newCount
                }
                break
            }
            next = next.e
        }
    }
    // Only the first count entries are sorted with h0.s_2.a. Callers must loop to the returned
    // count, not to the array size, because the trailing slots are null.
    Arrays.sort(children, 0, count, h0.s_2.a)
    return Pair(children, count)
}

/**
 * Walks from the last sorted child down to the first and skips children for which p7.d_2.A0 is
 * false. It stops at the first child whose backward search succeeds. With no collected children it
 * returns false.
 */
fun searchBackwardInChildren(focusTarget: h0.r_2, onFound: Ua.O): Boolean {
    val (children, count) = sortedFocusableChildren(focusTarget)
    if (count > 0) {
        var index = count - 1
        do {
            val child = children[index] as h0.r_2
            if (p7.d_2.A0(child) && searchBackward(child, onFound)) {
                return true
            }
        } while (--index >= 0)
    }
    return false
}

/**
 * Walks the same sorted list from index 0 upward, searching each child forward.
 */
fun searchForwardInChildren(focusTarget: h0.r_2, onFound: Ua.O): Boolean {
    val (children, count) = sortedFocusableChildren(focusTarget)
    if (count > 0) {
        var index = 0
        do {
            val child = children[index] as h0.r_2
            if (p7.d_2.A0(child) && searchForward(child, onFound)) {
                return true
            }
        } while (++index < count)
    }
    return false
}

/**
 * Bit 2 of defaults replaces saver with b0.p_2.a, and bit 4 discards key. These bits act purely as
 * flags, so a saver passed while bit 2 is set is ignored.
 */
fun rememberSaveableValue(
    inputs: Array<Any?>,
    saver: b0.n_2?,
    key: String?,
    init: () -> Any?,
    composer: Composer?,
    defaults: Int
): Any? {
    val composerImpl = composer as S.y_2
    composerImpl.V(441892779)
    var currentSaver = saver
    var currentKey = key
    if (defaults and 2 != 0) {
        currentSaver = b0.p_2.a
    }
    if (defaults and 4 != 0) {
        currentKey = null
    }
    composerImpl.V(1059366469)
    // A missing or empty key falls back to composerImpl.M written in base 36. For example, M =
    // 1295 gives "zz" and M = 36 gives "10".
    if (currentKey == null || currentKey.length == 0) {
        currentKey = composerImpl.M.toString(36)
    }
    composerImpl.q(false)
    val nonNullSaver = currentSaver as b0.n_2
    // The registry is optional. When b0.m_2.a yields null, nothing is restored or registered, and
    // the value comes only from init.
    val registry = composerImpl.k(b0.m_2.a) as b0.k_2?
    val keys = Arrays.copyOf(inputs, inputs.size)
    composerImpl.V(-568225417)
    var invalid = false
    // This uses or rather than ||, so e is called on every input even after one has returned true;
    // a short-circuit would skip the remaining calls on that pass.
    for (input in keys) {
        invalid = invalid or composerImpl.e(input)
    }
    var value = composerImpl.z()
    // A new value is built when any input check is true or z() returns S.l.a. A saved entry under
    // the key, passed through the saver's a, takes priority. init runs only when there is no
    // registry, no saved entry, or the saver returns null.
    if (invalid || value == S.l.a) {
        var restored: Any? = null
        if (registry != null) {
            val saved = registry.c(currentKey)
            if (saved != null) {
                restored = nonNullSaver.a(saved)
            }
        }
        value = restored ?: init.invoke()
        composerImpl.h0(value)
    }
    composerImpl.q(false)
    // With a registry, the saver and the value are each wrapped by S.F_2.I. S.F_2.c then registers
    // a T_2 built from the registry, the key and those two wrappers, under the same key used for
    // restoring.
    if (registry != null) {
        val saverState = S.F_2.I(nonNullSaver, composerImpl)
        val valueState = S.F_2.I(value, composerImpl)
        S.F_2.c(registry, currentKey, T_2(registry, currentKey, saverState, valueState, 10), composerImpl)
    }
    composerImpl.q(false)
    return value
}

/** Resolves a class by its full name, looking into the enclosing class when no top-level one exists. */
fun resolveClassByFqName(module: G9.D_2, fqName: ca.c_2): D9.f_2? {
    val lookupLocation = L9.b_2.FROM_BUILTINS
    // A d() fqName ends the recursion with null. Lookups use FROM_BUILTINS. fqName.e() is searched
    // as a package for f(). If nothing found there is a D9.f_2, the same e() is resolved
    // recursively as a class and f() is looked up in its v1() scope. An unresolved outer class
    // therefore yields null.
    if (fqName.d()) {
        return null
    }
    val packageView = module.Q(fqName.e()) as G9.z_2
    val found = packageView.h.e(fqName.f(), lookupLocation) as? D9.f_2
    if (found != null) {
        return found
    }
    val outerClass = resolveClassByFqName(module, fqName.e())
    val scope: ma.p_2? = outerClass?.v1()
    val nested = if (scope != null) scope.e(fqName.f(), lookupLocation) else null
    return nested as? D9.f_2
}

/**
 * The Resources come from the Context in I_2.b, so they follow whatever configuration that context
 * carries.
 */
fun currentResources(composer: Composer?): Resources {
    val composerImpl = composer as S.y_2
    composerImpl.k(I_2.a_4)
    return (composerImpl.k(I_2.b) as Context).getResources()
}

fun reportNullArgument(index: Int): Nothing {
    val isReturnCheck = index == 12 || index == 23 || index == 25
    val format = if (isReturnCheck) {
        "@NotNull method %s.%s must not return null"
    } else {
        "Argument for @NotNull parameter '%s' of %s.%s must not be null"
    }
    val args = arrayOfNulls<Any>(if (isReturnCheck) 2 else 3)
    // For return checks, args[0] holds the class path. Otherwise it holds the parameter name, and
    // indices missing from the table (0, 3, 7, 13, 15 and 17) are reported as
    // 'propertyDescriptor'.
    args[0] = when (index) {
        1, 4, 8, 14, 16, 18, 31, 33, 35 -> "annotations"
        2, 5, 9 -> "parameterAnnotations"
        6, 11, 19 -> "sourceElement"
        10 -> "visibility"
        12, 23, 25 -> "kotlin/reflect/jvm/internal/impl/resolve/DescriptorFactory"
        20 -> "containingClass"
        21 -> "source"
        22, 24, 26 -> "enumClass"
        27, 28, 29 -> "descriptor"
        30, 32, 34 -> "owner"
        else -> "propertyDescriptor"
    }
    // args[1] is the method name for return checks and the class path for parameter checks. In
    // both formats, %s.%s therefore receives the class path followed by the method.
    args[1] = when (index) {
        12 -> "createSetter"
        23 -> "createEnumValuesMethod"
        25 -> "createEnumValueOfMethod"
        else -> "kotlin/reflect/jvm/internal/impl/resolve/DescriptorFactory"
    }
    // args[2] stays unset for return checks, whose array has only two slots. Indices 0 to 2 and
    // any index above 35 fall to createDefaultSetter.
    when (index) {
        3, 4, 5, 6, 7, 8, 9, 10, 11 -> args[2] = "createSetter"
        12, 23, 25 -> {}
        13, 14 -> args[2] = "createDefaultGetter"
        15, 16, 17, 18, 19 -> args[2] = "createGetter"
        20, 21 -> args[2] = "createPrimaryConstructorForObject"
        22 -> args[2] = "createEnumValuesMethod"
        24 -> args[2] = "createEnumValueOfMethod"
        26 -> args[2] = "createEnumEntriesProperty"
        27 -> args[2] = "isEnumValuesMethod"
        28 -> args[2] = "isEnumValueOfMethod"
        29 -> args[2] = "isEnumSpecialMethod"
        30, 31 -> args[2] = "createExtensionReceiverParameterForCallable"
        32, 33 -> args[2] = "createContextReceiverParameterForCallable"
        34, 35 -> args[2] = "createContextReceiverParameterForClass"
        else -> args[2] = "createDefaultSetter"
    }
    val message = String.format(format, *args)
    throw if (isReturnCheck) IllegalStateException(message) else IllegalArgumentException(message)
}

/**
 * Direction 1 scans the sorted children upward and direction 2 scans them downward; any other
 * direction throws. In both scans a child is searched only after the scan has passed focusedChild.
 * For example, with children A, B, C and B focused, only C is searched forward and only A
 * backward.
 */
fun searchSiblings(focusTarget: h0.r_2, focusedChild: h0.r_2, direction: Int, onFound: Ua.O): Boolean {
    if (focusTarget.k != h0.q.ActiveParent) {
        throw IllegalStateException("This function should only be used within a parent that has focus.")
    }
    val (children, count) = sortedFocusableChildren(focusTarget)
    if (h0.b_2.a(direction, 1)) {
        val lastIndex = count - 1
        if (lastIndex >= 0) {
            var passedFocusedChild = false
            var index = 0
            while (true) {
                if (passedFocusedChild) {
                    val child = children[index] as h0.r_2
                    if (p7.d_2.A0(child) && searchForward(child, onFound)) {
                        return true
                    }
                }
                // The flag is set after the check at the same index, so focusedChild itself is
                // never searched here. If focusedChild is not among the collected children, no
                // child is searched.
                if (children[index] == focusedChild) {
                    passedFocusedChild = true
                }
                if (index == lastIndex) {
                    break
                }
                index++
            }
        }
    } else {
        if (!h0.b_2.a(direction, 2)) {
            throw IllegalStateException("This function should only be used for 1-D focus search")
        }
        var index = count - 1
        if (index >= 0) {
            var passedFocusedChild = false
            while (true) {
                if (passedFocusedChild) {
                    val child = children[index] as h0.r_2
                    if (p7.d_2.A0(child) && searchBackward(child, onFound)) {
                        return true
                    }
                }
                if (children[index] == focusedChild) {
                    passedFocusedChild = true
                }
                if (index == 0) {
                    break
                }
                index--
            }
        }
    }
    // Applies to direction 2 only, after no sibling accepted. The parent is then offered to
    // onFound when u().a holds and y0.h_2.n with 1024 (the same bit as the 0x400 mask used when
    // collecting) yields an h0.r_2.
    if (!h0.b_2.a(direction, 1) && focusTarget.u().a) {
        val node = y0.h_2.n(focusTarget, 1024)
        if ((node as? h0.r_2) != null) {
            return onFound.invoke(focusTarget) as Boolean
        }
    }
    return false
}

/** Starts a layout node with the given measure policy and returns its materialized content. */
private fun emitLayoutNode(composerImpl: S.y_2, measurePolicy: ui.layout.E_2, modifier: Modifier?): Z.a_2 {
    // Density, layout direction and view configuration are read from their locals before the node
    // starts. The four S.F_2.K calls with keys y0.k_2.e, d, f and g then write them, along with
    // the measure policy. Neither this V nor the node begun by Y has a matching q call here. Each
    // caller later issues its own q calls, one of them q(true), directly or through d2.a_2.t.
    composerImpl.V(-1323940314)
    val density = composerImpl.k(androidx.compose.ui.platform.Z_2.e) as R0.b_2
    val layoutDirection = composerImpl.k(androidx.compose.ui.platform.Z_2.k) as R0.j_2
    val viewConfiguration = composerImpl.k(androidx.compose.ui.platform.Z_2.p) as F0_2
    val constructor = y0.k_2.b
    // content is built from the modifier before the node starts. It is returned so the caller can
    // invoke it with x0_2(composerImpl) once the node's values are written.
    val content = q5.a_2.j(modifier)
    // If composerImpl.a is not an S.a_2, S.F_2.D() is called and a NullPointerException follows,
    // so no node is started.
    if (composerImpl.a !is S.a_2) {
        // reports an invalid applier and never returns
        S.F_2.D()
        throw NullPointerException()
    }
    composerImpl.Y()
    // When composerImpl.L is true, the constructor y0.k_2.b is handed to l. Otherwise j0 runs and
    // the constructor is not used.
    if (composerImpl.L) {
        composerImpl.l(constructor)
    } else {
        composerImpl.j0()
    }
    composerImpl.x = false
    S.F_2.K(composerImpl, measurePolicy, y0.k_2.e)
    S.F_2.K(composerImpl, density, y0.k_2.d)
    S.F_2.K(composerImpl, layoutDirection, y0.k_2.f)
    S.F_2.K(composerImpl, viewConfiguration, y0.k_2.g)
    composerImpl.p()
    return content
}

/**
 * The scope holder and the two boolean dialog states (both starting at false) are each created
 * only when the composer returns S.l.a, and are reused otherwise. The same sheet state, dialog
 * states and scope go to the n4.k_2 handler passed to qa.c_2.s and to the n4.l content lambda, so
 * both work on the same instances.
 */
fun buildRootNavContent(
    rootNavController: V1.s_2,
    viewModel: GeneratorViewModel?,
    loading: c0_2?,
    balance: Int?,
    notificationUnread: Int?,
    badgeValue: Int?,
    composer: Composer?,
    changed: Int,
) {
    val composerImpl = composer as S.y_2
    composerImpl.W(739942663)
    val screenState = qa.c_2.r(viewModel, composerImpl)
    val sheetState = Z0_2.c(true, composerImpl, 6)
    composerImpl.V(773894976)
    composerImpl.V(-492369756)
    val cached = composerImpl.z()
    val empty = S.l.a
    // The holder from u.k_2.d is cast to S.G_2, and its a becomes the scope; the later casts to
    // La.e_2 depend on that value's type.
    val scopeHolder =
        if (cached == empty) u.k_2.d(S.F_2.A(EmptyCoroutineContext, composerImpl), composerImpl) else cached
    composerImpl.q(false)
    val scope = (scopeHolder as S.G_2).a
    var retryDialogState = u.k_2.f(2105936054, composerImpl, false)
    val policy = Z_2.e
    if (retryDialogState == empty) {
        retryDialogState = S.F_2.F(false, policy)
        composerImpl.h0(retryDialogState)
    }
    val retryDialogVisibility = retryDialogState as c0_2
    var inviteDialogState = u.k_2.f(2105938230, composerImpl, false)
    if (inviteDialogState == empty) {
        inviteDialogState = S.F_2.F(false, policy)
        composerImpl.h0(inviteDialogState)
    }
    val inviteDialogVisibility = inviteDialogState as c0_2
    composerImpl.q(false)
    qa.c_2.s(
        viewModel,
        null,
        n4.k_2(rootNavController, sheetState, retryDialogVisibility, inviteDialogVisibility, scope as La.e_2, null),
        composerImpl,
        520
    )
    // The sheet content receives only viewModel and screenState. The navigation controller, the
    // counts and the dialog states go to the main content lambda instead.
    val sheetContent = a.a_2.t(composerImpl, 60115737, E4.w_2(viewModel, 7, screenState))
    val cornerRadius = 16f
    // I.g_2.e takes cornerRadius for its first two values and 0 for the other two, so only two
    // corners are rounded by 16f.
    Z0_2.a(
        sheetContent,
        null,
        sheetState,
        I.g_2.e(cornerRadius, cornerRadius, 0.0f, 0.0f, 12),
        0.0f,
        (composerImpl.k(L.B_2.a) as L.z_2).h(),
        0L,
        AppColors.Scrim,
        a.a_2.t(
            composerImpl,
            -1281485919,
            n4.l(
                balance,
                badgeValue,
                notificationUnread,
                rootNavController,
                viewModel,
                loading,
                retryDialogVisibility,
                inviteDialogVisibility,
                screenState
            )
        ),
        composerImpl,
        113246726,
        82
    )
    // As in every composable here, when composerImpl.s() is non-null, its d receives an object
    // built from all of this function's arguments plus changed; in this case it is an A4.f_2 with
    // variant 3.
    composerImpl.s()?.let {
        it.d = A4.f_2(rootNavController, viewModel, loading, balance, notificationUnread, badgeValue, changed, 3)
    }
}

/**
 * Works on the strings from b(). For example, fqName a.b.c with prefix a.b gives c. With fqName
 * a.bcd and prefix a.bc, the character after the prefix is d, not '.', so fqName is returned
 * unchanged. An fqName equal to the prefix gives ca.c_2.c, and a prefix whose d() is true leaves
 * fqName as is.
 */
fun removeFqNamePrefix(fqName: ca.c_2, prefix: ca.c_2): ca.c_2 {
    if (fqName != prefix && !prefix.d()) {
        val name = fqName.b()
        val prefixName = prefix.b()
        if (!name.startsWith(prefixName, false) || name[prefixName.length] != '.') {
            return fqName
        }
    }
    if (prefix.d()) return fqName
    return if (fqName == prefix) ca.c_2.c else ca.c_2(fqName.b().substring(prefix.b().length + 1))
}

/**
 * Lays out a column. It holds an optional top bar and divider, an OptionsRow tied to the pager
 * state, and a pager with one page per PageType value. RetryDialog and InviteDialog are composed
 * on every pass with the visibility states passed in. A LoadingIndicator appears only when loading
 * is null and state.isLoading is true.
 */
fun GeneratorContent(
    state: GeneratorState,
    rootNavController: V1.s_2,
    viewModel: GeneratorViewModel,
    loading: c0_2?,
    balance: Int?,
    notificationUnread: Int?,
    badgeValue: Int?,
    retryDialogVisibility: c0_2,
    inviteDialogVisibility: c0_2,
    composer: Composer?,
    changed: Int,
) {
    val composerImpl = composer as S.y_2
    composerImpl.W(-1482249938)
    // u.k_2.g receives both group keys in one call and returns the cached entry. As in
    // buildRootNavContent, only S.l.a causes a new scope holder to be built.
    val cached = u.k_2.g(composerImpl, 773894976, -492369756)
    val scopeHolder =
        if (cached == S.l.a) u.k_2.d(S.F_2.A(EmptyCoroutineContext, composerImpl), composerImpl) else cached
    composerImpl.q(false)
    val scope = (scopeHolder as S.G_2).a
    composerImpl.q(false)
    val base = e0.i_2.a
    val columnModifier = B0_2.g(base)
    composerImpl.V(-483455358)
    val measurePolicy = A.F_2.a(A.n_2.c, e0.a_2.l, composerImpl)
    val content = emitLayoutNode(composerImpl, measurePolicy, columnModifier)
    A.c_2.u(0, content, x0_2(composerImpl), composerImpl, 2058660585)
    composerImpl.V(-1887240984)
    // The top bar and divider appear only in PUBLICATION mode. The divider is Highlight when
    // r0.f_2.i is true and Divider otherwise.
    if (state.mode == GeneratorMode.PUBLICATION) {
        TopBar(J_2(rootNavController, 10), H_2.h0(composerImpl, 2131886232), null, null, null, composerImpl, 0, 28)
        val dividerColor = if (r0.f_2.i(composerImpl)) AppColors.Highlight else AppColors.Divider
        m1_2.b(B0_2.h(base, 1.0f), dividerColor, 1, 0.0f, composerImpl, 390, 8)
    }
    composerImpl.q(false)
    val pagerState = F.C_2.a(composerImpl, 2)
    // pagerState.k() becomes the selected index. A4.q(2, pagerState, scope) becomes the select
    // callback, so a tap acts through the scope created above.
    OptionsRow(pagerState.k(), A4.q(2, pagerState, scope as La.e_2), composerImpl, 6)
    val pagerModifier = B0_2.g(base)
    F.q.a(
        PageType.values().size,
        pagerModifier,
        pagerState,
        null,
        null,
        0,
        0.0f,
        null,
        null,
        false,
        false,
        null,
        null,
        a.a_2.t(composerImpl, 72415927, l0_2(viewModel, balance, notificationUnread, badgeValue, 4)),
        composerImpl,
        805306416,
        3072,
        7672
    )
    d2.a_2.t(composerImpl, false, true, false, false)
    // These !! throw NullPointerException when any of the three counts is null, even though the
    // pager lambda above receives them unchecked.
    val unread = notificationUnread!!
    val badge = badgeValue!!
    val currentBalance = balance!!
    // changed shr 21 and 0xe moves retryDialogVisibility's slot from bits 22 to 24 (it is the
    // eighth parameter) down to bits 1 to 3, the dialog's first slot. InviteDialog uses shr 24 for
    // the ninth parameter, at bits 25 to 27.
    RetryDialog(
        retryDialogVisibility,
        n4.c_2(viewModel, currentBalance, unread, badge, 1),
        n4.n_2(viewModel, 0),
        composerImpl,
        changed shr 21 and 0xe
    )
    InviteDialog(
        inviteDialogVisibility,
        n4.n_2(viewModel, 1),
        n4.n_2(viewModel, 2),
        composerImpl,
        changed shr 24 and 0xe
    )
    composerImpl.V(862416348)
    val isLoading = state.isLoading
    // This function shows its own indicator only when no external loading state is supplied.
    // S.F_2.f then receives isLoading and an n4.o_2 built from loading and state.
    if (loading == null && isLoading) {
        LoadingIndicator(composerImpl, 0)
    }
    composerImpl.q(false)
    S.F_2.f(composerImpl, isLoading, n4.o_2(loading, state, null))
    composerImpl.s()?.let {
        it.d = A4.o_2(
            state,
            rootNavController,
            viewModel,
            loading,
            balance,
            notificationUnread,
            badgeValue,
            retryDialogVisibility,
            inviteDialogVisibility,
            changed
        )
    }
}

/**
 * value - origin is computed on Long before U6.E_2.R receives it along with 1000000L and mode. The
 * result is added to base unchanged.
 */
fun shiftByScaledDelta(base: Long, value: Long, origin: Long, mode: Int): Long {
    return base + U6.E_2.R(value - origin, 1000000L, mode)
}

/**
 * The color depends on two inputs. Selected with r0.f_2.i true gives SelectedDark; selected alone
 * gives Highlight; r0.f_2.i alone gives UnselectedDark; neither gives Unselected. The same color
 * tints the 24f icon and the title text, and the whole row calls onSelect through
 * noRippleClickable.
 */
fun OptionItem(
    painter: m0.c_2,
    title: String,
    selected: Boolean,
    onSelect: () -> Unit,
    composer: Composer?,
    changed: Int
) {
    val composerImpl = composer as S.y_2
    composerImpl.W(530643039)
    composerImpl.V(-1883055959)
    composerImpl.V(1754817120)
    val selectedDark = selected && r0.f_2.i(composerImpl)
    composerImpl.q(false)
    val color: Long
    if (selectedDark) {
        color = AppColors.SelectedDark
    } else {
        composerImpl.V(1754867743)
        val selectedLight = selected && !r0.f_2.i(composerImpl)
        composerImpl.q(false)
        if (selectedLight) {
            color = AppColors.Highlight
        } else {
            composerImpl.V(1754923295)
            val unselectedDark = !selected && r0.f_2.i(composerImpl)
            composerImpl.q(false)
            color = if (unselectedDark) AppColors.UnselectedDark else AppColors.Unselected
        }
    }
    composerImpl.q(false)
    val base = e0.i_2.a
    val padding = 8f
    val rowModifier = noRippleClickable(A.f_2.s(B0_2.s(base, null, 3), padding), onSelect)
    composerImpl.V(693286680)
    val measurePolicy = w0_2.a(A.n_2.a, e0.a_2.j, composerImpl)
    val content = emitLayoutNode(composerImpl, measurePolicy, rowModifier)
    A.c_2.u(0, content, x0_2(composerImpl), composerImpl, 2058660585)
    val iconSize = 24f
    // (changed and 0x70) keeps title's slot at bits 4 to 6, which matches title's position as the
    // second argument here. 0x188 sets bit 3 in the first slot and bits 7 and 8 in the third.
    y0_2.a(painter, title, B0_2.i(B0_2.o(base, iconSize), iconSize), color, composerImpl, (changed and 0x70) or 0x188, 0)
    // changed shr 3 and 0xe moves title from OptionItem's second slot (bits 4 to 6) to bits 1 to
    // 3, because here the text is the first argument. 0x30 gives the second slot a fixed value.
    Y2_2.b(
        title,
        A.f_2.w(B0_2.s(base, null, 3), padding, 0.0f, 0.0f, 0.0f, 14),
        0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
        E0.D_2.a((composerImpl.k(b3_2.a) as a3_2).d, color, 0L, J0.z_2.l, null, null, null, 4194298),
        composerImpl,
        (changed shr 3 and 0xe) or 0x30,
        0,
        65532
    )
    L_2.a(composerImpl, false, true, false, false)?.let {
        it.d = T1_2(painter, title, selected, onSelect, changed, 7)
    }
}

/**
 * The high and low 32 bits become two Ints for m1_2.g. For example, 0x0000000A00000014 gives 10
 * and 20. A low half at or above 0x80000000 turns negative after toInt().
 */
fun unpackLongToSize(packed: Long): Long {
    return m1_2.g((packed shr 32).toInt(), (packed and 0xffffffffL).toInt())
}

/**
 * Emits one OptionItem per GeneratorOption value, in declaration order, using each option's icon
 * and title resources. The item whose index equals selectedIndex is drawn as selected. An A.f_2.e
 * element sized with B0_2.o(base, 20f) follows every item except the last; with three options,
 * those follow indices 0 and 1.
 */
fun OptionsRow(selectedIndex: Int, onSelect: A4.q, composer: Composer?, changed: Int) {
    val boxScope = A.H_2.a
    val composerImpl = composer as S.y_2
    composerImpl.W(-1068301927)
    // Each argument owns a three-bit slot: bits 1 to 3, 4 to 6 and 7 to 9. A caller slot of zero
    // is filled from the check: 4, 32 or 256 when the check is true, and 2, 16 or 128 when it is
    // false.
    var dirty = if (changed and 0xe == 0) (if (composerImpl.e(boxScope)) 4 else 2) or changed else changed
    if (changed and 0x70 == 0) {
        dirty = dirty or (if (composerImpl.c(selectedIndex)) 32 else 16)
    }
    val dirty2 = if (changed and 0x380 == 0) dirty or (if (composerImpl.g(onSelect)) 256 else 128) else dirty
    // Mask 0x2db covers bit 0 plus the low and high bits of every slot. It equals 146 only when
    // each slot holds its false-branch value (2 | 16 | 128 = 146) and bit 0 is clear. When that
    // holds and x() is true, only P() runs and no row is emitted.
    if (dirty2 and 0x2db == 146 && composerImpl.x()) {
        composerImpl.P()
    } else {
        val base = e0.i_2.a
        val rowModifier = A.f_2.w(B0_2.s(boxScope.b(base, e0.a_2.m), null, 3), 0.0f, 8f, 0.0f, 0.0f, 13)
        composerImpl.V(693286680)
        val measurePolicy = w0_2.a(A.n_2.a, e0.a_2.i, composerImpl)
        val content = emitLayoutNode(composerImpl, measurePolicy, rowModifier)
        content.invoke(x0_2(composerImpl), composerImpl, 0)
        composerImpl.V(2058660585)
        val options = GeneratorOption.values()
        for ((index, option) in options.withIndex()) {
            val icon = p7.d_2.C0(composerImpl, option.iconRes)
            val title = H_2.h0(composerImpl, option.titleRes)
            val isSelected = index == selectedIndex
            composerImpl.V(888074196)
            // (dirty2 and 0x380) == 256 holds when onSelect's check returned true. That test,
            // c(index), or an S.l.a cache leads to a new n4.p_2; otherwise the lambda from z() is
            // used.
            val invalid = ((dirty2 and 0x380) == 256) or composerImpl.c(index)
            var onClick = composerImpl.z()
            if (invalid || onClick == S.l.a) {
                onClick = n4.p_2(index, 0, onSelect)
                composerImpl.h0(onClick)
            }
            @Suppress("UNCHECKED_CAST")
            val clickAction = onClick as () -> Unit
            composerImpl.q(false)
            OptionItem(icon, title, isSelected, clickAction, composerImpl, 8)
            composerImpl.V(-2064898778)
            if (index < options.size - 1) {
                A.f_2.e(composerImpl, B0_2.o(base, 20f))
            }
            composerImpl.q(false)
        }
        d2.a_2.t(composerImpl, false, true, false, false)
    }
    composerImpl.s()?.let {
        it.d = K_2(selectedIndex, onSelect, changed)
    }
}

/** Formats [template] by replacing each %s with the next argument; extra arguments are appended in brackets. */
fun lenientFormat(template: String, vararg args: Any?): String {
    @Suppress("UNCHECKED_CAST")
    val values = args as Array<Any?>
    // Arguments are replaced in place inside the vararg array. null becomes "null". A toString
    // that throws is logged at WARNING and replaced by text from d2.a_2.n, built from the class
    // name, "@", the hex identity hash and the exception class.
    for (i in values.indices) {
        val arg = values[i]
        values[i] = if (arg == null) {
            "null"
        } else {
            try {
                arg.toString()
            } catch (e: Exception) {
                val objectId = androidx.appcompat.widget.l.l(
                    arg.javaClass.name,
                    "@",
                    Integer.toHexString(System.identityHashCode(arg))
                )
                Logger.getLogger("com.google.common.base.Strings")
                    .logp(
                        Level.WARNING,
                        "com.google.common.base.Strings",
                        "lenientToString",
                        "Exception during lenientFormat for ".concat(objectId),
                        e
                    )
                d2.a_2.n("<", objectId, " threw ", e.javaClass.name, ">")
            }
        }
    }
    // The initial capacity is the template length plus 16 characters per argument; the builder
    // grows if that is too small.
    val builder = StringBuilder(template.length + values.size * 16)
    var templateStart = 0
    var index = 0
    // Each %s consumes one argument, and the loop stops when either runs out. For example, "%s +
    // %s" with 1, 2, 3 gives "1 + 2 [3]", while "%s and %s" with only 1 gives "1 and %s", leaving
    // the second placeholder in place.
    while (index < values.size) {
        val placeholder = template.indexOf("%s", templateStart)
        if (placeholder == -1) {
            break
        }
        builder.append(template, templateStart, placeholder)
        builder.append(values[index])
        templateStart = placeholder + 2
        index++
    }
    builder.append(template, templateStart, template.length)
    if (index < values.size) {
        builder.append(" [")
        builder.append(values[index])
        for (i in index + 1 until values.size) {
            builder.append(", ")
            builder.append(values[i])
        }
        builder.append(']')
    }
    return builder.toString()
}

/**
 * defaults bits 8, 0x10, 0x20 and 0x40 replace enabled, showProgress, textStyle and elevated with
 * true, false, a style derived from b3_2.a's typography, and true. interactionSource has no
 * default bit: whenever defaults apply, it becomes the value cached in z(), or a new u.k_2.k value
 * when the cache is S.l.a.
 */
fun PrimaryButton(
    modifier: Modifier?,
    text: String,
    onClick: () -> Unit,
    enabled: Boolean,
    showProgress: Boolean,
    textStyle: E0.D_2?,
    elevated: Boolean,
    interactionSource: z.l?,
    composer: Composer?,
    changed: Int,
    defaults: Int
) {
    var isEnabled = enabled
    var isShowingProgress = showProgress
    var isElevated = elevated
    val composerImpl = composer as S.y_2
    composerImpl.W(-529665349)
    var dirty = if (changed and 0xe == 0) (if (composerImpl.e(modifier)) 4 else 2) or changed else changed
    if (changed and 0x70 == 0) {
        dirty = dirty or (if (composerImpl.e(text)) 32 else 16)
    }
    if (changed and 0x380 == 0) {
        dirty = dirty or (if (composerImpl.g(onClick)) 256 else 128)
    }
    // A defaulted argument's slot is set to 3 without any check: 0xc00 for enabled, 0x6000 for
    // showProgress and 0x180000 for elevated.
    val enabledDefault = defaults and 8
    if (enabledDefault != 0) {
        dirty = dirty or 0xc00
    } else if (changed and 0x1c00 == 0) {
        dirty = dirty or (if (composerImpl.f(isEnabled)) 2048 else 1024)
    }
    val progressDefault = defaults and 0x10
    if (progressDefault != 0) {
        dirty = dirty or 0x6000
    } else if (0xe000 and changed == 0) {
        dirty = dirty or (if (composerImpl.f(isShowingProgress)) 16384 else 8192)
    }
    var style = textStyle
    if (0x70000 and changed == 0) {
        dirty = dirty or (if ((defaults and 0x20) == 0 && composerImpl.e(textStyle)) 131072 else 65536)
    }
    val elevatedDefault = defaults and 0x40
    if (elevatedDefault != 0) {
        dirty = dirty or 0x180000
    } else if (0x380000 and changed == 0) {
        dirty = dirty or (if (composerImpl.f(isElevated)) 1048576 else 524288)
    }
    // Before the skip test, OR-ing 0xc00000 fixes the eighth slot, interactionSource. Mask
    // 0x16db6db with 4793490 (0x492492) is the same all-false-branch test as in OptionsRow,
    // applied across eight slots.
    var source: z.l?
    if ((dirty or 0xc00000) and 0x16db6db == 4793490 && composerImpl.x()) {
        composerImpl.P()
        source = interactionSource
    } else {
        composerImpl.R()
        // When bit 0 of changed is set and w() is false, P() runs and the values passed in are
        // kept. Otherwise the defaults above are applied.
        if ((changed and 1) != 0 && !composerImpl.w()) {
            composerImpl.P()
            source = interactionSource
        } else {
            if (enabledDefault != 0) {
                isEnabled = true
            }
            if (progressDefault != 0) {
                isShowingProgress = false
            }
            if ((defaults and 0x20) != 0) {
                style = E0.D_2.a((composerImpl.k(b3_2.a) as a3_2).g, 0L, 0L, J0.z_2.k, null, null, null, 4194299)
            }
            if (elevatedDefault != 0) {
                isElevated = true
            }
            composerImpl.V(1091885881)
            val cached = composerImpl.z()
            source = (if (cached == S.l.a) u.k_2.k(composerImpl) else cached) as z.l
            composerImpl.q(false)
        }
        composerImpl.r()
        // The caller's modifier gets 56f through B0_2.i and then 300f through B0_2.o.
        val sizedModifier = B0_2.o(B0_2.i(modifier, 56f), 300f)
        if (isElevated) {
            val base = e0.i_2.a
            val radius = 10f
            m1_2.O(base, radius, I.g_2.c(radius), AppColors.Border, 12)
        }
        val clickableModifier = r0.e_2.e(
            sizedModifier,
            source,
            composerImpl.k(f0_2.a) as w.d0_2,
            isEnabled,
            null,
            onClick,
            24
        )
        // Elevation is 8f when elevated and 0f otherwise. The content lambda also receives
        // isElevated, the progress flag, the text and the style.
        val elevation = if (isElevated) 8f else 0f
        com.bumptech.glide.c_2.c(
            clickableModifier,
            I.g_2.c(10f),
            0L,
            0L,
            null,
            elevation,
            a.a_2.t(composerImpl, -1388538440, H4.m_2(isElevated, isShowingProgress, text, style)),
            composerImpl,
            1572864,
            28
        )
    }
    composerImpl.s()?.let {
        it.d = H4.n_2(modifier, text, onClick, isEnabled, isShowingProgress, style, isElevated, source, changed, defaults)
    }
}

/**
 * Draws pageCount boxes of indicatorWidth by indicatorHeight in inactiveColor, in a row spaced by
 * spacing. It then adds one more box, filled with activeColor, whose modifier comes from A.f_2.p
 * over C5.q. C5.q is given the mapping, the bridge, the page count and the pixel values of spacing
 * and width.
 */
fun PagerIndicatorContent(
    pagerStateBridge: C5.r_2,
    pageCount: Int,
    modifier: Modifier?,
    pageIndexMapping: Function1<*, *>?,
    activeColor: Long,
    inactiveColor: Long,
    indicatorWidth: Float,
    indicatorHeight: Float,
    spacing: Float,
    indicatorShape: j0.L_2?,
    composer: Composer?,
    changed: Int
) {
    val composerImpl = composer as S.y_2
    composerImpl.W(-1605247238)
    var dirty = if (changed and 0xe == 0) (if (composerImpl.e(pagerStateBridge)) 4 else 2) or changed else changed
    if (changed and 0x70 == 0) {
        dirty = dirty or (if (composerImpl.c(pageCount)) 32 else 16)
    }
    if (changed and 0x380 == 0) {
        dirty = dirty or (if (composerImpl.e(modifier)) 256 else 128)
    }
    if (changed and 0x1c00 == 0) {
        dirty = dirty or (if (composerImpl.g(pageIndexMapping)) 2048 else 1024)
    }
    if (changed and 0xe000 == 0) {
        dirty = dirty or (if (composerImpl.d(activeColor)) 16384 else 8192)
    }
    if (changed and 0x70000 == 0) {
        dirty = dirty or (if (composerImpl.d(inactiveColor)) 131072 else 65536)
    }
    if (changed and 0x380000 == 0) {
        dirty = dirty or (if (composerImpl.b(indicatorWidth)) 1048576 else 524288)
    }
    if (changed and 0x1c00000 == 0) {
        dirty = dirty or (if (composerImpl.b(indicatorHeight)) 8388608 else 4194304)
    }
    if (changed and 0xe000000 == 0) {
        dirty = dirty or (if (composerImpl.b(spacing)) 67108864 else 33554432)
    }
    val dirtyFinal =
        if (changed and 0x70000000 == 0) dirty or (if (composerImpl.e(indicatorShape)) 536870912 else 268435456) else dirty
    // Mask 0x5b6db6db with 306783378 (0x12492492) extends the all-false-branch test to ten slots,
    // so skipping requires every argument's check to have returned false.
    if (dirtyFinal and 0x5b6db6db == 306783378 && composerImpl.x()) {
        composerImpl.P()
    } else {
        composerImpl.R()
        if ((changed and 1) != 0 && !composerImpl.w()) {
            composerImpl.P()
        }
        composerImpl.r()
        val densityLocal = androidx.compose.ui.platform.Z_2.e
        // Width and spacing are converted with the density's j1 because C5.q takes pixel values.
        // Height is used only as given.
        val widthPx = (composerImpl.k(densityLocal) as R0.b_2).j1(indicatorWidth)
        val spacingPx = (composerImpl.k(densityLocal) as R0.b_2).j1(spacing)
        composerImpl.V(733328855)
        val boxPolicy = A.x_2.c(e0.a_2.d, false, composerImpl)
        val boxContent = emitLayoutNode(composerImpl, boxPolicy, modifier)
        A.c_2.u(0, boxContent, x0_2(composerImpl), composerImpl, 2058660585)
        val arrangement = A.n_2.g(spacing)
        composerImpl.V(693286680)
        val base: Modifier = e0.i_2.a
        val rowPolicy = w0_2.a(arrangement, e0.a_2.j, composerImpl)
        val rowContent = emitLayoutNode(composerImpl, rowPolicy, base)
        A.c_2.u(0, rowContent, x0_2(composerImpl), composerImpl, 2058660585)
        val indicatorModifier = q5.b_2.d(B0_2.m(base, indicatorWidth, indicatorHeight), inactiveColor, indicatorShape)
        composerImpl.V(-29720080)
        // Every inactive box reuses the single indicatorModifier built above.
        for (i in 0 until pageCount) {
            A.x_2.a(indicatorModifier, composerImpl, 0)
        }
        d2.a_2.t(composerImpl, false, false, true, false)
        composerImpl.q(false)
        // With pageCount 0, no inactive boxes are drawn, and this box gets its size and placement
        // but no active color.
        A.x_2.a(
            B0_2.m(
                A.f_2.p(base, C5.q(pageIndexMapping, pagerStateBridge, pageCount, spacingPx, widthPx)),
                indicatorWidth,
                indicatorHeight
            ).F(if (pageCount > 0) q5.b_2.d(base, activeColor, indicatorShape) else base),
            composerImpl,
            0
        )
        composerImpl.q(false)
        composerImpl.q(true)
        composerImpl.q(false)
        composerImpl.q(false)
    }
    composerImpl.s()?.let {
        it.d = C5.p_2(
            pagerStateBridge,
            pageCount,
            modifier,
            pageIndexMapping,
            activeColor,
            inactiveColor,
            indicatorWidth,
            indicatorHeight,
            spacing,
            indicatorShape,
            changed,
            1
        )
    }
}

/**
 * Wraps pagerState in a C5.r_2 and passes everything on to PagerIndicatorContent. The wrapper is
 * rebuilt only when the check on pagerState returns true or the cache is S.l.a.
 */
fun PagerIndicator(
    pagerState: F.x_2,
    pageCount: Int,
    modifier: Modifier?,
    pageIndexMapping: Function1<*, *>?,
    activeColor: Long,
    inactiveColor: Long,
    indicatorWidth: Float,
    indicatorHeight: Float,
    spacing: Float,
    indicatorShape: j0.L_2?,
    composer: Composer?,
    changed: Int
) {
    val composerImpl = composer as S.y_2
    composerImpl.W(870455235)
    val dirty = if (changed and 0xe == 0) changed or (if (composerImpl.e(pagerState)) 4 else 2) else changed
    // 0xd80 sets the modifier and mapping slots (3 and 4) to 3. 0x180000, the 0x400000 inside
    // 0x580000, 0x2000000 and 0x10000000 give the width, height, spacing and shape slots fixed
    // values, so those arguments are never checked.
    var dirty2 = (if (changed and 0x70 == 0) dirty or (if (composerImpl.c(pageCount)) 32 else 16) else dirty) or 0xd80
    if (changed and 0xe000 == 0) {
        dirty2 = dirty2 or (if (composerImpl.d(activeColor)) 16384 else 8192)
    }
    if (changed and 0x70000 == 0) {
        dirty2 = dirty2 or (if (composerImpl.d(inactiveColor)) 131072 else 65536)
    }
    var dirty3 = 0x180000 or dirty2
    if (changed and 0x1c00000 == 0) {
        dirty3 = 0x580000 or dirty2
    }
    if (changed and 0xe000000 == 0) {
        dirty3 = dirty3 or 0x2000000
    }
    if (changed and 0x70000000 == 0) {
        dirty3 = dirty3 or 0x10000000
    }
    var currentModifier = modifier
    var currentMapping = pageIndexMapping
    var currentShape = indicatorShape
    var width = indicatorWidth
    var height = indicatorHeight
    var gap = spacing
    if (0x5b6db6db and dirty3 == 306783378 && composerImpl.x()) {
        composerImpl.P()
    } else {
        composerImpl.R()
        val dirtyOut: Int
        if ((changed and 1) != 0 && !composerImpl.w()) {
            composerImpl.P()
            // 0x803fffff clears bits 22 to 30, which are the height, spacing and shape slots.
            dirtyOut = dirty3 and 0x803fffff.toInt()
        } else {
            // On this path, the modifier, mapping, sizes and shape become e0.i_2.a, C5.o_2.b, 8f
            // for width, height and spacing, and I.g_2.a, whatever values were passed in.
            currentModifier = e0.i_2.a
            dirtyOut = dirty3 and 0x803fffff.toInt()
            currentMapping = C5.o_2.b
            width = 8f
            height = width
            gap = height
            currentShape = I.g_2.a
        }
        composerImpl.r()
        composerImpl.V(1157296644)
        val stateChanged = composerImpl.e(pagerState)
        var bridge = composerImpl.z()
        if (stateChanged || bridge == S.l.a) {
            bridge = C5.r_2(pagerState)
            composerImpl.h0(bridge)
        }
        composerImpl.q(false)
        // dirtyOut and 0x7ffffff0 clears bit 31 and bits 0 to 3, so the bridge's slot reaches
        // PagerIndicatorContent as 0 and is checked there.
        PagerIndicatorContent(
            bridge as C5.r_2,
            pageCount,
            currentModifier,
            currentMapping,
            activeColor,
            inactiveColor,
            width,
            height,
            gap,
            currentShape,
            composerImpl,
            dirtyOut and 0x7ffffff0
        )
    }
    composerImpl.s()?.let {
        it.d = C5.p_2(
            pagerState,
            pageCount,
            currentModifier,
            currentMapping,
            activeColor,
            inactiveColor,
            width,
            height,
            gap,
            currentShape,
            changed,
            0
        )
    }
}


/**
 * type's ordinal is looked up in the switch map to choose a layout. Map value 1 uses c_2.i and is
 * the only branch given offer. Value 2 uses d_2.d, with products but without info or
 * onProductSelected. Any other value uses StandardPaywall. A null type yields -1 and composes
 * nothing.
 */
fun PaywallContent(
    type: PaywallType?,
    info: PaywallInfo?,
    products: List<*>,
    isTrialAvailable: Boolean,
    offer: S3.d_2?,
    onProductSelected: A4.e_2,
    selectedIndex: Int?,
    onContinueClicked: L0_2,
    onRestore: E4.c0_2,
    isCloseVisible: Boolean,
    onClose: T0_2,
    onTermsClicked: J_2,
    onPrivacyClicked: J_2,
    composer: Composer?,
    changed: Int,
    changed1: Int
) {
    val composerImpl = composer as S.y_2
    composerImpl.W(-1529219176)
    val branch = if (type == null) {
        -1
    } else {
        K4.h_2.`$SwitchMap$com$apps$bralerex$ui$paywall$types$PaywallType`[type.ordinal]
    }
    if (branch != -1) {
        val empty = S.l.a
        if (branch != 1) {
            if (branch != 2) {
                composerImpl.V(-1036239245)
                composerImpl.V(-587606859)
                // This test reads onContinueClicked's slot, bits 22 to 24. Slot value 0 XOR 3
                // gives 0xc00000, which exceeds 0x800000, so e decides. Value 3 XOR 3 gives 0 and
                // the second test fails, so the cached value stays. Value 2 (0x800000) rebuilds
                // through the second test.
                val invalid = (((changed and 0x1c00000) xor 0xc00000) > 8388608 && composerImpl.e(onContinueClicked)) ||
                    (changed and 0xc00000) == 8388608
                var onContinue = composerImpl.z()
                if (invalid || onContinue == empty) {
                    onContinue = A4.h_2(onContinueClicked, 3)
                    composerImpl.h0(onContinue)
                }
                @Suppress("UNCHECKED_CAST")
                val continueAction = onContinue as () -> Unit
                composerImpl.q(false)
                val shifted = changed shr 6
                val shifted1 = changed1 shl 24
                // changed shr 3 and 0x380 moves isTrialAvailable from slot 4 (bits 10 to 12) to
                // the callee's slot 3. shr 6 moves onProductSelected from bits 16 to 18 to bits 10
                // to 12. changed1 shl 24 moves onClose from bits 1 to 3 to bits 25 to 27, the
                // ninth slot. 0x48 gives info and products fixed values.
                StandardPaywall(
                    info,
                    products,
                    isTrialAvailable,
                    onProductSelected,
                    selectedIndex,
                    continueAction,
                    onRestore,
                    isCloseVisible,
                    onClose,
                    onTermsClicked,
                    onPrivacyClicked,
                    composerImpl,
                    (changed shr 3 and 0x380) or 0x48 or (shifted and 0x1c00) or (shifted and 0xe000) or
                        (0x380000 and shifted) or (shifted and 0x1c00000) or (0xe000000 and shifted1) or
                        (shifted1 and 0x70000000),
                    changed1 shr 6 and 0xe
                )
                composerImpl.q(false)
            } else {
                composerImpl.V(-1036697673)
                val shifted = changed shr 15
                val shifted1 = changed1 shl 15
                // This call uses the same remapping with different shifts to fit d_2.d's argument
                // order. changed shr 6 and 0x70 puts isTrialAvailable into its second slot, and 8
                // fixes its first slot, products.
                com.bumptech.glide.d_2.d(
                    products,
                    isTrialAvailable,
                    onContinueClicked,
                    onRestore,
                    isCloseVisible,
                    onClose,
                    onTermsClicked,
                    onPrivacyClicked,
                    composerImpl,
                    (changed shr 6 and 0x70) or 8 or (shifted and 0x380) or (shifted and 0x1c00) or
                        (shifted and 0xe000) or (0x70000 and shifted1) or (0x380000 and shifted1) or
                        (shifted1 and 0x1c00000)
                )
                composerImpl.q(false)
            }
        } else {
            composerImpl.V(-1037164874)
            composerImpl.V(-587642763)
            val invalid = (((changed and 0x1c00000) xor 0xc00000) > 8388608 && composerImpl.e(onContinueClicked)) ||
                (changed and 0xc00000) == 8388608
            var onContinue = composerImpl.z()
            if (invalid || onContinue == empty) {
                onContinue = A4.h_2(onContinueClicked, 2)
                composerImpl.h0(onContinue)
            }
            @Suppress("UNCHECKED_CAST")
            val continueAction = onContinue as () -> Unit
            composerImpl.q(false)
            val shifted = changed shr 18
            val shifted1 = changed1 shl 15
            com.bumptech.glide.c_2.i(
                info,
                continueAction,
                onRestore,
                isCloseVisible,
                onClose,
                offer,
                onTermsClicked,
                onPrivacyClicked,
                composerImpl,
                (shifted and 0x1c00) or ((shifted and 0x380) or 8) or (changed1 shl 12 and 0xe000) or
                    (changed shl 3 and 0x70000) or (0x380000 and shifted1) or (shifted1 and 0x1c00000)
            )
            composerImpl.q(false)
        }
    } else {
        composerImpl.V(-587647785)
        composerImpl.q(false)
    }
    composerImpl.s()?.let {
        it.d = K4.d_2(
            type,
            info,
            products,
            isTrialAvailable,
            offer,
            onProductSelected,
            selectedIndex,
            onContinueClicked,
            onRestore,
            isCloseVisible,
            onClose,
            onTermsClicked,
            onPrivacyClicked,
            changed,
            changed1
        )
    }
}

/**
 * Reads state from the view model and sets up a snackbar controller, haptic feedback and clipboard
 * access. Together with the scope and closeAction, these go to the K4.f_2 handler passed to
 * qa.c_2.s. The paywall content, the snackbar host and an optional loading overlay are then
 * emitted in that order inside one full-size box.
 */
fun PaywallScreen(viewModel: PaywallViewModel?, navController: V1.s_2, onClose: () -> Unit, composer: Composer?, changed: Int) {
    val composerImpl = composer as S.y_2
    composerImpl.W(2044121368)
    // closeAction wraps onClose together with the view model. The qa.c_2.s handler, the D_2.a call
    // and PaywallContent all receive this same instance.
    val closeAction = T0_2(onClose, 19, viewModel)
    composerImpl.V(773894976)
    composerImpl.V(-492369756)
    val cached = composerImpl.z()
    val scopeHolder =
        if (cached == S.l.a) u.k_2.d(S.F_2.A(EmptyCoroutineContext, composerImpl), composerImpl) else cached
    composerImpl.q(false)
    val scope = (scopeHolder as S.G_2).a
    composerImpl.q(false)
    val state = qa.c_2.r(viewModel, composerImpl).getValue() as PaywallState
    val snackbarController = rememberSnackbarController(composerImpl)
    val hapticFeedback = composerImpl.k(androidx.compose.ui.platform.Z_2.i) as p0.a_2
    val clipboardManager = composerImpl.k(androidx.compose.ui.platform.Z_2.d) as androidx.compose.ui.platform.W_2
    qa.c_2.s(
        viewModel,
        null,
        K4.f_2(scope as La.e_2, hapticFeedback, closeAction, snackbarController, clipboardManager, null),
        composerImpl,
        520
    )
    com.google.android.gms.internal.play_billing.D_2.a(false, T0_2(state, 18, closeAction), composerImpl, 0, 1)
    // The local context must itself be an Activity. Unlike resolveHiltViewModel, this code does no
    // ContextWrapper unwrapping, so a wrapped context fails this cast with ClassCastException.
    val activity = composerImpl.k(I_2.b) as Activity
    val boxModifier = B0_2.g(e0.i_2.a)
    composerImpl.V(733328855)
    val measurePolicy = A.x_2.c(e0.a_2.a, false, composerImpl)
    val content = emitLayoutNode(composerImpl, measurePolicy, boxModifier)
    A.c_2.u(0, content, x0_2(composerImpl), composerImpl, 2058660585)
    val type = state.type
    // The strings give the PaywallViewModel method's name and JVM signature: onProductSelected
    // takes a String, and onRestore takes nothing.
    val onProductSelected = A4.e_2(
        1,
        viewModel,
        PaywallViewModel::class.java,
        "onProductSelected",
        "onProductSelected(Ljava/lang/String;)V",
        0,
        10
    )
    val onRestore = E4.c0_2(0, viewModel, PaywallViewModel::class.java, "onRestore", "onRestore()V", 0, 7)
    val onContinue = L0_2(viewModel, 19, activity)
    val onTermsClicked = J_2(navController, 4)
    val onPrivacyClicked = J_2(navController, 5)
    // 576 (0x240) sets bits 6 and 9, the top bits of slots 2 and 3, giving info and products fixed
    // values. changed1 of 0 leaves all three trailing callbacks to be checked.
    PaywallContent(
        type,
        state.info,
        state.products,
        state.isTrialAvailable,
        state.offer,
        onProductSelected,
        state.selectedIndex,
        onContinue,
        onRestore,
        state.isCloseVisible,
        closeAction,
        onTermsClicked,
        onPrivacyClicked,
        composerImpl,
        576,
        0
    )
    SnackbarHost(null, snackbarController.message.getValue() as SnackbarMessage, null, null, P0.l(3), composerImpl, 64, 13)
    if (state.isLoading) {
        LoadingOverlay(composerImpl, 0)
    }
    L_2.a(composerImpl, false, true, false, false)?.let {
        it.d = C4.s_2(changed, 7, viewModel, navController, onClose)
    }
}

/**
 * Any nonzero changed forces the text to be built; with changed 0 and x() true, only P() runs. 432
 * (0x1b0) sets slots 2 and 3 of the text call, the modifier and the color, to 3.
 */
fun LegalNoticeText(composer: Composer?, changed: Int) {
    val composerImpl = composer as S.y_2
    composerImpl.W(2062509963)
    if (changed == 0 && composerImpl.x()) {
        composerImpl.P()
    } else {
        val text = H_2.h0(composerImpl, 2131887019)
        val textModifier = A.f_2.u(e0.i_2.a, 16f, 0.0f, 2)
        val color = AppColors.Caption
        val style = E0.D_2.a((composerImpl.k(b3_2.a) as a3_2).l, 0L, 0L, J0.z_2.i, null, null, null, 4194299)
        Y2_2.b(
            text, textModifier, color, 0L, null, null, null, 0L, null, P0.l(3), 0L, 0, false, 0, 0, null, style,
            composerImpl, 432, 0, 65016
        )
    }
    composerImpl.s()?.let {
        it.d = L1_2(changed, 3)
    }
}

/**
 * Tone and length options are lists of string resource ids, each resolved with H_2.h0 before
 * OptionsSheet receives them; languages are passed as they are. Each callback targets a
 * GeneratorViewModel method that takes an int index. Any other sheet type only calls V(-560962530)
 * and shows nothing.
 */
fun GeneratorBottomSheet(
    state: GeneratorState,
    bottomSheetType: hb.l,
    viewModel: GeneratorViewModel,
    composer: Composer?,
    changed: Int
) {
    val composerImpl = composer as S.y_2
    composerImpl.W(-65180259)
    if (bottomSheetType == GeneratorBottomSheets.TONE_OF_VOICE) {
        composerImpl.V(-561828112)
        val onSelected = A4.e_2(
            1,
            viewModel,
            GeneratorViewModel::class.java,
            "onToneOfVoiceSelected",
            "onToneOfVoiceSelected(I)V",
            0,
            18
        )
        composerImpl.V(1644449246)
        // The cast is unchecked, so a non-Number entry throws ClassCastException while map runs.
        @Suppress("UNCHECKED_CAST")
        val options = (state.toneOptions as Iterable<Number>).map { H_2.h0(composerImpl, it.toInt()) }
        composerImpl.q(false)
        OptionsSheet(options, state.selectedTone, onSelected, composerImpl, 64)
    } else if (bottomSheetType == GeneratorBottomSheets.LANGUAGE) {
        composerImpl.V(-561518732)
        val onSelected = A4.e_2(
            1,
            viewModel,
            GeneratorViewModel::class.java,
            "onLanguageSelected",
            "onLanguageSelected(I)V",
            0,
            19
        )
        OptionsSheet(state.languages, state.selectedLanguage, onSelected, composerImpl, 64)
    } else if (bottomSheetType != GeneratorBottomSheets.DESCRIPTION_LENGTH) {
        composerImpl.V(-560962530)
    } else {
        composerImpl.V(-561244289)
        val onSelected = A4.e_2(
            1,
            viewModel,
            GeneratorViewModel::class.java,
            "onDescriptionLengthSelected",
            "onDescriptionLengthSelected(I)V",
            0,
            20
        )
        composerImpl.V(1644468414)
        @Suppress("UNCHECKED_CAST")
        val options = (state.lengthOptions as Iterable<Number>).map { H_2.h0(composerImpl, it.toInt()) }
        composerImpl.q(false)
        OptionsSheet(options, state.selectedLength, onSelected, composerImpl, 64)
    }
    composerImpl.q(false)
    composerImpl.s()?.let {
        it.d = C4.s_2(changed, 21, state, bottomSheetType, viewModel)
    }
}

/**
 * A boolean state, created with false when the cache holds S.l.a, is set to isCloseVisible on
 * every pass before it is read. As a result, u.s_2.f always receives the current argument, along
 * with the enter and exit values from u.y_2.c and u.y_2.d and the K4.g_2 close content. A weighted
 * A.f_2.e element sits between it and the restore button.
 */
fun PaywallTopBar(onRestore: E4.c0_2, onClose: T0_2, isCloseVisible: Boolean, composer: Composer?, changed: Int) {
    val composerImpl = composer as S.y_2
    composerImpl.W(2093008345)
    var dirty = if (changed and 0xe == 0) (if (composerImpl.g(onRestore)) 4 else 2) or changed else changed
    if (changed and 0x70 == 0) {
        dirty = dirty or (if (composerImpl.g(onClose)) 32 else 16)
    }
    val dirty2 = if (changed and 0x380 == 0) dirty or (if (composerImpl.f(isCloseVisible)) 256 else 128) else dirty
    if (dirty2 and 0x2db == 146 && composerImpl.x()) {
        composerImpl.P()
    } else {
        composerImpl.V(-478609388)
        var closeState = composerImpl.z()
        if (closeState == S.l.a) {
            closeState = S.F_2.F(false, Z_2.e)
            composerImpl.h0(closeState)
        }
        val closeVisibility = closeState as c0_2
        composerImpl.q(false)
        closeVisibility.setValue(isCloseVisible)
        val base: Modifier = e0.i_2.a
        val rowModifier = B0_2.i(B0_2.h(base, 1.0f), TopBarHeight)
        composerImpl.V(693286680)
        val measurePolicy = w0_2.a(A.n_2.a, e0.a_2.j, composerImpl)
        val content = emitLayoutNode(composerImpl, measurePolicy, rowModifier)
        A.c_2.u(0, content, x0_2(composerImpl), composerImpl, 2058660585)
        u.s_2.f(
            closeVisibility.getValue() as Boolean,
            null,
            u.y_2.c(null, 3),
            u.y_2.d(null, 3),
            null,
            a.a_2.t(composerImpl, -297600739, K4.g_2(onClose, 0)),
            composerImpl,
            1600518
        )
        // The weight is the constant 1.0f, so this check never throws.
        if (!(1.0f > 0.0)) {
            throw IllegalArgumentException(
                androidx.appcompat.widget.l.j("invalid weight ", 1.0f, "; must be greater than zero")
            )
        }
        val weight = h0_2(1.0f, true, if (m0_2.a) A.s_2(1, 15) else androidx.compose.ui.platform.o_2.q)
        base.F(weight)
        A.f_2.e(composerImpl, weight)
        // (dirty2 and 0xe) passes onRestore's own slot through. 0x30000030 sets slots 2 and 10 of
        // this call to 3.
        android.support.v4.media.session.b_2.m(
            onRestore,
            A.f_2.w(base, 0.0f, 0.0f, 10f, 0.0f, 11),
            false,
            null,
            null,
            null,
            null,
            K4.b_2.a_4,
            composerImpl,
            (dirty2 and 0xe) or 0x30000030,
            508
        )
        d2.a_2.t(composerImpl, false, true, false, false)
    }
    composerImpl.s()?.let {
        it.d = Q1_2(onRestore, onClose, isCloseVisible, changed, 1)
    }
}

/**
 * The column's first child is an A.f_2.e element of B0_2.i(36f), followed by TeamPresenceAvatars.
 * The 8 passed to TeamPresenceAvatars sets bit 3, the top bit of its first slot.
 */
fun TeamPresenceHeader(modifier: Modifier?, teamPresenceState: TeamPresenceState, composer: Composer?, changed: Int) {
    val composerImpl = composer as S.y_2
    composerImpl.W(2108795220)
    composerImpl.V(-483455358)
    val measurePolicy = A.F_2.a(A.n_2.c, e0.a_2.l, composerImpl)
    val content = emitLayoutNode(composerImpl, measurePolicy, modifier)
    A.c_2.u(0, content, x0_2(composerImpl), composerImpl, 2058660585)
    A.f_2.e(composerImpl, B0_2.i(e0.i_2.a, 36f))
    TeamPresenceAvatars(teamPresenceState, composerImpl, 8)
    composerImpl.q(false)
    composerImpl.q(true)
    composerImpl.q(false)
    composerImpl.q(false)
    composerImpl.s()?.let {
        it.d = L4.e_2(modifier, teamPresenceState, changed, 9)
    }
}

/**
 * changed or 6 fixes the modifier's slot, so only the color and the two callbacks are checked.
 * Mask 0x16db with 1170 (0x492) is the four-slot all-false-branch test. The row holds the terms
 * text, a 1f by 18f box in color with shape j0.G_2.a, and the privacy text; each link is made
 * clickable through r0.e_2.f.
 */
fun LegalLinks(
    modifier: Modifier?,
    color: Long,
    onTermsClicked: J_2,
    onPrivacyClicked: J_2,
    composer: Composer?,
    changed: Int
) {
    val composerImpl = composer as S.y_2
    composerImpl.W(956248352)
    var dirty = changed or 6
    if (changed and 0x70 == 0) {
        dirty = dirty or (if (composerImpl.d(color)) 32 else 16)
    }
    if (changed and 0x380 == 0) {
        dirty = dirty or (if (composerImpl.g(onTermsClicked)) 256 else 128)
    }
    if (changed and 0x1c00 == 0) {
        dirty = dirty or (if (composerImpl.g(onPrivacyClicked)) 2048 else 1024)
    }
    val currentModifier: Modifier?
    if (dirty and 0x16db == 1170 && composerImpl.x()) {
        composerImpl.P()
        currentModifier = modifier
    } else {
        val base = e0.i_2.a
        val rowModifier = B0_2.h(A.f_2.u(base, 16f, 0.0f, 2), 1.0f)
        composerImpl.V(693286680)
        val measurePolicy = w0_2.a(A.n_2.e, e0.a_2.j, composerImpl)
        val content = emitLayoutNode(composerImpl, measurePolicy, rowModifier)
        A.c_2.u(0, content, x0_2(composerImpl), composerImpl, 2058660585)
        val termsModifier = r0.e_2.f(base, false, onTermsClicked, 7)
        val termsText = H_2.h0(composerImpl, 2131887144)
        val typography = b3_2.a
        val termsStyle = E0.D_2.a((composerImpl.k(typography) as a3_2).l, 0L, H_2.L(12), null, null, null, null, 4194301)
        val textAlign = P0.l(5)
        // textChanged shifts color from slot 2 (bits 4 to 6) to bits 7 to 9, the third slot of the
        // text call, where color is passed.
        val textChanged = dirty shl 3 and 0x380
        Y2_2.b(
            termsText, termsModifier, color, 0L, null, null, null, 0L, null, textAlign, 0L, 0, false, 0, 0, null,
            termsStyle, composerImpl, textChanged, 0, 65016
        )
        A.x_2.a(q5.b_2.d(B0_2.m(A.f_2.u(base, 8f, 0.0f, 2), 1f, 18f), color, j0.G_2.a), composerImpl, 0)
        val privacyModifier = r0.e_2.f(base, false, onPrivacyClicked, 7)
        val privacyText = H_2.h0(composerImpl, 2131887139)
        val privacyStyle = E0.D_2.a((composerImpl.k(typography) as a3_2).l, 0L, H_2.L(12), null, null, null, null, 4194301)
        Y2_2.b(
            privacyText, privacyModifier, color, 0L, null, null, null, 0L, null, P0.l(5), 0L, 0, false, 0, 0, null,
            privacyStyle, composerImpl, textChanged, 0, 65016
        )
        composerImpl.q(false)
        composerImpl.q(true)
        composerImpl.q(false)
        composerImpl.q(false)
        currentModifier = base
    }
    composerImpl.s()?.let {
        it.d = C4.e_2(currentModifier, color, onTermsClicked, onPrivacyClicked, changed)
    }
}

/**
 * defaults bit 1 replaces color with e() of the L.z_2 from L.B_2.a and clears color's bits 1 to 3
 * with 0xe.inv(), so LegalLinks checks the theme color itself.
 */
fun LegalFooter(color: Long, onTermsClicked: J_2, onPrivacyClicked: J_2, composer: Composer?, changed: Int, defaults: Int) {
    var linkColor = color
    val composerImpl = composer as S.y_2
    composerImpl.W(-750764075)
    var dirty = if (changed and 0xe == 0) {
        (if ((defaults and 1) == 0 && composerImpl.d(linkColor)) 4 else 2) or changed
    } else {
        changed
    }
    if (changed and 0x70 == 0) {
        dirty = dirty or (if (composerImpl.g(onTermsClicked)) 32 else 16)
    }
    if (changed and 0x380 == 0) {
        dirty = dirty or (if (composerImpl.g(onPrivacyClicked)) 256 else 128)
    }
    if (dirty and 0x2db == 146 && composerImpl.x()) {
        composerImpl.P()
    } else {
        composerImpl.R()
        if ((changed and 1) != 0 && !composerImpl.w()) {
            composerImpl.P()
            if ((defaults and 1) != 0) {
                dirty = dirty and 0xe.inv()
            }
        } else if ((defaults and 1) != 0) {
            linkColor = (composerImpl.k(L.B_2.a) as L.z_2).e()
            dirty = dirty and 0xe.inv()
        }
        composerImpl.r()
        LegalNoticeText(composerImpl, 0)
        A.f_2.e(composerImpl, B0_2.i(e0.i_2.a, 4f))
        // dirty shl 3 and 0x1ff0 moves color, onTermsClicked and onPrivacyClicked from slots 1 to
        // 3 to slots 2 to 4, matching their positions after LegalLinks' modifier.
        LegalLinks(null, linkColor, onTermsClicked, onPrivacyClicked, composerImpl, dirty shl 3 and 0x1ff0)
    }
    composerImpl.s()?.let {
        it.d = C4.f_2(linkColor, onTermsClicked, onPrivacyClicked, changed, defaults)
    }
}


/**
 * Mirrors searchForward, but offers a node to onFound only after its children. For ordinal 3, the
 * sorted children are tried from last to first, then the target itself when u().a holds. For
 * ordinal 1, the focused child's ordinal decides: 0 or 2 go straight to its siblings; 1 recurses
 * into it, then tries its siblings, then the child itself; 3 throws.
 */
fun searchBackward(focusTarget: h0.r_2, onFound: Ua.O): Boolean {
    val ordinal = focusTarget.k.ordinal
    if (ordinal != 0) {
        if (ordinal == 1) {
            val focusedChild = p7.d_2.r0(focusTarget)
                ?: throw IllegalStateException("ActiveParent must have a focusedChild")
            val childOrdinal = focusedChild.k.ordinal
            if (childOrdinal != 0) {
                if (childOrdinal == 1) {
                    return searchBackward(focusedChild, onFound) ||
                        searchAroundChild(focusTarget, focusedChild, 2, onFound) ||
                        (focusedChild.u().a && onFound.invoke(focusedChild) as Boolean)
                }
                if (childOrdinal != 2) {
                    if (childOrdinal != 3) throw b9.n_2(0)
                    throw IllegalStateException("ActiveParent must have a focusedChild")
                }
            }
            return searchAroundChild(focusTarget, focusedChild, 2, onFound)
        }
        if (ordinal != 2) {
            if (ordinal != 3) throw b9.n_2(0)
            return searchBackwardInChildren(focusTarget, onFound) ||
                (focusTarget.u().a && onFound.invoke(focusTarget) as Boolean)
        }
    }
    return searchBackwardInChildren(focusTarget, onFound)
}

/**
 * The builder action runs before the descriptor is created, and the element count comes from the
 * builder's b at that moment. The kind here is always Sa.l.d.
 */
fun buildClassSerialDescriptor(
    serialName: String,
    typeParameters: Array<Sa.f_2>,
    builderAction: (Sa.a_2) -> Unit
): Sa.g_2 {
    if (serialName.isBlank()) {
        throw IllegalArgumentException("Blank serial names are prohibited")
    }
    val descriptorBuilder = Sa.a_2(serialName)
    builderAction.invoke(descriptorBuilder)
    return Sa.g_2(serialName, Sa.l.d, descriptorBuilder.b.size, typeParameters.toList(), descriptorBuilder)
}

/**
 * Works like buildClassSerialDescriptor for any kind except Sa.l.d, which is refused with a
 * message pointing to that function.
 */
fun buildSerialDescriptor(
    serialName: String,
    kind: H_2,
    typeParameters: Array<Sa.f_2>,
    builder: (Sa.a_2) -> Unit
): Sa.g_2 {
    if (serialName.isBlank()) {
        throw IllegalArgumentException("Blank serial names are prohibited")
    }
    if (kind == Sa.l.d) {
        throw IllegalArgumentException("For StructureKind.CLASS please use 'buildClassSerialDescriptor' instead")
    }
    val descriptorBuilder = Sa.a_2(serialName)
    builder.invoke(descriptorBuilder)
    return Sa.g_2(serialName, kind, descriptorBuilder.b.size, typeParameters.toList(), descriptorBuilder)
}

/** Combines [scopes] into one, skipping empty ones and flattening nested chains. */
fun createChainedScope(debugName: String, scopes: Iterable<ma.n_2>): ma.n_2 {
    // Flattening goes only one level deep: the entries of a chain's c are added without checking
    // them for emptiness or nesting. For example, empty, X and a chain of Y and Z add X, Y and Z
    // and produce a new chain. A single remaining scope is returned as is, and none at all gives
    // the shared empty scope.
    val flattened = Da.f_2<ma.n_2>()
    val empty = ma.m_2.b
    for (scope in scopes) {
        // The empty scope is recognized by identity (!==), not by equals.
        if (scope !== empty) {
            if (scope is ma.a_2) {
                flattened.addAll(scope.c)
                continue
            }
            flattened.add(scope)
        }
    }
    return when (flattened.a) {
        0 -> empty
        1 -> flattened.get(0) as ma.n_2
        else -> ma.a_2(debugName, flattened.toTypedArray())
    }
}

/**
 * annotations is checked before receiverType, so null annotations throw with index 33
 * ('annotations' of createContextReceiverParameterForCallable) even when the result would have
 * been null. The name embeds index; for example, 0 gives _context_receiver_0.
 */
fun createContextReceiverParameter(
    containingDeclaration: D9.b_2?,
    receiverType: ta.w_2?,
    ownerName: ca.f_2?,
    annotations: E9.i_2?,
    index: Int,
): G9.x_2? {
    if (annotations == null) reportNullArgument(33)
    if (receiverType == null) return null

    val value = na.a_2(containingDeclaration, receiverType, ownerName)
    val name = ca.f_2.e("_context_receiver_$index")
    return G9.x_2(containingDeclaration, value, annotations, name)
}

/**
 * The default getter takes the callable's own source element, and isDefault is true. A null
 * callable reports index 13, 'propertyDescriptor' of createDefaultGetter.
 */
fun createDefaultGetter(callable: N?, annotations: E9.i_2?): M_2 {
    if (callable == null) reportNullArgument(13)
    return createGetter(callable, annotations, true, callable.getSource())
}

/**
 * The default setter uses E9.h_2.a as receiver annotations, isDefault true and the callable's
 * visibility. A null source raises index 6, 'sourceElement' of createSetter.
 */
fun createSetter(callable: N?, annotations: E9.i_2?): G9.N {
    val receiverAnnotations = E9.h_2.a
    if (callable == null) reportNullArgument(0)
    val source = callable.getSource() ?: reportNullArgument(6)
    return createSetterWithType(callable, annotations, receiverAnnotations, true, callable.getVisibility(), source)
}

/**
 * Returns null when H_2.z finds nothing for ca.i_2.u in fa.d_2.d of the class. Otherwise it builds
 * a synthesized, final property named A9.o_2.b, with a non-default getter. The property's type is
 * formed from that lookup's E() constructor with the enum type t() as its single argument.
 */
fun createEnumEntriesProperty(sourceElement: D9.f_2?): G9.L_2? {
    if (sourceElement == null) reportNullArgument(26)
    val descriptor = H_2.z(fa.d_2.d(sourceElement), ca.i_2.u) ?: return null

    val annotations = E9.h_2.a
    val modality = D9.z_2.FINAL
    val visibility = D9.q.e
    val name = A9.o_2.b
    val kind = D9.c_2.SYNTHESIZED

    val property = G9.L_2.t2(
        sourceElement,
        modality,
        visibility,
        false,
        name,
        kind,
        sourceElement.getSource()
    )
    val getter = M_2(
        property,
        annotations,
        modality,
        visibility,
        false,
        false,
        false,
        kind,
        null,
        sourceElement.getSource()
    )
    // w2 installs the getter, with nulls in its other three positions. z2 then sets the type, with
    // two empty lists and two nulls, and only after that does the getter's u2 receive
    // property.getReturnType().
    property.w2(getter, null, null, null)

    val attributes = ta.J_2.c
    val constructor = descriptor.E()
    val arguments = Collections.singletonList(ta.F_2(sourceElement.t()))
    property.z2(
        ta.d_2.p(arguments, attributes, constructor, false),
        Collections.emptyList(),
        null,
        null,
        Collections.emptyList()
    )
    getter.u2(property.getReturnType())
    return property
}
