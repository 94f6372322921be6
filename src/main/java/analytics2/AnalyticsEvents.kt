/*
 * Builds analytics events, each with a fixed name and a small property map, and hands each one to
 * analyticsSender. Nothing is kept between calls. Feed, login and profile events use
 * AnalyticsEvent2, and onboarding events use OnboardingEvent.
 */
package analytics2

import app.analytics.events.AnalyticsDispatcher
import common.analyticsName
import app.analytics.events.AnalyticsEvent2
import app.analytics.events.OnboardingEvent
import app.post.PostType
import profiletypes.ProfileAction

/** Sends analytics events; [variant] is accepted for every caller alike and changes nothing. */
class AnalyticsEvents(
    @JvmField val analyticsSender: AnalyticsDispatcher,
    variant: Int
) {

    /**
     * The post type is sent through analyticsName under the "type" key.
     */
    fun logFeedTapAddMedia(type: PostType) {
        analyticsSender.sendEvent(
            event = AnalyticsEvent2(
                name = FEED_TAP_ADD_MEDIA_EVENT,
                properties = mapOf(
                    TYPE_PROPERTY to analyticsName(type)
                )
            )
        )
    }

    /**
     * The page is sent as an Int, while the other properties here are strings.
     */
    fun logOnboardingContinue(page: Int) {
        analyticsSender.sendEvent(
            event = OnboardingEvent(
                name = ONBOARDING_CONTINUE_EVENT,
                properties = mapOf(
                    "screen" to page
                )
            )
        )
    }

    /**
     * "is_premium" is always sent as the string "false".
     */
    fun logOnboardingEnd() {
        analyticsSender.sendEvent(
            event = OnboardingEvent(
                name = ONBOARDING_END_EVENT,
                properties = mapOf(
                    "is_premium" to false.toString()
                )
            )
        )
    }

    /**
     * isSuccess goes out as "true" or "false".
     */
    fun logInstagramLoginEnd(source: String, isSuccess: Boolean) {
        analyticsSender.sendEvent(
            event = AnalyticsEvent2(
                name = "instagram_login_end",
                properties = mapOf(
                    "placement" to source,
                    "status" to isSuccess.toString()
                )
            )
        )
    }

    fun logProfileAction(profileAction: ProfileAction) {
        // Branches on the declaration order of the profile actions.
        val event = when (profileAction.ordinal) {
            0 ->
                AnalyticsEvent2(name = REFFERER_CONGRATULATION_TAP_GET_EVENT)
            1 ->
                AnalyticsEvent2(name = REFFERAL_CONGRATULATION_TAP_GET_EVENT)
            2, 3 ->
                AnalyticsEvent2(name = REFFERAL_EXPIRED_TAP_PREMIUM_EVENT)
            else -> null
        }

        event?.let {
            analyticsSender.sendEvent(event = it)
        }
    }

    companion object {
        const val FEED_TAP_ADD_MEDIA_EVENT = "feed_tap_add_media"
        const val TYPE_PROPERTY = "type"
        const val ONBOARDING_CONTINUE_EVENT = "onboarding_continue"
        const val ONBOARDING_END_EVENT = "onboarding_end"

        const val REFFERER_CONGRATULATION_TAP_GET_EVENT = "refferer_congratulation_tap_get"

        const val REFFERAL_CONGRATULATION_TAP_GET_EVENT = "refferal_congratulation_tap_get"
        const val REFFERAL_EXPIRED_TAP_PREMIUM_EVENT = "refferal_expired_tap_premium"
    }
}
