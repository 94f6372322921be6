/*
 * Passes y2() and D2() from the timer source to onTick about every 33.3 ms, which is one thirtieth
 * of a second.
 */
package app.feature.media

import S.c0_2
import U5.F_2
import U5.r_2
import kotlin.time.DurationUnit
import kotlin.time.toDuration
import kotlinx.coroutines.delay

class PeriodicTickContinuation(
    val enabled: Boolean,
    val onTick: (Long, Long) -> Unit,
    val timerSource: r_2,
    val runningFlow: c0_2) {


    suspend operator fun invoke() {
        // Checked only once, on entry. After that the loop never exits by itself and stops only
        // when the coroutine is cancelled during delay.
        if (!(runningFlow.value as Boolean) || !enabled) return
        do {
            val player = timerSource as F_2
            val currentTime = player.y2()
            val elapsedTime = player.D2()
            onTick(currentTime, elapsedTime)
            // report about 30 times per second
            delay(1.toDuration(DurationUnit.SECONDS) / 30)
        } while (true)
    }
}
