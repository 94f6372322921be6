/*
 * Routes callbacks from several unrelated subsystems to a single target object. The constructor
 * fixes `mode` and `payload`, and each method casts `payload` to the type it expects, so a method
 * only works on an instance built for that kind of payload; otherwise the cast throws
 * `ClassCastException`. Scroll and layout helpers branch on mode 2 (`MediaEditAction`) versus
 * every other mode (`ComposeNode`). Media-session callbacks act on a `ResourceWrapper`, `CountDao`
 * or `CompositePeriod`, and most of them change that object's fields and then notify its listener
 * or callback. `mapKeyCodeToAction` uses a modifier check in mode 28, and in any other mode it
 * falls back through a chain of `ModeDispatcher` payloads.
 */
package app.media.core

import android.content.ClipDescription
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Build
import android.view.KeyEvent
import android.view.View
import app.accessibility.ViewCommand
import app.builtins.JvmBuiltinsResolver
import app.cache.CacheEditor
import app.cache.CacheEntry
import app.cache.CacheSnapshot
import app.cache.LruStore
import app.calendar.LayoutDirection
import app.calendar.MediaEditAction
import app.clip.ContentInfoRecord
import app.codec.ComposeNodeHelper
import app.codec.CountDao
import app.codec.LoadInfo
import app.codec.MediaTrackInfo
import app.codec.PeriodTask
import app.codec.PlaybackFailure
import app.codec.ResourceWrapper
import app.codec.RtpLoadable
import app.codec.SessionLoader
import app.codec.SessionTiming
import app.codec.Track
import app.codec.TrackTiming
import app.common.ParseFailure
import app.compat.Equality
import app.dash.SegmentUri
import app.descriptors.ClassDeclaration
import app.extractor.OutputSink
import app.extractor.SampleSink
import androidx.media3.extractor.FlacStreamMetadata.SeekTable
import app.finder.ClassRequest
import app.format.FormatSpec
import app.gesture.ScrollPriority
import app.graph.NeighborSource
import app.image.ImageTarget
import app.imageview.ImagePainterHost
import app.imageview.LoadingState
import app.immutable.FrozenArray
import app.immutable.FrozenList
import app.intervals.IntervalContent
import app.intervals.SlotType
import app.javaclass.LazyJavaClass
import app.keyinput.CaptionEffect
import app.keyinput.CaptionsViewModel
import app.keys.KeyEvents
import app.merging.CommentsDao
import app.merging.CompositePeriod
import app.merging.LoadFailure
import app.misc.LaneResolver
import app.parsing.StreamParser
import app.prefetch.NoPrefetch
import androidx.compose.foundation.lazy.layout.LazyLayoutPrefetchState.PrefetchHandle
import androidx.compose.foundation.lazy.layout.PrefetchRequest
import androidx.compose.foundation.lazy.layout.PrefetchScheduler
import app.prefetch.ScrollAction
import app.reflectclass.ReflectClassRef
import app.scroll.ScrollSession
import app.smooth.StreamingManifest
import app.smooth.StreamingMediaParser
import app.source.FormatListener
import app.source.PreparedCallback
import app.source.SequenceLoader
import androidx.media3.extractor.mp4.FragmentedMp4Extractor.TrackBundle
import app.source.TrackBundleArray
import app.ui.dispatch.ComposerEmpty
import app.ui.dispatch.MutableState2
import app.state.ObservableValue
import app.tasks.CancelListener
import app.tasks.FailureListener
import app.tasks.SuccessListener
import app.tasks.TaskContinuation
import app.tasks.TaskGroups
import app.textfield.PrimaryModifierCheck
import app.textfield.ShortcutKeys
import app.ui.lambdas.ComposeNode
import app.ui.lambdas.LazyListItemInfo
import app.ui.lambdas.Repository
import app.unit.DensityScale
import app.upstream.LoadAction
import app.upstream.LoadCallback
import app.upstream.LoadScheduler
import androidx.media3.exoplayer.upstream.Loader.Loadable
import app.upstream.SegmentIndex
import app.upstream.SourceInputStream
import app.util.Checks
import app.util.Util
import app.util2.PolymorphicHolder
import androidx.compose.foundation.layout.InsetsListener
import app.view.InsetsSupport
import app.view.LayoutDirections
import app.view.WindowInsetsWrapper
import com.google.android.gms.tasks.Task
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.behavior.SwipeDismissBehavior
import java.io.IOException
import java.net.BindException
import java.util.Objects
import java.util.concurrent.CountDownLatch
import org.xmlpull.v1.XmlPullParserException
import org.xmlpull.v1.XmlPullParserFactory

/**
 * Multi-purpose adapter: [mode] selects the behaviour and [payload] holds the object that mode works on.
 */
