package app.main

import androidx.compose.ui.graphics.Color
import app.ui.systembars.SystemBars
import app.ui.systembars.SystemBarsControl
import app.ui.systembars.SystemBarsController

internal class StatusBarUpdater(
	target: SystemBarsController,
	private val enabled: Boolean,
	private val mode: Int,
) : Function0<Unit> {

	private val target: SystemBarsControl = target

	override fun invoke() {
		// Both branches end with the same navigation bar call passing true; they differ only in
		// how the status bar update reaches target.
		when (mode) {
			0 -> {
				val value = Color.Transparent
				val transform = SystemBars.scrimColorTransform
				val controller = target as SystemBarsController
				controller.setStatusBarColor(value, enabled, transform)
				controller.setNavigationBarColor(
					value,
					enabled,
					true,
					transform,
				)
			}
			else -> {
				val value = Color.Transparent
				target.setStatusBarColor(value, enabled)
				(target as SystemBarsController).setNavigationBarColor(
					value,
					enabled,
					true,
					SystemBars.scrimColorTransform,
				)
			}
		}
	}
}
