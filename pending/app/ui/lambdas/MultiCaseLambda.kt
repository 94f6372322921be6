/*
 * Zero-argument lambda that runs one of twenty-three branches chosen by caseIndex. Each branch
 * reads its inputs from the untyped fields second, first and third and casts them to the types it
 * expects. Cases 0 and 20 can also be built through the two secondary constructors, which reorder
 * their arguments into those fields. The branches cover building Compose scopes, recomposing or
 * skipping a group, date selection, constraint collection, certificate chain handling, reflection
 * over generic supertypes and a child placement pass. Nothing is checked at construction, so a
 * field of the wrong type fails with ClassCastException only when the lambda is invoked.
 */
package app.ui.lambdas

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.support.v4.media.session.b_2
import androidx.compose.ui.platform.B0_2
import androidx.compose.ui.platform.a_2
import androidx.compose.ui.platform.b0_2
import androidx.compose.ui.platform.i_2
import androidx.compose.ui.platform.j0_2
import androidx.compose.ui.platform.t_2
import app.async.ReflectionError
import app.async.TaskLaunchers
import app.async.TaskScope
import androidx.compose.material3.DatePickerState
import app.calendar.SelectionMode
import app.codec.AbstractMessageParser
import app.composer.PublicationEditViewModel
import app.geometry.DistanceVector
import app.geometry.Rect2
import androidx.navigation.NavController
import app.net.CertificateChecker
import app.net.ServerAddress
import app.net.TlsHandshake
import app.reflect.descriptors.ClassDeclaration
import app.reflect.impl.ReflectClass
import app.reflect.impl.ReflectType
import app.reflect.impl.ReflectionUtils
import app.reflect.loader.ClassDataLoader
import app.reflect.proto.ProtoConfig
import app.reflect.types.SupertypeRef
import app.serialization.JsonFormat
import app.serialization.SerializationHelpers
import app.serialization.core.Deserializer
import app.text.StyledText
import haptics.ViewHapticHelper
import app.ui.compose.BringIntoViewRequesterNode
import androidx.constraintlayout.compose.ConstrainScope
import app.ui.constraints.DeclarationCollector
import app.ui.constraints.LayoutDeclaration
import app.ui.constraints.StateScope
import app.ui.content.ContentFactory
import app.ui.content.ContentKey
import app.ui.content.ContentProvider
import app.ui.dialog.TapCallbackCoroutine
import app.ui.dialog.TouchHandle
import app.ui.dispatch.ComposableSingletons
import app.ui.dispatch.ComposerEmpty2
import app.ui.dispatch.ComposerHelpers
import androidx.compose.runtime.ComposerImpl
import app.ui.dispatch.ListStateHolder
import androidx.compose.runtime.MutableState
import app.ui.layout.AnnotatedBuilder
import androidx.compose.ui.layout.MeasurePolicy
import app.ui.layout.ScrollLayout
import app.ui.measure.MeasuredChild
import app.ui.measure.ViewNode
import app.ui.media.MediaMode
import androidx.compose.ui.node.LayoutNode
import app.ui.node.LayoutPass
import androidx.compose.ui.node.NodeCoordinator
import app.ui.node.NodeHolder
import app.ui.node.NodeOwner
import app.ui.node.UsageKind
import app.ui.views.ViewHelpers
import app.units.PackedSize
import app.units.ScreenDensity
import app.util.CollectionUtil
import java.io.ByteArrayInputStream
import java.security.cert.Certificate
import java.security.cert.X509Certificate
import java.time.LocalDate
import kotlin.jvm.internal.Lambda

