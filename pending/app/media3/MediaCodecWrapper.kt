/*
 * Wraps several unrelated behaviours in one class that keeps all of its state in three untyped
 * fields, codec, inputBuffers and outputBuffers, whose meaning depends on the constructor used.
 * With a MediaCodec it forwards decoder calls, and below API 21 it caches the codec's buffer
 * arrays so buffers can be fetched by index. The other constructors make the same fields hold a
 * snap fling's spec, layout info and density, a delta callback with a dispatcher and a lock, a
 * selection map with a mode and a focused id, or a continuation to resume with a push id. Each
 * method casts the fields to what its matching constructor stored, so a method may only be used on
 * an instance built by that constructor, otherwise the cast throws.
 */
package app.media3

import android.media.MediaCodec
import android.media.MediaFormat
import android.os.Bundle
import android.os.Handler
import android.view.Surface
import animation.MotionSpec
import app.observer.registry.AndroidUtil
import com.pushwoosh.Pushwoosh
import com.pushwoosh.exception.PushwooshException
import com.pushwoosh.function.Callback
import com.pushwoosh.function.Result
import concurrency.CoroutineHelper
import continuation.Resumable
import decoder.EncryptedBufferInfo
import fling.ApproachAnimator
import fling.FlingAnimations
import app.scaffold.FlingContinuation
import fling.OffsetUpdateCallback
import gesture.DragBlock
import gesture.DragState
import gesture.ScrollScopeHandle
import handlers.DeltaDispatcher
import intrinsic.SuspensionState
import motion.AnimationStates
import mutation.DragPriority
import mutation.MutationLock
import selection.SelectionItem
import androidx.compose.foundation.text.selection.SelectionMode
import selection.SelectionResult
import snapping.SnapLayoutInfo
import time.TimeProvider
import tracking.SampleTracker
import unit.ScreenDensity
import video.FrameRenderListener
import java.nio.ByteBuffer

class MediaCodecWrapper : Codec, Callback<Any?, PushwooshException>, DragState, ApproachAnimator {
    /**
     * Main collaborator of whichever role the constructor set up: a MediaCodec, a selection map, a
     * TimeProvider, a delta lambda, a MotionSpec, or any value given to the three-argument
     * constructor.
     */
    val codec: Any?

    override fun release() {
        // Clears the arrays cached for pre-21 devices before the codec itself is released; after
        // this the array-based buffer lookups can no longer be used.
        inputBuffers = null
        outputBuffers = null
        (codec as MediaCodec).release()
    }

    override fun setVideoScalingMode(mode: Int) {
        (codec as MediaCodec).setVideoScalingMode(mode)
    }


    override fun setOutputSurface(surface: Surface) {
        (codec as MediaCodec).setOutputSurface(surface)
    }


    override fun flush() {
        (codec as MediaCodec).flush()
    }

    override fun dequeueInputBufferIndex(): Int {
        // A timeout of 0 returns at once, and a negative result such as
        // MediaCodec.INFO_TRY_AGAIN_LATER means no input buffer is free yet.
        return (codec as MediaCodec).dequeueInputBuffer(0)
    }

    override fun dequeueOutputBufferIndex(bufferInfo: MediaCodec.BufferInfo): Int {
        var index: Int
        // Repeats until the codec returns something other than INFO_OUTPUT_BUFFERS_CHANGED, so
        // callers only ever see a buffer index or the other info codes.
        do {
            val mediaCodec = codec as MediaCodec
            index = mediaCodec.dequeueOutputBuffer(bufferInfo, 0)
            // Below API 21 buffers come from the cached array, which must be refetched when the
            // codec reports a change; from 21 on, getOutputBuffer asks the codec directly and the
            // change is simply skipped.
            if (index == MediaCodec.INFO_OUTPUT_BUFFERS_CHANGED && AndroidUtil.SDK_INT < 21) {
                outputBuffers = mediaCodec.outputBuffers
            }
        } while (index == MediaCodec.INFO_OUTPUT_BUFFERS_CHANGED)
        return index
    }


    override fun setParameters(params: Bundle?) {
        (codec as MediaCodec).setParameters(params)
    }


    override fun getOutputFormat(): MediaFormat {
        return (codec as MediaCodec).outputFormat
    }

