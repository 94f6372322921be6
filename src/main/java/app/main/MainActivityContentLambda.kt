package app.main

import androidx.compose.runtime.Composable
import com.apps.bralerex.ui.main.MainActivity

class MainActivityContentLambda(
    private val activity: MainActivity,
    private val changed: Int,
    private val variant: Int
) {

    @Composable
    operator fun invoke() {
        // Variant 0 shows the became-premium notification; every other value sets the system
        // bars' appearance.
        when (variant) {
            0 -> {
                val self = activity
                self.BecamePremiumNotification()
            }

            else -> {
                val self2 = activity
                self2.SystemBarsAppearance()
            }
        }
    }
}
