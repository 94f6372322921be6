package app.main

import kotlin.jvm.functions.Function0

internal class StatusBarUpdater(
	target: E5.a_2,
	private val enabled: Boolean,
	private val mode: Int,
) : Function0<Unit> {

	private val target: E5.b_2 = target

	override fun invoke() {
		// Both branches end with the same b call passing true; they differ only in how the first
		// update reaches target.
		when (mode) {
			0 -> {
				val value = j0.r_2.i
				val transform = E5.d_2.b
				val controller = target as E5.a_2
				controller.c(value, enabled, transform)
				controller.b(
					value,
					enabled,
					true,
					transform,
				)
			}
			else -> {
				val value = j0.r_2.i
				E5.b_2.a(target, value, enabled)
				(target as E5.a_2).b(
					value,
					enabled,
					true,
					E5.d_2.b,
				)
			}
		}
	}
}
