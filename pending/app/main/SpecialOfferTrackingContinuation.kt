package app.main

suspend fun SpecialOfferTrackingContinuation(
    timerFlow: S.c0_2<Boolean?>,
    navController: V1.s_2,
) {
    // Opens the paywall once the special offer timer flag is set
    if (timerFlow.value == true) {
        val destination = "paywall/paywall_place=SPECIAL_OFFER_TIMER"
        // The flag is read once, so a later change to true does not navigate.
        navController.q(destination)
    }
}
