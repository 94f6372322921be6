/*
 * Holds helpers for reflective Kotlin types, a low-level Compose layout node and Gson parsing.
 * layout emits one reusable LayoutNode and sets its modifier, measure policy, density, layout
 * direction and view configuration from the composition. The reflection helpers find a callable's
 * receiver type and map it to a Java class. For inline classes they call unbox-impl or wrap the
 * caller, and createSimpleType builds a type from a classifier and positional projections.
 * parseJsonString reads a whole string through readJsonElement, which relaxes legacy strictness
 * for one read and turns parse failures into Gson exceptions.
 */
package app.notifications

import android.content.Context
import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Applier
import androidx.compose.runtime.Composable
import androidx.compose.runtime.ReusableComposeNode
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.materialize
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.node.LayoutNode
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.platform.LocalViewConfiguration
import com.google.gson.JsonElement
import com.google.gson.JsonIOException
import com.google.gson.JsonNull
import com.google.gson.JsonSyntaxException
import adapters.Strictness
import com.google.gson.internal.Streams
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonToken
import com.google.gson.stream.MalformedJsonException
import java.io.IOException
import java.io.StringReader
import java.lang.reflect.Method
import kotlin.reflect.KTypeProjection
import kotlin.reflect.KVariance

/**
 * Abstract lookup that pairs a membership test with a getter over the same key type.
 */
abstract class NotificationScheduler {
    abstract fun contains(input: x0.h_2): Boolean

    abstract fun get(input: x0.h_2): Any
}

/**
 * Emits one LayoutNode whose children come from content and whose measurement uses measurePolicy.
 */
@Composable
internal fun layout(
    modifier: Modifier,
    content: @Composable () -> Unit,
    measurePolicy: MeasurePolicy
) {
    // The modifier is materialized against the current composition before it is set on the node.
    val materialized = currentComposer.materialize(modifier)
    val density = LocalDensity.current
    val layoutDirection = LocalLayoutDirection.current
    val viewConfiguration = LocalViewConfiguration.current
    // ReusableComposeNode lets the node be recycled with its group, and each set only writes a
    // value that has changed.
    ReusableComposeNode<LayoutNode, Applier<Any>>(
        factory = LayoutNode.Constructor,
        update = {
            set(materialized, ComposeUiNode.SetModifier)
            set(measurePolicy, ComposeUiNode.SetMeasurePolicy)
            set(density, ComposeUiNode.SetDensity)
            set(layoutDirection, ComposeUiNode.SetLayoutDirection)
            set(viewConfiguration, ComposeUiNode.SetViewConfiguration)
            // Runs only when the node is first inserted
            init { canMultiMeasure = true }
        },
        content = content
    )
}

internal fun unboxInlineClass(
    value: Any?,
    caller: D9.d_2
): Any? {
    // The value is returned unchanged when no unbox method applies
    if (caller is D9.N && fa.h_2.d(caller as D9.X_2)) return value
    // A null receiver type or Java class leaves value unchanged. A class without unbox-impl throws
    // from getUnboxMethod.
    val method = getReturnTypeOf(caller)?.toJavaClass()?.getUnboxMethod(caller) ?: return value
    // unbox-impl is an instance method, so value is passed as the receiver and no arguments
    // follow.
    return method.invoke(value)
}

internal fun D9.v_2.wrapForInlineClass(
    caller: y9.g_2,
    isBoundCallable: Boolean
): y9.g_2 {
    // The caller is returned unchanged unless one of these checks asks for a wrapper
    if (!fa.h_2.a(this) &&
        (y0().all { !fa.h_2.c(it.type) } &&
                (returnType?.let { fa.h_2.c(it) } != true &&
                        (caller is y9.f_2 || getReturnTypeOf(this)?.let { fa.h_2.c(it) } != true)))
    )
        return caller
    // Reached when any of the checks above fails, so the caller is wrapped and isBoundCallable is
    // carried into the wrapper.
    return y9.w_2(this, caller, isBoundCallable)
}

internal fun createSimpleType(
    classifier: x9.y_2,
    arguments: List<KTypeProjection>,
    isMarkedNullable: Boolean,
    annotations: List<Annotation>
): x9.n0_2 {
    val type = (classifier.descriptor
        ?: throw Ga.H_2("Cannot create type for an unsupported classifier: $classifier (${x9.y_2::class.java})"))
        .E()
    val parameters = type.parameters

    // Each type parameter needs exactly one projection, matched by position.
    require(parameters.size == arguments.size) {
        "Class declares ${parameters.size} type parameters, but ${arguments.size} were provided."
    }

    // Example: a class with one type parameter and the arguments [out X] gives one OUT_VARIANCE
    // projection of X's underlying type.
    return x9.n0_2(
        ta.d_2.p(
            arguments.mapIndexed { index, projection ->
                val declaredType = (projection.type as x9.n0_2?)?.a_4
                when (projection.variance) {
                    // A null variance marks a star projection, which is built from the parameter
                    // itself.
                    null -> ta.F_2(parameters[index])
                    // Non-star projections always carry a type, so the non-null assertion holds
                    // for them.
                    KVariance.INVARIANT -> ta.F_2(declaredType!!, ta.e0_2.INVARIANT)
                    KVariance.IN -> ta.F_2(declaredType!!, ta.e0_2.IN_VARIANCE)
                    KVariance.OUT -> ta.F_2(declaredType!!, ta.e0_2.OUT_VARIANCE)
                }
            },
            // The same annotations value is used whether or not annotations were given
            if (annotations.isEmpty()) ta.J_2.c else ta.J_2.c,
            type,
            isMarkedNullable
        ),
        null
    )
}