class ModeDispatcher(var mode: Int, val payload: Any?) :
    StreamParser,
    PreparedCallback,
    NeighborSource,
    OutputSink,
    LoadCallback,
    FormatListener,
    TaskContinuation,
    SuccessListener,
    FailureListener,
    CancelListener,
    ImageTarget,
    SegmentIndex,
    InsetsListener,
    ViewCommand {

    /**
     * Builds the payload from the mode alone: 16 gives a `CountDownLatch` of count 1, 18 a
     * `HashSet`, 24 an `XmlPullParserFactory`, 28 `PrimaryModifierCheck`, 9 a
     * `PolymorphicHolder(14)`, 7 a `MutableState2`, and any other value a `CommentsDao(5)`.
     */
    constructor(mode: Int) : this(mode, createPayload(mode))

    /**
     * Mode 2 is the one value the scroll helpers test for, and it selects the `MediaEditAction`
     * branch; the `ComposeNode` constructor uses mode 5, which those helpers reach through their
     * `else` branch.
     */
    constructor(state: MediaEditAction) : this(2, state)

    constructor(intervals: Repository) : this(20, intervals)

    constructor(state: ComposeNode) : this(5, state)

    constructor(format: FormatSpec) : this(17, format)

    /**
     * Mode 0: on SDK 25 and above the URI, description and link are wrapped in
     * `PlatformContentInfo`, and below that in a `ContentInfoRecord` whose last argument is fixed
     * at 1.
     */
    constructor(uri: Uri, description: ClipDescription, linkUri: Uri?) : this(
        0,
        if (Build.VERSION.SDK_INT >= 25) PlatformContentInfo(uri, description, linkUri)
        else ContentInfoRecord(uri, description, linkUri, 1)
    )

    /**
     * Mode 27: `findClassFor` loads classes through this class loader.
     */
    constructor(classLoader: ClassLoader) : this(27, classLoader)

    /**
     * Mode 9 gets a `PolymorphicHolder` from `createPayload` before this body runs, which
     * `addHeader` needs, since it casts `payload` to that type. The headers are stored in the
     * order User-Agent, CSeq, Session, and Session is added only when `sessionId` is non-null.
     */
    constructor(userAgent: String, sessionId: String?, sequence: Int) : this(9) {
        addHeader("User-Agent", userAgent)
        addHeader("CSeq", sequence.toString())
        if (sessionId != null) {
            addHeader("Session", sessionId)
        }
    }

    /**
     * Mode 13 keeps an immutable copy, so later changes to the caller's array are not seen here.
     */
    constructor(tracks: FrozenArray) : this(13, FrozenList.copyOf(tracks))

    /**
     * Reads the current value of the payload's density state; the value must be a `DensityScale`,
     * or the cast throws.
     */
    fun currentStyle(): DensityScale {
        return when (mode) {
            2 -> (payload as MediaEditAction).densityState.value as DensityScale
            else -> (payload as ComposeNode).densityState.value as DensityScale
        }
    }


    /**
     * Returns the index of the item at the payload's scroll position. `computeScrollOffset` uses
     * it as the starting item when measuring distances.
     */
    fun getLeadingSpace(): Int {
        return when (mode) {
            2 -> (payload as MediaEditAction).scrollPosition.index()
            else -> (payload as ComposeNode).scrollPosition.index()
        }
    }

    /**
     * Returns the pixel offset within that item. `computeScrollOffset` subtracts it so that
     * distances are measured from the exact scroll position.
     */
    fun getTrailingSpace(): Int {
        return when (mode) {
            2 -> (payload as MediaEditAction).scrollPosition.offset()
            else -> (payload as ComposeNode).scrollPosition.offset()
        }
    }

    /**
     * Ignores `task`. It copies the payload collection into a fresh list and waits on all of its
     * tasks together through `TaskGroups.allOf`.
     */
    override fun then(task: Task<*>): Any? {
        val list = ArrayList<Any?>()
        list.addAll(payload as Collection<*>)
        return TaskGroups.allOf(list)
    }

    /**
     * Total item count reported by the payload's layout info, including items that are not
     * visible.
     */
    fun getSpanCount(): Int {
        return when (mode) {
            2 -> (payload as MediaEditAction).layoutInfo().totalItemsCount()
            else -> (payload as ComposeNode).layoutInfo().totalItemsCount()
        }
    }

    /**
     * Index of the first visible item, or 0 when nothing is visible. The two branches read
     * different item types.
     */
    fun getFirstIndex(): Int {
        return when (mode) {
            2 -> ((payload as MediaEditAction).layoutInfo().visibleItems().firstOrNull() as LayoutDirection?)?.index ?: 0
            else -> ((payload as ComposeNode).layoutInfo().visibleItems().firstOrNull() as LazyListItemInfo?)?.index ?: 0
        }
    }

    /**
     * True only when `index` lies in [0, size), the interval holding it has a type provider, and
     * that provider returns `SELECTABLE` for the index local to the interval. For example, with an
     * interval starting at 10, index 13 is looked up as local index 3.
     */
    fun isSlotSelectable(index: Int): Boolean {
        var flag = false
        if (index >= 0) {
            val create2 = payload as Repository
            if (index < create2.size) {
                val end = create2.intervalAt(index)

                val invoke = (end.value as IntervalContent).typeProvider
                val i2 = index - end.startIndex

                if (invoke != null && invoke.invoke(i2) === SlotType.SELECTABLE) {
                    flag = true
                }
            }
        }

        return flag
    }

    /**
     * Builds a JVM binary class name and loads it from the mode-27 class loader. Nested class
     * segments are joined with '$' and prefixed with the package when the package is not root. For
     * example, package a.b with relative name Outer.Inner gives "a.b.Outer$Inner", and in the root
     * package the result is just "Outer$Inner".
     */
    fun findClassFor(request: ClassRequest): ReflectClassRef? {
        val fq = request.classId

        val packageName = fq.packageFqName
        val relative = fq.relativeClassName.asString()
        val fqName = relative.replace('.', '$')

        val className = if (!packageName.isRoot()) {
            packageName.asString() + "." + fqName
        } else {
            fqName
        }

        val found = com.bumptech.glide.d_2.M(payload as ClassLoader, className)
        // A non-null lookup result is wrapped in `ReflectClassRef`; otherwise the method returns
        // null.
        return if (found != null) ReflectClassRef(found) else null
    }

    /**
     * These index overrides return constants or echo an argument and never read `mode` or
     * `payload`. Only `getChunkSource` consults the payload.
     */
    override fun getEndValue(value: Long, value2: Long): Long {
        return value2
    }

    override fun getStartOffset(value: Long, value2: Long): Long {
        return 0L
    }

    /**
     * Returns the same sentinel that `onTimelineRefreshed` compares `stopMs` against and that
     * `updatePlaylist` compares the TCP retry seek against.
     */
    override fun getUnsetTimeUs(value: Long, value2: Long): Long {
        return -9223372036854775807L
    }

    override fun getZeroOffset(value: Long): Long {
        return 0L
    }

    override fun getUnitScale(value: Long): Long {
        return 1L
    }

    override fun getUnitRatio(value: Long, value2: Long): Long {
        return 1L
    }

    override fun getSeekOffset(value: Long, value2: Long): Long {
        return 0L
    }

    /**
     * The argument is ignored: every time value maps to the single `SegmentUri` held as payload.
     */
    override fun getChunkSource(value: Long): SegmentUri {
        return payload as SegmentUri
    }

    /**
     * Estimates the pixel distance from the current scroll position to item `index`, with `offset`
     * added. This is the average item or line size times the number of items or lines between
     * them, plus `offset` clamped to ±average, minus the current in-item offset. At least one
     * visible item, or one counted line, is needed, because the average divides by that count.
     */
    fun computeScrollOffset(index: Int, offset: Int): Float {
        when (mode) {
            2 -> {
                val info = (payload as MediaEditAction).layoutInfo().visibleItems()

                var totalCols = 0
                for (i in 0 until info.size) {
                    totalCols += (info[i] as LayoutDirection).size
                }
                // Example for mode 2: visible sizes 100, 120 and 110 give an average of 110. With
                // first index 4, target index 7 and offset -200, the stride of 3 gives 330, the
                // offset clamps to -110, and with a scroll offset of 30 the result is 330 - 110 -
                // 30 = 190.
                val averageSize = totalCols / info.size

                val stride = index - getLeadingSpace()
                val clampedOffset = Math.min(Math.abs(offset), averageSize)
                val signedOffset: Int = if (offset < 0) clampedOffset * -1 else clampedOffset

                return (averageSize * stride).toFloat() + signedOffset - getTrailingSpace()
            }

            else -> {
                val state = payload as ComposeNode
                val info = state.layoutInfo().visibleItems()
                val spanCount = (state.laneCountState.value as Number).toInt()
                val vertical = state.isVertical()
                // Resolves each visible position to a lane number. A value of -1 marks positions
                // that are skipped and not counted as a line.
                val laneOf = LaneResolver(1, info, vertical)

                var position = 0
                var totalCols = 0
                var lanesUsed = 0

                // Items are grouped into consecutive runs of the same lane; each run contributes its largest size.
                while (position < info.size) {
                    val lane = (laneOf.invoke(position) as Number).toInt()
                    if (lane == -1) {
                        position++
                        continue
                    }
                    var lineSize = 0
                    // Consumes the whole run of consecutive items that share this lane. The run
                    // counts as one line, and its size is the largest main-axis size in the run.
                    while (position < info.size && (laneOf.invoke(position) as Number).toInt() == lane) {
                        val packed = (info[position] as LazyListItemInfo).size
                        // Item sizes are packed: low 32 bits for a vertical list and high 32 bits
                        // for a horizontal one, matching the offset unpacking in
                        // `findValueForKey`.
                        lineSize = Math.max(lineSize, (if (vertical) packed and 0xffffffffL else packed shr 32).toInt())
                        position++
                    }
                    totalCols += lineSize
                    lanesUsed++
                }

                // Integer average per counted line; for example, lines of 90 and 101 give 95.
                val averageSize = totalCols / lanesUsed

                val spanEdge = if (index < getLeadingSpace()) -1 else 1
                // Converts the item distance to a line count, rounded up in magnitude. With 3
                // lanes and first index 9: index 10 gives (2+1)/3 = 1, index 14 gives 7/3 = 2,
                // index 9 gives 2/3 = 0, and index 4 gives (-2-5)/3 = -2, because Kotlin division
                // truncates toward zero.
                val spans = ((spanCount - 1) * spanEdge + (index - getLeadingSpace())) / spanCount
                val clampedOffset = Math.min(Math.abs(offset), averageSize)
                val signedOffset: Int = if (offset < 0) clampedOffset * -1 else clampedOffset

                return (averageSize * spans).toFloat() + signedOffset - getTrailingSpace()
            }
        }
    }


    /**
     * Each line is split at its first colon, and one following whitespace character is dropped. A
     * limit of 2 keeps later colons in the value, so "Range: npt=0:10" gives ("Range",
     * "npt=0:10"). Lines without a colon are skipped.
     */
    fun parseHeaders(lines: List<String>) {
        for (i in 0 until lines.size) {
            val line = lines[i]

            val parts = line.split(Regex(":\\s?"), 2)
            if (parts.size == 2) {

                val name = parts[0]
                val value = parts[1]

                addHeader(name, value)
            }

        }
    }

    override fun zeroLongValue(): Long {
        return 0L
    }

    /**
     * Clears only the `seekable` flag and then republishes source info, so listeners see the
     * change right away.
     */
    fun resetRetryState() {
        (payload as CountDao).let {
            it.seekable = false
            it.refreshSourceInfo()
        }
    }

    /**
     * Duration is `stopMs - startMs`, converted to microseconds. `seekable` and `live` are exact
     * opposites, decided by whether `stopMs` equals the sentinel. The fields are set before
     * `refreshSourceInfo` so that the refresh publishes the new values.
     */
    fun onTimelineRefreshed(timing: SessionTiming) {
        val start = timing.startMs
        val stop = timing.stopMs
        val duration = Util.msToUs(stop - start)
        val source = payload as CountDao
        source.durationUs = duration
        source.seekable = stop != -9223372036854775807L
        source.live = stop == -9223372036854775807L
        source.placeholder = false
        source.refreshSourceInfo()
    }

    /**
     * Posts rather than runs the task, so the work happens later on the wrapper's handler thread.
     * `scheduleUpdate` posts the same task type with 1 instead of 0.
     */
    override fun scheduleRefresh() {
        (payload as ResourceWrapper).let {
            it.handler.post(PeriodTask(it, 0))
        }
    }

    /**
     * Characters up to and including space, which covers control characters, are trimmed from both
     * ends of the name and the value. The name is then normalised by
     * `ComposeNodeHelper.toHeaderName` before it is stored.
     */
    fun addHeader(name: String, value: String) {
        val header = ComposeNodeHelper.toHeaderName(name.trim { it <= ' ' })
        val trimmed = value.trim { it <= ' ' }
        (payload as PolymorphicHolder).put(header, trimmed)
    }

    /**
     * The helper receives this dispatcher, so the headers collected in the mode-9 holder go with
     * it.
     */
    fun build(): ComposeNodeHelper {
        return ComposeNodeHelper(this)
    }


    /**
     * Keeps the insets only when the app bar fits system windows, and null otherwise. The bar's
     * state changes only when that value differs from the stored `g`. Drawing then stays enabled
     * only if `U` is set and the top inset is positive. The incoming insets are returned unchanged
     * either way.
     */
    override fun onApplyWindowInsets(v: View, insets: WindowInsetsWrapper): WindowInsetsWrapper {
        var newInsets: WindowInsetsWrapper?
        val appBar = payload as AppBarLayout
        if (InsetsSupport.fitsSystemWindows(appBar)) {
            newInsets = insets
        } else {
            newInsets = null
        }
        if (!Equality.equal(appBar.g, newInsets)) {
            appBar.g = newInsets
            appBar.setWillNotDraw(!(appBar.U != null && appBar.getTopInset() > 0))
            appBar.requestLayout()
        }
        return insets
    }

    override fun scheduleUpdate() {
        (payload as ResourceWrapper).let {
            it.handler.post(PeriodTask(it, 1))
        }
    }

    /**
     * Creates one `Track` per entry, passing the entry's position as its index. Each track is
     * added to `wrapper.tracks` before it starts loading. The listener is told about the timing
     * only after every track has started.
     */
    fun initTracks(request: SessionTiming, track: FrozenArray) {
        val wrapper = payload as ResourceWrapper
        for (i in 0 until track.size) {
            val select = track[i] as MediaTrackInfo

            val adaptation = Track(wrapper, select, i, wrapper.channelFactory)
            wrapper.tracks.add(adaptation)
            adaptation.startLoading()
        }
        ResourceWrapper.getListener(wrapper).onTimelineRefreshed(request)
    }

    /**
     * Acts only in mode 10. If the buffered position is non-zero, it cancels the track whose
     * loadable finished and stops there. If the position is 0, it switches the wrapper to TCP,
     * unless it is already using TCP.
     */
    override fun onLoadCompleted(source: Loadable, chunk: Long, value: Long) {
        if (mode == 10) {
            val wrapper = payload as ResourceWrapper
            if (wrapper.getBufferedPositionUs() != 0L) {
                for (i in 0 until wrapper.tracks.size) {
                    val trackToRemove = wrapper.tracks[i] as Track
                    if (trackToRemove.loadInfo.loadable === source) {
                        trackToRemove.cancel()
                        return
                    }
                }
                return
            }
            if (!wrapper.usingTcp) {
                ResourceWrapper.retryWithTcp(wrapper)
            }
        }
    }

    /**
     * Ignores `holder` and reports the composite period itself to its callback.
     */
    override fun onPrepared(holder: SequenceLoader) {
        (payload as CompositePeriod).let {
            it.callback.onPrepared(it)
        }
    }

    /**
     * A `PlaybackFailure` received while not yet on TCP triggers a TCP retry and is not recorded.
     * Any other error, or one arriving after the switch, replaces `playbackError`; a null argument
     * clears it.
     */
    fun setLoadError(error: LoadFailure?) {
        val wrapper = payload as ResourceWrapper
        if (error is PlaybackFailure && !wrapper.usingTcp) {
            ResourceWrapper.retryWithTcp(wrapper)
        } else {
            wrapper.playbackError = error
        }
    }

    /**
     * Every timing URI must have a non-null path, or `checkNotNull` fails before any state
     * changes.
     */
    fun updatePlaylist(id: Long, timings: FrozenList) {
        val paths = ArrayList<String?>(timings.size)
        for (i in 0 until timings.size) {
            val path = (timings[i] as TrackTiming).uri.path
            Checks.checkNotNull(path)
            paths.add(path)
        }

        val wrapper = payload as ResourceWrapper

        // A selected track missing from the new list resets seekability. If a seek is pending, it
        // also marks a discontinuity and drops the pending, requested and TCP-retry seek
        // positions.
        for (i in 0 until ResourceWrapper.getSelectedLoadInfos(wrapper).size) {
            val avId = (ResourceWrapper.getSelectedLoadInfos(wrapper)[i] as LoadInfo).getTrackUri().path
            if (!paths.contains(avId)) {
                ResourceWrapper.getListener(wrapper).resetRetryState()
                if (ResourceWrapper.isSeekPending(wrapper)) {
                    wrapper.notifyDiscontinuity = true
                    ResourceWrapper.clearPendingSeek(wrapper)
                    ResourceWrapper.clearRequestedSeek(wrapper)
                    ResourceWrapper.clearTcpRetrySeek(wrapper)
                }
            }
        }
        for (i in 0 until timings.size) {
            val timing = timings[i] as TrackTiming
            val uri = timing.uri

            var loadable: RtpLoadable? = null
            // Uses the first track that is not canceled and has a matching URI. Timings with no
            // such track are skipped.
            for (j in 0 until wrapper.tracks.size) {
                val select = wrapper.tracks[j] as Track
                if (!select.canceled) {
                    val loadInfo = select.loadInfo
                    if (loadInfo.getTrackUri() == uri) {
                        loadable = loadInfo.loadable
                        break
                    }
                }
            }

            if (loadable != null) {
                val timeUs = timing.rtpTimestamp

                loadable.setTimestamp(timeUs)
                loadable.setSequenceNumber(timing.sequenceNumber)
                // Loadables seek only when the pending seek matches the latest requested one. For
                // example, pending and requested both at 5 000 000 µs make each loadable seek
                // there.
                if (ResourceWrapper.isSeekPending(wrapper) &&
                    ResourceWrapper.getPendingSeekUs(wrapper) == ResourceWrapper.getRequestedSeekUs(wrapper)
                ) {
                    loadable.seekToUs(id, timeUs)
                }
            }
        }

        // Resolves the pending seek. If it matches the request, the request is cleared. Otherwise
        // the request is reissued through `seekToUs`: pending at 5 000 000 µs and requested at 8
        // 000 000 µs reissues 8 000 000. With no pending seek, a stored TCP retry position is
        // replayed once, and only over TCP.
        if (ResourceWrapper.isSeekPending(wrapper)) {
            val pending = ResourceWrapper.getPendingSeekUs(wrapper)
            val requested = ResourceWrapper.getRequestedSeekUs(wrapper)
            ResourceWrapper.clearPendingSeek(wrapper)
            if (pending == requested) {
                ResourceWrapper.clearRequestedSeek(wrapper)
            } else {
                wrapper.seekToUs(ResourceWrapper.getRequestedSeekUs(wrapper))
            }
        } else if (ResourceWrapper.getTcpRetrySeekUs(wrapper) != -9223372036854775807L && wrapper.usingTcp) {
            wrapper.seekToUs(ResourceWrapper.getTcpRetrySeekUs(wrapper))
            ResourceWrapper.clearTcpRetrySeek(wrapper)
        }
    }


    /**
     * The cause is attached only when present. The new exception replaces any earlier
     * `preparationError`.
     */
    fun setLoadErrorMessage(message: String, cause: IOException?) {
        val error: IOException = if (cause == null) IOException(message) else IOException(message, cause)

        (payload as ResourceWrapper).preparationError = error
    }

    /**
     * When `s` accepts the child, the child is moved one full width off-screen and made
     * transparent, then `b` is notified if set, and the method returns true. With `e` at 0 and
     * `LayoutDirections.of` returning 1, or `e` at 1 and any other direction, the move is to the
     * left; otherwise it is to the right.
     */
    override fun dismissView(child: View): Boolean {
        val behavior = payload as SwipeDismissBehavior<*>
        if (behavior.s(child)) {
            val med = LayoutDirections.of(child) == 1

            val endAlphaSwipeDistance: Int =
                if ((behavior.e == 0 && med) ||
                    (behavior.e == 1 && !med)
                ) {
                    (child.width * -1)
                } else {
                    child.width
                }

            child.offsetLeftAndRight(endAlphaSwipeDistance)

            child.alpha = 0f
            behavior.b?.let {
                it.onDismiss(child)
            }
            return true
        } else {
            return false
        }
    }

    /**
     * Completing the edit and reading the entry happen under the store's lock, so no other code
     * synchronizing on the store can act between the commit and the read. A missing entry yields
     * null.
     */
    fun acquireSession(): CacheSnapshot? {
        val editor = payload as CacheEditor
        val store = editor.cache as LruStore
        val snapshot = synchronized(store) {
            editor.complete(true)
            store.get((editor.entry as CacheEntry).key)
        }
        return if (snapshot != null) CacheSnapshot(snapshot) else null
    }

    /**
     * `sample` is ignored. The output is chosen only by the track's position in `wrapper.tracks`.
     */
    override fun getSampleInfo(track: Int, sample: Int): SampleSink {
        val flow = (payload as ResourceWrapper).tracks[track] as Track
        return flow.output
    }

    override fun onSeekMap(seekMap: SeekTable) {}

    /**
     * With a scheduler present, each request is queued. The scheduler is posted to its host view
     * only while its `scheduled` flag is false, which stops repeated posts until that flag is
     * cleared again. Without a scheduler the shared `NoPrefetch` handle is returned.
     */
    fun schedulePrefetch(index: Int, constraints: Long): PrefetchHandle {
        val value = (payload as ObservableValue).value as PrefetchScheduler?
        val handle: PrefetchHandle
        if (value != null) {
            handle = PrefetchRequest(index, constraints)
            value.requests.append(handle)
            if (!value.scheduled) {
                value.scheduled = true
                value.hostView.post(value)
            }
        } else {
            handle = NoPrefetch
        }
        return handle
    }

    /**
     * Scrolls at `ScrollPriority.Default` on whichever state the mode selects.
     */
    suspend fun scroll(block: ScrollAction) {
        when (mode) {
            2 -> (payload as MediaEditAction).scroll(ScrollPriority.Default, block)
            else -> (payload as ComposeNode).scroll(ScrollPriority.Default, block)
        }
    }

    /**
     * The `ScrollSession` receiver is not used; the jump goes directly to the payload state.
     */
    fun ScrollSession.snapToItem(index: Int, offset: Int) {
        when (mode) {
            2 -> (payload as MediaEditAction).snapToItem(index, offset)
            else -> (payload as ComposeNode).snapToItem(index, offset)
        }
    }

    /**
     * Maps each direct supertype to its resolved Java class through the original declaration,
     * keeping supertype order. Supertypes whose declaration is not a `ClassDeclaration`, or that
     * the resolver cannot map, are dropped.
     */
    override fun getNeighbors(node: Any?): Iterable<*> {
        val descriptor = node as ClassDeclaration
        val resolver = payload as JvmBuiltinsResolver
        val supertypes = descriptor.typeConstructor.supertypes
        val result = ArrayList<LazyJavaClass>()
        for (type in supertypes) {
            val classifier = type.typeConstructor.getDeclaration()
            val original = classifier?.getOriginal()
            val classDeclaration = original as? ClassDeclaration
            var javaClass: LazyJavaClass? = null
            if (classDeclaration != null) {
                javaClass = resolver.resolveJavaClass(classDeclaration)
            }
            if (javaClass != null) {
                result.add(javaClass)
            }
        }
        return result
    }

    /**
     * Each call creates a fresh parser from the shared mode-24 factory. A null encoding lets the
     * parser detect it from the stream. XML errors become a malformed-manifest `ParseFailure`,
     * while I/O errors propagate unchanged.
     */
    @Throws(IOException::class)
    override fun parse(uri: Uri, input: SourceInputStream): Any {
        try {
            val parser = (payload as XmlPullParserFactory).newPullParser()
            parser.setInput(input, null)
            return StreamingMediaParser(uri.toString()).parse(parser) as StreamingManifest
        } catch (e: XmlPullParserException) {
            throw ParseFailure.malformedManifest(null, e)
        }
    }


    override fun isEnabled(): Boolean {
        return true
    }

    /**
     * Success, failure and cancellation each count the latch down once. With the count of 1 that
     * `createPayload` gives mode 16, whichever callback comes first releases any waiting thread.
     */
    override fun onSuccess(data: Any?) {
        (payload as CountDownLatch?)!!.let {
            it.countDown()
        }
    }

    override fun onFailure(error: Exception) {
        (payload as CountDownLatch).countDown()
    }

    override fun onCanceled() {
        (payload as CountDownLatch).countDown()
    }

    /**
     * Publishes a loading state whose painter is built from the placeholder drawable, or a null
     * painter when there is none.
     */
    override fun onStart(drawable: Drawable?) {
        val host = payload as ImagePainterHost
        val painter = if (drawable != null) host.toPainter(drawable) else null
        host.updateState(LoadingState(painter))
    }

    override fun onError(drawable: Drawable?) {}

    override fun onSuccess(drawable: Drawable) {}

    override fun onLoadCanceled(source: Loadable, chunk: Long, value: Long, enabled: Boolean) {}

    /**
     * Mode 10: before preparation, every error is stored as `preparationError`. After that, an
     * error caused by `BindException` retries while the post-incremented `bindRetryCount` is below
     * 3; starting from 0, three failures retry and the fourth does not. Other errors are stored as
     * `playbackError`, tagged with the track URI. All remaining paths return `DONT_RETRY`.
     */
    override fun onLoadError(chunk: Loadable, error: IOException, attempt: Int): LoadAction {
        when (mode) {
            10 -> {
                val wrapper = payload as ResourceWrapper
                if (!wrapper.prepared) {
                    wrapper.preparationError = error
                } else if (error.cause is BindException) {
                    if (wrapper.bindRetryCount++ < 3) {
                        return LoadScheduler.RETRY
                    }
                } else {
                    wrapper.playbackError =
                        LoadFailure((chunk as RtpLoadable).track.uri.toString(), error)
                }
                return LoadScheduler.DONT_RETRY
            }

            else -> {
                // Other modes never retry. While the loader is running, its owner must be
                // non-null, or `requireNonNull` throws.
                val loader = payload as SessionLoader
                if (!loader.stopped) {
                    Objects.requireNonNull(loader.owner)
                }
                return LoadScheduler.DONT_RETRY
            }
        }
    }

    /**
     * Returns the offset of the visible item whose index equals `tab`, or null when that item is
     * not visible.
     */
    fun findValueForKey(tab: Int): Int? {
        var res: Int? = null
        if (mode == 2) {
            val layoutInfo2 = (payload as MediaEditAction).layoutInfo().visibleItems()
            var layoutInfo: LayoutDirection? = null
            for (i in 0 until layoutInfo2.size) {
                val layout = layoutInfo2[i] as LayoutDirection
                if (layout.index == tab) {
                    layoutInfo = layout
                    break
                }
            }

            if (layoutInfo != null) {
                res = layoutInfo.offset
            }

            return res
        }
        val layoutInfo3 = payload as ComposeNode
        val layoutInfo2 = layoutInfo3.layoutInfo().visibleItems()
        var layoutInfo: LazyListItemInfo? = null
        for (i in 0 until layoutInfo2.size) {
            val layout = layoutInfo2[i] as LazyListItemInfo
            if (layout.index == tab) {
                layoutInfo = layout
                break
            }
        }

        if (layoutInfo != null) {
            // The offset is packed into one long: the high 32 bits hold x, the low 32 bits hold y.
            val a = layoutInfo.offset
            if (layoutInfo3.isVertical()) {
                res = (a and 4294967295L).toInt()
            } else {
                res = (a shr 32).toInt()
            }
        }
        return res
    }

    /**
     * Lane count times 100, with mode 2 counted as one lane; for example, 3 lanes give 300.
     */
    fun getPercentScale(): Int {
        if (mode == 2) {
            return 100
        }
        return (((payload as ComposeNode).laneCountState.value as Number).toInt() * 100)
    }


    /**
     * Only the call that drops `pendingChildren` to 0 or below goes on. It joins every child's
     * track bundles in child order: children with 2 and 3 bundles fill slots 0–1 and 2–4 of a
     * five-element array. The array is stored before the callback is told that tracks are ready.
     */
    fun decrementAndPrepare() {

        val val11 = payload as CompositePeriod
        if (--val11.pendingChildren > 0) {
            return
        }
        var totalPeriods = 0
        for (mediaSource in val11.children) {
            mediaSource.assertPrepared()
            totalPeriods += mediaSource.trackBundles.length
        }
        val periodTimelines = arrayOfNulls<TrackBundle>(totalPeriods)
        var counter = 0
        for (mediaSource in val11.children) {
            mediaSource.assertPrepared()
            val periodCount = mediaSource.trackBundles.length
            for (i in 0 until periodCount) {
                mediaSource.assertPrepared()
                periodTimelines[counter++] = mediaSource.trackBundles.get(i)
            }
        }
        val11.trackBundles = TrackBundleArray(periodTimelines)

        val11.callback.onTracksReady(val11)
    }

    /**
     * Mode 28 decides entirely from the modifier check held as payload. Any other mode handles a
     * few modifier combinations itself and otherwise delegates to the `ModeDispatcher` held as
     * payload, so such chains must end in a mode-28 instance.
     */
    fun mapKeyCodeToAction(event: KeyEvent): Int {
        if (mode == 28) {
            @Suppress("UNCHECKED_CAST")
            val modifierCheck = payload as (CaptionEffect) -> Boolean
            if (modifierCheck(CaptionEffect(event))) {
                if (event.isShiftPressed) {
                    if (CaptionsViewModel.matches(KeyEvents.keyOf(event), ShortcutKeys.letterZ)) {
                        return 47
                    }
                    return 0
                }
            }
            // Reached when the check failed, or when it passed without Shift, because the Shift
            // case has already returned. The check is evaluated again here.
            if (modifierCheck(CaptionEffect(event))) {
                val keyCode = KeyEvents.keyOf(event)
                if (CaptionsViewModel.matches(keyCode, ShortcutKeys.letterC) ||
                    CaptionsViewModel.matches(keyCode, ShortcutKeys.insert)
                ) {
                    return 17
                }
                if (!CaptionsViewModel.matches(keyCode, ShortcutKeys.letterV)) {
                    if (CaptionsViewModel.matches(keyCode, ShortcutKeys.letterX)) {
                        return 19
                    } else if (CaptionsViewModel.matches(keyCode, ShortcutKeys.letterA)) {
                        return 26
                    } else if (CaptionsViewModel.matches(keyCode, ShortcutKeys.letterY)) {
                        return 47
                    } else if (CaptionsViewModel.matches(keyCode, ShortcutKeys.letterZ)) {
                        return 46
                    }
                    return 0
                }
            } else {
                if (event.isCtrlPressed) {
                    return 0
                }

                if (event.isShiftPressed) {
                    val keyCode = KeyEvents.keyOf(event)
                    if (CaptionsViewModel.matches(keyCode, ShortcutKeys.left)) {
                        return 27
                    } else if (CaptionsViewModel.matches(keyCode, ShortcutKeys.right)) {
                        return 28
                    } else if (CaptionsViewModel.matches(keyCode, ShortcutKeys.up)) {
                        return 29
                    } else if (CaptionsViewModel.matches(keyCode, ShortcutKeys.down)) {
                        return 30
                    } else if (CaptionsViewModel.matches(keyCode, ShortcutKeys.pageUp)) {
                        return 31
                    } else if (CaptionsViewModel.matches(keyCode, ShortcutKeys.pageDown)) {
                        return 32
                    } else if (CaptionsViewModel.matches(keyCode, ShortcutKeys.home)) {
                        return 39
                    } else if (CaptionsViewModel.matches(keyCode, ShortcutKeys.end)) {
                        return 40
                    } else if (!CaptionsViewModel.matches(keyCode, ShortcutKeys.insert)) {
                        return 0
                    }
                } else {
                    val keyCode = KeyEvents.keyOf(event)

                    if (CaptionsViewModel.matches(keyCode, ShortcutKeys.left)) {
                        return 1
                    } else if (CaptionsViewModel.matches(keyCode, ShortcutKeys.right)) {
                        return 2
                    } else if (CaptionsViewModel.matches(keyCode, ShortcutKeys.up)) {
                        return 11
                    } else if (CaptionsViewModel.matches(keyCode, ShortcutKeys.down)) {
                        return 12
                    } else if (CaptionsViewModel.matches(keyCode, ShortcutKeys.pageUp)) {
                        return 13
                    } else if (CaptionsViewModel.matches(keyCode, ShortcutKeys.pageDown)) {
                        return 14
                    } else if (CaptionsViewModel.matches(keyCode, ShortcutKeys.home)) {
                        return 7
                    } else if (CaptionsViewModel.matches(keyCode, ShortcutKeys.end)) {
                        return 8
                    } else if (CaptionsViewModel.matches(keyCode, ShortcutKeys.enter)) {
                        return 44
                    } else if (CaptionsViewModel.matches(keyCode, ShortcutKeys.backspace)) {
                        return 20
                    } else if (CaptionsViewModel.matches(keyCode, ShortcutKeys.delete)) {
                        return 21
                    } else if (!CaptionsViewModel.matches(keyCode, ShortcutKeys.paste)) {
                        if (CaptionsViewModel.matches(keyCode, ShortcutKeys.cut)) {
                            return 19
                        } else if (CaptionsViewModel.matches(keyCode, ShortcutKeys.copy)) {
                            return 17
                        } else if (CaptionsViewModel.matches(keyCode, ShortcutKeys.tab)) {
                            return 45
                        }
                        return 0
                    }
                }
            }
            // Reached for the V key under the modifier check, for Shift+Insert, and for the paste
            // key without Shift.
            return 18
        }

        var action = 0
        // Ctrl+Shift is tested first, so those arrow keys never reach the Ctrl-only table below.
        // Unmatched keys are delegated right away.
        if (event.isShiftPressed && event.isCtrlPressed) {
            val keyCode = KeyEvents.keyOf(event)
            if (CaptionsViewModel.matches(keyCode, ShortcutKeys.left)) {
                action = 35
            } else if (CaptionsViewModel.matches(keyCode, ShortcutKeys.right)) {
                action = 36
            } else if (CaptionsViewModel.matches(keyCode, ShortcutKeys.up)) {
                action = 38
            } else if (CaptionsViewModel.matches(keyCode, ShortcutKeys.down)) {
                action = 37
            }
            // Keys not handled here fall back to the wrapped mapping.
            return if (action == 0) (payload as ModeDispatcher).mapKeyCodeToAction(event) else action
        }

        // Ctrl is tested before Shift and then Alt, so, for example, Ctrl+Alt+Backspace gives 22
        // rather than 24.
        if (event.isCtrlPressed) {
            val keyCode = KeyEvents.keyOf(event)

            if (CaptionsViewModel.matches(keyCode, ShortcutKeys.left)) {
                action = 4
            } else if (CaptionsViewModel.matches(keyCode, ShortcutKeys.right)) {
                action = 3
            } else if (CaptionsViewModel.matches(keyCode, ShortcutKeys.up)) {
                action = 6
            } else if (CaptionsViewModel.matches(keyCode, ShortcutKeys.down)) {
                action = 5
            } else if (CaptionsViewModel.matches(keyCode, ShortcutKeys.letterH)) {
                action = 20
            } else if (CaptionsViewModel.matches(keyCode, ShortcutKeys.delete)) {
                action = 23
            } else if (CaptionsViewModel.matches(keyCode, ShortcutKeys.backspace)) {
                action = 22
            } else if (CaptionsViewModel.matches(keyCode, ShortcutKeys.backslash)) {
                action = 43
            }

        } else if (event.isShiftPressed) {
            val keyCode = KeyEvents.keyOf(event)
            if (CaptionsViewModel.matches(keyCode, ShortcutKeys.home)) {
                action = 33
            } else if (CaptionsViewModel.matches(keyCode, ShortcutKeys.end)) {
                action = 34
            }

        } else if (event.isAltPressed) {
            val keyCode = KeyEvents.keyOf(event)
            if (CaptionsViewModel.matches(keyCode, ShortcutKeys.backspace)) {
                action = 24
            } else if (CaptionsViewModel.matches(keyCode, ShortcutKeys.delete)) {
                action = 25
            }

        }

        // Any key not mapped here, such as Ctrl+A, is resolved by the payload dispatcher.
        return if (action == 0) (payload as ModeDispatcher).mapKeyCodeToAction(event) else action
    }

    companion object {
        /**
         * Chooses the default payload for constructors that pass only a mode. Mode 24 rethrows a
         * factory creation failure as `RuntimeException`.
         */
        private fun createPayload(mode: Int): Any? {
            val create = when (mode) {
                16 -> ({
                    val latch = CountDownLatch(1)

                    latch
                })()

                18 -> ({
                    val set = HashSet<Any>()

                    set
                })()

                24 -> ({
                    try {
                        XmlPullParserFactory.newInstance()
                    } catch (e: XmlPullParserException) {
                        throw RuntimeException("Couldn't create XmlPullParserFactory instance", e)
                    }
                })()

                28 -> ({
                    PrimaryModifierCheck
                })()

                9 -> ({
                    val map = PolymorphicHolder(14)

                    map
                })()

                7 -> ({
                    val mutableState = MutableState2.create(null, ComposerEmpty.defaultPolicy)
                    mutableState
                })()

                else -> ({
                    val sync = CommentsDao(5)

                    sync
                })()
            }

            return create
        }
    }

}
