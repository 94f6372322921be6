package app.animation

/** Threshold value for each vector converter. */
object AnimationThresholds {
    /**
     * Whole-number converters get 1, plain floats 0.01, rect, size and offset 0.5, and dp types
     * 0.1.
     */
    @JvmField
    val THRESHOLDS: Map<VectorConverter, Float> = mapOf(
        VectorConverters.intConverter to 1f,
        VectorConverters.intSizeConverter to 1f,
        VectorConverters.intOffsetConverter to 1f,
        VectorConverters.floatConverter(kotlin.jvm.internal.k_2.a) to 0.01f,
        VectorConverters.rectConverter to 0.5f,
        VectorConverters.sizeConverter to 0.5f,
        VectorConverters.offsetConverter to 0.5f,
        VectorConverters.dpConverter to 0.1f,
        VectorConverters.dpOffsetConverter to 0.1f,
    )
}
