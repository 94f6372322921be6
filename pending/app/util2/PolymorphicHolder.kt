/*
 * Bundles many unrelated helpers into one class: each constructor picks a kind number and fills
 * the three untyped slots with the objects that kind needs, and each method casts those slots back
 * to the types it expects. The kinds include a connectivity watcher, image decode-option and
 * header-reading helpers, an emoji span scanner, a multipart and delivery-context builder, a
 * paging load-state holder, a view-model lookup, a layout measurer, a locale cache, a line reader
 * with lookahead and a transport-stream track writer. Only the constructors and a few methods
 * branch on kind; the rest assume the caller built the holder with the matching constructor. State
 * lives only in the slots, so the order of calls matters where one method fills a slot that a
 * later one reads, as initialize does for consume and hasNextLine does for nextLine.
 */
package app.util2

import android.content.ClipDescription
import android.content.Context
import android.content.SharedPreferences
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.drawable.Drawable
import android.location.LocationManager
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import android.net.NetworkRequest
import android.net.Uri
import android.os.Build
import android.os.Handler
import android.os.LocaleList
import android.os.Looper
import android.os.ParcelFileDescriptor
import android.text.Editable
import android.text.Selection
import android.util.Log
import android.view.KeyEvent
import java.io.BufferedReader
import java.io.FileInputStream
import java.io.IOException
import java.nio.ByteBuffer
import java.util.ArrayDeque
import java.util.Arrays
import java.util.Collections
import java.util.Queue
import java.util.UUID
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.Executors
import java.util.concurrent.ScheduledExecutorService
import java.util.concurrent.ScheduledFuture
import java.util.concurrent.TimeUnit
import com.google.android.gms.internal.measurement.q1
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.bumptech.glide.load.ImageHeaderParser
import com.bumptech.glide.load.data.ParcelFileDescriptorRewinder
import coil.target.GenericViewTarget
import androidx.emoji2.text.s_2
import androidx.lifecycle.k0_2
import androidx.lifecycle.l0_2
import androidx.lifecycle.n0_2
import androidx.lifecycle.o0_2
import androidx.lifecycle.p0_2
import androidx.lifecycle.q0_2
import actions.SwitchAccountCallback
import handlers.BarUpdateCallback
import handlers.LogOutCallback
import lazylist.AddAccountCallback
import lazylist.ListItemInfo
import emojiscan.EmojiStateMachine
import imageloader.LoaderCore
import app.bralerex.instagram.ProfileRepository
import prefs.PreferenceManager
import coroutines.Launcher
import coroutines.TaskJob
import coroutines.TaskScope
import transport.DeliveryContext
import priority.DeliveryPriority
import imagerequest.DecodeOptions
import imagerequest.FailureResult
import imagerequest.ImageRequestSpec
import imagerequest.MissingDataException
import sizing.TargetSize
import sizing.UndefinedDimension
import imageutil.BitmapConfigs
import imageutil.DeviceBlocklist
import imageutil.FdLimitedHardwarePolicy
import imageutil.FixedHardwarePolicy
import imageutil.RequestHelpers
import imageutil.SystemMonitor
import hardware.HardwarePolicy
import bitmaps.BitmapConfigUtils
import media.TrackFormat
import media.TrackFormatBuilder
import mediautil.ByteArrayReader
import mediautil.Checks
import mediautil.TimeOffsetAdjuster
import extract.ExtractorSink
import extract.OutputTrack
import pageload.IdleState
import pageload.LoadKind
import pageload.LoadStateSet
import pagestate.PageLoadState
import notifbar.BarUpdateTask
import app.ui.compose2.NotificationBarData
import multipart.BodyPart
import multipart.ContentType
import multipart.MultipartPayload
import collectionsutil.Immutables
import errors.UnmatchedBranchError
import bytes.ByteBlock
import bytecodec.Utf8Codec
import support.DimensionBase
import locks.LockObject
import intl.LocaleGroup
import intl.LocaleItem
import platformintl.PlatformLocale
import scrolling.ListScrollState
import units.ScreenDensity
import extras.ExtrasBase
import extras.ExtrasDefaults
import extras.MutableExtras
import playback.HandlerCallbackRunner
import playback.PlaybackController
import tasks.IndexedRunnable
import geo.LocationStore
import profilecache.ProfileCache
import remoteconfig.RemoteConfigFetcher
import premium.PremiumStatusUseCase
import descriptors.TypeClassifier
import resolution.SymbolResolver
import helpers.BufferUtils
import helpers.Guards
import pool.BytePool
import imageheader.HeaderParser
import streams.BufferInputStream
import toolkit.LinkedValue
import toolkit.TaskRegistry
import measuring.MeasureRequest
import measuring.WidgetMeasurer
import widgets.SizeBehaviour
import widgets.Widget
import widgets.WidgetContainer
import textmark.MarkCallback
import emojimeta.MetadataStore
import spans.SpanFactory
import glyphs.PaintGlyphs
import inputcontent.ContentInfoImpl
import connectivity.ConnectivityCallback
import connectivity.ConnectivityObserver
import androidx.media3.extractor.ts.SectionReader
import ts.TrackIdSource
import coil.decode.ImageSource
import imagereader.PooledInputStream

/**
 * Multi-purpose holder: what the three slots [primary], [secondary] and [tertiary]
 * hold depends on [kind], which is chosen by the constructor.
 */
@Suppress ("UNCHECKED_CAST")
/**
 * Most methods cast the slots without checking kind, so calling a method on a holder built for
 * another kind generally fails at a cast or reads the wrong object. Only getImageOrientation,
 * decodeBitmap, getImageType and toString switch on kind. Within that switch, kind 27 expects a
 * ByteBuffer in primary and a pool in tertiary, while every other kind expects the pool in primary
 * and a descriptor rewinder in tertiary.
 */
class PolymorphicHolder : ContentInfoImpl, ConnectivityObserver, OnCompleteListener<Any>, SectionReader, ImageSource
{
    // Set by every constructor, including those that only delegate, and read by the methods and
    // constructors that switch on it.
    @JvmField var kind: Int = 0
    // Untyped slots whose meaning depends on kind; some methods replace their contents later, for
    // example setLoadState, currentLocales, consume and hasNextLine.
    @JvmField var primary: Any? = null
    @JvmField var secondary: Any? = null
    @JvmField var tertiary: Any? = null

