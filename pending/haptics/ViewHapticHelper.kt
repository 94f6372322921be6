/*
 * Passes haptic types 0 and 9 to the wrapped view and ignores all others.
 */
package haptics

import android.view.View

class ViewHapticHelper(val view: View) : PublicationItem {

    override fun performHaptic(type: Int) {
        if (type == 0 || type == 9) {
            view.performHapticFeedback(type)
        }
    }
}
