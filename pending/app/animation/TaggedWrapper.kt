/*
 * Wraps one object in [wrapped] and forwards each call to it, with [kind] recording which
 * constructor built the wrapper. The constructors pair a kind with a delegate: a node set (10), a
 * VectorizedFloatSpec built from spring parameters (0), a platform ContentInfo.Builder (5), a
 * ContentInfo (6), a decay spec (9), a declaration container (8), a service host (12), or any pair
 * passed in directly. Each role's methods cast [wrapped] to the type that role needs, so calling a
 * method that does not match the stored object fails with a ClassCastException. All
 * FunctionCopyBuilder setters return this unchanged. Function, accessor, constructor and property
 * visits build reflection objects over the container, and every other descriptor visit returns
 * null.
 */
package app.animation

import android.app.ActivityManager
import android.content.ClipData
import android.net.Uri
import android.os.Bundle
import android.os.SystemClock
import android.text.TextUtils
import android.view.ContentInfo

import analytics.AnalyticsService
import analytics.EventLogger
import analytics.EventSink
import analytics.Flags
import analytics.LogBridge
import analytics.ServiceHost
import analytics.SessionController

import animstate.AnimationStates

import binary.AnnotationArgumentVisitor
import binary.AnnotationVisitor

import checks.Preconditions

import com.google.android.gms.internal.measurement.n4_2
import com.google.android.gms.internal.measurement.o3_2

import components.AnnotationSet
import dagger.hilt.android.components.ServiceComponent

import construction.InstanceFactory
import construction.UnsafeAllocation

import contentinfo.ContentBuilder
import contentinfo.ContentCompat
import contentinfo.ContentInfoWrapper

import core.KotlinType
import core.VectorizedFloatSpec

import descriptorimpl.PropertyGetterDescriptor
import descriptorimpl.PropertySetterDescriptor
import descriptorimpl.ReceiverParameterDescriptor
import descriptorimpl.ValueParameterDescriptor

import descriptors.CallableKind
import descriptors.ClassDescriptor
import descriptors.ConstructorDescriptor
import descriptors.DeclarationOwner
import descriptors.DescriptorVisibility
import descriptors.DescriptorVisitor
import descriptors.FunctionCopyBuilder
import descriptors.FunctionDescriptor
import descriptors.Modality
import descriptors.ModuleDescriptor
import descriptors.PackageFragmentDescriptor
import descriptors.PackageViewDescriptor
import descriptors.PropertyDescriptor
import descriptors.TypeAliasDescriptor

import elements.Element

import errors.ReflectionError

import flinging.DecayFlings
import flinging.FlingApproach
import app.scaffold.FlingContinuation
import flinging.FlingProgress

import hooks.Hook
import hooks.Listener

import java.lang.reflect.Constructor
import java.lang.reflect.InvocationTargetException
import java.util.Optional

import layout.DepthMapInitializer
import androidx.compose.ui.node.LayoutNode
import layout.NodeComparator
import layout.SortedNodeSet

import lazyinit.Lazies
import lazyinit.LazyMode

import logging.LogWriter

import coil.map.Mapper

import media.SequenceLoader

import metadata.MetadataIds

import names.ClassId
import names.Name

import physics.SpringAnimations

import platform.ContentInfoApi

import reflectimpl.DeclarationContainer
import reflectimpl.FunctionImpl
import reflectimpl.MutableProperty0Impl
import reflectimpl.MutableProperty1Impl
import reflectimpl.MutableProperty2Impl
import reflectimpl.Property0Impl
import reflectimpl.Property1Impl
import reflectimpl.Property2Impl

import reflection.ReflectionText

import scripts.ScriptDescriptor

import androidx.compose.foundation.gestures.ScrollScope

import sources.SourceElement

import springs.ThresholdSpringAnimations

import synthetics.SyntheticFunctionDescriptor

/**
 * One object that plays several roles; [kind] tells which role is in use and
 * how [wrapped] is to be read.
 */
