/*
 * Runs one of many small actions chosen by `kind`, using `payload` as that action's input.
 * `invoke` casts `payload` to the type the chosen branch expects, so a payload of the wrong type
 * throws ClassCastException. Kinds 0 to 26 each have their own branch, and any other kind builds a
 * `SourceHandle` from a `DataSource`. Branches that only cause side effects return Unit and the
 * rest return the value they compute, so a caller must know which result type goes with each kind.
 */
package app.ui.dialog

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import app.controls.ControlTarget
import app.convert.Converters
import app.effects.SourceHandle
import app.geometry.Bounds
import app.geometry.Offsets
import app.host.ActivityHolder
import app.model.ModelSource
import app.reflect.classes.AnnotatedProto
import app.reflect.classes.LoadedClass
import app.reflect.classes.MemberNameIndex
import app.reflect.context.LoadComponents
import app.reflect.descriptors.Declaration
import app.reflect.descriptors.ParameterDescriptor
import app.reflect.descriptors.PropertyMember
import app.reflect.errors.ErrorKind
import app.reflect.errors.ErrorTypes
import app.reflect.lazy.ListSupplier
import app.reflect.lookup.ScopeDescriptors
import app.reflect.members.FunctionMember
import app.reflect.names.NameTable
import app.reflect.naming.NameLookup
import app.reflect.proto.FunctionProto
import app.reflect.proto.PropertyProto
import app.reflect.runtime.BoundPropertyRef
import app.reflect.runtime.BoundPropertyRefAccessor
import app.reflect.runtime.DescriptorOwner
import app.reflect.runtime.MutablePropertyRef
import app.reflect.runtime.MutablePropertyRefAccessor
import app.reflect.runtime.PropertyRef
import app.reflect.runtime.PropertyRefAccessor
import app.reflect.runtime.RuntimeType
import app.reflect.runtime.RuntimeTypes
import app.reflect.runtime.TypeParameterHandle
import app.reflect.scopes.ClassScopeHolder
import app.reflect.types.DescriptorRef
import app.reflect.types.ErasedBoundRequest
import app.reflect.types.LazyType
import app.reflect.types.TypeFactory
import app.reflect.types.TypeHolder
import app.reflect.types.TypeRef
import app.session.DataSource
import app.refresh.StateHolder
import app.state.StateReader
import app.tasks.PendingAction
import app.ui.invalidation.InvalidationKind
import app.ui.invalidation.InvalidationScheduler
import app.ui.items.ListItem
import app.ui.items.ListItemAction
import app.ui.modifier.ModifierNode
import app.ui.node.Coordinator
import app.ui.node.ElementNode
import app.ui.node.UiNode
import app.ui.relocation.BoundsRequest
import app.ui.relocation.ScrollRequester
import app.ui.slots.Slot
import app.ui.slots.SlotStateHolder
import java.time.temporal.ChronoUnit
import java.time.temporal.WeekFields
import java.util.Locale