    // Kind 0 keeps the context in primary, a single-thread scheduler in secondary and a
    // single-thread executor in tertiary.
    constructor (context: Context)
    {
        kind = 0

        secondary = Executors.newSingleThreadScheduledExecutor()
        tertiary = Executors.newSingleThreadExecutor()

        // The call that follows runs an IndexedRunnable built with this holder at once (zero
        // initial delay) and then every 86400 seconds, which is every 24 hours, on the scheduler's
        // single thread.
        primary = context
        (secondary as ScheduledExecutorService).scheduleAtFixedRate (IndexedRunnable (24, this), 0L, 86400L, TimeUnit.SECONDS)
    }

    companion object
    {
        @JvmField
        var sharedInstance: PolymorphicHolder? = null

        @JvmField
        var fallbackInstance: PolymorphicHolder? = null

        // Equals Long.MIN_VALUE + 1 and marks a timestamp or offset that has not been set; consume
        // writes nothing while either value equals it.
        private const val TIME_UNSET = -9223372036854775807L

        // Every call opens the same private preferences file, so the value recordAppSetIdUse
        // writes can be read back through this accessor.
        @JvmStatic
        fun appSetPreferences (context: Context): SharedPreferences =
            context.getSharedPreferences ("app_set_id_storage", Context.MODE_PRIVATE)

        @JvmStatic
        @Throws (AppSetException::class)
        // Uses commit rather than apply, so the write finishes before the method returns and a
        // failed write is noticed at once: it logs the package name and throws AppSetException.
        fun recordAppSetIdUse (context: Context)
        {
            if (!appSetPreferences (context).edit ().putLong ("app_set_id_last_used_time", System.currentTimeMillis ()).commit ())
            {
                val appName = (context.packageName as String?).toString ()
                Log.e ("AppSet", if (appName.isNotEmpty ()) "Failed to store app set ID last used time for App $appName" else "Failed to store app set ID last used time for App ")
                throw AppSetException ("Failed to store the app set ID last used time.")
            }
        }

        @JvmStatic
        fun updateOnlineStatus (observer: PolymorphicHolder, network: Network, isAvailable: Boolean)
        {
            // Expects a kind 9 holder, with the ConnectivityManager in primary and the
            // SystemMonitor in secondary.
            val allNetworks = (observer.primary as ConnectivityManager).allNetworks
            var online = false

            // Stops at the first network with internet access. The network named in the callback
            // is judged by isAvailable rather than by its capabilities, which may already be stale
            // or gone. For example, with networks A and B, a lost-callback for A (isAvailable
            // false) and B lacking the internet capability, online stays false.
            for (candidate in allNetworks)
            {
                val hasInternet: Boolean

                if (candidate == network)
                {
                    hasInternet = isAvailable
                }

                else
                {
                    // A null capabilities result, for example for a network already torn down,
                    // counts as no internet.
                    val capabilities = (observer.primary as ConnectivityManager).getNetworkCapabilities (candidate)
                    hasInternet = capabilities != null && capabilities.hasCapability (NetworkCapabilities.NET_CAPABILITY_INTERNET)
                }

                if (hasInternet)
                {
                    online = true
                    break
                }
            }

            val systemMonitor = observer.secondary as SystemMonitor

            // Without a live image loader the callbacks are no longer needed.
            if (systemMonitor.loaderRef.get () != null)
            {
                // The online flag written here is what createOptions reads when it chooses the
                // network cache policy.
                systemMonitor.online = online
            }

            else
            {
                systemMonitor.shutdown ()
            }
        }

        // Makes one delete-key press remove a whole span of this type as a unit rather than one
        // character. It returns true only when it deleted something, so the caller can fall back
        // to the normal key handling.
        @JvmStatic
        fun handleDeleteKey (editable: Editable, event: KeyEvent, forward: Boolean): Boolean
        {
            // Any held modifier such as Shift or Alt leaves the key to the default handling.
            if (!KeyEvent.metaStateHasNoModifiers (event.metaState))
            {
                return false
            }

            val selectionStart = Selection.getSelectionStart (editable)
            val selectionEnd = Selection.getSelectionEnd (editable)

            // Works only on a collapsed cursor; a real selection, or a missing one (-1), is left
            // to the default delete.
            if (selectionStart != -1 && selectionEnd != -1 && selectionStart == selectionEnd)
            {
                val spans = editable.getSpans (selectionStart, selectionEnd, androidx.emoji2.text.w_2::class.java)

                if (spans != null && spans.size > 0)
                {
                    for (span in spans)
                    {
                        val spanStart = editable.getSpanStart (span)
                        val spanEnd = editable.getSpanEnd (span)

                        // Forward delete removes a span that starts at the cursor and backspace
                        // removes one that ends there, while a cursor strictly inside a span
                        // removes it in either direction. Example: for a span over 5..9, backspace
                        // with the cursor at 9 deletes 5..9, and either key with the cursor at 7
                        // does too.
                        if (forward && spanStart == selectionStart || !forward && spanEnd == selectionStart
                            || selectionStart > spanStart && selectionStart < spanEnd)
                        {
                            // Only the first matching span is deleted, even if several touch the
                            // cursor.
                            editable.delete (spanStart, spanEnd)
                            return true
                        }
                    }
                }
            }

            return false
        }

        // Picks the placeholder for a failed image request and wraps it with the request and the
        // cause.
        @JvmStatic
        fun errorResult (request: ImageRequestSpec, throwable: Throwable): FailureResult
        {
            var drawable: Drawable?

            if (throwable is MissingDataException)
            {
                // Missing data tries the fallback drawable first and drops back to the error
                // drawable when no fallback resolves; any other failure uses the error drawable
                // directly.
                drawable = RequestHelpers.resolveDrawable (request, request.fallbackResId, request.fallbackDrawable, request.defaults.fallback)

                if (drawable == null)
                {
                    drawable = RequestHelpers.resolveDrawable (request, request.errorResId, request.errorDrawable, request.defaults.error)
                }
            }

            else
            {
                drawable = RequestHelpers.resolveDrawable (request, request.errorResId, request.errorDrawable, request.defaults.error)
            }

            return FailureResult (drawable, request, throwable)
        }

        // Decides whether a hardware bitmap config may be used for this request; every
        // non-hardware config passes.
        @JvmStatic
        fun isConfigValidForHardware (request: ImageRequestSpec, config: Bitmap.Config): Boolean
        {
            if (!BitmapConfigUtils.isHardware (config))
            {
                return true
            }

            if (!request.allowHardware)
            {
                return false
            }

            val target = request.target

            if (target is GenericViewTarget<*>)
            {
                val view = target.view

                // A view that is attached but not hardware accelerated rules out hardware bitmaps.
                // A detached view, or a target that is not a GenericViewTarget, does not block
                // them here.
                if (view.isAttachedToWindow && !view.isHardwareAccelerated)
                {
                    return false
                }
            }

            return true
        }
    }