/**
 * The extension receiver's type takes precedence over the dispatch receiver's; null when there is
 * neither.
 */
internal fun getReturnTypeOf(descriptor: D9.d_2): ta.w_2? {
    val extensionReceiver = descriptor.U0()
    val dispatchReceiver = descriptor.N0()
    return when {
        extensionReceiver != null ->
            extensionReceiver.type
        // For a dispatch receiver, only a D9.k_2 descriptor uses the receiver's type directly. Any
        // other descriptor takes t() from its o_4() when that is a D9.f_2, and gets null
        // otherwise.
        dispatchReceiver != null ->
            if (descriptor is D9.k_2) dispatchReceiver.type
            else (descriptor.o_4() as? D9.f_2)?.t()
        else ->
            null
    }
}

internal fun Class<*>.getUnboxMethod(caller: D9.d_2): Method {
    try {
        // A missing unbox-impl method is reported with both the class and the caller.
        return this.getDeclaredMethod("unbox-impl")
    } catch (e: NoSuchMethodException) {
        throw Ga.H_2("No unbox method found in inline class: $this (calling $caller)")
    }
}

internal fun wrapWithContent(modifier: Modifier): @Composable () -> Unit {
    return {
        Box(modifier = modifier)
    }
}

public fun JsonReader.readJsonElement(): JsonElement {
    // LEGACY_STRICT is read leniently; the previous strictness is restored afterwards
    val oldStrictness = strictness
    if (oldStrictness == Strictness.LEGACY_STRICT) {
        strictness = Strictness.LENIENT
    }
    // Stack or memory exhaustion from deeply nested or huge input is rethrown as an exception; the
    // finally block restores strictness on every path.
    try {
        // Streams.parse reads one value from the current position and leaves the reader open for
        // the caller.
        return Streams.parse(this)
    } catch (e: StackOverflowError) {
        throw F8.t_2("Failed parsing JSON source: $this to Json", e)
    } catch (e: OutOfMemoryError) {
        throw F8.t_2("Failed parsing JSON source: $this to Json", e)
    } finally {
        strictness = oldStrictness
    }
}

public fun parseJsonString(json: String): JsonElement {
    val jsonReader = JsonReader(StringReader(json))
    try {
        val element: JsonElement = jsonReader.readJsonElement()
        // Any non-null result must be the whole input; "1 2" is rejected.
        if (element !is JsonNull &&
            jsonReader.peek() != JsonToken.END_DOCUMENT
        ) {
            throw JsonSyntaxException("Did not consume the entire document.")
        }
        // A top-level null skips the trailing check, so "null 1" returns JsonNull.
        return element
    } catch (e: MalformedJsonException) {
        // MalformedJsonException is an IOException, so it must be caught before IOException to map
        // to JsonSyntaxException and not to JsonIOException.
        throw JsonSyntaxException(e)
    } catch (e: IOException) {
        throw JsonIOException(e)
    } catch (e: NumberFormatException) {
        // Bad numeric text is also reported as a syntax error.
        throw JsonSyntaxException(e)
    }
}

/**
 * Returns null for anything that is not a D9.f_2 passing fa.h_2.b. A classifier that passes but
 * has no class found throws instead.
 */
internal fun getJavaClass(classifier: D9.l?): Class<*>? {
    if (classifier !is D9.f_2 || !fa.h_2.b(classifier)) {
        return null
    }

    return x9.y0_2.j(classifier)
        ?: throw Ga.H_2("Class object for the class ${classifier.name} cannot be found (classId=${ja.d_2.f(classifier as D9.i_2)})")

}

internal fun ta.w_2.toJavaClass(): Class<*>? {
    // Null when the classifier yields no class.
    val result = getJavaClass(p().a()) ?: return null
    // When ta.b0_2.e is false, the class from the classifier is returned with no further checks.
    if (!ta.b0_2.e(this)) return result

    // Otherwise the class is only returned when the underlying type passes both checks
    val unsubstituted = fa.h_2.f(this) ?: return null
    if (ta.b0_2.e(unsubstituted) || A9.i_2.F(unsubstituted)) return null
    return result
}
