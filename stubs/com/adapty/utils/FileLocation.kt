// Stand-in for the Adapty billing SDK, which can't be had here: only the members that the app calls;
// it does no network work and nothing is ever paid.
package com.adapty.utils

import android.content.Context
import androidx.annotation.RawRes

/** Where a file (the fallback paywalls) is: here, a raw resource of the app. */
class FileLocation private constructor(val resId: Int) {
    companion object {
        @JvmStatic
        fun fromResId(context: Context, @RawRes resId: Int): FileLocation = FileLocation(resId)
    }
}
