/*
 * Emits the ReloadAction value into the given flow collector.
 */
package app.composer

import app.ui.dialog.DialogUtils
import kotlinx.coroutines.flow.FlowCollector

suspend fun reloadSuspend(collector: FlowCollector<Any?>) {
    DialogUtils.emitValue(collector, ReloadAction)
}
