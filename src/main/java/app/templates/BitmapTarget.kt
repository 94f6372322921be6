/*
 * Lets a coroutine await a Glide load. Glide asks getSize for dimensions, which always answers
 * with the original size, and then calls one of the two result methods, which resume the stored
 * continuation. No size callback is kept, so removeCallback has nothing to do.
 */
package app.templates

import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import com.bumptech.glide.request.target.BaseTarget
import com.bumptech.glide.request.target.SizeReadyCallback
import com.bumptech.glide.request.target.Target
import com.bumptech.glide.request.transition.Transition
import com.bumptech.glide.util.Util
import java.io.IOException
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

/**
 * Glide target that resumes a coroutine with the loaded bitmap. A failed load resumes it with an exception.
 */
class BitmapTarget(
    private val continuation: Continuation<Bitmap>
) : BaseTarget<Bitmap>() {
    /**
     * A Continuation may be resumed only once, and a second resume throws IllegalStateException.
     */
    override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
        continuation.resume(resource)
    }

    /**
     * The error drawable is dropped, so the awaiting caller sees only the IOException.
     */
    override fun onLoadFailed(errorDrawable: Drawable?) {
        continuation.resumeWithException(IOException("Image load failed"))
    }

    override fun getSize(cb: SizeReadyCallback) {
        // Target.SIZE_ORIGINAL passes this check, so the full-size image is requested.
        if (!Util.isValidDimensions(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL)) {
            throw IllegalArgumentException("Width and height must both be > 0 or Target#SIZE_ORIGINAL, but given width: -2147483648 and height: -2147483648, either provide dimensions in the constructor or call override()")
        }
        // The size is reported at once, so the load does not wait for a layout pass.
        cb.onSizeReady(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL)
    }

    override fun removeCallback(cb: SizeReadyCallback) {}
}
