/*
 * Writes into one MutableState from two sources. As a lifecycle Observer it stores each emitted
 * value unchanged. As a Coil Target it stores the loaded bitmap on success, and leaves the state
 * untouched on start and error.
 */
package app.main

import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import androidx.compose.runtime.MutableState
import androidx.lifecycle.Observer
import coil.target.Target

internal class DialogImageTarget(
    private val changeAccountDialogState: MutableState<Any?>,
) : Observer<Any?>, Target {

    constructor(changeAccountDialogState: MutableState<Any?>, flag: Boolean) : this(changeAccountDialogState)

    override fun onChanged(value: Any?) {
        changeAccountDialogState.value = value
    }

    override fun onError(drawable: Drawable?) {
    }

    override fun onStart(drawable: Drawable?) {
    }

    override fun onSuccess(drawable: Drawable) {
        // The cast requires a BitmapDrawable; any other Drawable type throws ClassCastException
        // before the state is written.
        val bitmap: Bitmap = (drawable as BitmapDrawable).bitmap
        changeAccountDialogState.value = bitmap
    }
}