    /**
     * Below API 21 with a MediaCodec, the codec's input ByteBuffer array; in other roles a
     * SnapLayoutInfo, a SampleTracker, a DeltaDispatcher or the id of the focused selection item.
     */
    var inputBuffers: Any? = null

    /**
     * Below API 21, the output ByteBuffer array, refreshed on INFO_OUTPUT_BUFFERS_CHANGED;
     * otherwise a ScreenDensity, a MutationLock, a SelectionMode, or the Pushwoosh instance that
     * process reads.
     */
    var outputBuffers: Any? = null

    constructor(codec: MediaCodec) {
        this.codec = codec
        // From API 21 buffers are looked up per index, so the arrays are only captured on older
        // versions.
        if (AndroidUtil.SDK_INT < 21) {
            inputBuffers = codec.inputBuffers
            outputBuffers = codec.outputBuffers
        }
    }

    /**
     * 返回输入缓冲区
     */
    @Suppress("UNCHECKED_CAST")
    override fun getInputBuffer(index: Int): ByteBuffer? {
        return if (AndroidUtil.SDK_INT >= 21) {
            (codec as MediaCodec).getInputBuffer(index)
        } else {
            (inputBuffers as Array<ByteBuffer>)[index]
        }
    }

    /**
     * 返回输出缓冲区
     */
    @Suppress("UNCHECKED_CAST")
    override fun getOutputBuffer(index: Int): ByteBuffer? {
        return if (AndroidUtil.SDK_INT >= 21) {
            (codec as MediaCodec).getOutputBuffer(index)
        } else {
            (outputBuffers as Array<ByteBuffer>)[index]
        }
    }

    /**
     * 添加输入缓冲区
     */
    override fun queueInputBuffer(
        index: Int,
        size: Int,
        flags: Int,
        presentationTimeUs: Long
    ) {
        (codec as MediaCodec).queueInputBuffer(index, 0, size, presentationTimeUs, flags)
    }

    /**
     * 添加具备保护的输入缓冲区
     */
    override fun queueSecureInputBuffer(
        index: Int,
        info: EncryptedBufferInfo,
        presentationTimeUs: Long
    ) {
        // Data always starts at offset 0, and the flags passed to the secure queue call are always
        // 0.
        val cryptoInfo = info.cryptoInfo
        (codec as MediaCodec).queueSecureInputBuffer(index, 0, cryptoInfo, presentationTimeUs, 0)
    }

    /**
     * 释放输出
     */
    override fun releaseOutputBuffer(index: Int, timestampNs: Long) {
        (codec as MediaCodec).releaseOutputBuffer(index, timestampNs)
    }

    /**
     * 释放输出（是否渲染）
     */
    override fun releaseOutputBuffer(index: Int, render: Boolean) {
        (codec as MediaCodec).releaseOutputBuffer(index, render)
    }

    /**
     * 帧渲染监听
     */
    override fun setOnFrameRenderedListener(
        listener: FrameRenderListener,
        handler: Handler?
    ) {
        val bridge = FrameRenderedBridge(this, listener, 1)
        (codec as MediaCodec).setOnFrameRenderedListener(bridge, handler)
    }

    override fun animateApproach(
        scope: ScrollScopeHandle,
        offset: Float,
        velocity: Float,
        onUpdate: OffsetUpdateCallback,
        continuation: FlingContinuation
    ): Any? {
        // 28 is the default-argument mask: only the initial value and velocity are given
        val animationState = AnimationStates.create(0.0f, velocity, 28)
        val absOffset = Math.abs(offset)
        // The target is the layout's approach distance plus the absolute offset, signed by the
        // velocity: an approach distance of 300, offset -40 and velocity -2000 give a target of
        // -340. The animation starts at value 0 with the given velocity.
        val distance = (inputBuffers as SnapLayoutInfo).approachDistance(outputBuffers as ScreenDensity) + absOffset
        return FlingAnimations.animateWithTarget(
            scope,
            Math.signum(velocity) * distance,
            offset,
            animationState,
            codec as MotionSpec,
            onUpdate,
            continuation
        )
    }

    /**
     * Lambda role: each delta goes straight to the onDelta callback stored in codec.
     */
    @Suppress("UNCHECKED_CAST")
    override fun dispatchDelta(delta: Float) {
        (codec as (Float) -> Unit).invoke(delta)
    }

