/*
 * Runs a decay (fling) animation from a start value and start velocity, handing each per-dimension
 * step to a VectorizedDecaySpec built from the spec's decaySpec. The constructor works out the
 * target value, the duration and a zeroed end vector once, so later calls only read the stored
 * start vectors. Until isFinished reports the play time as finished, getVelocityFromNanos traces
 * the fling spline and getValueFromNanos asks the spec's velocityAt; after that, each returns its
 * stored result.
 */
package app.animation

import app.util3.DecayConstants
import app.util3.SplineCurve
import kotlin.math.exp
import kotlin.math.max
import kotlin.math.sign
import ta.VectorizedDecaySpec

internal class DecayAnimation<T, V : AnimationVector>(
    animationSpec: DecayAnimationSpec<T>,
    private val typeConverter: TwoWayConverter<T, V>,
    private val initialValue: T,
    initialVelocityVector: V
) : Animation<T, V> {
    private val vectorizedSpec: VectorizedDecaySpec<V> = VectorizedDecaySpec(animationSpec.decaySpec)
    override val isInfinite: Boolean
        get() = false
    private val initialValueVector = typeConverter.convertToVector(initialValue)
    private val initialVelocityVector: V

    private val targetValue: T

    override val durationNanos: Long

    private val endVelocityVector: V

    init {
        this.initialVelocityVector = initialVelocityVector.copy()

        val targetValueVector = vectorizedSpec
            .velocityVectorOf(initialValueVector, initialVelocityVector)
        targetValue = typeConverter.convertFromVector(targetValueVector)

        // The velocity vector of the spec is created lazily from the initial value.
        if (vectorizedSpec.velocityVector == null) {
            // The loop below takes its dimension count from velocityVector and asserts it
            // non-null, so it must exist first; it is created from the initial value so its size
            // matches.
            vectorizedSpec.velocityVector = initialValueVector.newInstance()
        }

        var duration = 0L

        // The duration is the largest value over all dimensions, and each value is cut to whole
        // milliseconds before scaling: an exp(...) of 0.4567 gives 456 ms, which is 456_000_000
        // ns.
        for (dimension in 0 until vectorizedSpec.velocityVector!!.size) {
            val velocity = initialVelocityVector[dimension]
            // Decay duration in milliseconds, converted to nanoseconds.
            duration = max(
                duration,
                (exp(
                    vectorizedSpec.decaySpec.target.logDeceleration(velocity) /
                        (DecayConstants.DECAY_RATE - 1.0)
                ) * 1000.0).toLong() * 1_000_000
            )
        }
        durationNanos = duration

        // This must run after durationNanos is assigned, because calcEndVelocityVector samples the
        // spec at that time.
        endVelocityVector = calcEndVelocityVector(initialVelocityVector)
    }

    override fun getTypeConverter(): TwoWayConverter<T, V> {
        return typeConverter
    }

    override fun getValueFromNanos(playTimeNanos: Long): V {
        return if (!isFinished(playTimeNanos)) {
            vectorizedSpec
                .velocityAt(playTimeNanos, initialValueVector, initialVelocityVector)
        } else {
            endVelocityVector
        }
    }

    override fun getVelocityFromNanos(playTimeNanos: Long): T {
        return if (!isFinished(playTimeNanos)) {
            // valueVector is a scratch buffer kept in the spec; every call overwrites it and then
            // hands it to convertFromVector.
            if (vectorizedSpec.valueVector == null) {
                vectorizedSpec.valueVector = initialValueVector.newInstance()
            }
            for (i in 0 until vectorizedSpec.valueVector!!.size) {
                val value = initialValueVector[i]
                val velocity = initialVelocityVector[i]
                val playTimeMillis = playTimeNanos / 1_000_000
                val flingInfo = vectorizedSpec.decaySpec.target.flingInfo(velocity)
                // Fraction of the fling that has elapsed at this play time.
                val progress = if (flingInfo.duration > 0L) {
                    // For example, 250 ms into a 1000 ms fling gives 0.25, and a fling with zero
                    // duration jumps straight to 1.
                    playTimeMillis.toFloat() / flingInfo.duration
                } else {
                    1f
                }
                // The sign of the fling's initial velocity sets the direction, the spline
                // coefficient scales the distance, and this dimension's start value offsets the
                // result.
                vectorizedSpec.valueVector!![i] = sign(flingInfo.initialVelocity) * flingInfo.distance *
                    SplineCurve.flingPosition(progress).distanceCoefficient + value
            }
            typeConverter.convertFromVector(vectorizedSpec.valueVector!!)
        } else {
            targetValue
        }
    }

    override fun getTargetValue(): T {
        return targetValue
    }

    /**
     * Velocity at the end of the animation, clamped to zero.
     */
    private fun calcEndVelocityVector(initialVelocityVector: V): V {
        val endVelocityVector = vectorizedSpec
            .velocityAt(durationNanos, initialValueVector, initialVelocityVector).copy()

        for (i in 0 until endVelocityVector.size) {
            // coerceIn(-0f, 0f) turns positive components into 0f and negative ones into -0f, so
            // every component ends at zero.
            endVelocityVector[i] = endVelocityVector[i].coerceIn(-0f, 0f)
        }

        return endVelocityVector
    }
}
