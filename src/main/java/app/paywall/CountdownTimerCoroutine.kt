/*
 * Counts down toward a fixed end time, sending the paywall view model one timer update intent per
 * pass and then a finishing intent.
 */
package app.paywall

import app.timer.TimerValue
import java.time.LocalDateTime
import java.time.temporal.ChronoUnit
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

internal class CountdownTimerCoroutine(
    private val finishTime: LocalDateTime,
    private val paywallViewModel: PaywallViewModel,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // The countdown runs for 24 hours from the given time, updating once per second.
        val endTime = finishTime.plusHours(24)

        while (LocalDateTime.now().isBefore(endTime)) {
            val totalSeconds = LocalDateTime.now().until(
                endTime,
                ChronoUnit.SECONDS,
            ).toInt()
            // Splits the remaining seconds, so 3,725 seconds gives 1 hour, 2 minutes and 5
            // seconds.
            val timer = TimerValue(
                hours = totalSeconds / 3_600,
                minutes = totalSeconds % 3600 / 60,
                seconds = totalSeconds % 60,
            )
            paywallViewModel.intent { TimerStateUpdateLambda(timer)(this) }
            delay(1_000)
        }

        // Also reached at once, with no tick sent, when the end time has already passed.
        paywallViewModel.intent { CountdownFinishedLambda()(this) }
    }
}
