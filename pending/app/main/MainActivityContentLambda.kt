package app.main

import androidx.compose.runtime.Composable
import com.apps.bralerex.ui.main.MainActivity

class MainActivityContentLambda(
    private val activity: MainActivity,
    private val changed: Int,
    private val variant: Int
) : @Composable () -> Unit {

    @Composable
    override fun invoke() {
        // Variant 0 shows premium content; every other value shows the offline screen.
        when (variant) {
            0 -> {
                val self = activity
                MainActivity.showPremiumContent(self)
            }

            else -> {
                val self2 = activity
                MainActivity.showOfflineScreen(self2)
            }
        }
    }
}
