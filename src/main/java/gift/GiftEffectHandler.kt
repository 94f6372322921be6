/*
 * Collects the gift screen's side effects and turns them into navigation. It keeps only the
 * NavController it was built with.
 */
package gift

import androidx.navigation.NavController
import kotlin.coroutines.Continuation

/** Handles the gift screen's events: a claimed gift pops the screen off [navController]. */
class GiftEffectHandler(
    private val navController: NavController,
    @Suppress("UNUSED_PARAMETER") continuation: Continuation<*>?,
) : suspend (GiftEffect) -> Unit {
    override suspend fun invoke(effect: GiftEffect) {
        // Any effect other than Claimed does nothing.
        if (effect == GiftEffect.Claimed) {
            navController.popBackStack()
        }
    }
}
