/*
 * Implements many unrelated interfaces with fixed answers, so one object can be passed to any of
 * them. Most members return constants, do nothing or throw, and only the extractor-sink and
 * install-result members read variant. Variant 8 makes track, seekMap and endTracks accept input
 * quietly, while every other value makes them throw UnsupportedOperationException. Variant 2
 * silences both ProfileInstaller logging callbacks, and every other value logs. The companion
 * holds two stateless HTTP helpers that share nothing with the instance.
 */
package drm

import android.content.pm.PackageManager
import android.content.pm.Signature
import android.media.MediaDrmException
import android.util.Log
import anim.Keyframe
import androidx.fragment.app.FragmentManagerViewModel
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import cache.KeyUpdater
import com.bumptech.glide.manager.Lifecycle
import com.bumptech.glide.manager.LifecycleListener
import crypto.CryptoSettings
import extract.DiscardingTrackSink
import extract.ExtractorSink
import androidx.media3.extractor.SeekMap.SeekPoints
import extract.TimestampMapper
import extract.TrackSink
import http.HttpResponse
import keyframes.KeyframeSource
import mediadrm.DrmBackend
import mediadrm.DrmEventListener
import mediadrm.DrmKeyRequest
import mediadrm.DrmProvisionRequest
import menu.MenuCallback
import menu.MenuModel
import tasks.Block
import text.SpannableText
import java.io.Serializable
import java.security.MessageDigest

