/*
 * Keeps the gift screen's state in an Orbit container. The amount starts at 0 and is replaced once
 * by the referral count read from the user preferences. A claim only posts the Claimed side
 * effect.
 */
package gift

import androidx.lifecycle.ViewModel
import app.settings.UserPreferences
import kotlinx.coroutines.flow.first
import org.orbitmvi.orbit.ContainerHost
import org.orbitmvi.orbit.viewmodel.container

/**
 * The view model of the gift screen. The amount is the stored count of friends who joined by the
 * person's invitation, read when the container is created.
 */
class GiftViewModel(
    val repository: UserPreferences,
) : ViewModel(), ContainerHost<GiftUiState, GiftEffect> {

    /**
     * first() takes a single snapshot, so a later change to the count is not shown by this
     * container.
     */
    override val container = container<GiftUiState, GiftEffect>(
        initialState = GiftUiState(0),
        onCreate = {
            val amount = repository.dataFlow().first().referralCount
            reduce { GiftUiState(amount) }
        }
    )

    /** Claiming the gift closes the screen. */
    fun onClaimGift() {
        intent { postSideEffect(GiftEffect.Claimed) }
    }
}
