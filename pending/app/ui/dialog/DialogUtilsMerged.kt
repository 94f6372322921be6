/*
 * Small helpers for generic vectors, edge effects, reflection and hooks. A vector copy gets an
 * empty instance of the receiver's type through newInstance and fills it one element at a time.
 * The edge-effect helpers branch on the platform version, so callers use one API whether or not
 * distance-based pull exists. The reflection helpers map Kotlin reflection objects to their Java
 * counterparts and return null when none exists. The hook helpers forward to a hook's context or
 * launch a transformer.
 */
package app.ui.dialog

import android.content.Context
import android.os.Build
import android.widget.EdgeEffect
import java.lang.reflect.Constructor
import java.lang.reflect.Field
import java.lang.reflect.Method
import java.lang.reflect.Type

/**
 * Returns the vector built by newInstance, with the receiver's element at each index of the new
 * vector.
 */
fun <T : NumberVector> T.copy(): T {
    val newVector = newInstance()
    // The loop runs over the new vector's size. Each element is written with set(value, index),
    // value first.
    for (index in 0 until newVector.size) {
        newVector.set(get(index), index)
    }
    return newVector
}

/**
 * The cast is unchecked because T is erased. If newVector() returns a different NumberVector type,
 * the error shows up later, where the result is used as T.
 */
@Suppress("UNCHECKED_CAST")
fun <T : NumberVector> T.newInstance(): T = newVector() as T

/**
 * API 31 added distance-based pull on EdgeEffect. Older versions get GlowEdgeEffect instead.
 */
fun createEdgeEffect(context: Context): EdgeEffect =
    if (Build.VERSION.SDK_INT >= 31) EdgeEffectApi31.create(context, null) else GlowEdgeEffect(context)

/**
 * Before API 31 there is no pull distance to read, so this reports 0.
 */
fun EdgeEffect.distanceCompat(): Float =
    if (Build.VERSION.SDK_INT >= 31) EdgeEffectApi31.getDistance(this) else 0f

fun EdgeEffect.onPullDistanceCompat(deltaDistance: Float) {
    if (Build.VERSION.SDK_INT >= 31) {
        // The return keeps onPull from being applied a second time on API 31 and later.
        EdgeEffectApi31.onPullDistance(this, deltaDistance, 0f)
        return
    }
    onPull(deltaDistance, 0f)
}

/**
 * Returns null when the function is not backed by a Java constructor, for example for a method.
 */
fun ReflectFunction.toJavaConstructor(): Constructor<*>? =
    asFunctionImpl(this)?.caller?.member as? Constructor<*>

/**
 * Null when the property does not resolve to an impl, or when that impl has no Java field.
 */
fun ReflectProperty.toJavaField(): Field? =
    asPropertyImpl(this)?.lazyJavaField?.value

/**
 * Returns null when the function is not backed by a Java method, for example for a constructor.
 */
fun ReflectFunction.toJavaMethod(): Method? =
    asFunctionImpl(this)?.caller?.member as? Method

fun ReflectType.toJavaType(): Type {
    var javaType = (this as TypeImpl).javaTypeProvider?.invoke() as Type?
    if (javaType == null) {
        if (this is kotlin.jvm.internal.q) {
            val baseType = (this as TypeImpl).javaTypeProvider?.invoke() as Type?
            if (baseType != null) {
                return baseType
            }
        }
        // The Java type is computed here only when the provider yields nothing.
        javaType = computeJavaType(this, false)
    }
    return javaType
}

fun HookTarget.addTransformer(transformer: (Any?, Any?) -> Any?) {
    // The transformer is applied inside the launched hook, so this function may return before it
    // takes effect.
    val block: suspend () -> Unit = { applyTransformer(this@addTransformer, true, transformer) }
    launchHook { block() }
}

/**
 * Hands value to the hook context's proceed and suspends until that call returns.
 */
suspend fun proceedWith(scope: HookScope, value: Any?) {
    scope.context.proceed(value)
}

/**
 * Each value the context delivers is passed to action as it is.
 */
suspend fun subscribe(scope: HookScope, action: (Any?) -> Unit) {
    scope.context.subscribe { action(it) }
}

/**
 * block runs exactly once, with the session it was given, whether or not guarded is set.
 */
suspend fun runInSession(session: Session, guarded: Boolean, block: suspend (Session) -> Unit) {
    if (guarded) {
        session.owner.guard
    }
    block(session)
    if (guarded) {
        session.owner.guard
    }
}