    // Kind 13 starts all three load slots as IdleState.INCOMPLETE. Kind 16 sets up a multipart
    // builder, and kind 19 holds two empty lists. Any other kind gets only a LockObject in
    // tertiary, which currentLocales synchronizes on.
    constructor (kind: Int)
    {
        this.kind = kind

        when (kind)
        {
            13 ->
            {
                val incomplete = IdleState.INCOMPLETE

                primary = incomplete
                secondary = incomplete
                tertiary = incomplete
            }

            16 ->
            {
                // A random UUID string becomes the part boundary, stored as UTF-8 bytes;
                // buildMultipart passes it on with the type and parts.
                val boundary = UUID.randomUUID ().toString ()

                primary = Utf8Codec.encode (boundary)
                secondary = MultipartPayload.MIXED
                // Parts are gathered here by addFormDataPart and checked for emptiness in
                // buildMultipart.
                tertiary = ArrayList<BodyPart> ()
            }

            19 ->
            {
                primary = Collections.emptyList<Any> ()
                secondary = Collections.emptyList<Any> ()
            }

            else ->
            {
                tertiary = LockObject (3)
            }
        }
    }

    // Sets only kind and leaves all three slots null; the boolean argument is not read.
    constructor (kind: Int, marker: Boolean)
    {
        this.kind = kind
    }

    constructor (onSwitchAccountClicked: SwitchAccountCallback, onLogOutClicked: LogOutCallback, onAddAccountClicked: AddAccountCallback)
    {
        kind = 5

        primary = onSwitchAccountClicked
        secondary = onLogOutClicked
        tertiary = onAddAccountClicked
    }

    // Kind 10 backs createOptions. The loader sits in primary, the monitor whose online flag it
    // reads in secondary, and the hardware policy in tertiary.
    constructor (imageLoader: LoaderCore, systemMonitor: SystemMonitor)
    {
        kind = 10

        primary = imageLoader
        secondary = systemMonitor

        val sdk = Build.VERSION.SDK_INT

        // Hardware bitmaps depend on the platform level and the device list. Below SDK 26, or on a
        // listed device, they are always refused. SDK 26 and 27 get the descriptor-limited policy,
        // and 28 or later always allow them.
        val policy: HardwarePolicy = if (sdk >= 26 && !DeviceBlocklist.isBlocked)
        {
            if (sdk != 26 && sdk != 27) FixedHardwarePolicy (true) else FdLimitedHardwarePolicy ()
        }

        else
        {
            FixedHardwarePolicy (false)
        }

        tertiary = policy
    }

    constructor (classifierDescriptor: TypeClassifier, arguments: List<Any?>, outer: PolymorphicHolder?)
    {
        kind = 3

        primary = classifierDescriptor
        secondary = arguments
        tertiary = outer
    }

    // Kind 24 stores the preference manager, the config fetcher and the profile repository. The
    // premium use case is a required argument but is kept in no slot.
    constructor (preferenceManager: PreferenceManager, firebaseRemoteConfigFetcher: RemoteConfigFetcher, premiumStatusUseCase: PremiumStatusUseCase, profileRepository: ProfileRepository)
    {
        kind = 24

        primary = preferenceManager
        secondary = firebaseRemoteConfigFetcher
        tertiary = profileRepository
    }

    // Kind 15 backs updateNotificationBar; tertiary starts null and later holds the last launched
    // job.
    constructor (scope: TaskScope, onUpdateBar: BarUpdateCallback)
    {
        kind = 15

        primary = scope
        secondary = onUpdateBar
    }

    // Kind 6 holds the resolver, the class finder and an empty concurrent map in tertiary.
    constructor (resolver: SymbolResolver, kotlinClassFinder: q1)
    {
        kind = 6

        primary = resolver
        secondary = kotlinClassFinder
        tertiary = ConcurrentHashMap<Any, Any> ()
    }

    // Kind 14 sets up a handler in primary and a HandlerCallbackRunner in secondary, with the
    // controller kept in tertiary.
    constructor (controller: PlaybackController)
    {
        kind = 14

        tertiary = controller
        // Binds to the looper of the calling thread; on a thread without a looper, the !! throws
        // NullPointerException.
        primary = Handler (Looper.myLooper ()!!)
        secondary = HandlerCallbackRunner (this)
    }

    constructor (context: Context, locationManager: LocationManager)
    {
        kind = 26

        tertiary = LocationStore ()
        primary = context
        secondary = locationManager
    }

    constructor (appContext: Context, profileCache: ProfileCache, preferenceManager: PreferenceManager)
    {
        kind = 21

        primary = appContext
        secondary = profileCache
        tertiary = preferenceManager
    }

    constructor (connectivityManager: ConnectivityManager, systemMonitor: SystemMonitor)
    {
        kind = 9

        primary = connectivityManager
        secondary = systemMonitor

        // The callback object is kept in tertiary so that shutdown can unregister that same
        // instance.
        val callback = ConnectivityCallback (0, this)
        tertiary = callback

        // Only networks that offer internet access are reported to the callback; registration
        // happens before the constructor returns.
        connectivityManager.registerNetworkCallback (NetworkRequest.Builder ().addCapability (NetworkCapabilities.NET_CAPABILITY_INTERNET).build (), callback)
    }

    // Kind 28 reads image headers from a file descriptor, with the pool in primary, the parsers in
    // secondary and a rewinder over the descriptor in tertiary.
    constructor (descriptor: ParcelFileDescriptor, parsers: ArrayList<HeaderParser>, arrayPool: BytePool)
    {
        kind = 28

        // Null arguments are rejected here, before any slot is filled.
        Guards.checkNotNull (arrayPool, "Argument must not be null")
        primary = arrayPool
        Guards.checkNotNull (parsers, "Argument must not be null")
        secondary = parsers
        tertiary = ParcelFileDescriptorRewinder (descriptor)
    }

    // With no extras given, the Int marker overload fills in ExtrasDefaults.EMPTY.
    constructor (store: p0_2, factory: n0_2) : this (store, factory, 0)

    constructor (store: p0_2, factory: n0_2, marker: Int) : this (store, factory, ExtrasDefaults.EMPTY)

    // Kind 18 backs the get methods, with the store in primary, the factory in secondary and the
    // base creation extras in tertiary.
    constructor (store: p0_2, factory: n0_2, defaultCreationExtras: ExtrasBase)
    {
        kind = 18

        primary = store
        secondary = factory
        tertiary = defaultCreationExtras
    }

