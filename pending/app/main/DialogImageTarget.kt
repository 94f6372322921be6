package app.main

import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import androidx.lifecycle.Observer

internal class DialogImageTarget(
    private val changeAccountDialogState: S.c0_2,
) : Observer<Any?>, Q2.a_2 {

    /**
     * The flag is ignored; both constructors build the same object.
     */
    constructor(changeAccountDialogState: S.c0_2, flag: Boolean) : this(changeAccountDialogState)

    override fun onChanged(value: Any?) {
        changeAccountDialogState.setValue(value)
    }

    /**
     * Errors and start leave the dialog state unchanged.
     */
    override fun onError(drawable: Drawable?) {
    }

    override fun onStart(drawable: Drawable?) {
    }

    override fun onSuccess(drawable: Drawable) {
        // Only BitmapDrawable results are supported; other drawables fail the cast.
        val bitmap: Bitmap = (drawable as BitmapDrawable).bitmap
        changeAccountDialogState.setValue(bitmap)
    }
}
