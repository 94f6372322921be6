package app.ui

import com.apps.bralerex.domain.model.config.PaywallPlace
import org.orbitmvi.orbit.syntax.Syntax as SimpleSyntax

/** Отправляет сайд эффект открытия пейвола для TikTok */
internal suspend fun SimpleSyntax<HomeViewState, SideEffect>.emitTikTokPaywall() {
    // Only the place is set; the handler builds the paywall route from its enum name.
    postSideEffect(
        OpenPaywall(
            paywallPlace = PaywallPlace.TIKTOK
        )
    )
}