    // Takes the store from the owner and uses its default creation extras only when the owner also
    // implements androidx.lifecycle.o_2; otherwise it uses the empty defaults.
    constructor (owner: q0_2, factory: n0_2) : this (
        owner.viewModelStore,
        factory,
        if (owner is androidx.lifecycle.o_2) owner.defaultViewModelCreationExtras else ExtrasDefaults.EMPTY
    )

    // Kind 20 backs the layout helpers. A reusable widget list goes in primary, one MeasureRequest
    // reused by every measureWidget call in secondary, and the root container in tertiary.
    constructor (container: WidgetContainer)
    {
        kind = 20

        primary = ArrayList<Widget> ()
        secondary = MeasureRequest ()
        tertiary = container
    }

    // Stores the three values as given under any kind, with no checks.
    constructor (first: Any?, second: Any?, third: Any?, kind: Int)
    {
        this.kind = kind

        primary = first
        secondary = second
        tertiary = third
    }

    // Kind 29 builds a name plus a linked value chain for toString. Any other kind wraps value as
    // the sample MIME type of a fresh TrackFormat, which initialize and consume read from primary.
    constructor (value: String, kind: Int)
    {
        this.kind = kind

        when (kind)
        {
            29 ->
            {
                // secondary and tertiary both start on the same head node, whose own value
                // toString never prints: it begins at head.next.
                val head = LinkedValue ('\u0000', 28)

                tertiary = head
                secondary = head
                primary = value
            }

            else ->
            {
                val builder = TrackFormatBuilder ()
                builder.sampleMimeType = value

                primary = TrackFormat (builder)
            }
        }
    }

    // Kind 2 backs hasNextLine and nextLine, with tertiary kept for the lookahead line.
    constructor (pendingLines: ArrayDeque<String>, reader: BufferedReader)
    {
        kind = 2

        secondary = pendingLines
        primary = reader
    }

    // Kind 17 scans text for emoji. The MetadataStore goes in secondary, because processEmojis
    // reads it there, and the glyph checker goes in tertiary, because hasGlyph reads it there.
    constructor (metadataStore: MetadataStore, spanFactory: SpanFactory, glyphChecker: androidx.emoji2.text.g_2, emojiAsSpans: Set<IntArray>)
    {
        kind = 17

        primary = spanFactory
        secondary = metadataStore
        tertiary = glyphChecker

        // All slots are filled before this loop, which matters because processEmojis reads
        // secondary and, through hasGlyph, tertiary.
        if (!emojiAsSpans.isEmpty ())
        {
            for (codePoints in emojiAsSpans)
            {
                val text = String (codePoints, 0, codePoints.size)
                val callback = MarkCallback (8, text, false)

                // Runs each listed code-point sequence through the scanner with a limit of one
                // match and processAll true, so the glyph check is skipped and the callback gets
                // the first match.
                processEmojis (text, 0, text.length, 1, true, callback)
            }
        }
    }

    private fun noOp () {}

    private fun noOpAlternate () {}

    // Needs a kind 10 holder. It builds decode options from the request, and the bitmap config,
    // network policy, RGB_565 permission and scale are adjusted as below.
    fun createOptions (request: ImageRequestSpec, size: TargetSize): DecodeOptions
    {
        // Transformations with a config outside the allowed set force ARGB_8888. Otherwise the
        // requested config is kept only if hardware checks and the policy for this size both
        // accept it; any refusal also falls back to ARGB_8888.
        val config: Bitmap.Config = if (request.transformations.isNotEmpty () && request.bitmapConfig !in BitmapConfigs.VALID_TRANSFORMATION_CONFIGS)
        {
            Bitmap.Config.ARGB_8888
        }

        else if (isConfigValidForHardware (request, request.bitmapConfig) && (tertiary as HardwarePolicy).allowHardware (size))
        {
            request.bitmapConfig
        }

        else
        {
            Bitmap.Config.ARGB_8888
        }

        // When the monitor reports offline, the request's network cache policy is replaced by the
        // fixed value 4.
        val networkCachePolicy = if ((secondary as SystemMonitor).online) request.networkCachePolicy else 4
        // RGB_565 is allowed only with no transformations and a config other than ALPHA_8.
        val allowRgb565 = request.allowRgb565 && request.transformations.isEmpty () && config != Bitmap.Config.ALPHA_8
        val undefined = UndefinedDimension.UNDEFINED
        // If either dimension is UNDEFINED, the request's scale is replaced by 2; for example, a
        // width of 300 with an undefined height gives scale 2.
        val scale = if (size.width != undefined && size.height != undefined) request.scale else 2

        return DecodeOptions (
            request.context, config, request.colorSpace, size, scale, RequestHelpers.allowsInexactSize (request), allowRgb565,
            request.premultipliedAlpha, request.diskCacheKey, request.headers, request.tags, request.parameters,
            request.memoryCachePolicy, request.diskCachePolicy, networkCachePolicy
        )
    }

