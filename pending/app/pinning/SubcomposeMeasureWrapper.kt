/*
 * Wraps a subcompose measure scope so that items can be subcomposed and measured by index,
 * forwarding every unit conversion and layout call to that scope. measureItem asks the factory's
 * item provider for the key at the index, gets the content for that key, subcomposes it through
 * the scope and measures each result with the given constraints.
 */
package app.pinning

class SubcomposeMeasureWrapper(
    val itemContentFactory: ItemContentFactory,
    val subcomposeMeasureScope: w0.y_2,
) : ui.layout.H_2 {

    /**
     * Keyed by item index, and no entry is removed here. A later measureItem for the same index
     * returns the first result, even when l differs.
     */
    val cache: HashMap<Int, List<*>> = HashMap()

    /**
     * A0 divides by the scope's density and S0 multiplies by it. With density 2, A0(10) is 5 and
     * S0(5) is 10.
     */
    override fun A0(f: Float): Float =
        f / subcomposeMeasureScope.density

    override fun J(l: Long): Long =
        subcomposeMeasureScope.J(l)

    override fun J0(): Float =
        subcomposeMeasureScope.c

    override fun S0(f: Float): Float =
        subcomposeMeasureScope.density * f

    override fun U(i: Int, i1: Int, alignmentLines: Map<*, *>, placementBlock: Function1<*, *>): ui.layout.G_2 =
        subcomposeMeasureScope.U(i, i1, alignmentLines, placementBlock)

    // Subcomposes and measures the item at index i once; later calls reuse the cached placeables
    fun measureItem(i: Int, l: Long): List<*> =
        cache.getOrPut(i) {
            val factory = itemContentFactory
            // The item provider is fetched anew on every uncached call, so the key reflects the
            // provider at that moment.
            val itemProvider = factory.itemProvider.invoke() as ItemProvider
            val key = itemProvider.getKey(i)
            val content = factory.getContent(i, key)
            subcomposeMeasureScope.a(key, content)
                .map { it.m(l) }
        }

    override fun c1(l: Long): Int =
        subcomposeMeasureScope.c1(l)

    override val density: Float
        get() = subcomposeMeasureScope.b

    override val layoutDirection: R0.j_2
        get() = subcomposeMeasureScope.a

    override fun j1(f: Float): Int =
        subcomposeMeasureScope.j1(f)

    override fun u1(l: Long): Long =
        subcomposeMeasureScope.u1(l)

    override fun z0(i: Int): Float =
        subcomposeMeasureScope.z0(i)

    override fun z1(l: Long): Float =
        subcomposeMeasureScope.z1(l)
}