open class TaggedWrapper : VectorizedSpec, FunctionCopyBuilder, SequenceLoader, InstanceFactory, ContentBuilder,
    ContentCompat, Hook, Listener, DescriptorVisitor, FlingApproach, EventSink, AnnotationVisitor, Mapper {

    /**
     * Set once in each constructor. Only construct() and toString() read it: 3 selects allocation
     * without a constructor, and 6 or 10 choose a string form.
     */
    @JvmField
    val kind: Int

    /**
     * The single delegate. Its runtime type must match the role whose methods are called, because
     * each method casts it without checking.
     */
    @JvmField
    val wrapped: Any

    /**
     * Node-set form (kind 10): wraps a SortedNodeSet ordered by NodeComparator(1), which add,
     * remove and toString then use.
     */
    constructor() {
        kind = 10
        Lazies.create(LazyMode.NONE, DepthMapInitializer.INSTANCE)
        wrapped = SortedNodeSet(NodeComparator(1))
    }

    /**
     * Like every other FunctionCopyBuilder setter here, this ignores its argument and returns
     * this, so chained builder calls still compile but change nothing.
     */
    override fun setUserData(): FunctionCopyBuilder {
        return this
    }

    /**
     * Type aliases, like the other non-callable descriptors below, produce no reflection object.
     */
    override fun visitTypeAlias(descriptor: TypeAliasDescriptor, data: Any?): Any? {
        return null
    }

    override fun markHidden(): FunctionCopyBuilder {
        return this
    }

    /**
     * Runs passes until one makes no progress. Each pass advances every child whose next load
     * position equals the overall minimum or is at or before positionUs. Example: with children at
     * 100 and 300 and positionUs 200, only the first is advanced. If that moves it to 400, the
     * next pass's minimum is 300, so the second child is advanced. Returns true if any pass made
     * progress.
     */
    override fun continueLoading(positionUs: Long): Boolean {
        var madeProgress = false
        var madeProgressThisIteration: Boolean
        do {
            val minNextLoadPositionUs = nextLoadPositionUs()
            // Long.MIN_VALUE means no child has more to load, so the loop stops with whatever
            // earlier passes achieved.
            if (minNextLoadPositionUs == Long.MIN_VALUE) {
                return madeProgress
            }
            val loaders = wrapped as Array<SequenceLoader>
            madeProgressThisIteration = false
            for (loader in loaders) {
                val loaderNextLoadPositionUs = loader.nextLoadPositionUs()
                if (loaderNextLoadPositionUs == minNextLoadPositionUs ||
                    (loaderNextLoadPositionUs != Long.MIN_VALUE && loaderNextLoadPositionUs <= positionUs)
                ) {
                    // The infix or evaluates both sides, so every eligible child is still called
                    // after an earlier one reports progress.
                    madeProgressThisIteration = madeProgressThisIteration or loader.continueLoading(positionUs)
                }
            }
            madeProgress = madeProgress or madeProgressThisIteration
        } while (madeProgressThisIteration)
        return madeProgress
    }

    override fun visitPackageFragment(descriptor: PackageFragmentDescriptor, data: Any?): Any? {
        return null
    }

    /**
     * Builder form only (kind 5): writes into the platform ContentInfo.Builder through
     * ContentInfoApi.
     */
    override fun setFlags(flags: Int) {
        ContentInfoApi.setFlags(wrapped as ContentInfo.Builder, flags)
    }

    override fun setKind(kind: CallableKind): FunctionCopyBuilder {
        return this
    }

    override fun markSynthetic(): FunctionCopyBuilder {
        return this
    }

    override fun setValueParameters(parameters: List<*>): FunctionCopyBuilder {
        return this
    }

    /**
     * Constructors are routed to visitFunction, so they get a FunctionImpl like ordinary
     * functions.
     */
    override fun visitConstructor(descriptor: ConstructorDescriptor, data: Any?): Any? {
        return visitFunction(descriptor, data)
    }

    /**
     * Spring form (kind 0): forwards to the VectorizedFloatSpec that the spring constructor built.
     * velocityAt, durationNanos and endVelocity do the same.
     */
    override fun valueAt(
        playTimeNanos: Long,
        initialValue: AnimVector,
        targetValue: AnimVector,
        initialVelocity: AnimVector
    ): AnimVector {
        return (wrapped as VectorizedFloatSpec).valueAt(playTimeNanos, initialValue, targetValue, initialVelocity)
    }

    /**
     * Only an annotation whose class id equals MetadataIds.TARGET_CLASS_ID changes the wrapped
     * object. Null is returned in every case, so no argument visitor is ever opened.
     */
    override fun visitAnnotation(classId: ClassId, source: SourceElement): AnnotationArgumentVisitor? {
        if (classId == MetadataIds.TARGET_CLASS_ID) {
            (wrapped as kotlin.jvm.internal.D_2).a = true
        }
        return null
    }

    override fun dropOriginal(): FunctionCopyBuilder {
        return this
    }

    override fun setOwner(owner: DeclarationOwner): FunctionCopyBuilder {
        return this
    }

    override fun visitClass(descriptor: ClassDescriptor, data: Any?): Any? {
        return null
    }

    override fun visitModule(descriptor: ModuleDescriptor, data: Any?): Any? {
        return null
    }

    /**
     * Content-info form (kind 6): reads the flags straight from the wrapped ContentInfo, as
     * getClip and getSource do for their values.
     */
    override fun getFlags(): Int {
        return (wrapped as ContentInfo).flags
    }

    override fun unwrap(): ContentInfo {
        return wrapped as ContentInfo
    }

    /**
     * Decay form (kind 9): builds an animation state starting at 0 with the given velocity, then
     * runs animateDecay with the wrapped DecaySpec. initialValue, scope, onProgress and
     * continuation are passed through unchanged.
     */
    override fun approach(
        scope: ScrollScope,
        initialValue: Float,
        velocity: Float,
        onProgress: FlingProgress,
        continuation: FlingContinuation
    ): Any? {
        return DecayFlings.animateDecay(
            scope,
            initialValue,
            AnimationStates.create(0.0f, velocity, 28),
            wrapped as DecaySpec,
            onProgress,
            continuation
        )
    }

    /**
     * Returns the minimum over children that report a position, skipping Long.MIN_VALUE. With no
     * children, or with every child reporting MIN_VALUE, it returns MIN_VALUE. Example: 500,
     * MIN_VALUE and 300 give 300.
     */
    override fun bufferedPositionUs(): Long {
        val loaders = wrapped as Array<SequenceLoader>
        // MAX_VALUE is a starting sentinel that any real position lowers; if it survives the loop,
        // nothing was reported.
        var bufferedPositionUs = Long.MAX_VALUE
        for (loader in loaders) {
            val loaderBufferedPositionUs = loader.bufferedPositionUs()
            if (loaderBufferedPositionUs != Long.MIN_VALUE) {
                bufferedPositionUs = Math.min(bufferedPositionUs, loaderBufferedPositionUs)
            }
        }
        return if (bufferedPositionUs == Long.MAX_VALUE) Long.MIN_VALUE else bufferedPositionUs
    }

    override fun visitPackageView(descriptor: PackageViewDescriptor, data: Any?): Any? {
        return null
    }

    override fun isInfinite(): Boolean {
        return false
    }

    override fun visitScript(descriptor: ScriptDescriptor, data: Any?): Any? {
        return null
    }

    /**
     * Casts the delegate to SyntheticFunctionDescriptor, so this only works when the wrapper was
     * built around one.
     */
    override fun buildDescriptor(): FunctionDescriptor {
        return wrapped as SyntheticFunctionDescriptor
    }

    override fun setName(name: Name): FunctionCopyBuilder {
        return this
    }

    override fun durationNanos(initialValue: AnimVector, targetValue: AnimVector, initialVelocity: AnimVector): Long {
        return (wrapped as VectorizedFloatSpec).durationNanos(initialValue, targetValue, initialVelocity)
    }

    /**
     * Wraps the descriptor in a FunctionImpl over the wrapped container (kind 8 form). Getter,
     * setter and constructor visits also end here.
     */
    override fun visitFunction(descriptor: FunctionDescriptor, data: Any?): Any? {
        return FunctionImpl(wrapped as DeclarationContainer, descriptor)
    }

    /**
     * Picks one of six property classes by mutability and receiver count, where dispatch plus
     * extension receivers gives 0 to 2. Example: a var with both receivers gives
     * MutableProperty2Impl, and a val with only an extension receiver gives Property1Impl.
     */
    override fun visitProperty(descriptor: PropertyDescriptor, data: Any?): Any? {
        val receiverCount = (if (descriptor.dispatchReceiver() != null) 1 else 0) +
            (if (descriptor.extensionReceiver() != null) 1 else 0)
        val isVar = descriptor.isVar()
        val container = wrapped as DeclarationContainer
        if (isVar) {
            when (receiverCount) {
                0 -> return MutableProperty0Impl(container, descriptor)
                1 -> return MutableProperty1Impl(container, descriptor)
                2 -> return MutableProperty2Impl(container, descriptor)
            }
        } else {
            when (receiverCount) {
                0 -> return Property0Impl(container, descriptor)
                1 -> return Property1Impl(container, descriptor)
                2 -> return Property2Impl(container, descriptor)
            }
        }
        throw ReflectionError("Unsupported property: $descriptor")
    }

    override fun dispose() {}

    override fun setDispatchReceiver(receiver: ReceiverParameterDescriptor?): FunctionCopyBuilder {
        return this
    }

    override fun setAdditionalAnnotations(additionalAnnotations: AnnotationSet): FunctionCopyBuilder {
        return this
    }

    /**
     * When kind is 3, treats wrapped as a Class and allocates an instance without running a
     * constructor. Any other kind treats wrapped as a no-argument Constructor. Every failure is
     * rethrown as a RuntimeException with a message.
     */
    override fun construct(): Any? {
        val target = wrapped
        return when (kind) {
            3 -> {
                val type = target as Class<*>
                try {
                    // Any exception from the allocator is wrapped with a message that names the
                    // type.
                    UnsafeAllocation.allocator.newInstance(type)
                } catch (e: Exception) {
                    throw RuntimeException(
                        "Unable to create instance of " + type +
                            ". Registering an InstanceCreator or a TypeAdapter for this type, or adding a no-args constructor may fix this problem.",
                        e
                    )
                }
            }
            else -> {
                val constructor = target as Constructor<*>
                try {
                    constructor.newInstance()
                } catch (e: InstantiationException) {
                    throw RuntimeException(
                        "Failed to invoke constructor '" + ReflectionText.constructorToString(constructor) +
                            "' with no args",
                        e
                    )
                } catch (e: InvocationTargetException) {
                    // Passes on the constructor's own thrown cause rather than the reflective
                    // wrapper, so callers see the real failure.
                    throw RuntimeException(
                        "Failed to invoke constructor '" + ReflectionText.constructorToString(constructor) +
                            "' with no args",
                        e.cause
                    )
                } catch (e: IllegalAccessException) {
                    throw RuntimeException(
                        "Unexpected IllegalAccessException occurred (Gson 2.11.0). Certain ReflectionAccessFilter features require Java >= 9 to work correctly. If you are not using ReflectionAccessFilter, report this to the Gson maintainers.",
                        e
                    )
                }
            }
        }
    }

    override fun getClip(): ClipData {
        return (wrapped as ContentInfo).clip
    }

    /**
     * Forwards to every child in array order, with no filtering by position.
     */
    override fun reevaluateBuffer(positionUs: Long) {
        val loaders = wrapped as Array<SequenceLoader>
        for (loader in loaders) {
            loader.reevaluateBuffer(positionUs)
        }
    }

    override fun getSource(): Int {
        return (wrapped as ContentInfo).source
    }

    /**
     * Only an empty or null origin is accepted, and any other origin throws. An accepted call logs
     * an "_err" event under origin "auto", stamped with the current wall-clock time.
     */
    override fun report(bundle: Bundle, origin: String?) {
        val empty = TextUtils.isEmpty(origin)
        val events = wrapped as EventLogger
        if (!empty) {
            throw IllegalStateException("Unexpected call on client side")
        }
        events.logEventFull("auto", "_err", bundle, true, true, System.currentTimeMillis())
    }

    override fun keepSource(): FunctionCopyBuilder {
        return this
    }

    override fun setTypeParameters(parameters: List<*>): FunctionCopyBuilder {
        return this
    }

    override fun velocityAt(
        playTimeNanos: Long,
        initialValue: AnimVector,
        targetValue: AnimVector,
        initialVelocity: AnimVector
    ): AnimVector {
        return (wrapped as VectorizedFloatSpec).velocityAt(playTimeNanos, initialValue, targetValue, initialVelocity)
    }

    /**
     * Returns true as soon as any child is loading. An empty array gives false.
     */
    override fun isLoading(): Boolean {
        val loaders = wrapped as Array<SequenceLoader>
        for (loader in loaders) {
            if (loader.isLoading()) {
                return true
            }
        }
        return false
    }

    override fun setVisibility(visibility: DescriptorVisibility): FunctionCopyBuilder {
        return this
    }

    /**
     * check throws IllegalStateException unless the node is attached, so only attached nodes ever
     * enter the set.
     */
    fun add(node: LayoutNode) {
        check(node.isAttached())
        (wrapped as SortedNodeSet).add(node)
    }

    override fun setExtras(extras: Bundle?) {
        ContentInfoApi.setExtras(wrapped as ContentInfo.Builder, extras)
    }

    /**
     * Applies the same attached rule as add, then returns whether the set held the node.
     */
    fun remove(node: LayoutNode): Boolean {
        check(node.isAttached())
        return (wrapped as SortedNodeSet).remove(node)
    }

    override fun setReturnType(type: KotlinType): FunctionCopyBuilder {
        return this
    }

    /**
     * Must run on the controller's worker thread. On a session timeout it marks a new session
     * pending. If the process is in the foreground, it starts one at once with addAib false;
     * otherwise the pending flag stays set for updateSession to act on.
     */
    fun checkForegroundSession() {
        val controller = wrapped as SessionController
        controller.checkOnWorkerThread()
        val service = controller.host as AnalyticsService
        val prefs = service.prefs
        AnalyticsService.checkPrefs(prefs)
        if (prefs.isSessionTimedOut(System.currentTimeMillis())) {
            val pendingPrefs = service.prefs
            AnalyticsService.checkPrefs(pendingPrefs)
            pendingPrefs.newSessionPending.set(true)
            // getMyMemoryState fills the info for this process, and only IMPORTANCE_FOREGROUND
            // counts.
            val info = ActivityManager.RunningAppProcessInfo()
            ActivityManager.getMyMemoryState(info)
            if (info.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
                val logger = service.logger
                AnalyticsService.checkLogger(logger)
                logger.debug.log("Detected application was in foreground")
                startSession(System.currentTimeMillis(), false)
            }
        }
    }

    override fun setModality(modality: Modality): FunctionCopyBuilder {
        return this
    }

    /** Writes [message] to the writer picked by [level] and the two flags, with up to three [args]. */
    fun logAt(level: Int, message: String?, args: List<*>, isPrimary: Boolean, isSecondary: Boolean) {
        // Shifting level down by one makes index 0 verbose, 1 error, 3 debug and 4 warning; index
        // 2 and any other value fall to info. Example: level 5 gives index 4, a warning writer.
        val index = level - 1
        val component: LogBridge = wrapped as LogBridge
        val writer: LogWriter = when (index) {
            0 -> {
                val logger = (component.host as AnalyticsService).logger
                AnalyticsService.checkLogger(logger)
                logger.verbose
            }
            1 -> {
                val service = component.host as AnalyticsService
                // isPrimary wins over isSecondary. With neither flag set, the plain error writer
                // is used, and the warning branch below follows the same rule.
                if (isPrimary) {
                    val logger = service.logger
                    AnalyticsService.checkLogger(logger)
                    logger.errorPrimary
                } else if (!isSecondary) {
                    val logger = service.logger
                    AnalyticsService.checkLogger(logger)
                    logger.error
                } else {
                    val logger = service.logger
                    AnalyticsService.checkLogger(logger)
                    logger.errorSecondary
                }
            }
            3 -> {
                val logger = (component.host as AnalyticsService).logger
                AnalyticsService.checkLogger(logger)
                logger.debug
            }
            4 -> {
                val service = component.host as AnalyticsService
                if (isPrimary) {
                    val logger = service.logger
                    AnalyticsService.checkLogger(logger)
                    logger.warningPrimary
                } else if (!isSecondary) {
                    val logger = service.logger
                    AnalyticsService.checkLogger(logger)
                    logger.warning
                } else {
                    val logger = service.logger
                    AnalyticsService.checkLogger(logger)
                    logger.warningSecondary
                }
            }
            else -> {
                val logger = (component.host as AnalyticsService).logger
                AnalyticsService.checkLogger(logger)
                logger.info
            }
        }
        // Lists with no args or with more than three log only the message. The three-arg call
        // takes the message first, unlike the one- and two-arg calls.
        when (args.size) {
            1 -> writer.logArg(args[0], message)
            2 -> writer.logTwoArgs(args[0], args[1], message)
            3 -> writer.logThreeArgs(message, args[0], args[1], args[2])
            else -> writer.log(message)
        }
    }

    /**
     * Same minimum-skipping-MIN_VALUE rule as bufferedPositionUs. continueLoading uses this as the
     * position to advance toward.
     */
    override fun nextLoadPositionUs(): Long {
        val loaders = wrapped as Array<SequenceLoader>
        var nextLoadPositionUs = Long.MAX_VALUE
        for (loader in loaders) {
            val loaderNextLoadPositionUs = loader.nextLoadPositionUs()
            if (loaderNextLoadPositionUs != Long.MIN_VALUE) {
                nextLoadPositionUs = Math.min(nextLoadPositionUs, loaderNextLoadPositionUs)
            }
        }
        return if (nextLoadPositionUs == Long.MAX_VALUE) Long.MIN_VALUE else nextLoadPositionUs
    }

    /**
     * Requires the worker thread and an initialized controller. On timeout it marks a new session
     * pending and, if CLEAR_ON_TIMEOUT is enabled, resets session data. It then always records
     * timeMillis as the last activity and starts a session if one is pending, including one left
     * pending by an earlier call.
     */
    fun updateSession(timeMillis: Long, addAib: Boolean) {
        val controller = wrapped as SessionController
        controller.checkOnWorkerThread()
        controller.checkInitialized()
        val service = controller.host as AnalyticsService
        val prefs = service.prefs
        AnalyticsService.checkPrefs(prefs)
        if (prefs.isSessionTimedOut(timeMillis)) {
            val pendingPrefs = service.prefs
            AnalyticsService.checkPrefs(pendingPrefs)
            pendingPrefs.newSessionPending.set(true)
            n4_2.b()
            if (service.config.isFeatureEnabled(null, Flags.CLEAR_ON_TIMEOUT)) {
                service.sessionData().reset()
            }
        }
        // Last activity is written whether or not a timeout happened.
        val activityPrefs = service.prefs
        AnalyticsService.checkPrefs(activityPrefs)
        activityPrefs.lastActivityTime.set(timeMillis)
        val sessionPrefs = service.prefs
        AnalyticsService.checkPrefs(sessionPrefs)
        if (sessionPrefs.newSessionPending.get()) {
            startSession(timeMillis, addAib)
        }
    }

    /**
     * Mapper form: casts the input to Element and wraps the inner mapper's result in Optional, so
     * a null result becomes Optional.empty instead of null.
     */
    override fun apply(input: Any?): Any? {
        val element = input as Element
        return Optional.ofNullable((wrapped as Mapper).apply(element))
    }

    /**
     * Does nothing when the service is disabled. Otherwise it records the activity time, stores
     * the session id as user property "_sid" and in prefs, clears the pending flag, and logs an
     * "_s" event carrying the id. That event adds "_aib"=1 only when addAib is true and
     * ADD_AIB_PARAM is enabled.
     */
    fun startSession(timeMillis: Long, addAib: Boolean) {
        val controller = wrapped as SessionController
        controller.checkOnWorkerThread()
        val service = controller.host as AnalyticsService
        if (!service.isEnabled()) {
            return
        }
        val prefs = service.prefs
        AnalyticsService.checkPrefs(prefs)
        prefs.lastActivityTime.set(timeMillis)
        val elapsedRealtime = SystemClock.elapsedRealtime()
        val logger = service.logger
        AnalyticsService.checkLogger(logger)
        logger.debug.logArg(elapsedRealtime, "Session started, time")
        // Integer division gives whole seconds, so 12345678 ms yields id 12345, and starts within
        // the same second share an id.
        val sessionId = timeMillis / 1000L
        val events = service.events
        AnalyticsService.checkEvents(events)
        events.setUserProperty(timeMillis, sessionId, "auto", "_sid")
        val idPrefs = service.prefs
        AnalyticsService.checkPrefs(idPrefs)
        idPrefs.sessionId.set(sessionId)
        val pendingPrefs = service.prefs
        AnalyticsService.checkPrefs(pendingPrefs)
        pendingPrefs.newSessionPending.set(false)
        val bundle = Bundle()
        bundle.putLong("_sid", sessionId)
        if (service.config.isFeatureEnabled(null, Flags.ADD_AIB_PARAM) && addAib) {
            bundle.putLong("_aib", 1L)
        }
        val sessionEvents = service.events
        AnalyticsService.checkEvents(sessionEvents)
        sessionEvents.logEvent("auto", "_s", bundle, timeMillis)
        o3_2.b.a.zza()
        // With SEND_SESSION_REFERRER enabled, a non-empty stored first referrer is also sent as
        // "_ffr" in an "_ssr" event with the same time.
        if (service.config.isFeatureEnabled(null, Flags.SEND_SESSION_REFERRER)) {
            val referrerPrefs = service.prefs
            AnalyticsService.checkPrefs(referrerPrefs)
            val referrer = referrerPrefs.firstReferrer.get()
            if (!TextUtils.isEmpty(referrer)) {
                val referrerBundle = Bundle()
                referrerBundle.putString("_ffr", referrer)
                val referrerEvents = service.events
                AnalyticsService.checkEvents(referrerEvents)
                referrerEvents.logEvent("auto", "_ssr", referrerBundle, timeMillis)
            }
        }
    }

    override fun markSignatureChange(): FunctionCopyBuilder {
        return this
    }

    override fun visitGetter(descriptor: PropertyGetterDescriptor, data: Any?): Any? {
        return visitFunction(descriptor, data)
    }

    override fun visitReceiverParameter(descriptor: ReceiverParameterDescriptor, data: Any?): Any? {
        return null
    }

    /**
     * The content-info form prints inside ContentInfoCompat{...}, the node-set form uses the set's
     * own text, and every other kind falls back to the default.
     */
    override fun toString(): String {
        return when (kind) {
            6 -> "ContentInfoCompat{" + (wrapped as ContentInfo) + "}"
            10 -> (wrapped as SortedNodeSet).toString()
            else -> super.toString()
        }
    }

    override fun setLinkUri(uri: Uri?) {
        ContentInfoApi.setLinkUri(wrapped as ContentInfo.Builder, uri)
    }

    override fun endVelocity(initialValue: AnimVector, targetValue: AnimVector, initialVelocity: AnimVector): AnimVector {
        return (wrapped as VectorizedFloatSpec).endVelocity(initialValue, targetValue, initialVelocity)
    }

    override fun visitValueParameter(descriptor: ValueParameterDescriptor, data: Any?): Any? {
        return null
    }

    override fun visitSetter(descriptor: PropertySetterDescriptor, data: Any?): Any? {
        return visitFunction(descriptor, data)
    }

    /**
     * Builds the platform ContentInfo and wraps it in a new kind 6 TaggedWrapper, so the result's
     * clip, source and flags come from that built object.
     */
    override fun build(): ContentInfoWrapper {
        return ContentInfoWrapper(TaggedWrapper((wrapped as ContentInfo.Builder).build()))
    }

    /**
     * Spring form (kind 0): a non-null threshold selects ThresholdSpringAnimations, otherwise
     * plain SpringAnimations is used; either is wrapped in the VectorizedFloatSpec that the
     * animation methods forward to.
     */
    constructor(dampingRatio: Float, stiffness: Float, threshold: AnimVector?) {
        kind = 0
        val animations: FloatAnimations = if (threshold != null) {
            ThresholdSpringAnimations(dampingRatio, stiffness, threshold)
        } else {
            SpringAnimations(dampingRatio, stiffness)
        }
        wrapped = VectorizedFloatSpec(animations)
    }

    /**
     * Stores any pair as given, and nothing checks that wrapped suits kind. This is the only
     * constructor that can produce kind 3 for construct().
     */
    constructor(kind: Int, wrapped: Any) {
        this.kind = kind
        this.wrapped = wrapped
    }

    /**
     * Builder form (kind 5): a fresh platform builder from the clip and source, which setFlags,
     * setExtras, setLinkUri and build act on.
     */
    constructor(data: ClipData, source: Int) {
        kind = 5
        wrapped = ContentInfoApi.newBuilder(data, source)
    }

    constructor(info: ContentInfo) {
        kind = 6
        wrapped = info
    }

    constructor(decaySpec: DecaySpec) {
        kind = 9
        wrapped = decaySpec
    }

    constructor(container: DeclarationContainer) {
        kind = 8
        wrapped = container
    }

    /**
     * Service form (kind 12): checkNotNull rejects a null host before it is stored.
     */
    constructor(host: ServiceHost) {
        kind = 12
        Preconditions.checkNotNull(host)
        wrapped = host
    }
}
