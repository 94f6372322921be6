/*
 * Serves as one holder for several unrelated roles: an int kind, an untyped payload and a boolean
 * flag that each method reads in its own way. Each method casts payload to the type it needs, so
 * an object must be built with the payload its callers later use; a wrong payload throws
 * ClassCastException. The flag is a reentrancy guard in closeMenu and dispatch, a one-shot "built"
 * marker for add and createStream, a fallback answer in matches, and is passed on to
 * DelegatingCall and InviteViewModel. The secondary constructors fix the kind: 0 for a Type, 5 for
 * a writer, 6 for a Uri and 10 for a direction algorithm.
 */
package calladapter

import app.ui2.LayoutModifierHelper
import androidx.media3.common.util.Assertions
import androidx.media3.common.FlagSet
import json.JsonEscapes
import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.util.SparseBooleanArray
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.google.android.gms.internal.measurement.v1_2
import java.lang.reflect.Type
import androidx.appcompat.app.ToolbarActionBar
import androidx.appcompat.view.menu.MenuBuilder
import menu.MenuPresenterCallback
import di.ActivityRetainedComponentImpl
import di.AssistedViewModelFactory
import entries.EntryDaoImpl
import http.Call
import retrofit2.CallAdapter
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import app.invite.InviteViewModel
import analytics2.AnalyticsEvents
import subscription.SubscriptionPeriodInfo
import resource.Resource
import recycler.MessageCallback
import text.DirectionAlgorithm

class ObjectWrapper(var kind: Int, var payload: Any?, var enabled: Boolean = false) : CallAdapter, ViewModelProvider.Factory, MenuPresenterCallback {

    /**
     * Kind 7 gets a main-looper Handler, which dispatch posts to; every other kind gets an empty
     * SparseBooleanArray, which add and createStream expect.
     */
    constructor(kind: Int) : this(kind, null) {
        if (kind == 7) payload = Handler(Looper.getMainLooper(), MessageCallback(1)) else payload = SparseBooleanArray()
    }

    /**
     * Precondition: createStream has not run yet, because it sets enabled and checkState then
     * throws IllegalStateException. Adding the same index twice leaves a single true entry.
     */
    fun add(i: Int) {
        Assertions.checkState(!enabled)
        ((payload as SparseBooleanArray)).append(i, true)
    }

    override fun adapt(call: Call): Any {
        // The flag is handed over at adapt time, so changing enabled later does not affect calls
        // already adapted.
        return DelegatingCall(call, enabled)
    }


    override fun closeMenu(menu: MenuBuilder, allMenusAreClosing: Boolean) {
        // The early return stops a nested closeMenu, reached from dismissPopupMenus or
        // onPanelClosed while the flag is set, from running the close a second time.
        if (enabled) {
            return
        }
        enabled = true
        val actionBar = (payload as ToolbarActionBar)
        actionBar.decorToolbar.toolbar.dismissPopupMenus()
        actionBar.windowCallback.onPanelClosed(108, menu)
        enabled = false
    }

