/*
 * Names the analytics back ends that an event can be routed to.
 */
package app.analytics.events

/**
 * The analytics services an event can go to.
 */
enum class AnalyticsProvider {
    ANALYTICS_FIREBASE,
    ANALYTICS_AMPLITUDE,
    ANALYTICS_APPSFLYER,
    ANALYTICS_PUSHWOOSH,
}
