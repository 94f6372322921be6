/*
 * Emits the time left until endTime, split into hours, minutes and seconds, about once a second.
 * The flow completes once the current time is past endTime.
 */
package app.media2

import app.timer.TimerValue
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import java.time.LocalDateTime
import java.time.temporal.ChronoUnit

internal class CountdownTicker(
    private val endTime: LocalDateTime
) {
    operator fun invoke(): Flow<TimerValue> = flow {
        while (LocalDateTime.now() <= endTime) {
            // For example, 3725 seconds left gives 1 hour, 2 minutes and 5 seconds.
            val secondsRemaining = LocalDateTime.now().until(endTime, ChronoUnit.SECONDS).toInt()
            emit(
                TimerValue(
                    hours = secondsRemaining / 3600,
                    minutes = (secondsRemaining % 3600) / 60,
                    seconds = secondsRemaining % 60
                )
            )
            delay(1000)
        }
    }
}
