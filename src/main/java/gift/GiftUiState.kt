package gift

/** What the gift screen shows: the [amount] the gift gives, the count in its message. */
data class GiftUiState(val amount: Int)

/** One-off events of the gift screen, handled by [GiftEffectHandler]. */
sealed interface GiftEffect {
    /** The gift was claimed: the screen closes. */
    object Claimed : GiftEffect
}