/** Shared mostly empty implementation of several interfaces; [variant] picks how a few members behave. */
open class NoOpDrm(@JvmField val variant: Int) : InstallDiagnostics, DrmBackend, KeyframeSource, TimestampMapper,
    ExtractorSink, MenuCallback,
    ViewModelProvider.Factory, kotlin.coroutines.g_2,
    KeyUpdater, Lifecycle {

    /**
     * Ignores the block and fixes variant at 23, which matches no branch, so this instance logs
     * install results and throws from the three sink members.
     */
    constructor(block: Block) : this(23)

    private fun skipDiagnostic() {}

    private fun skipEndTracks() {}

    private fun skipResult(code: Int, data: Serializable?) {}

    private fun skipSeekMap(seekMap: SeekPoints) {}

    /**
     * With getEndProgress returning 1, this reports a span from 0 to 1.
     */
    override fun getStartDelayProgress(): Float {
        return 0.0f
    }

    override fun getCryptoType(): Int {
        return 1
    }

    /**
     * Variant 8 returns a new DiscardingTrackSink on every call and ignores id and type.
     */
    override fun track(id: Int, type: Int): TrackSink {
        when (variant) {
            8 -> return DiscardingTrackSink()
            else -> throw UnsupportedOperationException()
        }
    }

    override fun requiresSecureDecoder(mimeType: String, sessionId: ByteArray): Boolean {
        throw IllegalStateException()
    }

    @Throws(PackageManager.NameNotFoundException::class)
    fun getSignatures(manager: PackageManager, packageName: String): Array<Signature>? {
        // 64 = PackageManager.GET_SIGNATURES
        return manager.getPackageInfo(packageName, 64).signatures
    }

    /**
     * This is only a type check, so a plain String gives false.
     */
    fun isSpannableText(sequence: CharSequence): Boolean {
        return sequence is SpannableText
    }

    override fun acquire() {
    }

    override fun onCloseMenu(menu: MenuModel, allMenusAreClosing: Boolean) {
    }

    /**
     * Variant 2 drops every result. Otherwise the code is turned into a constant name for the log
     * message.
     */
    override fun onResultReceived(code: Int, data: Serializable?) {
        when (variant) {
            2 -> {
            }
            else -> {
                val message = when (code) {
                    1 -> "RESULT_INSTALL_SUCCESS"
                    2 -> "RESULT_ALREADY_INSTALLED"
                    3 -> "RESULT_UNSUPPORTED_ART_VERSION"
                    4 -> "RESULT_NOT_WRITABLE"
                    5 -> "RESULT_DESIRED_FORMAT_UNSUPPORTED"
                    6 -> "RESULT_BASELINE_PROFILE_NOT_FOUND"
                    7 -> "RESULT_IO_EXCEPTION"
                    8 -> "RESULT_PARSE_EXCEPTION"
                    10 -> "RESULT_INSTALL_SKIP_FILE_SUCCESS"
                    11 -> "RESULT_DELETE_SKIP_FILE_SUCCESS"
                    else -> ""
                }
                // For example, code 1 logs "RESULT_INSTALL_SUCCESS" at debug level, code 7 logs
                // "RESULT_IO_EXCEPTION" as an error, and code 9 logs an empty debug message.
                if (code != 6 && code != 7 && code != 8) {
                    Log.d("ProfileInstaller", message)
                } else {
                    // data is cast to Throwable?, so for codes 6, 7 and 8 it must be null or a
                    // Throwable. Any other Serializable makes the cast throw ClassCastException.
                    Log.e("ProfileInstaller", message, data as Throwable?)
                }
            }
        }
    }

    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // Returns a new FragmentManagerViewModel built with true for every requested class. The
        // cast is unchecked, so the requested type is not verified here.
        return FragmentManagerViewModel(true) as T
    }

    override fun queryKeyStatus(sessionId: ByteArray): Map<String, String> {
        throw IllegalStateException()
    }

    override fun update(keyBytes: ByteArray, value: Any?, messageDigest: MessageDigest) {
    }

    override fun onOpenSubMenu(subMenu: MenuModel): Boolean {
        return false
    }

    /**
     * Returns the time unchanged, for example 1000 gives 1000.
     */
    override fun adjustTimestamp(time: Long): Long {
        return time
    }

    override fun getProvisionRequest(): DrmProvisionRequest {
        throw IllegalStateException()
    }

    /**
     * Reports empty while getCurrentKeyframe and isCachedValueEnabled throw, so this source works
     * only where emptiness is checked before those calls.
     */
    override fun isEmpty(): Boolean {
        return true
    }

    override fun isCachedValueEnabled(progress: Float): Boolean {
        throw IllegalStateException("not implemented")
    }

    override fun getCurrentKeyframe(): Keyframe {
        throw IllegalStateException("not implemented")
    }

    override fun onDiagnosticReceived() {
        when (variant) {
            2 -> {
            }
            else -> {
                // Logs for every variant except 2.
                Log.d("ProfileInstaller", "DIAGNOSTIC_PROFILE_IS_COMPRESSED")
            }
        }
    }

    override fun seekMap(seekMap: SeekPoints) {
        when (variant) {
            8 -> return
            else -> throw UnsupportedOperationException()
        }
    }

    override fun n(listener: LifecycleListener) {
        // Calls the listener's k as soon as it is registered. The matching p keeps no record, so
        // there is nothing to remove.
        listener.k()
    }

    override fun isValueChanged(progress: Float): Boolean {
        return false
    }

    override fun p(listener: LifecycleListener) {
    }

    override fun createCryptoConfig(sessionId: ByteArray): CryptoSettings {
        throw IllegalStateException()
    }

    /**
     * openSession is the one DRM call that throws the checked MediaDrmException. The other
     * session, key and provisioning methods throw IllegalStateException.
     */
    @Throws(MediaDrmException::class)
    override fun openSession(): ByteArray {
        throw MediaDrmException("Attempting to open a session using a dummy ExoMediaDrm.")
    }

    override fun endTracks() {
        when (variant) {
            8 -> return
            else -> throw UnsupportedOperationException()
        }
    }

    override fun restoreKeys(sessionId: ByteArray, keySetId: ByteArray) {
        throw IllegalStateException()
    }

    override fun setOnEventListener(listener: DrmEventListener?) {
    }

    override fun setPlayerIdForSession(sessionId: ByteArray) {
    }

    override fun provideKeyResponse(scope: ByteArray, response: ByteArray): ByteArray {
        throw IllegalStateException()
    }

    override fun getEndProgress(): Float {
        return 1.0f
    }

    override fun closeSession(sessionId: ByteArray) {
        throw IllegalStateException()
    }

    override fun getKeyRequest(
        scope: ByteArray,
        schemeDatas: List<*>?,
        keyType: Int,
        optionalParameters: HashMap<String, String>?
    ): DrmKeyRequest {
        throw IllegalStateException()
    }

    companion object {
        /** Returns the response without its body, or the response itself when it has none. */
        @JvmStatic
        fun stripBody(response: HttpResponse?): HttpResponse? {
            // A null response comes back as null, and a response with no body comes back as the
            // same object.
            var result = response
            if (result?.body != null) {
                // Rebuilds through newBuilder with body set to null, so the caller gets a new
                // response with the other fields copied by the builder.
                val builder = result.newBuilder()
                builder.body = null
                result = builder.build()
            }
            return result
        }

        /** Whether the header is passed on end to end, i.e. is not a hop-by-hop header. */
        @JvmStatic
        fun isEndToEnd(name: String?): Boolean {
            // Comparison ignores case, so "keep-alive" gives false and "Content-Type" gives true.
            // A null name equals none of the eight names, so it gives true.
            return !"Connection".equals(name, ignoreCase = true) && !"Keep-Alive".equals(name, ignoreCase = true) &&
                !"Proxy-Authenticate".equals(name, ignoreCase = true) && !"Proxy-Authorization".equals(name, ignoreCase = true) &&
                !"TE".equals(name, ignoreCase = true) && !"Trailers".equals(name, ignoreCase = true) &&
                !"Transfer-Encoding".equals(name, ignoreCase = true) && !"Upgrade".equals(name, ignoreCase = true)
        }
    }
}