    // Scans sequence from start to end for emoji sequences by walking the metadata tree one code
    // point at a time. It calls callback.e for each match found, stops after maxEmojiCount matches
    // or when callback.e returns false, and returns callback.d().
    fun processEmojis (sequence: CharSequence, start: Int, end: Int, maxEmojiCount: Int, processAll: Boolean, callback: androidx.emoji2.text.o_2): Any?
    {
        // A new state machine per call, starting at the root of the metadata tree held in
        // secondary.
        val stateMachine = EmojiStateMachine ((secondary as MetadataStore).rootNode, false, null)
        var index = start
        var codePoint = Character.codePointAt (sequence, index)
        var emojiCount = 0
        var keepGoing = true
        var currentStart = index

        // index is the next code point to read and currentStart the first code point of the match
        // being tried.
        while (index < end && emojiCount < maxEmojiCount && keepGoing)
        {
            val children = (stateMachine.currentNode as s_2).a
            val node: s_2? = if (children == null) null else children.get (codePoint) as s_2?

            // action: 1 = no match here, 2 = keep scanning, 3 = a complete emoji was found
            val action: Int

            // Outside state 2 no match is in progress: a code point with no child of the root ends
            // the attempt, while one with a child starts a match at depth 1.
            if (stateMachine.state != 2)
            {
                if (node == null)
                {
                    stateMachine.reset ()
                    action = 1
                }

                else
                {
                    stateMachine.state = 2
                    stateMachine.currentNode = node
                    stateMachine.currentDepth = 1
                    action = 2
                }
            }

            else if (node == null)
            {
                // With a match in progress but no child for this code point, 65038 ends the
                // attempt, 65039 is stepped over without moving down the tree, and any other code
                // point ends the match.
                if (codePoint != 65038)
                {
                    if (codePoint == 65039)
                    {
                        action = 2
                    }

                    else
                    {
                        // The match is flushed only if the node reached carries data in b. A
                        // depth-1 match also needs isInFlushableState to be true, while deeper
                        // matches are always flushed.
                        var current = stateMachine.currentNode as s_2

                        if (current.b != null)
                        {
                            if (stateMachine.currentDepth == 1)
                            {
                                if (!stateMachine.isInFlushableState ())
                                {
                                    stateMachine.reset ()
                                    action = 1
                                }

                                else
                                {
                                    current = stateMachine.currentNode as s_2
                                    stateMachine.flushNode = current
                                    stateMachine.reset ()
                                    action = 3
                                }
                            }

                            else
                            {
                                stateMachine.flushNode = current
                                stateMachine.reset ()
                                action = 3
                            }
                        }

                        else
                        {
                            stateMachine.reset ()
                            action = 1
                        }
                    }
                }

                else
                {
                    stateMachine.reset ()
                    action = 1
                }
            }

            else
            {
                stateMachine.currentNode = node
                stateMachine.currentDepth++
                action = 2
            }

            // The code point just handled is stored for later flushability checks.
            stateMachine.lastCodepoint = codePoint

            if (action != 1)
            {
                if (action == 2)
                {
                    // On a step forward, index moves past the whole code point, so surrogate pairs
                    // count as one.
                    index = Character.charCount (codePoint) + index

                    if (index < end)
                    {
                        codePoint = Character.codePointAt (sequence, index)
                    }

                    continue
                }

                if (action != 3)
                {
                    continue
                }

                // Matches that end a match (action 3) do not advance index, so the code point that
                // ended the match is read again from the reset root. The callback fires when
                // processAll is true or when hasGlyph reports no glyph for the matched text.
                if (processAll || !hasGlyph (sequence, currentStart, index, (stateMachine.flushNode as s_2).b))
                {
                    keepGoing = callback.e (sequence, currentStart, index, (stateMachine.flushNode as s_2).b)
                    emojiCount++
                }
            }

            else
            {
                // A failed attempt restarts one code point after currentStart, not at index. For
                // example, if a two-code-point prefix matched and the third failed, scanning
                // resumes at the second code point.
                index = Character.charCount (Character.codePointAt (sequence, currentStart)) + currentStart

                if (index < end)
                {
                    codePoint = Character.codePointAt (sequence, index)
                }
            }

            // The next attempt begins wherever index now stands.
            currentStart = index
        }

        // A match still open when the input ends is flushed with the same depth and flushable
        // rules, as long as the match limit has not been reached and the callback has not asked to
        // stop.
        if (stateMachine.state == 2 && (stateMachine.currentNode as s_2).b != null
            && (stateMachine.currentDepth > 1 || stateMachine.isInFlushableState ()) && emojiCount < maxEmojiCount && keepGoing
            && (processAll || !hasGlyph (sequence, currentStart, index, (stateMachine.currentNode as s_2).b)))
        {
            callback.e (sequence, currentStart, index, (stateMachine.currentNode as s_2).b)
        }

        return callback.d ()
    }

    // Copies refresh into primary, prepend into secondary and append into tertiary, the same slots
    // that setLoadState and getLoadState use for ordinals 0, 1 and 2.
    fun setLoadStates (states: LoadStateSet)
    {
        primary = states.refresh
        tertiary = states.append
        secondary = states.prepend
    }

    // LoadKind ordinal 0 maps to primary, 1 to secondary and 2 to tertiary; any other ordinal
    // throws.
    fun setLoadState (type: LoadKind, state: PageLoadState)
    {
        when (type.ordinal)
        {
            0 -> primary = state
            1 -> secondary = state
            2 -> tertiary = state
            else -> throw UnmatchedBranchError (0)
        }
    }

    // Fills the required backend name that buildContext checks; a null is rejected here rather
    // than at build time.
    fun setBackendName (backendName: String?)
    {
        if (backendName == null)
        {
            throw NullPointerException ("Null backendName")
        }

        primary = backendName
    }

    // Replaces the default type only with one whose main type is exactly "multipart", for example
    // multipart/form-data; anything else throws and leaves secondary unchanged.
    fun setType (type: ContentType)
    {
        if (type.type != "multipart")
        {
            throw IllegalArgumentException ("multipart != $type")
        }

        secondary = type
    }

    // The callback runs at once with the new data. The job from the previous call is then
    // cancelled, and the new BarUpdateTask's job is kept in tertiary, so each call supersedes the
    // last one's pending task.
    fun updateNotificationBar (notificationBarData: NotificationBarData)
    {
        val onUpdateBar = secondary as (NotificationBarData?) -> Unit
        onUpdateBar.invoke (notificationBarData)

        (tertiary as TaskJob?)?.cancel (null)

        val task = BarUpdateTask (onUpdateBar, null)
        // Launches on the TaskScope held in primary and stores the returned job for the next call
        // to cancel.
        tertiary = Launcher.launchDefault (primary as TaskScope, null, 0, task, 3)
    }

    // The three slots must all hold PageLoadState values, or the casts fail.
    fun snapshot (): LoadStateSet = LoadStateSet (primary as PageLoadState, secondary as PageLoadState, tertiary as PageLoadState)

    // Sets the container to the given size with both minimums cleared, restores the old minimums
    // with negatives raised to 0, then lays out the root container from tertiary under the given
    // pass value.
    fun solveLayout (container: WidgetContainer, pass: Int, width: Int, height: Int)
    {
        val minWidth = container.minWidth
        val minHeight = container.minHeight

        // The minimums are zeroed first so that the new width and height are set while no minimum
        // is in force.
        container.minWidth = 0
        container.minHeight = 0
        container.setWidth (width)
        container.setHeight (height)

        container.minWidth = if (minWidth < 0) 0 else minWidth
        container.minHeight = if (minHeight < 0) 0 else minHeight

        val root = tertiary as WidgetContainer
        root.pass = pass
        root.layout ()
    }

    // Rebuilds the list in primary with each child that is MATCH_CONSTRAINT on either axis. Index
    // 0 is horizontal and 1 vertical.
    fun collectMatchConstraintWidgets (container: WidgetContainer)
    {
        val widgets = primary as ArrayList<Widget>
        widgets.clear ()

        val size = container.children.size

        for (i in 0 until size)
        {
            val widget = container.children[i] as Widget
            val behaviours = widget.dimensionBehaviours
            val matchConstraint = SizeBehaviour.MATCH_CONSTRAINT

            if (behaviours[0] == matchConstraint || behaviours[1] == matchConstraint)
            {
                widgets.add (widget)
            }
        }

        // Marks the container's measures as stale so that they are redone.
        container.dependencyGraph.measuresDirty = true
    }