    /**
     * Single use: it sets enabled, so a second createStream or any later add fails checkState.
     */
    fun createStream(): FlagSet {
        Assertions.checkState(!enabled)
        enabled = true
        return FlagSet(payload as SparseBooleanArray)
    }


    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        val switchingProvider = (payload as AssistedViewModelFactory).switchingProvider
        val singletonComponent = (switchingProvider.activityRetainedComponent as ActivityRetainedComponentImpl).singletonComponent
        val context = singletonComponent.applicationContextModule.applicationContext
        LayoutModifierHelper.checkNotNull(context)
        val profileCache = singletonComponent.profileCacheProvider.get()
        val userPreferences = singletonComponent.userPreferencesProvider.get()
        val entryDaoImpl = EntryDaoImpl(context, profileCache, userPreferences)
        val invitationRepository = (switchingProvider.activityRetainedComponent as ActivityRetainedComponentImpl).singletonComponent.analyticsDispatcherProvider.get()
        val analyticsEvents = AnalyticsEvents(invitationRepository, 11)
        val singleton = switchingProvider.singletonComponent
        val cachedProfile = singleton.profileCacheProvider.get()
        val remoteConfigRepository = singleton.remoteConfigRepositoryProvider.get()
        return InviteViewModel(this.enabled, entryDaoImpl, analyticsEvents, cachedProfile, remoteConfigRepository) as T
    }

    fun isEnabled(): Boolean {
        return enabled
    }

    fun enable() {
        enabled = true
    }

    // The algorithm answers 0 for true, 1 for false; anything else falls back to the default.
    fun matches(i: Int, sequence: CharSequence?): Boolean {
        // The arguments are checked before the payload, so a null sequence, a negative i or an i
        // past the end throws even when no algorithm is set. For example, with "ab", i = 2 passes
        // and i = 3 throws.
        if (sequence == null || i < 0 || sequence.length - i < 0) {
            throw IllegalArgumentException()
        }
        val algorithm = (payload as DirectionAlgorithm?) ?: return isEnabled()
        val result = algorithm.checkRtl(i, sequence)
        // For example, a checkRtl result of 0 gives true, 1 gives false, and 2 gives whatever
        // enabled holds.
        return if (result != 0) {
            if (result != 1) {
                isEnabled()
            } else {
                false
            }
        } else {
            true
        }
    }

    override fun openSubMenu(menu: MenuBuilder): Boolean {
        (payload as ToolbarActionBar).windowCallback.onMenuOpened(108, menu)
        // Always reports the submenu as handled after forwarding it to the window callback.
        return true
    }

    fun disable() {
         enabled = false

    }

    /**
     * Numbers are written as signed decimal text; widening to Long keeps the sign, so the byte -5
     * appends "-5".
     */
    fun writeByte(b: Byte) {
        val writer = (payload as SubscriptionPeriodInfo)
        writer.append(b.toLong().toString())

    }
    /**
     * Writes the raw character with no quoting or escaping, after reserving one slot at the
     * current size.
     */
    fun writeChar(c : Char) {
        val writer = (payload as SubscriptionPeriodInfo)
        writer.ensureTotalCapacity(writer.size, 1)
        (writer.array as CharArray)[writer.size++] = c

    }
    fun writeInt(i : Int) {

        val writer = (payload as SubscriptionPeriodInfo)
        writer.append(i.toLong().toString())

    }
    fun writeLong(l : Long) {
        val writer = (payload as SubscriptionPeriodInfo)
        writer.append(l.toString())

    }
    /**
     * The text is appended as it is; writeQuotedString is the variant that quotes and escapes.
     */
    fun writeString(v : String) {
        (payload as SubscriptionPeriodInfo).append(v)

    }
    fun writeShort(s : Short) {
        val writer = (payload as SubscriptionPeriodInfo)
        writer.append(s.toLong().toString())

    }

    // Writes the value in quotes; characters marked in the escape table are written escaped.
    fun writeQuotedString(value : String) {
        // Fast path: it copies the whole value after the opening quote and scans it. If no
        // character is marked, the closing quote goes at contentEnd. For "ab" at size 0, the quote
        // goes at 0, the letters at 1 and 2, the closing quote at 3, and the size becomes 4.
        val writer = (payload as SubscriptionPeriodInfo)
        val quotedLength = value.length + 2
        writer.ensureTotalCapacity(writer.size, quotedLength)
        val chars = writer.array as CharArray
        val start = writer.size
        val contentStart = start + 1
        chars[start] = '"'
        val length = value.length
        value.toCharArray(chars, contentStart, 0, length)
        val contentEnd = length + contentStart
        var position = contentStart
        // Characters past the end of the table are never escaped, only copied.
        while (position < contentEnd) {
            val code = chars[position].code
            val markers = JsonEscapes.escapeMarkers
            if ((code >= markers.size) || markers[chars[position].code].toInt() == 0) {
                position++
            } else {
                val valueLength = value.length
                // Slow path: from the first marked character it rewrites the rest of value from
                // index position - contentStart, overwriting the copy made earlier. At size 0,
                // with three characters of which the second is marked with an escape of length k,
                // the rewrite starts at buffer position 2, the closing quote lands at 3 + k and
                // the size becomes 4 + k.
                for (index in (position - contentStart)..<valueLength) {
                    // Reserves two slots before each character so that a backslash pair always
                    // fits; longer escapes reserve their own length just below.
                    writer.ensureTotalCapacity(position, 2)
                    val charAt = value[index]
                    val markerTable = JsonEscapes.escapeMarkers
                    if (charAt.code < markerTable.size) {
                        val marker = markerTable[charAt.code]
                        if (marker.toInt() != 0) {
                            // Marker 1 selects a whole replacement string from escapeStrings; any
                            // other nonzero marker is written as a backslash followed by the
                            // marker's own character value.
                            if (marker.toInt() == 1) {
                                val escape = JsonEscapes.escapeStrings[charAt.code]!!
                                writer.ensureTotalCapacity(position, escape.length)
                                val buffer = writer.array as CharArray
                                escape.toCharArray(buffer, position, 0, escape.length)
                                position = escape.length + position
                                writer.size = position
                            } else {
                                val buffer = writer.array as CharArray
                                buffer[position] = '\\'
                                buffer[position + 1] = marker.toInt().toChar()
                                position += 2
                                writer.size = position
                            }
                        } else {
                            val buffer = writer.array as CharArray
                            buffer[position] = charAt
                            position++
                        }
                    } else {
                        val buffer = writer.array as CharArray
                        buffer[position] = charAt
                        position++
                    }
                }
                // The buffer is read again from writer.array after each capacity call instead of
                // reusing chars, so any buffer that call installs is the one written.
                writer.ensureTotalCapacity(position, 1)
                (writer.array as CharArray)[position] = '"'
                writer.size = position + 1
                return
            }
        }
        chars[contentEnd] = '"'
        writer.size = contentEnd + 1

    }

    // Recycles at once unless a recycle is already running or the next frame is forced; then it is posted.
    @Synchronized
    fun dispatch(resource : Resource, forceNextFrame : Boolean) {
        // Because the method is synchronized, the test and set of the flag are atomic among
        // dispatch callers. A recycle that calls dispatch again on the same thread re-enters the
        // lock, finds enabled set and posts, as message 1 with the resource attached, to the kind
        // 7 Handler.
        if (!enabled && !forceNextFrame) {
            enabled = true
            resource.recycle()
            enabled = false
        } else {
            (payload as Handler).obtainMessage(1, resource).sendToTarget()
        }
    }

    fun onAttach() {}

    fun onDetach() {}

    override fun responseType(): Type {
        // Meaningful only for objects built with the Type constructor; the payload is returned as
        // it is.
        return this.payload as Type
    }

    // Waits until resumed, then resumes the caller that was waiting before this one.
    @Suppress("UNCHECKED_CAST")
    suspend fun awaitSignal() {
        // The payload holds the most recent waiter, so waiters form a chain. If A waits and then B
        // waits, B replaces A, and once B is resumed it resumes A. Nothing in this class resumes
        // the stored continuation.
        if (enabled) {
            return
        }
        val previous = payload as Continuation<Unit>?
        suspendCoroutine<Unit> { payload = it }
        previous?.resume(Unit)
    }

    /**
     * The value comes before the name here, while newStringPair and newBoolValue take the name
     * first; the three differ only in the value and the last int (0, 3, 1).
     */
    fun newLongValue(value : Long, name : String) : v1_2 {

        return v1_2(this, name, value, 0)

    }
    override fun toString(): String {
        if (this.kind == 9) {
            // Only kind 9 overrides the text, and a null payload prints "null".
            return if (this.enabled) "FALL_THROUGH" else this.payload.toString()
        }
        return super.toString()
    }

    fun newStringPair(name: String, value: String): v1_2 {
        return v1_2(this, name, value, 3)
    }
    fun newBoolValue(name: String, value : Boolean) : v1_2 {
        return v1_2(this, name, value, 1)
    }

    constructor(kind: Int, flag: Boolean) : this(kind, null)

    /**
     * Writer objects start with enabled set, and none of the write methods read it.
     */
    constructor(writer: SubscriptionPeriodInfo) : this(5, writer, true)

    constructor(uri: Uri, enabled: Boolean, flag: Boolean) : this(6, uri, enabled)

    constructor(type: Type, enabled: Boolean) : this(0, type, enabled)

    constructor(algorithm: DirectionAlgorithm?, enabled: Boolean) : this(10, algorithm, enabled)
}
