/*
 * Routes each templates side effect to its UI reaction: a callback for an added template,
 * navigation to the paywall or invite screen, or showing the invite dialog through shared Compose
 * state.
 */
package app.templates

import androidx.compose.runtime.MutableState
import androidx.navigation.NavController
import kotlin.Unit

class SideEffectCollector(
    private val navController: NavController,
    private val inviteDialogVisibility: MutableState<Boolean>,
    private val onTemplateAdded: () -> Unit
) : suspend (TemplatesSideEffect) -> Unit {

    override suspend fun invoke(sideEffect: TemplatesSideEffect) {
        when (sideEffect) {
            is TemplateAddedEffect -> {
                onTemplateAdded()
            }
            is OpenPaywallEffect -> {
                navController.navigate("paywall/paywall_place=PALETTE")
            }
            // InviteEffect values are matched by equality rather than by type. Any other side
            // effect falls to the empty branch and is ignored.
            InviteEffect.OPEN_INVITE -> {
                navController.navigate("invite/isPaying=false")
            }
            InviteEffect.SHOW_INVITE_DIALOG -> {
                inviteDialogVisibility.value = true
            }
            else -> {}
        }
    }
}
