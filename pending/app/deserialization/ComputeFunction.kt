/*
 * A no-argument function keyed by index: 0 collects every descriptor of the owner, and any other
 * index yields the owner class's supertypes.
 */
package app.deserialization

import scopes.KindFilter
import scopes.NameFilter

class ComputeFunction(val owner: DeserializedClass, val index: Int) : () -> Any? {
    override fun invoke(): Any? =
            when (index) {
                0 -> owner.collectDescriptors(KindFilter.ALL, NameFilter.ACCEPT_ALL)
                else -> owner.classDescriptor.typeConstructor.supertypes
            }
}