class DispatchLambda(
    val kind: Int,
    val payload: Any,
) : () -> Any? {
    override fun invoke(): Any? = when (kind) {
        0 -> {
            (payload as DialogButton).onClick()
            Unit
        }
        1 -> {
            val state = payload as LineCalendarState
            // Moves today back to the first day of the week as the default locale defines it, so
            // the result depends on the device locale.
            val firstOfWeek = state.today.with(
                WeekFields.of(Locale.getDefault()).dayOfWeek(),
                1,
            )
            // Gives today's 1-based position in that week. In a Monday-first locale, a Wednesday
            // is 2 days after Monday, plus 1, giving 3. In a Sunday-first locale the same day
            // gives 4, so the range is 1 to 7.
            ChronoUnit.DAYS.between(firstOfWeek, state.today).toInt() + 1
        }
        2 -> {
            val holder = payload as ClassScopeHolder
            // A set, so a name found in several supertypes, or in both a supertype and the class
            // itself, is kept once.
            val names = HashSet<Any?>()
            val owner = holder.owner as LoadedClass
            for (supertype in owner.supertypes.compute() as Collection<*>) {
                val descriptors = ScopeDescriptors.contributedDescriptors((supertype as TypeRef).memberScope(), null, 3)
                for (descriptor in descriptors as Collection<*>) {
                    descriptor as Declaration
                    // Only functions and properties count; any other declaration from the
                    // supertype scopes is skipped.
                    if (descriptor !is FunctionMember && descriptor !is PropertyMember) {
                        continue
                    }
                    names.add(descriptor.getName())
                }
            }
            val classProto = owner.classProto
            val context = owner.context
            // Adds the names of members the class itself declares, read from its proto and
            // resolved through the context's name table.
            for (function in classProto.functionList) {
                names.add(NameLookup.nameAt(context.nameResolver as NameTable, (function as FunctionProto).name))
            }
            for (property in classProto.propertyList) {
                names.add(NameLookup.nameAt(context.nameResolver as NameTable, (property as PropertyProto).name))
            }
            names + names
        }
        3 -> {
            val index = payload as MemberNameIndex
            val extraNames = index.extraNames()
            // Yields null when there are no extra names; otherwise it combines the declared names,
            // the keys of the by-name member map and the extra names.
            if (extraNames != null) index.declaredNames() + index.members.byName.keys + extraNames else null
        }
        4 -> {
            val annotated = payload as AnnotatedProto
            // Loads the proto's annotations through the component annotation loader, resolves
            // names with the same context, and copies the result into a list.
            val context = annotated.context
            (context.components as LoadComponents).annotationLoader
                .load(annotated.proto, context.nameResolver as NameTable)
                .toList()
        }
        5 -> (payload as StateHolder).value
        6 -> (payload as StateReader).read()
        7 -> LazyType((payload as TypeHolder).computeType())
        8 -> TypeFactory.create((payload as DescriptorRef).descriptor as ParameterDescriptor)
        // Produces an error type whose message is the request's string form, instead of computing
        // a bound.
        9 -> ErrorTypes.create(ErrorKind.CANNOT_COMPUTE_ERASED_BOUND, (payload as ErasedBoundRequest).toString())
        10 -> {
            val activity = (payload as ActivityHolder).activity as Activity
            // Inflates with no parent, so the view is not attached anywhere; the root of that
            // layout must be a ViewGroup or the cast throws.
            val layout = View.inflate(activity, 2131558613, null)
            layout as ViewGroup
        }
        11 -> {
            val supplier = (payload as ListSupplier).supplier
            // A missing supplier yields null instead of a list.
            if (supplier != null) supplier.invoke() as List<*>? else null
        }
        12 -> {
            (payload as PendingAction).perform()
            Unit
        }
        13 -> Converters.convert((payload as ModelSource).load())
        14 -> ListItemAction(payload as ListItem, 0)
        15 -> {
            val state = (payload as SlotStateHolder).state()
            // Marks every slot invalid before asking for layout, so all of them count as stale.
            for (entry in state.slots.entries) {
                (entry.value as Slot).invalid = true
            }
            val root = state.root
            // The root is invalidated only when no layout is already pending, which avoids a
            // second request while one is outstanding.
            if (!root.layoutState.pending) {
                root.invalidate(false)
            }
            Unit
        }
        16 -> {
            val requester = payload as ScrollRequester
            val queue = requester.queue
            // Resume every pending request, newest first, whose bounds are already in view.
            while (queue.requests.isNotEmpty()) {
                val requests = queue.requests
                if (requests.isEmpty()) {
                    throw NoSuchElementException("MutableVector is empty.")
                }
                // Looks at the newest request. Null bounds count as needing no scroll, so such a
                // request is resumed too.
                val bounds = (requests.content[requests.size - 1] as BoundsRequest).bounds.invoke() as Bounds?
                if (bounds != null && !Offsets.equal(requester.offsetFor(bounds, requester.viewportSize), Offsets.ZERO)) {
                    break
                }
                val continuation = (requests.removeAt(requests.size - 1) as BoundsRequest).continuation
                continuation.resumeWith(Unit)
            }
            // Focus tracking ends once the focused bounds need no offset; null focused bounds
            // leave tracking on.
            if (requester.trackingFocus) {
                val focused = requester.focusedBounds()
                if (focused != null && Offsets.equal(requester.offsetFor(focused, requester.viewportSize), Offsets.ZERO)) {
                    requester.trackingFocus = false
                }
            }
            // The scroll target is recomputed only after the queue and focus state have changed,
            // so it reflects what remains.
            requester.animation.target = ScrollRequester.scrollAmount(requester)
            Unit
        }
        17 -> {
            val scheduler = payload as InvalidationScheduler
            // Cleared before any callback runs, so work queued from `onInvalidated` finds the flag
            // already false.
            scheduler.scheduled = false
            // A set, so an element reached from several pending entries is notified once.
            val invalidated = HashSet<ElementNode>()
            val nodes = scheduler.pendingNodes
            val nodeCount = nodes.size
            val nodeKinds = scheduler.pendingNodeKinds
            // `pendingNodes` and `pendingNodeKinds` are parallel lists: entry i of one pairs with
            // entry i of the other. A node whose head modifier is detached is skipped.
            if (nodeCount > 0) {
                val content = nodes.content
                var index = 0
                do {
                    val node = content[index] as UiNode
                    val invalidationKind = nodeKinds.content[index] as InvalidationKind
                    val head = node.nodes.head as ModifierNode
                    if (head.isAttached) {
                        InvalidationScheduler.collect(head, invalidationKind, invalidated)
                    }
                } while (++index < nodeCount)
            }
            // Both lists are cleared before the notifications below, so entries that
            // `onInvalidated` adds survive this pass.
            nodes.clear()
            nodeKinds.clear()
            val modifiers = scheduler.pendingModifiers
            val modifierCount = modifiers.size
            val modifierKinds = scheduler.pendingModifierKinds
            if (modifierCount > 0) {
                val content = modifiers.content
                var index = 0
                do {
                    // The same walk as above, for individually queued modifiers, again skipping
                    // detached ones.
                    val modifier: ModifierNode = content[index] as ElementNode
                    val invalidationKind = modifierKinds.content[index] as InvalidationKind
                    if (modifier.isAttached) {
                        InvalidationScheduler.collect(modifier, invalidationKind, invalidated)
                    }
                } while (++index < modifierCount)
            }
            modifiers.clear()
            modifierKinds.clear()
            for (element in invalidated) {
                element.onInvalidated()
            }
            Unit
        }
        18 -> RuntimeTypes.wrap((payload as DescriptorOwner).descriptor())
        19 -> PropertyRefAccessor(payload as PropertyRef)
        20 -> MutablePropertyRefAccessor(payload as MutablePropertyRef)
        21 -> BoundPropertyRefAccessor(payload as BoundPropertyRef)
        22 -> (payload as TypeParameterHandle).descriptor.upperBounds.map { RuntimeType(it as TypeRef, null) }
        23 -> {
            (payload as UiNode).layoutState.measureState.dirty = true
            Unit
        }
        24 -> {
            (payload as Coordinator).wrapped?.invalidateLayer()
            Unit
        }
        25 -> {
            // Sum of entry hashes; array values are hashed by content.
            var result = 0
            for (element in (payload as Map<*, *>)) {
                val key = element.key as String
                val value = element.value
                // A null map value makes `!!` throw NullPointerException, so every value must be
                // non-null.
                val valueHash = when (value) {
                    is BooleanArray -> value.contentHashCode()
                    is CharArray -> value.contentHashCode()
                    is ByteArray -> value.contentHashCode()
                    is ShortArray -> value.contentHashCode()
                    is IntArray -> value.contentHashCode()
                    is FloatArray -> value.contentHashCode()
                    is LongArray -> value.contentHashCode()
                    is DoubleArray -> value.contentHashCode()
                    is Array<*> -> value.contentHashCode()
                    else -> value!!.hashCode()
                }
                // The key hash times 127, xored with the value hash. Summing makes the result
                // independent of iteration order, and Int overflow wraps. Example: key "a" (hash
                // 97) gives 12319, an IntArray [1] hashes to 32, and 12319 xor 32 is 12351.
                result += valueHash xor (key.hashCode() * 127)
            }
            result
        }
        26 -> {
            (payload as ControlTarget).trigger()
            Unit
        }
        else -> SourceHandle(1, payload as DataSource)
    }
}
