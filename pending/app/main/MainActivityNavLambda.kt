package app.main

import androidx.compose.runtime.Composable
import com.apps.bralerex.ui.main.MainActivity

class MainActivityNavLambda(
    private val activity: MainActivity,
    private val navController: V1.s_2,
    private val changed: Int,
    private val variant: Int
) : @Composable () -> Unit {

    @Composable
    override fun invoke() {
        // Variant 0 shows the plain paywall; any other value uses the post-onboarding paywall.
        when (variant) {
            0 -> MainActivity.showPaywall(activity, navController)
            else -> MainActivity.showPaywallAfterOnboarding(activity, navController)
        }
    }
}