    // Must run before consume, which reads the time adjuster from secondary and the output track
    // from tertiary.
    override fun initialize (timeAdjuster: TimeOffsetAdjuster, output: ExtractorSink, idSource: TrackIdSource)
    {
        secondary = timeAdjuster
        // A new id is generated and checked before it is read for the track.
        idSource.generateNewId ()
        idSource.checkInitialized ()

        // Opens the output track under the new id with the fixed type value 5 and hands it the
        // format from primary.
        val track = output.track (idSource.trackId, 5)
        tertiary = track
        track.format (primary as TrackFormat)
    }

    override fun getContentUri (): Uri? = primary as Uri?

    override fun consume (data: ByteArrayReader)
    {
        // consume cannot run before initialize has stored the adjuster.
        Checks.checkStateNotNull (secondary as TimeOffsetAdjuster?)

        val adjuster = secondary as TimeOffsetAdjuster
        // The last adjusted timestamp is the last unadjusted timestamp plus the offset, read under
        // the adjuster's lock; if no timestamp has been seen yet, the first sample timestamp is
        // used. For example, 90000 plus an offset of 10000 gives 100000.
        val lastAdjustedTimestampUs = synchronized (adjuster)
        {
            val lastUnadjusted = adjuster.lastUnadjustedTimestampUs
            if (lastUnadjusted != TIME_UNSET) lastUnadjusted + adjuster.timestampOffsetUs else adjuster.firstSampleTimestampUs ()
        }

        val sameAdjuster = secondary as TimeOffsetAdjuster
        val timestampOffsetUs = synchronized (sameAdjuster)
        {
            sameAdjuster.timestampOffsetUs
        }

        // If either value is still TIME_UNSET, the data is not written at all.
        if (lastAdjustedTimestampUs != TIME_UNSET && timestampOffsetUs != TIME_UNSET)
        {
            val format = primary as TrackFormat

            // When the offset has changed, a copy of the format with the new subsample offset is
            // stored in primary and sent to the track before the sample, so the track sees the new
            // format first.
            if (timestampOffsetUs != format.subsampleOffsetUs)
            {
                val builder = format.buildUpon ()
                builder.subsampleOffsetUs = timestampOffsetUs

                val updated = TrackFormat (builder)
                primary = updated
                (tertiary as OutputTrack).format (updated)
            }

            // All remaining bytes go out as one sample stamped with the last adjusted timestamp,
            // with flag value 1 and zero offset.
            val size = data.bytesLeft ()
            (tertiary as OutputTrack).sampleData (size, data)
            (tertiary as OutputTrack).sampleMetadata (lastAdjustedTimestampUs, 1, size, 0, null)
        }
    }

    // Scans every network for internet capability and reports true at the first one found; no
    // networks gives false.
    override fun isOnline (): Boolean
    {
        val connectivityManager = primary as ConnectivityManager
        val allNetworks = connectivityManager.allNetworks
        var online = false

        for (network in allNetworks)
        {
            val capabilities = connectivityManager.getNetworkCapabilities (network)

            if (capabilities != null && capabilities.hasCapability (NetworkCapabilities.NET_CAPABILITY_INTERNET))
            {
                online = true
                break
            }
        }

        return online
    }

    @Throws (IOException::class)
    // Tries each parser in list order and returns the first orientation other than -1. If none
    // succeeds, or the buffer is missing, it returns -1.
    override fun getImageOrientation (): Int
    {
        when (kind)
        {
            27 ->
            {
                // The buffer is rewound before the first parser and again after each one, even
                // when a parser throws, so every parser reads from position 0.
                val buffer = BufferUtils.rewind (primary as ByteBuffer)
                val pool = tertiary as BytePool
                val unknownOrientation = -1

                if (buffer != null)
                {
                    val parsers = secondary as List<HeaderParser>
                    val size = parsers.size

                    for (index in 0 until size)
                    {
                        val parser = parsers[index]
                        val orientation = try
                        {
                            parser.orientationFromBuffer (buffer, pool)
                        }

                        finally
                        {
                            BufferUtils.rewind (buffer)
                        }

                        if (orientation != -1)
                        {
                            return orientation
                        }
                    }

                    return unknownOrientation
                }

                return unknownOrientation
            }

            else ->
            {
                // The descriptor path keeps its slots in a different order: pool in primary,
                // rewinder in tertiary.
                val rewinder = tertiary as ParcelFileDescriptorRewinder
                val pool = primary as BytePool
                val parsers = secondary as List<HeaderParser>
                val size = parsers.size
                var index = 0

                while (true)
                {
                    if (index >= size)
                    {
                        return -1
                    }

                    val parser = parsers[index]
                    var stream: PooledInputStream? = null
                    val orientation = try
                    {
                        // Each parser gets a fresh stream over the rewound descriptor, so one
                        // parser's reads do not shift the next parser's starting point.
                        stream = PooledInputStream (FileInputStream (rewinder.rewindAndGet ().fileDescriptor), pool)
                        parser.orientationFromStream (stream, pool)
                    }

                    catch (e: Throwable)
                    {
                        // On any failure the stream goes back to the pool and the descriptor is
                        // rewound before the error is passed on.
                        stream?.release ()
                        rewinder.rewindAndGet ()
                        throw e
                    }

                    stream!!.release ()
                    rewinder.rewindAndGet ()

                    if (orientation != -1)
                    {
                        return orientation
                    }

                    index++
                }
            }
        }
    }

    override fun getLinkUri (): Uri? = tertiary as Uri?

    override fun decodeBitmap (options: BitmapFactory.Options): Bitmap?
    {
        // Kind 27 decodes from the rewound buffer in primary; every other kind decodes from the
        // rewound descriptor in tertiary.
        when (kind)
        {
            27 ->
            {
                val buffer = BufferUtils.rewind (primary as ByteBuffer)
                return BitmapFactory.decodeStream (BufferInputStream (buffer), null, options)
            }

            else -> return BitmapFactory.decodeFileDescriptor ((tertiary as ParcelFileDescriptorRewinder).rewindAndGet ().fileDescriptor, null, options)
        }
    }

    override fun getDescription (): ClipDescription? = secondary as ClipDescription?

    override fun getInputContentInfo (): Any? = null

    override fun release () {}

