/*
 * Saves a SelectionState as a two-item list of its event and its text range, each written by its
 * own saver, and restores both values by reading that list back in the same order.
 */
package app.editor

import saveable.Saver
import text.AccessibilityEventSaver
import text.Saver
import text.TextRangeValue
import text.save

val AccountStateSaver : Saver<SelectionState, Any> = Saver(
  {
    listOf<Any?>(
      save(it.event, AccessibilityEventSaver, this),
      save(it.selection, TextRangeValue.Saver, this)
    )
  },
  {
    val list = it as List<*>

    // A stored false or null stands for a missing value.
    val eventValue = list[0]
    // The trailing !! throws when the stored value was missing, so a restore needs both entries
    // present.
    val accessibilityEvent = (if (eventValue == false || eventValue == null) null else AccessibilityEventSaver.restore(eventValue))!!

    val rangeValue = list[1]
    val rangeSaver = TextRangeValue.Saver
    val textRange = (if (rangeValue == false || rangeValue == null) null else rangeSaver.restore(rangeValue))!!

    SelectionState(accessibilityEvent, textRange)
  }
)
