/*
 * The four fields a to d are reused in different roles by separate groups of methods. In the set
 * role, b maps sorted positions to slot indices, c holds the value in each slot, d holds a scope
 * set per slot, and a is the count; f searches this structure and b, h, i, d and j change or read
 * it. In the keyframe role, L and i0 read b as a keyframe map and a as a duration, and write their
 * results into c and d. k builds one cached instance whose d queues requests for l, and g builds a
 * B_2 from b, c and d.
 */
package d7

import C.B_2
import C.v_2
import D.x_2
import T.c_2
import android.content.Context
import android.util.Log
import java.util.concurrent.Executors
import app.animation.p_2
import app.animation.q0_2
import app.animation.w_2
import app.animation.y_2

open class l : q0_2 {
    /**
     * In the set role this is the number of stored values; L and i0 read it as the duration in
     * milliseconds, and k sets it to 1.
     */
    @JvmField
    var a: Int = 0

    @JvmField
    var b: Any? = null

    @JvmField
    var c: Any? = null

    @JvmField
    var d: Any? = null

    /**
     * Sets up the set role with capacity 50. Each position names its own slot, so order[size]
     * names a free slot. Values and scope sets start null, and a scope set is created on first
     * use.
     */
    constructor() {
        val indices = IntArray(50)
        for (index in 0 until 50) {
            indices[index] = index
        }
        b = indices
        c = arrayOfNulls<Any>(50)
        d = arrayOfNulls<c_2>(50)
    }

    constructor(variant: Int)

    companion object {
        @JvmField
        var e: l? = null

        // Synchronized so that concurrent first calls create only one instance. Later calls return
        // the cached e whatever context they pass.
        @JvmStatic
        @Synchronized
        fun k(context: Context): l {
            if (e == null) {
                val service = Executors.unconfigurableScheduledExecutorService(
                    Executors.newScheduledThreadPool(1, m7.a_2("MessengerIpcClient"))
                )
                val client = l(0)
                client.d = j_2(client)
                client.a = 1
                client.c = service
                // The application context is stored rather than the caller's context, because the
                // cached instance outlives the call.
                client.b = context.applicationContext
                e = client
            }
            return e!!
        }
    }

    // Interpolates between the closest keyframes around the requested time
    override fun L(timeNanos: Long, initialValue: p_2, targetValue: p_2, initialVelocity: p_2): p_2 {
        var target = targetValue
        // Converts to whole milliseconds and clamps to [0, Y()]; for example, 2,500,000 ns becomes
        // 2 ms.
        val clampedMillis = (timeNanos / 1000000L).coerceIn(0L, Y().toLong()).toInt()
        val keyframes = b as Map<Int, Pair<p_2, w_2>>
        if (keyframes.containsKey(clampedMillis)) {
            return keyframes.getValue(clampedMillis).first
        }
        var endMillis = a
        if (clampedMillis >= endMillis) {
            return target
        }
        if (clampedMillis <= 0) {
            return initialValue
        }
        var easing: w_2 = y_2.c
        var startValue = initialValue
        var startMillis = 0
        // Finds the latest keyframe before the time, whose value and easing start the segment, and
        // the earliest keyframe after it, up to the duration. Map order does not matter. Example:
        // with keys 100 and 300 and time 200, the segment is 100..300 and the raw fraction is 0.5.
        for ((keyMillis, keyframe) in keyframes) {
            if (clampedMillis > keyMillis && keyMillis >= startMillis) {
                startValue = keyframe.first
                easing = keyframe.second
                startMillis = keyMillis
                continue
            }
            if (clampedMillis < keyMillis && keyMillis <= endMillis) {
                target = keyframe.first
                endMillis = keyMillis
            }
        }
        // Here startMillis < clampedMillis < endMillis, so the divisor is never zero.
        val fraction = easing.a((clampedMillis - startMillis).toFloat() / (endMillis - startMillis))
        // The value and velocity vectors are created together from initialValue on first use and
        // reused by later calls.
        if ((c as p_2?) == null) {
            c = r4.l.q(initialValue)
            d = r4.l.q(initialValue)
        }
        val size = startValue.b()
        for (index in 0 until size) {
            val valueVector = c as p_2?
                ?: throw UninitializedPropertyAccessException("lateinit property valueVector has not been initialized")
            val start = startValue.a(index)
            val end = target.a(index)
            // Blends each component linearly: start 0, end 10 and eased fraction 0.25 give 2.5.
            valueVector.e(end * fraction + (1 - fraction) * start, index)
        }
        // Returns the shared vector, so the next call to L overwrites what the caller holds.
        return c as p_2?
            ?: throw UninitializedPropertyAccessException("lateinit property valueVector has not been initialized")
    }

