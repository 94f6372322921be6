/*
 * Performs one of two view actions chosen by kind. Kind 0 plays a virtual-key haptic that
 * overrides the view's own setting and returns Unit. Any other kind reports whether an ancestor
 * ViewGroup delays its children's pressed state.
 */
package app.composer

import android.view.HapticFeedbackConstants
import android.view.View
import android.view.ViewGroup

internal class ViewHapticAction(
  private val kind: Int,
  private val view: View,
) {
  operator fun invoke(): Any {
    return when (kind) {
      0 -> {
        view.isHapticFeedbackEnabled = true
        view.performHapticFeedback(
          HapticFeedbackConstants.VIRTUAL_KEY,
          HapticFeedbackConstants.FLAG_IGNORE_VIEW_SETTING,
        )
        Unit
      }
      else -> {
        var parentView = view.parent

        // 向上查找是否有会延迟子视图按下状态的父 ViewGroup（如滚动容器）
        while (parentView is ViewGroup) {
          // Stops at the first such ancestor; the loop also ends, giving false, once a parent is
          // not a ViewGroup.
          if (parentView.shouldDelayChildPressedState()) {
            return true
          }
          parentView = parentView.parent
        }

        false
      }
    }
  }
}
