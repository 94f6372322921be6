package calendar

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import app.calendar3.CalendarUi
import composeutil.updateChangedFlags
import listui.ListContent

/**
 * Re-invokes one of two composables with the captured modifier, list and change flags:
 * variant 0 calls [CalendarUi.WeekdayRow], any other variant [ListContent.Content].
 */
class WeekDaysContent private constructor(
    @JvmField val variant: Int,
    @JvmField val modifier: Modifier,
    @JvmField val days: List<*>,
    @JvmField val changed: Int
) : (Composer, Int) -> Unit {

    /**
     * Passing the modifier before the list selects variant 1, which calls ListContent.
     */
    constructor(modifier: Modifier, days: List<*>, changed: Int) : this(1, modifier, days, changed)

    /**
     * Passing the list before the modifier selects variant 0, which calls WeekdayRow.
     */
    constructor(days: List<*>, modifier: Modifier, changed: Int) : this(0, modifier, days, changed)

    override fun invoke(composer: Composer, c: Int) {
        when (variant) {
            // The lowest change bit is always set, and the c argument is not used.
            0 -> CalendarUi.WeekdayRow(changed or 1, composer, modifier, days)
            else -> ListContent.Content(updateChangedFlags(changed or 1), composer, modifier, days)
        }
    }
}
