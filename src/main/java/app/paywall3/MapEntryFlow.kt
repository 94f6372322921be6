package app.paywall3

import com.apps.bralerex.domain.model.config.PaywallPlace
import kotlinx.coroutines.flow.FlowCollector

/**
 * Mode 0 passes on maps that contain [key]; any other mode emits the value stored under [key].
 */
class MapEntryFlow(
    val downstream: FlowCollector<Any?>,
    val key: PaywallPlace,
    val mode: Int
) : FlowCollector<Any?> {

    override suspend fun emit(value: Any?) {
        when (mode) {
            0 -> {
                // A value that is not a map throws ClassCastException. Mode 0 forwards the whole
                // map.
                if ((value as Map<*, *>).containsKey(key)) {
                    downstream.emit(value)
                }
            }
            else -> {
                // A missing key emits null.
                downstream.emit((value as Map<*, *>)[key])
            }
        }
    }
}