    override fun M(): Int {
        return 0
    }

    override fun Y(): Int {
        return a
    }

    /**
     * Adds scope to the set for value, inserting value at its identity-hash position if it is
     * absent. With spare capacity, it takes slot order[size], shifts later positions right and
     * places that slot at the insertion point. When full, it doubles all three arrays and uses
     * slot size, the first new slot.
     */
    fun b(value: Any, scope: Any) {
        val index: Int
        if (a > 0) {
            index = f(value)
            if (index >= 0) {
                j(index).add(scope)
                return
            }
        } else {
            index = -1
        }
        // Decodes f's -(point + 1): for example, -3 gives insertion point 2, and the a == 0 case
        // gives 0.
        val insertIndex = -(index + 1)
        val size = a
        val order = b as IntArray
        val scopeSet: c_2
        if (size < order.size) {
            val valueIndex = order[size]
            (c as Array<Any?>)[valueIndex] = value
            val scopeSets = d as Array<c_2?>
            var existing = scopeSets[valueIndex]
            if (existing == null) {
                existing = c_2()
                scopeSets[valueIndex] = existing
            }
            scopeSet = existing
            if (insertIndex < size) {
                order.copyInto(order, insertIndex + 1, insertIndex, size)
            }
            (b as IntArray)[insertIndex] = valueIndex
            a++
        } else {
            val newSize = order.size * 2
            val scopeSets = (d as Array<c_2?>).copyOf(newSize)
            d = scopeSets
            scopeSet = c_2()
            scopeSets[size] = scopeSet
            val values = (c as Array<Any?>).copyOf(newSize)
            c = values
            values[size] = value
            val newOrder = IntArray(newSize)
            // Positions a+1 onward name their own free slots again; positions 0..a are filled by
            // the copies and by the new slot.
            for (next in a + 1 until newSize) {
                newOrder[next] = next
            }
            val currentSize = a
            if (insertIndex < currentSize) {
                (b as IntArray).copyInto(newOrder, insertIndex + 1, insertIndex, currentSize)
            }
            newOrder[insertIndex] = size
            if (insertIndex > 0) {
                (b as IntArray).copyInto(newOrder, endIndex = insertIndex)
            }
            b = newOrder
            a++
        }
        scopeSet.add(scope)
    }

    /**
     * Clears each scope set in place so it can be reused, restores the identity order and drops
     * all values, over the whole length of the arrays.
     */
    fun d() {
        val length = (d as Array<c_2?>).size
        for (index in 0 until length) {
            val scopeSet = (d as Array<c_2?>)[index]
            scopeSet?.clear()
            (b as IntArray)[index] = index
            (c as Array<Any?>)[index] = null
        }
        a = 0
    }

    fun e(element: Any): Boolean {
        return f(element) >= 0
    }

    // Binary search by identity hash code; returns -(insertion point + 1) when absent
    fun f(value: Any?): Int {
        val hash = System.identityHashCode(value)
        var high = a - 1
        var low = 0
        while (low <= high) {
            var mid = (low + high) ushr 1
            val midValue = (c as Array<Any?>)[(b as IntArray)[mid]]!!
            val midHash = System.identityHashCode(midValue)
            if (midHash < hash) {
                low = mid + 1
                continue
            }
            if (midHash > hash) {
                high = mid - 1
                continue
            }
            if (value === midValue) {
                return mid
            }
            var before = mid - 1
            while (-1 < before) {
                val other = (c as Array<Any?>)[(b as IntArray)[before]]!!
                if (other === value) {
                    return before
                }
                if (System.identityHashCode(other) != hash) {
                    break
                }
                before--
            }
            mid++
            val size = a
            while (true) {
                if (mid >= size) {
                    return -(a + 1)
                }
                val other = (c as Array<Any?>)[(b as IntArray)[mid]]!!
                if (other === value) {
                    return mid
                }
                val otherHash = System.identityHashCode(other)
                mid++
                if (otherHash != hash) {
                    return -mid
                }
            }
        }
        return -(low + 1)
    }

