package app.invite

import analytics2.AnalyticsEvents
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.R
import app.analytics.events.AnalyticsEvent2
import app.cache.ProfileCache
import app.remoteconfig.RemoteConfigRepository
import java.time.Instant
import java.time.LocalDate
import java.time.LocalDateTime
import java.time.ZoneOffset
import java.time.temporal.ChronoUnit
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import org.orbitmvi.orbit.Container
import org.orbitmvi.orbit.ContainerHost
import org.orbitmvi.orbit.viewmodel.container

class InviteViewModel(
    isPaying: Boolean,
    val getInviteLink: InviteHandler,
    val logReferralUseCase: AnalyticsEvents,
    profileCache: ProfileCache,
    remoteConfigFetcher: RemoteConfigRepository,
) : ViewModel(), ContainerHost<InviteViewState, InviteLink> {

    /**
     * The wait that clears the link-copied message; each copy cancels the one before.
     */
    var copyJob: Job? = null

    override val container: Container<InviteViewState, InviteLink>

    init {
        val profile = profileCache.profile

        // Without a cached profile, counts and expiry default to zero.
        val profileFriendsInvited = profile?.referralsCount ?: 0
        // A zero expiry is epoch start, which is always past, so proDays ends up 0. The expiry is
        // an ISO instant; any other text throws.
        val expiresAt = profile?.referralPremiumExpiresAt?.let { Instant.parse(it).toEpochMilli() } ?: 0L

        // Today in the device's zone, while the expiry below is turned into a UTC date-time.
        val now = LocalDate.now()
        val expire = LocalDateTime.ofInstant(
            Instant.ofEpochMilli(expiresAt),
            ZoneOffset.UTC
        )

        // Whole days until expiry, never negative; an expiry 10 days ahead gives 10, and any past
        // expiry gives 0.
        val proDays = Math.max(ChronoUnit.DAYS.between(now, expire).toInt(), 0)

        val referralConfig = remoteConfigFetcher.fetchReferralConfig()

        // With no referral config, maxProDays is 0 and the texts below are formatted with "0".
        val maxProDays = referralConfig?.numPremiumDays ?: 0

        val maxProDaysString = maxProDays.toString()
        // Paying users see a single step; others see three numbered steps, each carrying
        // maxProDays in its text.
        val items =
            if (isPaying) {
                listOf(
                    StepItem(
                        order = 1,
                        title = UiText(
                            resId = R.string.refer_a_friend,
                            maxProDaysString
                        ),
                        description = UiText(
                            resId = R.string.invite_take_pro,
                            maxProDaysString
                        ),
                        iconRes = R.drawable.ic_invite_take_mega,
                        isIconColored = true
                    )
                )
            } else {
                listOf(
                    StepItem(
                        order = 1,
                        title = UiText(R.string.invite_take_five),
                        description = UiText(R.string.invite_take_five_description),
                    ),
                    StepItem(
                        order = 2,
                        title = UiText(R.string.invite_everyone_love),
                        description = UiText(R.string.invite_everyone_love_description, maxProDaysString),
                    ),
                    StepItem(
                        order = 3,
                        title = UiText(R.string.invite_join_support),
                        description = UiText(R.string.invite_join_support_description_ownership, maxProDaysString),
                        spannedPart = UiText(R.string.invite_pro_faster, maxProDaysString),
                        isIconColored = true
                    ),
                )
            }

        // The screen starts with zero invited, no link and no notification bar. The link is loaded
        // once the container is created, in viewModelScope, so loading stops when the view model
        // is cleared.
        container = container(
            InviteViewState(
                invitedCount = 0,
                friendsInvited = profileFriendsInvited,
                proDays = proDays,
                maxProDays = maxProDays,
                isPaying = isPaying,
                steps = items,
                link = null,
                notificationBarData = null
            )
        ) {
            viewModelScope.launch { PageLoadContinuation(this@InviteViewModel)(this) }
        }
    }

    /**
     * The screen has copied the link: the copied message shows for two seconds. Repeated taps
     * leave a single wait running.
     */
    fun onCopyClicked() {
        intent { CollectContinuation()(this) }
        copyJob?.cancel(null)
        copyJob = viewModelScope.launch { DelayContinuation(this@InviteViewModel)(this) }
        logReferralUseCase.analyticsSender.sendEvent(AnalyticsEvent2("refferal_program_tap_copy"))
    }

    /**
     * Asks the screen to share the link, once there is one.
     */
    fun onShareClicked() {
        intent { ShareReferralContinuation(this@InviteViewModel)(this) }
    }
}
