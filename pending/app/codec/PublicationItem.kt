/*
 * Bundles many unrelated roles into one object: each constructor records a numeric kind and
 * stores, or builds, a target, and every method casts that target to the one type it needs. A
 * method called on an instance built for a different role fails with a ClassCastException. Related
 * methods share the same target: the byte readers and skip consume one InputStream, addValue fills
 * a GroupedMap that freeze later snapshots, and the drawing helpers all change the canvas and draw
 * size of one GetMediaFoldersUseCase. build and get are the only methods that branch on kind.
 */
package app.codec

import android.app.Activity
import android.os.Build
import android.os.Looper
import android.os.Parcel
import android.os.SystemClock
import android.util.Log
import android.view.View
import androidx.appcompat.widget.J0_2
import androidx.coordinatorlayout.widget.CoordinatorLayout
import animation.FloatSpec
import animation.FloatSpecs
import animation.FloatSpring
import apierrors.ApiStatusException
import appset.AppSetClient
import billing.SubscriptionPeriodInfo
import collect.CapacityMath
import collect.EmptyListMultimap
import collect.EntrySetView
import collect.FrozenList
import collect.FrozenListMultimap
import collect.FrozenMap
import collect.GroupedMap
import collect.NullChecks
import com.google.android.gms.internal.measurement.m1_2
import com.google.android.gms.tasks.Task
import components.ComponentSource
import app.calendar3.ComposeComponents
import config.ServiceConfig
import config.ServiceEnvironment
import deserialization.ClassData
import deserialization.ClassDataLookup
import deserialized.DeserializedFragment
import descriptors.ClassEntry
import descriptors.FragmentLookup
import descriptors.FragmentProvider
import dispatch.DeferredAction
import encoding.EncodeOptions
import encoding.Encoder
import fling.FlingDefaults
import fling.FlingDistanceCalculator
import fragments.FragmentQueries
import geometry.OffsetOps
import geometry.SizeOps
import gmsclient.ParcelableRequest
import gmsservice.ServiceClient
import gmsservice.ServiceProxy
import androidx.compose.ui.graphics.GraphicsContext
import header.ByteReader
import header.EndOfStreamException
import hooks.DefaultHandler
import androidx.compose.foundation.layout.InsetsListener
import insets.ViewSystemWindows
import insets.WindowInsetsWrapper
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.io.OutputStream
import java.util.Arrays
import java.util.concurrent.ConcurrentLinkedQueue
import java.util.concurrent.ExecutorService
import java.util.concurrent.locks.Lock
import javaload.LazyFragmentProvider
import jobs.TaskRunnable
import lazyjava.LazyFragment
import loading.DataLoader
import loading.Loader
import loading.LoaderFactory
import loading.LoaderRegistry
import loading.LoaderSupport
import loading.ModelLruCache
import lookup.LookupLocation
import messenger.GetMediaFoldersUseCase
import menu.CascadingPopup
import menu.MenuEntry
import menu.MenuModel
import menu.ShownMenu
import names.ClassIdentifier
import network.CachedModelLoader
import options.IndexedFactory
import pool.ByteArrayPool
import reflection.JavaClassWrapper
import remote.RemoteCall
import screens.CompatHelper
import setup.EnvironmentAdapter
import splash.SplashHelperApi31
import storage.SimpleLock
import tasks.TaskContinuation
import tasks.TaskResults
import tasks.TaskSource
import app.bralerex.instagram.TemplatesRepository
import units.DensityInfo
import util.ObjectUtils

