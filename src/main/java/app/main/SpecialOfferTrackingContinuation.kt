package app.main

import androidx.compose.runtime.MutableState
import androidx.navigation.NavController

suspend fun SpecialOfferTrackingContinuation(
    timerFlow: MutableState<Boolean?>,
    navController: NavController,
) {
    // Opens the paywall once the special offer timer flag is set
    if (timerFlow.value == true) {
        val destination = "paywall/paywall_place=SPECIAL_OFFER_TIMER"
        // The flag is read once, so a later change to true does not navigate.
        navController.navigate(destination)
    }
}
