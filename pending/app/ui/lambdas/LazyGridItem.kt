/*
 * Bundles a grid entry's optional key, span, type and content functions; getKey and getType return
 * key and type.
 */
package app.ui.lambdas

class LazyGridItem(
    @JvmField val key: Function1<*, *>?,
    @JvmField val span: Function2<*, *, *>,
    @JvmField val type: Function1<*, *>,
    item: Z.a_2,
) : D.o_2 {
    @JvmField
    val item: Function4<*, *, *, *> = item

    override fun getKey() = key
    override fun getType() = type
}
