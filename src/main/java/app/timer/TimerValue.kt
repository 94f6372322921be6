package app.timer

/**
 * Time left on a countdown, split into whole hours, minutes (0 to 59) and seconds (0 to 59).
 */
data class TimerValue(
    val hours: Int,
    val minutes: Int,
    val seconds: Int,
)