    @Throws (IOException::class)
    // Same parser order and rewind rules as getImageOrientation, but a parser's result counts only
    // when it is not UNKNOWN, and UNKNOWN is returned if no parser knows the type.
    override fun getImageType (): ImageHeaderParser.ImageType
    {
        when (kind)
        {
            27 ->
            {
                val buffer = BufferUtils.rewind (primary as ByteBuffer)
                // The buffer is rewound before it is handed on with the parser list.
                return com.bumptech.glide.d_2.y (secondary as List<HeaderParser>, buffer)
            }

            else ->
            {
                val rewinder = tertiary as ParcelFileDescriptorRewinder
                val pool = primary as BytePool
                val parsers = secondary as List<HeaderParser>
                val size = parsers.size
                var index = 0

                while (true)
                {
                    if (index >= size)
                    {
                        return ImageHeaderParser.ImageType.UNKNOWN
                    }

                    val parser = parsers[index]
                    var stream: PooledInputStream? = null
                    val type = try
                    {
                        stream = PooledInputStream (FileInputStream (rewinder.rewindAndGet ().fileDescriptor), pool)
                        parser.typeFromStream (stream)
                    }

                    catch (e: Throwable)
                    {
                        stream?.release ()
                        rewinder.rewindAndGet ()
                        throw e
                    }

                    stream!!.release ()
                    rewinder.rewindAndGet ()

                    if (type != ImageHeaderParser.ImageType.UNKNOWN)
                    {
                        return type
                    }

                    index++
                }
            }
        }
    }

    // Appends to the part list in tertiary, which only kind 16 fills with a list.
    fun addFormDataPart (name: String, value: String)
    {
        val part = DimensionBase.formPart (name, value)
        (tertiary as ArrayList<BodyPart>).add (part)
    }

    // Collects the names of each missing required value into one message. For example, with both
    // backend name and priority missing, it throws with "Missing required properties: backendName
    // priority". secondary may stay null.
    fun buildContext (): DeliveryContext
    {
        var missing = if (primary == null) " backendName" else ""

        if (tertiary == null)
        {
            missing = "$missing priority"
        }

        if (missing.isNotEmpty ())
        {
            throw IllegalStateException ("Missing required properties:$missing")
        }

        return DeliveryContext (primary as String, secondary as ByteArray?, tertiary as DeliveryPriority)
    }

    fun buildMultipart (): MultipartPayload
    {
        val parts = tertiary as ArrayList<BodyPart>

        // A body with no parts is refused.
        if (parts.isEmpty ())
        {
            throw IllegalStateException ("Multipart body must have at least one part.")
        }

        // The parts are turned into an immutable list, so later addFormDataPart calls do not
        // change a payload that was already built.
        return MultipartPayload (primary as ByteBlock, secondary as ContentType, Immutables.toImmutableList (parts))
    }

    // Averages the sizes of the visible items in primary's layout. For example, sizes 100, 120 and
    // 140 give 360 / 3 = 120. With no visible items it returns 0 instead of dividing by zero.
    fun averageItemSize (density: ScreenDensity): Float
    {
        val layoutInfo = (primary as ListScrollState).layoutInfo ()
        val average: Float

        if (!layoutInfo.visibleItems ().isEmpty ())
        {
            val items = layoutInfo.visibleItems ()
            val count = items.size
            var total = 0

            for (i in 0 until count)
            {
                total += (items[i] as ListItemInfo).size
            }

            average = total.toFloat () / layoutInfo.visibleItems ().size
        }

        else
        {
            average = 0.0f
        }

        return average
    }

    // When the task completes, its key is removed from the registry's pending map and its timeout
    // future is cancelled.
    override fun onComplete (task: Task<Any>)
    {
        val registry = primary as TaskRegistry
        val key = secondary as String
        val timeout = tertiary as ScheduledFuture<*>

        // Removal happens under the lock of the pending map itself, which other holders of that
        // map would also need to use.
        synchronized (registry.pending)
        {
            registry.pending.remove (key)
        }

        // Passing false cancels the timeout without interrupting it if it is already running.
        timeout.cancel (false)
    }

    // Ordinal 0 reads primary, 1 reads secondary and 2 reads tertiary, matching setLoadState; any
    // other ordinal throws.
    fun getLoadState (loadType: LoadKind): PageLoadState
    {
        val state: Any?

        when (loadType.ordinal)
        {
            0 -> state = primary
            1 -> state = secondary
            2 -> return tertiary as PageLoadState
            else -> throw UnmatchedBranchError (0)
        }

        return state as PageLoadState
    }

    override fun requestPermission () {}

    fun <T : k0_2> get (modelClass: Class<T>): T
    {
        // Local and anonymous classes have no canonical name, so they cannot form the key and are
        // rejected.
        val canonicalName = modelClass.canonicalName
            ?: throw IllegalArgumentException ("Local and anonymous classes can not be ViewModels")

        return get (modelClass, "androidx.lifecycle.ViewModelProvider.DefaultKey:$canonicalName")
    }

    // Returns the instance stored in the store's map under key if it is of the requested class.
    // Otherwise it creates one through the factory and stores it, replacing whatever was there.
    fun <T : k0_2> get (modelClass: Class<T>, key: String): T
    {
        val store = primary as p0_2
        val viewModels = store.a
        val existing = viewModels.get (key) as k0_2?
        val factory = secondary as n0_2

        if (modelClass.isInstance (existing))
        {
            // When the factory is also an o0_2, it gets onRequery with the reused instance before
            // that instance is returned.
            val requeryFactory: o0_2? = if (factory is o0_2) factory else null

            if (requeryFactory != null)
            {
                requeryFactory.onRequery (existing!!)
            }

            return existing as T
        }

        // A copy of the base extras from tertiary with the key added, so the factory can see which
        // key it is creating for without the shared extras being changed.
        val extras = MutableExtras (tertiary as ExtrasBase)
        extras.set (l0_2.b, key)

        val created: T = try
        {
            factory.create (modelClass, extras)
        }

        catch (e: AbstractMethodError)
        {
            // A factory lacking the two-argument create throws AbstractMethodError, and the
            // one-argument form is used instead.
            factory.create (modelClass)
        }

        // If the key held an instance of another class, that instance is replaced and gets
        // onCleared.
        val previous = viewModels.put (key, created) as k0_2?
        previous?.onCleared ()

        return created
    }

    // Unregisters the callback that the kind 9 constructor registered, and must receive that same
    // instance.
    override fun shutdown ()
    {
        (primary as ConnectivityManager).unregisterNetworkCallback (tertiary as ConnectivityCallback)
    }