@Suppress("UNCHECKED_CAST")
class MultiCaseLambda(
    val second: Any?,
    val first: Any?,
    val third: Any?,
    val caseIndex: Int,
) : Lambda<Any?>(0), () -> Any? {

    /**
     * Puts density in first, offsetProvider in second and offsetState in third, and selects case
     * 20, which reads the fields in exactly those roles.
     */
    constructor(density: ScreenDensity, offsetProvider: ListStateHolder<*>, offsetState: ListStateHolder<*>) :
        this(offsetProvider, density, offsetState, 20)

    /**
     * Puts latestContent in second, nearestRange in first and state in third, and selects case 0.
     */
    constructor(latestContent: ListStateHolder<*>, state: ComposeNode, nearestRange: ListStateHolder<*>) :
        this(latestContent, nearestRange, state, 0)

    override fun invoke(): Any? = when (caseIndex) {
        // Runs the builder function held in the second state against a fresh LazyGridScope. Its
        // intervals are then passed on together with false, the ComposeNode in third and the
        // IntRange held in the first state.
        0 -> ScheduleDao(
            LazyGridScope().also { ((second as MutableState<*>).value as Function1<Any?, Any?>)(it) }.intervals,
            false,
            third as ComposeNode,
            (first as MutableState<*>).value as IntRange,
        )
        // The string in second is wrapped in a StyledText and handed to the i_2 in third only when
        // it is non-null. The Function0 in first runs in both cases.
        1 -> {
            (second as String?)?.let {
                val e = StyledText(6, it, null)
                (third as i_2).a(e)
            }
            (first as Function0<*>).invoke()
            Unit
        }
        2 -> {
            val density = ((second as Function0<*>).invoke() as Number).toInt()
            val itemCount = ((first as Function0<*>).invoke() as Number).toInt()
            val bufferedCount = ((third as Function0<*>).invoke() as Number).toInt()
            // Rounds the first value down to a multiple of itemCount, then widens the window by
            // the buffer on both sides and clamps the start at zero. Example: 23, 10 and 5 give
            // end 20 and the range 15 until 35. An itemCount of 0 throws ArithmeticException.
            val end = (density / itemCount) * itemCount
            kotlin.math.max(end - bufferedCount, 0) until end + itemCount + bufferedCount
        }
        // Lets the function held in the second state fill a new AnnotatedBuilder, then builds the
        // ScrollLayout from it, the holder in first and the MeasurePolicy in third.
        3 -> ScrollLayout(
            AnnotatedBuilder().also { ((second as MutableState<*>).value as Function1<Any?, Any?>).invoke(it) },
            first as ListStateHolder<*>,
            third as MeasurePolicy,
        )
        4 -> {
            val node = first as ViewNode
            val localRect = third as Function0<*>
            val requester = second as BringIntoViewRequesterNode
            // A null rect skips the adjustment entirely, and the branch returns null.
            val rect = BringIntoViewRequesterNode.resolveRect(requester, node, localRect)
            var resolved: Rect2? = null
            if (rect != null) {
                val responder = requester.responder
                // The check throws IllegalStateException while the responder's viewport size still
                // equals the packed value 0.
                check(!PackedSize.isEqual(responder.viewportSize, 0L)) {
                    "Expected BringIntoViewRequester to not be used before parents are placed."
                }
                // Shift the rect back by the responder's scroll offset
                val offset = responder.scrollOffsetFor(rect, responder.viewportSize)
                // The negated x and y of the offset are passed to b_2.h, and the rect is
                // translated by that result.
                resolved = rect.translate(b_2.h(-DistanceVector.xOf(offset), -DistanceVector.yOf(offset)))
            }
            resolved
        }
        // The order is fixed: the view model closes first, then a() runs on the controller only if
        // one is present, and the back stack is popped last.
        5 -> {
            (second as PublicationEditViewModel).close()
            val controller = first as B0_2?
            if (controller != null) {
                (controller as b0_2).a()
            }
            (third as NavController).popBackStack()
            Unit
        }
        // Builds the picker state from the confirm predicate in second, the initial dates in first
        // and the selection mode in third.
        6 -> DatePickerState(
            second as Function1<List<LocalDate>, Boolean>,
            first as List<LocalDate>,
            third as SelectionMode,
        )
        7 -> {
            val c = first as ComposerImpl
            val content = second as Function2<Any?, Any?, Any?>?
            if (content == null) {
                val savedContent = third
                // Saved content is re-invoked only under forceRecompose, and only when it is
                // neither null nor the ComposerEmpty2.empty marker. It runs inside a group with
                // key 200.
                if (c.forceRecompose && savedContent != null && savedContent != ComposerEmpty2.empty) {
                    c.startGroup(200, ComposableSingletons.invocation)
                    ComposerHelpers.invokeComposable(c, savedContent as Function2<Any?, Any?, Any?>)
                    c.endGroup(false)
                } else if (c.invalidations.isEmpty()) {
                    val nodeIndex = c.nodeIndex
                    // With nothing invalidated, the whole group is skipped, and the value
                    // skipGroup returns is added to nodeIndex.
                    c.nodeIndex = c.reader.skipGroup() + nodeIndex
                } else {
                    // Pending invalidations: recompose the current group up to its end
                    val reader = c.reader
                    val key = reader.groupKey()
                    val currentGroup = reader.currentGroup
                    val currentEnd = reader.currentEnd
                    val groups = reader.groups
                    // The object key is read only while currentGroup is before currentEnd;
                    // otherwise null is used.
                    val objectKey = if (currentGroup < currentEnd) {
                        reader.objectKey(groups, currentGroup)
                    } else {
                        null
                    }
                    val aux = reader.groupAux()
                    // enterGroup and exitGroup receive the same object key, key and aux, which
                    // opens and closes the group symmetrically around recomposeToGroupEnd.
                    c.enterGroup(objectKey, key, aux)
                    c.recordGroupStart(null, ComposerHelpers.isNode(groups, reader.currentGroup))
                    c.recomposeToGroupEnd()
                    // Moves the reader past whatever remains of the group before the group is
                    // exited.
                    reader.skipToGroupEnd()
                    c.exitGroup(objectKey, key, aux)
                }
            } else {
                // Non-null content is always invoked inside its own group with key 200.
                c.startGroup(200, ComposableSingletons.invocation)
                ComposerHelpers.invokeComposable(c, content)
                c.endGroup(false)
            }
            Unit
        }
        8 -> {
            // The date callback in second runs before the selection is recomputed, so it sees the
            // old selection.
            val date = first as LocalDate
            (second as Function1<LocalDate, Unit>).invoke(date)
            val state = third as DatePickerState
            val selectionState = state.selection
            var value = selectionState.value as List<LocalDate>
            val mode = state.selectionMode.value as SelectionMode
            // Ordinal 0 clears the selection, 1 toggles a single date, 2 adds or removes the date
            // from a set and 3 builds a range. Any other ordinal throws
            // NoWhenBranchMatchedException.
            value = when (mode.ordinal) {
                0 -> emptyList()
                1 -> if (date != value.firstOrNull()) listOf(date) else emptyList()
                2 -> if (value.contains(date)) value - date else value + date
                3 -> {
                    val current = value
                    if (current.isEmpty() || date.isBefore(CollectionUtil.firstOf(current))) {
                        // With no selection, or a tap before the range start, the range starts at the tapped date.
                        listOf(date)
                    } else if (date.isAfter(CollectionUtil.firstOf(current))) {
                        // Every day from the range start up to the tapped date
                        (0L..(date.toEpochDay() - current.first().toEpochDay())).map {
                            // Example: a range starting at epoch day 10 and a tap on day 13 give
                            // offsets 0..3, which yields days 10, 11, 12 and 13.
                            current.first().plusDays(it)
                        }
                    } else if (date == CollectionUtil.firstOf(current)) {
                        // Tapping the start date again clears the whole range.
                        emptyList()
                    } else {
                        current
                    }
                }
                else -> throw NoWhenBranchMatchedException()
            }
            // The new value is stored only when it differs from the current one and
            // confirmSelection accepts it; otherwise the selection stays unchanged.
            if (value != selectionState.value && state.confirmSelection.invoke(value) as Boolean) {
                selectionState.value = value
            }
            Unit
        }
        // Decodes with the JsonFormat in second, using the deserializer in first.
        9 -> SerializationHelpers.decode(
            second as JsonFormat,
            first as Deserializer<*>,
        )
        10 -> {
            val measurables = second as List<*>
            val n = measurables.size
            for (j in 0 until n) {
                val data = (measurables[j] as MeasuredChild).parentData()
                // Each measurable adds exactly one entry to declarations, null when its parent
                // data is not a LayoutDeclaration. This keeps the list index-aligned with
                // measurables.
                val element = data as? LayoutDeclaration
                if (element != null) {
                    // Runs the element's constrain block on a fresh scope built for its reference
                    // id, then applies each task collected on that scope to the StateScope in
                    // first, in list order.
                    val scope = ConstrainScope(element.reference.id)
                    element.constrain.invoke(scope)
                    val state = first as StateScope
                    for (function in scope.tasks as ArrayList<Function1<Any?, Any?>>) {
                        function.invoke(state)
                    }
                }
                (third as DeclarationCollector).declarations.add(element)
            }
            Unit
        }
        11 -> {
            val cleaner = (second as CertificateChecker).chainCleaner
            val list = first as List<Certificate>
            // Falls back to the unchanged list when there is no chainCleaner or when its i returns
            // null. Each certificate is then cast to X509Certificate, and any other kind throws
            // ClassCastException.
            val cleaned = cleaner?.i(third as String?, list)
            (cleaned ?: list).map { it as X509Certificate }
        }
        12 -> {
            // Detaches two listeners: the attach-state listener in first from the view, and the
            // j0_2 in third from the view's listener holder.
            val view = second as a_2
            view.removeOnAttachStateChangeListener(first as t_2)
            val listener = third as j0_2
            val holder = ViewHelpers.listenerHolderOf(view)
            holder.listeners.remove(listener)
            Unit
        }
        13 -> {
            // Looks up content keyed by the ContentProvider in third, using the factory held in
            // the second state and the current value of the first state.
            val factory = (second as MutableState<*>).value as ContentFactory
            val provider = third as ContentProvider
            factory.getContent(ContentKey(provider), (first as MutableState<*>).value)
        }
        14 -> {
            // Unlike case 11, a missing chainCleaner throws NullPointerException here. The peer
            // certificates are checked against the host of the server address in third.
            val cleaner = (second as CertificateChecker).chainCleaner!!
            val certificates = (first as TlsHandshake).peerCertificates()
            cleaner.i((third as ServerAddress).url.host, certificates)
        }
        15 -> {
            // Reads both holder values at call time and passes them, in that order, to the
            // two-argument function in second.
            val firstValue = (first as ListStateHolder<*>).value
            val secondValue = (third as ListStateHolder<*>).value
            (second as Function2<Any?, Any?, Any?>).invoke(firstValue, secondValue)
            Unit
        }
        16 -> {
            (second as ListStateHolder<Boolean>).value = false
            // The flag in second is cleared before this package's app details settings screen is
            // opened, and the callback in third runs after startActivity returns.
            val ctx = first as Context
            val intent = Intent("android.settings.APPLICATION_DETAILS_SETTINGS")
            intent.data = Uri.fromParts("package", ctx.packageName, null)
            ctx.startActivity(intent)
            (third as Function0<*>).invoke()
            Unit
        }
        17 -> {
            // Wraps the touch handle and callback in a TapCallbackCoroutine and passes it to
            // TaskLaunchers.launch with the TaskScope in second.
            val handle = TapCallbackCoroutine(
                first as TouchHandle,
                third as Function0<Unit>,
                null,
            )
            TaskLaunchers.launch(second as TaskScope, null, 0, handle, 3)
            Unit
        }
        18 -> {
            val target = third as ClassDataLoader
            // The loader's components must be a ProtoConfig, or this cast throws. Its extension
            // registry is then used for parsing the byte stream in first.
            val registry = (target.context.components as ProtoConfig).extensionRegistry
            val buf = first as ByteArrayInputStream
            (second as AbstractMessageParser).parseFrom(buf, registry)
        }
        19 -> {
            val mode = second as MediaMode
            // Haptic feedback is skipped in MULTISELECT and MULTIPOST modes, but the callback in
            // third runs in every mode.
            if (mode != MediaMode.MULTISELECT && mode != MediaMode.MULTIPOST) {
                (first as ViewHapticHelper).performFeedback(0)
            }
            (third as Function0<*>).invoke()
            Unit
        }
        20 -> {
            // The target comes from applying the function held in the second state to the density
            // in first.
            val target = (((second as MutableState<*>).value as Function1<Any?, Any?>)
                .invoke(first as ScreenDensity) as DistanceVector).packedValue
            val offsetState = third as ListStateHolder<*>
            // The difference is taken only when b_2.K accepts both packed values; otherwise the
            // result is DistanceVector.UNSPECIFIED.
            val result = if (b_2.K((offsetState.value as DistanceVector).packedValue) && b_2.K(target)) {
                DistanceVector.minus((offsetState.value as DistanceVector).packedValue, target)
            } else {
                DistanceVector.UNSPECIFIED
            }
            DistanceVector(result)
        }
        21 -> {
            val ktClass = (second as SupertypeRef).typeConstructor().declarationDescriptor()
            // Only class descriptors can be mapped to a Java class, so any other kind of
            // descriptor throws ReflectionError.
            if (ktClass !is ClassDeclaration) {
                throw ReflectionError("Supertype not a class: $ktClass")
            }
            val superClass = ReflectionUtils.toJavaClass(ktClass)
            val type = first as ReflectType
            if (superClass == null) {
                throw ReflectionError("Unsupported superclass of $type: $ktClass")
            }
            val owner = third as ReflectClass
            // A direct superclass match returns its generic form. Otherwise the supertype is
            // looked up by position, since Java reflection lists interfaces and generic interfaces
            // in the same declaration order. A supertype that is neither throws ReflectionError.
            if (owner.jClass.superclass == superClass) {
                owner.jClass.genericSuperclass
            } else {
                val ifaceIndex = owner.jClass.interfaces.indexOf(superClass)
                if (ifaceIndex < 0) {
                    throw ReflectionError("No superclass of $type in Java reflection for $ktClass")
                }
                owner.jClass.genericInterfaces[ifaceIndex]
            }
        }
        else -> {
            val node = second as NodeHolder
            val layoutNode = node.layoutNode
            // Resets nextPlaceOrder, saves each child's order in previousPlaceOrder and marks the
            // child with the sentinel Int.MAX_VALUE, so placement can be compared afterwards.
            layoutNode.nextPlaceOrder = 0
            val children = layoutNode.children()
            val count = children.size
            // Both do-while loops run only after a count > 0 check, so an empty child list is
            // never indexed.
            if (count > 0) {
                val items = children.content
                var index = 0
                do {
                    val child = items[index] as LayoutNode
                    child.previousPlaceOrder = child.placeOrder
                    child.placeOrder = Int.MAX_VALUE
                    // Children used in a layout block are reset to NotUsed before placement.
                    if (child.usageType == UsageKind.InLayoutBlock) {
                        child.usageType = UsageKind.NotUsed
                    }
                } while (++index < count)
            }
            val layoutOwner = first as NodeOwner
            // The owner's pass is STARTED before placeChildren and FINISHED only after the order
            // comparison, bracketing the whole placement.
            layoutOwner.setPass(LayoutPass.STARTED)
            ((third as LayoutNode).nodes.innermost as NodeCoordinator).measureResult().placeChildren()
            val parent = node.layoutNode
            val placedChildren = parent.children()
            val placedCount = placedChildren.size
            if (placedCount > 0) {
                val placedItems = placedChildren.content
                var index = 0
                do {
                    val child = placedItems[index] as LayoutNode
                    // Place order changed: redraw and relayout, drop children no longer placed
                    if (child.previousPlaceOrder != child.placeOrder) {
                        parent.invalidateZOrder()
                        parent.requestRelayout()
                        // Int.MAX_VALUE is the sentinel set before placement, so a child still
                        // holding it got no order in this pass.
                        if (child.placeOrder == Int.MAX_VALUE) {
                            child.onNotPlaced()
                        }
                    }
                } while (++index < placedCount)
            }
            layoutOwner.setPass(LayoutPass.FINISHED)
            Unit
        }
    }
}
