package app.invite

import analytics2.AnalyticsEvents
import androidx.lifecycle.ViewModel
import app.remoteconfig.RemoteConfigRepository
import app.util2.PolymorphicHolder
import java.time.Instant
import java.time.LocalDate
import java.time.LocalDateTime
import java.time.ZoneOffset
import java.time.temporal.ChronoUnit

class InviteViewModel(
    isPaying: Boolean,
    val getInviteLink: PolymorphicHolder,
    val logReferralUseCase: AnalyticsEvents,
    profileCache: ProfileCache,
    remoteConfigFetcher: RemoteConfigRepository,
) : ViewModel(), UiStateHost<InviteViewState> {

    /**
     * Holds the most recently launched action, which Share hands on to its next Loading.
     */
    var job: RunningJob? = null

    override val state: UiStateFlow<InviteViewState>

    init {
        val profile = profileCache.profile

        // Without a cached profile, counts and expiry default to zero.
        val profileFriendsInvited = profile?.referralsCount ?: 0
        // A zero expiry is epoch start, which is always past, so proDays ends up 0.
        val expiresAt = profile?.referralPremiumExpiresAtSeconds?.toLong() ?: 0L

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
        val maxProDays = referralConfig?.maxProDays ?: 0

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

        // The screen starts with zero invited, no link and no notification bar. Load and Nothing
        // start a Loading with no previous job. Share passes the current job in. Each action
        // replaces job.
        state = StateMachine(
            InviteViewState(
                invitedCount = 0,
                friendsInvited = profileFriendsInvited,
                proDays = proDays,
                maxProDays = maxProDays,
                isPaying = isPaying,
                steps = items,
                link = null,
                notificationBarData = null
            ),
            scope = this,
            dispatch = {
                when (it) {
                    is InviteAction.Load -> job = Loading(null, it, ShareLinkContinuation(this)).launch()
                    is InviteAction.Nothing -> job = Loading(null, it, NothingContinuation(this)).launch()
                    is InviteAction.Share -> job = Loading(job, it, ShareReferralContinuation(this)).launch()
                }
            }
        )
    }

}
