/*
 * Counts down to a point 24 hours after a start moment. Each second it pushes the split remaining
 * time into state, then clears it once that point passes.
 */
package app.ui

import app.countdown.CountdownTime
import app.ui.dialog.DialogUtils
import java.time.LocalDateTime
import java.time.temporal.ChronoUnit
import kotlinx.coroutines.delay

    // Publishes the time left until 24 hours after the given moment, once per second.
    suspend fun runCountdown(deadline: LocalDateTime, viewModel: HomeViewModel) {
        val deadline2 = deadline.plusHours(24)
        while (LocalDateTime.now().isBefore(deadline2)) {
            val totalSecondsLeft = LocalDateTime.now().until(deadline2, ChronoUnit.SECONDS).toInt()
            // Whole seconds left are split by division, so 3725 gives 1 h, 2 min, 5 s.
            val hours = totalSecondsLeft / 3600
            val minutes = (totalSecondsLeft % 3600) / 60
            val seconds = totalSecondsLeft % 60
            val remaining = CountdownTime(hours, minutes, seconds)
            DialogUtils.launchTransform(viewModel) { showRemainingTime(remaining) }
            delay(1000L)
        }
        // Reached at once when the start is already more than 24 hours old, since the loop never
        // runs.
        DialogUtils.launchTransform(viewModel) { disableReadFlags() }
    }