// Which role an instance plays is chosen by [kind]; [target] holds the object that role works on.
open class PublicationItem : InsetsListener, LoaderFactory, Encoder, RemoteCall, ByteReader, J0_2,
    ComponentSource, ClassDataLookup, TaskContinuation, SimpleLock, FloatSpecs {

    /**
     * Set once by the constructor; build branches on 1 versus any other value and get on 28 versus
     * any other value.
     */
    val kind: Int
    /**
     * Assigned only in the constructors, so the role chosen at construction is fixed for the
     * instance's life.
     */
    var target: Any? = null

    constructor(packageFragmentProvider: FragmentProvider) {
        kind = 21
        target = packageFragmentProvider
    }

    constructor(templatesRepository: TemplatesRepository) {
        kind = 9
        target = templatesRepository
    }

    constructor(density: DensityInfo) {
        kind = 25
        // The fling calculator pairs the library's default friction with the given density.
        target = FlingDistanceCalculator(FlingDefaults.friction, density)
    }

    constructor(dampingRatio: Float, stiffness: Float) {
        kind = 28
        target = FloatSpring(dampingRatio, stiffness, 0.01f)
    }

    constructor(packageFragmentProvider: LazyFragmentProvider) {
        kind = 11
        target = packageFragmentProvider
    }

    constructor(lock: Lock) {
        kind = 24
        target = lock
    }

    constructor(ctx: Activity) {
        kind = 27
        // The helper is picked by SDK level, and install runs during construction, before any
        // other method can be called.
        target = if (Build.VERSION.SDK_INT >= 31) {
            SplashHelperApi31(ctx)
        } else {
            CompatHelper(ctx)
        }
        (target as CompatHelper).install()
    }

    constructor(kind: Int, target: Any?) {
        this.kind = kind
        this.target = target
    }

    /**
     * Each kind listed below gets a fresh target of its own, and kind 17 gets null. Every other
     * kind, including 1, falls back to LoaderSupport(7), which is what build's kind-1 branch casts
     * to. For example, PublicationItem(4) wraps a PublicationItem(2) that holds
     * ModelLruCache(500L).
     */
    constructor(kind: Int) {
        this.kind = kind
        when (kind) {
            2 -> target = ModelLruCache(500L)
            4 -> target = PublicationItem(2)
            5 -> target = GraphicsContext()
            6 -> target = ConcurrentLinkedQueue<Any>()
            14 -> target = GroupedMap.create()
            17 -> target = null
            22 -> target = ComposeComponents.asyncHandler(Looper.getMainLooper())
            else -> target = LoaderSupport(7)
        }
    }

    /**
     * Builds a rows-by-columns table with one SubscriptionPeriodInfo per row. valueAt and
     * setValueAt index the row first, then the column. A row count of zero gives an empty table,
     * and a negative count throws from arrayOfNulls.
     */
    constructor(rows: Int, columns: Int) {
        kind = 26
        val spArr = arrayOfNulls<SubscriptionPeriodInfo>(rows)
        for (i in 0 until rows) {
            spArr[i] = SubscriptionPeriodInfo(columns)
        }
        target = spArr
    }

    /**
     * Any kind other than 1 expects a PublicationItem as target; the kind-4 setup in the int
     * constructor supplies one.
     */
    override fun build(registry: LoaderRegistry): Loader {
        return when (kind) {
            1 -> DataLoader(1, target as LoaderSupport)
            else -> CachedModelLoader(target as PublicationItem)
        }
    }

    @Throws(IOException::class)
    override fun readUnsignedShort(): Int {
        // Big-endian: the left operand is evaluated first, so the first byte becomes the high
        // byte. Bytes 0x01 then 0x02 give 258.
        return (readUnsignedByte().toInt() shl 8) or readUnsignedByte().toInt()
    }

    // Copies the grouped values into an immutable multimap, skipping empty groups.
    fun freeze(): FrozenListMultimap {
        val multimap = target as GroupedMap
        val entrySet = multimap.entries
        // An empty grouping returns the shared empty instance instead of building a map.
        if (entrySet.isEmpty()) return EmptyListMultimap.EMPTY

        var count = 0
        var total = 0
        // Keys and values alternate in one array. Its starting size is twice the number of keys in
        // the backing map, which already fits every key kept.
        var kvArr = arrayOfNulls<Any>((entrySet as EntrySetView).map.size * 2)

        for ((key, valueList) in entrySet) {
            val values = FrozenList.copyOf(valueList as Collection<*>)
            // Keys whose group is empty are dropped, so count is the number of kept keys and total
            // is the sum of their values.
            if (values.isNotEmpty()) {
                total += values.size
                count += 1
                // The count-th kept pair goes into slots 2*count-2 and 2*count-1. The third key,
                // for example, lands at 4 and 5 and needs a size of at least 6.
                val capacity = count * 2
                if (capacity > kvArr.size) {
                    kvArr = Arrays.copyOf(kvArr, CapacityMath.expandedCapacity(kvArr.size, capacity))
                }
                NullChecks.checkEntry(key, values)
                kvArr[count * 2 - 2] = key
                kvArr[count * 2 - 1] = values
            }
        }
        // count tells fromEntries how much of the array's prefix is filled; total is the number of
        // values across all groups.
        return FrozenListMultimap(FrozenMap.fromEntries(count, kvArr), total)
    }

    fun clipRegion(left: Float, top: Float, right: Float, bottom: Float, clipOp: Int) {
        val multiFinger = target as GetMediaFoldersUseCase
        // clipOp is passed through unchanged, so the canvas's own clip-op values apply.
        multiFinger.canvas().clipRect(left, top, right, bottom, clipOp)
    }

    @Throws(IOException::class)
    override fun readBytes(buffer: ByteArray, count: Int): Int {
        var total = 0
        var read = 0
        // InputStream.read may return fewer bytes than asked for, so the loop keeps reading until
        // count bytes arrive or the stream ends.
        while (true) {
            if (total >= count) break
            read = (target as InputStream).read(buffer, total, count - total)
            if (read == -1) break
            total += read
        }
        // Throws only when the stream had already ended before any byte was read. With count 10
        // and 4 bytes left, the call returns 4 and the next call throws. A count of 0 returns 0
        // without reading.
        if (total == 0 && read == -1) throw EndOfStreamException()
        return total
    }

    /**
     * The parcel carries the proxy's interface token, then a presence flag (0 or 1), then the
     * request only when it is non-null. It is sent as transaction 1 with flag 1 (IBinder one-way),
     * which is why no reply parcel is passed.
     */
    override fun accept(client: Any?, completion: Any?) {
        val serviceClient = client as ServiceClient
        val taskSource = completion as TaskSource
        val proxy = serviceClient.service() as ServiceProxy
        val parcel = Parcel.obtain()
        parcel.writeInterfaceToken(proxy.g)
        val request = target as ParcelableRequest?
        if (request == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            request.writeToParcel(parcel, 0)
        }
        // The parcel is recycled even if transact throws; in that case the exception propagates
        // and setResult is never reached.
        try {
            proxy.f.transact(1, parcel, null, 1)
        } finally {
            parcel.recycle()
        }
        taskSource.setResult(null)
    }

    @Throws(IOException::class)
    override fun readUnsignedByte(): Short {
        val read = (target as InputStream).read()
        // The -1 end marker becomes an EndOfStreamException; any real byte comes back as a value
        // from 0 to 255.
        if (read == -1) throw EndOfStreamException()
        return read.toShort()
    }

    override fun encode(data: Any?, file: File, options: EncodeOptions): Boolean {
        val inputStream = data as InputStream
        val arrayPool = target as ByteArrayPool
        // A 64 KiB buffer is borrowed from the pool and returned in the finally block on every
        // path.
        val buffer = arrayPool.acquire(65536, ByteArray::class.java) as ByteArray
        var success = false
        var outputStream: OutputStream? = null
        try {
            outputStream = FileOutputStream(file)
            while (true) {
                val read = inputStream.read(buffer)
                if (read == -1) break
                outputStream.write(buffer, 0, read)
            }
            // Closing inside the try means a failed close counts as a failure. success is set only
            // after the full copy and close succeed. The input stream is never closed here.
            outputStream.close()
            success = true
        } catch (e: IOException) {
            // Level 3 is Log.DEBUG, so the failure is logged only when debug logging is on for
            // this tag; the method then returns false.
            if (Log.isLoggable("StreamEncoder", 3)) {
                Log.d("StreamEncoder", "Failed to encode data onto the OutputStream", e)
            }
        } finally {
            if (outputStream != null) {
                try {
                    outputStream.close()
                } catch (ignored: IOException) {
                }
            }
            arrayPool.release(buffer)
        }
        return success
    }

    /**
     * index is ignored, so every index returns the same spec.
     */
    override fun get(index: Int): FloatSpec {
        return when (kind) {
            28 -> target as FloatSpring
            else -> target as FloatSpec
        }
    }

    override fun onApplyInsets(view: View, insets: WindowInsetsWrapper): WindowInsetsWrapper {
        val coordinatorLayout = target as CoordinatorLayout
        // What the children's behaviors leave of the insets, returned in their place.
        var dispatched = insets
        // When the insets equal the value last stored on the layout, nothing changes and the
        // incoming insets are returned as they are.
        if (!ObjectUtils.areEqual(coordinatorLayout.n, insets)) {
            coordinatorLayout.n = insets
            val boolean = insets.systemWindowInsetTop() > 0
            coordinatorLayout.o = boolean
            // The layout skips drawing only when there is no top system inset and no background.
            coordinatorLayout.setWillNotDraw(!boolean && coordinatorLayout.background == null)
            // Children are visited in index order, and only those that fit system windows and have
            // a behavior take part. Each one receives what the previous one left, and the loop
            // stops as soon as the insets are consumed.
            if (!insets.impl.isConsumed()) {
                val childCount = coordinatorLayout.childCount
                for (i in 0 until childCount) {
                    val childAt = coordinatorLayout.getChildAt(i)
                    val behavior = (childAt.layoutParams as ChildLayoutParams).behavior
                    if (ViewSystemWindows.fitsSystemWindows(childAt) && behavior != null) {
                        dispatched = behavior.onApplyWindowInsets(coordinatorLayout, childAt, dispatched)
                        if (dispatched.impl.isConsumed()) break
                    }
                }
            }
            coordinatorLayout.requestLayout()
        }
        return dispatched
    }

    override fun i(menu: MenuModel, item: MenuEntry) {
        val popup = target as CascadingPopup
        // Cancels only callbacks tagged with this menu, such as the delayed action that o posts.
        popup.hoverHandler.removeCallbacksAndMessages(menu)
    }

    /**
     * A row or column outside the table throws ArrayIndexOutOfBoundsException.
     */
    fun valueAt(row: Int, column: Int): Float {
        return ((target as Array<SubscriptionPeriodInfo>)[row].values as Array<Float>)[column]
    }

    override fun findClassData(classId: ClassIdentifier): ClassData? {
        val packageFqName = classId.packageFqName()
        val fragments = FragmentQueries.packageFragments(target as FragmentLookup, packageFqName)
        // Fragments that are not deserialized are skipped, and the first match in fragment order
        // wins. Null means no fragment of the package knows the class.
        for (fragment in fragments) {
            if (fragment is DeserializedFragment) {
                val classData = fragment.dataLookup.findClassData(classId)
                if (classData != null) {
                    return classData
                }
            }
        }
        return null
    }

    fun createConfig(): ServiceConfig {
        // Every call builds a new adapter, a new handler and new factories, so configs share no
        // state.
        val adapter = EnvironmentAdapter(target as ServiceEnvironment, 2, false)
        val handler = DefaultHandler()
        return ServiceConfig(
            handler, adapter, IndexedFactory(12), IndexedFactory(13), IndexedFactory(14),
            IndexedFactory(15), IndexedFactory(16), IndexedFactory(17), IndexedFactory(18)
        )
    }

    /**
     * lock and unlock forward straight to the wrapped Lock, so callers must pair them, as with any
     * Lock.
     */
    override fun lock() = (target as Lock).lock()

    fun graphicsContext(): GraphicsContext {
        return target as GraphicsContext
    }

    fun inset(left: Float, top: Float, right: Float, bottom: Float) {
        val multiFinger = target as GetMediaFoldersUseCase
        val canvas = multiFinger.canvas()
        // The draw size shrinks by the horizontal and vertical insets. A 100x80 size with insets
        // 10, 5, 20, 15 becomes 70x60.
        val newSize = m1_2.g(
            SizeOps.width(multiFinger.drawSize()) - (right + left),
            SizeOps.height(multiFinger.drawSize()) - (bottom + top)
        )
        // The check runs before any state changes, so a negative or NaN result throws and leaves
        // the size and canvas untouched.
        if (!(SizeOps.width(newSize) >= 0f) || !(SizeOps.height(newSize) >= 0f)) {
            throw IllegalArgumentException("Width and height must be greater than or equal to zero")
        }
        multiFinger.setDrawSize(newSize)
        canvas.translate(left, top)
    }

    override fun o(menu: MenuModel, item: MenuEntry) {
        val popup = target as CascadingPopup
        val handler = popup.hoverHandler
        // Every pending hover callback is cleared, whatever menu it was tagged with.
        handler.removeCallbacksAndMessages(null)
        val list = popup.showingMenus
        var i = 0
        val size = list.size
        // Finds the menu among the menus being shown by identity; i ends at -1 when the menu is
        // not shown, and the method then does nothing.
        while (true) {
            if (i >= size) {
                i = -1
                break
            }
            if (menu === (list[i] as ShownMenu).menu) break
            i++
        }
        if (i == -1) return
        // The next deeper menu, if there is one. A menu at the last index gets null.
        val nextMenu = if (i + 1 < list.size) list[i + 1] as ShownMenu else null
        val action =
            DeferredAction(this, nextMenu, item, menu, 1, false)
        // The action runs 200 ms later and is tagged with menu, so i can cancel it before then.
        val uptimeMillis = SystemClock.uptimeMillis() + 200
        popup.hoverHandler.postAtTime(action, menu, uptimeMillis)
    }

    fun addValue(key: String, value: String) {
        // The entry is checked before the multimap is touched.
        NullChecks.checkEntry(key, value)
        val multimap = target as GroupedMap
        // The list for a key is created on first use. Duplicate values are kept, in insertion
        // order.
        var list = multimap.get(key) as MutableCollection<String>?
        if (list == null) {
            list = ArrayList()
            multimap.put(key, list)
        }
        list.add(value)
    }

    fun findClass(javaClass: JavaClassWrapper): ClassEntry? {
        val fqName = javaClass.fqName()
        val declaringClass = javaClass.klass.declaringClass
        val outerClass = if (declaringClass != null) JavaClassWrapper(declaringClass) else null
        if (outerClass != null) {
            // 迭代查询父类定义的sub class
            return findClass(outerClass)?.innerScope()?.contributedClassifier(
                javaClass.shortName(),
                LookupLocation.FROM_JAVA_LOADER
            ) as? ClassEntry
        } else if (fqName == null) {
            // Null when the class has no fully qualified name.
            return null
        } else {
            val parentFqName = fqName.parent()
            // Only the first lazy fragment for the parent package is searched; null when there is
            // none.
            val fragment = (target as LazyFragmentProvider).fragments(parentFqName).firstOrNull() as LazyFragment?
            return fragment?.let {
                it.javaContext.packageScope.findClassByJavaClass(javaClass.shortName(), javaClass)
            }
        }
    }

    fun rotateAround(degrees: Float, pivot: Long) {
        val multiFinger = target as GetMediaFoldersUseCase
        val canvas = multiFinger.canvas()
        // Translating to the pivot, rotating, then translating back keeps the pivot point fixed.
        // The pivot is a packed Long that OffsetOps splits into x and y.
        canvas.translate(OffsetOps.x(pivot), OffsetOps.y(pivot))
        canvas.rotate(degrees)
        canvas.translate(-OffsetOps.x(pivot), -OffsetOps.y(pivot))
    }

    fun scaleAround(x: Float, y: Float, pivot: Long) {
        val multiFinger = target as GetMediaFoldersUseCase
        val canvas = multiFinger.canvas()
        // Same pivot sandwich as rotateAround, applied to scaling.
        canvas.translate(OffsetOps.x(pivot), OffsetOps.y(pivot))
        canvas.scale(x, y)
        canvas.translate(-OffsetOps.x(pivot), -OffsetOps.y(pivot))
    }

    @Throws(IOException::class)
    override fun skip(total: Long): Long {
        // A negative request skips nothing and reports 0.
        if (total < 0) return 0
        var remaining = total
        while (remaining > 0) {
            val skipped = (target as InputStream).skip(remaining)
            if (skipped > 0) {
                remaining -= skipped
            } else if ((target as InputStream).read() == -1) {
                break
            } else {
                remaining--
            }
        }
        return total - remaining
    }

    fun setValueAt(row: Int, value: Float, column: Int) {
        // Note the parameter order: value comes before column.
        val spArr = target as Array<SubscriptionPeriodInfo>
        val coordinates = spArr[row]
        (coordinates.values as Array<Float>)[column] = value
    }

    override fun then(task: Task<*>): Any {
        var task = task
        // The exception is inspected only when both status checks on the task are false, and only
        // an ApiStatusException changes the outcome.
        if (!task.m() && !task.k()) {
            val exception = task.h()
            if (exception is ApiStatusException) {
                val appSetIdFailureStatus = exception.status.statusCode
                // Codes 43001, 43002, 43003 and 17 retry the request; 43000 and 15 replace the
                // task with a failed one carrying a fixed message. Any other code returns the
                // original task.
                if (appSetIdFailureStatus != 43001 && appSetIdFailureStatus != 43002 && appSetIdFailureStatus != 43003 && appSetIdFailureStatus != 17) {
                    if (appSetIdFailureStatus == 43000) {
                        task = TaskResults.failed(Exception("Failed to get app set ID due to an internal error. Please try again later."))
                    } else if (appSetIdFailureStatus == 15) {
                        task = TaskResults.failed(Exception("The operation to get app set ID timed out. Please try again later."))
                    }
                } else {
                    // The retry runs on the client's executor, and the new task from its
                    // TaskSource is returned in place of the failed one.
                    val appSetClient = (target as CompatHelper).delegate as AppSetClient
                    val taskSource = TaskSource()
                    (appSetClient.executor as ExecutorService).execute(
                        TaskRunnable(
                            appSetClient,
                            26,
                            taskSource
                        )
                    )
                    task = taskSource.task
                }
            }
        }
        return task
    }

    fun offsetBy(left: Float, top: Float) {
        val multiFinger = target as GetMediaFoldersUseCase
        // Only the canvas moves; unlike inset, the draw size stays the same.
        multiFinger.canvas().translate(left, top)
    }

    override fun unlock() {
        (target as Lock).unlock()
    }
}
