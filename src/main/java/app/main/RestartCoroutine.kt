package app.main

import com.apps.bralerex.domain.model.config.PaywallPlace
import org.orbitmvi.orbit.syntax.Syntax as SimpleSyntax

/**
 * Posts an [EmptyValue], which opens the paywall for the restart.
 */
suspend fun restartCoroutine(collector: SimpleSyntax<MainViewState, MainSideEffect>) {
    val coldStart = PaywallPlace.COLD_START
    // Emits once per call, and the emitted value carries no data.
    collector.postSideEffect(EmptyValue())
}