    /**
     * Key and placeables come from b and c by item index. The main-axis size comes from R0.a_2: it
     * uses j when f holds, otherwise e must hold or require throws IllegalArgumentException, and i
     * is used.
     */
    fun g(constraints: Long, index: Int, span: Int): B_2 {
        val key = (b as C.n_2).a(index)
        val placeables = (c as x_2).a(index, constraints)
        val mainAxisSize: Int
        if (R0.a_2.f(constraints)) {
            mainAxisSize = R0.a_2.j(constraints)
        } else {
            require(R0.a_2.e(constraints))
            mainAxisSize = R0.a_2.i(constraints)
        }
        val provider = d as v_2
        val layoutDirection = (provider.f as x_2).b.a
        return B_2(
            index,
            key,
            mainAxisSize,
            span,
            provider.b,
            layoutDirection,
            provider.c,
            provider.d,
            placeables,
            provider.g as C.l,
            provider.e
        )
    }

    /**
     * Returns whether scope was in the value's set. If the set's a reaches 0, later positions
     * shift left and the freed slot index is parked just past the new count, so the next add can
     * reuse it. The emptied set stays in d.
     */
    fun h(value: Any, scope: Any): Boolean {
        val index = f(value)
        if (index >= 0) {
            val valueIndex = (b as IntArray)[index]
            val scopeSet = (d as Array<c_2?>)[valueIndex] ?: return false
            val removed = scopeSet.remove(scope)
            if (scopeSet.a == 0) {
                val next = index + 1
                val size = a
                if (next < size) {
                    val order = b as IntArray
                    order.copyInto(order, index, next, size)
                }
                val order = b as IntArray
                val currentSize = a
                order[currentSize - 1] = valueIndex
                (c as Array<Any?>)[valueIndex] = null
                a = currentSize - 1
            }
            return removed
        }
        return false
    }

    /**
     * Kept values are swapped forward in their existing order, so the identity-hash sorting still
     * holds. Dropped slots move past the new count and their values are cleared.
     */
    fun i(scope: Any) {
        val size = a
        var kept = 0
        for (index in 0 until size) {
            val valueIndex = (b as IntArray)[index]
            val scopeSet = (d as Array<c_2?>)[valueIndex]!!
            scopeSet.remove(scope)
            if (scopeSet.a > 0) {
                if (kept != index) {
                    val order = b as IntArray
                    val swapped = order[kept]
                    order[kept] = valueIndex
                    order[index] = swapped
                }
                kept++
            }
        }
        val currentSize = a
        for (index in kept until currentSize) {
            (c as Array<Any?>)[(b as IntArray)[index]] = null
        }
        a = kept
    }

    // Velocity from the values one millisecond apart, scaled to units per second
    override fun i0(timeNanos: Long, initialValue: p_2, targetValue: p_2, initialVelocity: p_2): p_2 {
        // Clamped the same way as in L; at 0 there is no earlier sample, so the initial velocity
        // is returned.
        val timeMillis = (timeNanos / 1000000L).coerceIn(0L, Y().toLong())
        if (timeMillis <= 0L) {
            return initialVelocity
        }
        val previous = L((timeMillis - 1L) * 1000000L, initialValue, targetValue, initialVelocity)
        // The earlier sample is copied out because the next call may overwrite the shared vector.
        val previousValues = FloatArray(previous.b()) { previous.a(it) }
        val current = L(timeMillis * 1000000L, initialValue, targetValue, initialVelocity)
        if ((c as p_2?) == null) {
            c = r4.l.q(initialValue)
            d = r4.l.q(initialValue)
        }
        val size = previous.b()
        for (index in 0 until size) {
            val velocityVector = d as p_2?
                ?: throw UninitializedPropertyAccessException("lateinit property velocityVector has not been initialized")
            // Backward difference over 1 ms, scaled to seconds: values 2.0 and then 2.5 give 500.
            velocityVector.e((current.a(index) - previousValues[index]) * 1000.0f, index)
        }
        return d as p_2?
            ?: throw UninitializedPropertyAccessException("lateinit property velocityVector has not been initialized")
    }

    fun j(index: Int): c_2 {
        return (d as Array<c_2?>)[(b as IntArray)[index]]!!
    }

    @Synchronized
    fun l(request: k_2): D7.p_2 {
        // Level 3 is Log.DEBUG, so the message is built only when debug logging is enabled for the
        // tag.
        if (Log.isLoggable("MessengerIpcClient", 3)) {
            val description = request.toString()
            Log.d("MessengerIpcClient", "Queueing $description")
        }
        // If the current connection refuses the request, a new j_2 replaces it in d and is given
        // the request.
        if (!(d as j_2).d(request)) {
            val connection = j_2(this)
            d = connection
            connection.d(request)
        }
        return request.b.a
    }
}