    override fun drag(priority: DragPriority, block: Function2<*, *, *>, continuation: Resumable): Any? {
        // Runs the drag block through the scope helper with this state and the priority; a
        // suspended result is passed back unchanged so the caller suspends, and any other result
        // is reported as Unit.
        val result = CoroutineHelper.withScope(DragBlock(this, priority, block, null), continuation)
        if (result === SuspensionState.COROUTINE_SUSPENDED) {
            return result
        }
        return Unit
    }

    /**
     * Three-argument role: codec must be a Resumable and outputBuffers a Pushwoosh. The callback's
     * own result is ignored, and the continuation is resumed with the current hwid, with a blank
     * id replaced by a fixed constant.
     */
    override fun process(result: Result<Any?, PushwooshException>) {
        val pushwoosh = outputBuffers as Pushwoosh
        val hwid = pushwoosh.hwid!!.takeUnless { id -> id.isBlank() }
            ?: "00000000-0000-0000-0000-000000000000"
        (codec as Resumable).resumeWith(hwid)
    }

    @Suppress("UNCHECKED_CAST")
    fun select(item: SelectionItem): SelectionResult {
        val selected = codec as LinkedHashMap<Long, SelectionItem>
        val result: SelectionResult
        // At most 10 items can be selected, keyed by id in insertion order; the limit only blocks
        // new ids, so picking an already selected item while 10 are selected still focuses it.
        if (selected.size >= 10 && !selected.containsKey(item.id)) {
            result = SelectionResult.EXCEEDED
        } else {
            // An id that is already selected only becomes the focused one (stored in
            // inputBuffers), and the map stays unchanged.
            val existing = selected[item.id]
            val id = item.id
            if (existing != null) {
                inputBuffers = id
                result = SelectionResult.FOCUSED
            } else {
                // A new item's order is its 1-based position: with 3 items already selected it
                // gets order 4.
                val added = item.copy(order = selected.size + 1)
                selected[id] = added
                inputBuffers = added.id
                result = SelectionResult.ADDED
            }
        }
        return result
    }

    fun selectedItems(): List<Any?>? {
        val values = (codec as LinkedHashMap<*, *>).values
        val list = values.toList()
        // An empty selection is returned as null rather than an empty list; the values keep their
        // insertion order.
        return if (list.isEmpty()) null else list
    }

    /**
     * Stores the three values unchanged; process expects a Resumable in codec and a Pushwoosh in
     * outputBuffers.
     */
    constructor(codec: Any?, inputBuffers: Any?, outputBuffers: Any?) {
        this.codec = codec
        this.inputBuffers = inputBuffers
        this.outputBuffers = outputBuffers
    }

    // Bit 1 of defaultsMask selects an empty map, bit 2 the idle mode
    constructor(selected: LinkedHashMap<Long, SelectionItem>?, mode: SelectionMode?, defaultsMask: Int) {
        // For example, mask 3 gives an empty map in IDLE mode and mask 0 keeps both arguments;
        // inputBuffers stays null, so no item is focused.
        codec = if ((defaultsMask and 1) != 0) LinkedHashMap<Long, SelectionItem>() else selected
        outputBuffers = if ((defaultsMask and 2) != 0) SelectionMode.IDLE else mode
    }

    constructor(timeProvider: TimeProvider) {
        codec = timeProvider
        inputBuffers = SampleTracker()
    }

    constructor(onDelta: (Float) -> Unit) {
        // Lambda role: codec is the callback that dispatchDelta invokes, and a DeltaDispatcher and
        // a MutationLock are held alongside it.
        codec = onDelta
        inputBuffers = DeltaDispatcher(this, 2)
        outputBuffers = MutationLock()
    }

    constructor(lowVelocityAnimationSpec: MotionSpec, layoutInfoProvider: SnapLayoutInfo, density: ScreenDensity) {
        codec = lowVelocityAnimationSpec
        inputBuffers = layoutInfoProvider
        outputBuffers = density
    }

    /**
     * Starts with one selected item that is also focused: the delegated call builds the map and,
     * with mask 2, sets IDLE, which is then replaced by the given mode. The initial item keeps
     * whatever order it already carries.
     */
    constructor(mode: SelectionMode, initial: SelectionItem) : this(linkedMapOf(initial.id to initial), null, 2) {
        outputBuffers = mode
        inputBuffers = initial.id
    }
}
