package app.main

import androidx.compose.runtime.Composable
import androidx.navigation.NavHostController
import com.apps.bralerex.ui.main.MainActivity

class MainActivityNavLambda(
    private val activity: MainActivity,
    private val navController: NavHostController,
    private val changed: Int,
    private val variant: Int
) {

    @Composable
    operator fun invoke() {
        // Variant 0 handles deep links; any other value opens the paywall after the onboarding.
        when (variant) {
            0 -> activity.DeepLinkHandler(navController)
            else -> activity.PaywallAfterOnboardingHandler(navController)
        }
    }
}