    // Kind 29 prints the name and then each value after the head node, separated by commas; for
    // example, name "Item" with values 3 and intArrayOf(1, 2) gives "Item{3, [1, 2]}". Other kinds
    // use the default toString.
    override fun toString (): String
    {
        when (kind)
        {
            29 ->
            {
                val builder = StringBuilder (32)
                builder.append (primary as String?)
                builder.append ('{')

                var node = (secondary as LinkedValue).next as LinkedValue?
                var separator = ""

                while (node != null)
                {
                    val value = node.value
                    builder.append (separator)

                    if (value != null && value.javaClass.isArray)
                    {
                        // deepToString wraps the value in brackets, which are cut off again
                        val text = Arrays.deepToString (arrayOf (value))
                        builder.append (text, 1, text.length - 1)
                    }

                    else
                    {
                        builder.append (value)
                    }

                    node = node.next as LinkedValue?
                    separator = ", "
                }

                return builder.append ('}').toString ()
            }

            else -> return super.toString ()
        }
    }

    // Caches the locale group built from the default LocaleList, and rebuilds it only when the
    // platform returns a different list instance. The check is by identity, not by content.
    fun currentLocales (): LocaleGroup
    {
        val platformLocales = LocaleList.getDefault ()

        // Reads and updates of the cached pair happen under the LockObject created in tertiary by
        // the kind-only constructor.
        synchronized (tertiary as LockObject)
        {
            val cached = secondary as LocaleGroup?

            if (cached == null || platformLocales !== primary as LocaleList?)
            {
                val size = platformLocales.size ()
                val locales = ArrayList<LocaleItem> (size)

                for (i in 0 until size)
                {
                    val locale = platformLocales.get (i)
                    locales.add (LocaleItem (PlatformLocale (locale)))
                }

                val group = LocaleGroup (locales)
                primary = platformLocales
                secondary = group
                return group
            }

            return cached
        }
    }

    // Returns true only when the cached result says the paint has a glyph for the text between
    // start and end. The check runs once per rasterizer; later calls read the stored result.
    fun hasGlyph (sequence: CharSequence, start: Int, end: Int, rasterizer: androidx.emoji2.text.v_2): Boolean
    {
        val result = true

        // The two low bits cache whether the glyph was already checked.
        if ((rasterizer.c and 3) == 0)
        {
            val glyphChecker = tertiary as androidx.emoji2.text.g_2
            val metadata = rasterizer.c ()
            val offset = metadata.offsetOf (8)

            if (offset != 0)
            {
                (metadata.buffer as ByteBuffer).getShort (offset + metadata.position)
            }

            val defaultChecker = glyphChecker as androidx.emoji2.text.c_2
            val builderHolder = androidx.emoji2.text.c_2.b

            // The StringBuilder is kept in a per-holder slot on the checker class and reused after
            // being cleared, rather than allocated on each call.
            if (builderHolder.get () == null)
            {
                builderHolder.set (StringBuilder ())
            }

            val builder = builderHolder.get () as StringBuilder
            builder.setLength (0)

            var index = start

            while (index < end)
            {
                builder.append (sequence[index])
                index++
            }

            val paint = defaultChecker.a
            val text = builder.toString ()
            val found = PaintGlyphs.hasGlyph (paint, text)
            // Bit 4 is kept, while the two low bits are set to 2 when a glyph is found and to 1
            // when none is. For example, c = 4 with a glyph found becomes 6.
            val exclusion = rasterizer.c and 4

            rasterizer.c = if (found) exclusion or 2 else exclusion or 1
        }

        return if ((rasterizer.c and 3) != 2) false else result
    }

    @Throws (IOException::class)
    // Fills the lookahead line in tertiary and reports whether one exists. Queued lines are served
    // first exactly as queued, even blank ones; lines from the reader are trimmed and blank lines
    // are skipped.
    fun hasNextLine (): Boolean
    {
        // A line already looked ahead is kept until nextLine takes it, so repeated calls do not
        // consume input.
        if (tertiary != null)
        {
            return true
        }

        val pending = secondary as Queue<String>

        if (!pending.isEmpty ())
        {
            val line = pending.poll ()
            tertiary = line
            return true
        }

        var trimmed: String

        do
        {
            val line = (primary as BufferedReader).readLine ()
            tertiary = line

            if (line == null)
            {
                return false
            }

            // Trims every character up to and including the space code point, so control
            // characters are removed too, and a line such as "  \t" counts as blank.
            trimmed = line.trim { it <= ' ' }
            tertiary = trimmed
        }
        while (trimmed.isEmpty ())

        return true
    }

    // Copies the widget's behaviours and size into the shared request, asks the measurer to size
    // the widget, then writes the measured width, height and baseline back to the widget.
    fun measureWidget (strategy: Int, widget: Widget, measurer: WidgetMeasurer): Boolean
    {
        val behaviours = widget.dimensionBehaviours
        val request = secondary as MeasureRequest

        request.horizontalBehaviour = behaviours[0]
        request.verticalBehaviour = behaviours[1]
        request.horizontalDimension = widget.width
        request.verticalDimension = widget.height
        request.needsSolverPass = false
        request.strategy = strategy

        val matchConstraint = SizeBehaviour.MATCH_CONSTRAINT
        val horizontalMatch = request.horizontalBehaviour == matchConstraint
        val verticalMatch = request.verticalBehaviour == matchConstraint
        val horizontalUsesRatio = horizontalMatch && widget.dimensionRatio > 0.0f
        val verticalUsesRatio = verticalMatch && widget.dimensionRatio > 0.0f
        val fixed = SizeBehaviour.FIXED
        val matchConstraintDefaults = widget.resolvedMatchConstraintDefault

        // An axis that is MATCH_CONSTRAINT with a positive ratio and a resolved default of 4 is
        // measured as FIXED.
        if (horizontalUsesRatio && matchConstraintDefaults[0] == 4)
        {
            request.horizontalBehaviour = fixed
        }

        if (verticalUsesRatio && matchConstraintDefaults[1] == 4)
        {
            request.verticalBehaviour = fixed
        }

        measurer.measure (widget, request)

        widget.setWidth (request.measuredWidth)
        widget.setHeight (request.measuredHeight)
        widget.hasBaseline = request.measuredHasBaseline
        widget.setBaselineDistance (request.measuredBaseline)

        // Resets the strategy after measuring; the return value is whatever the measurer left in
        // needsSolverPass, which starts as false.
        request.strategy = 0
        return request.needsSolverPass
    }

    @Throws (IOException::class)
    // Hands out the lookahead line and clears it, so the next hasNextLine call reads further; it
    // throws NoSuchElementException when no line is left.
    fun nextLine (): String
    {
        if (!hasNextLine ())
        {
            throw NoSuchElementException ()
        }

        val line = tertiary as String
        tertiary = null
        return line
    }
}
