/*
 * Hands the collector to DialogUtils.collectWith with ProfileRepository.RESET as the source.
 */
package app.composer

import app.ui.dialog.DialogUtils
import kotlinx.coroutines.flow.FlowCollector

suspend fun resetSuspend(collector: FlowCollector<Any?>) {
    DialogUtils.collectWith(collector, ProfileRepository.RESET)
}
