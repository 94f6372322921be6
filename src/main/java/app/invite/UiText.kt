package app.invite

import android.content.Context
import androidx.annotation.StringRes

/**
 * Text shown to the user: the string resource [resId] formatted with [args].
 */
class UiText(@StringRes val resId: Int, vararg val args: Any) {

    /** The formatted text. */
    fun resolve(context: Context): String? = context.getString(resId, *args)
}
