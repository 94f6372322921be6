/*
 * Base for analytics events: a name, a parameter map that defaults to empty, and a fixed list
 * naming all four providers.
 */
package app.analytics.events

/**
 * Базовый класс аналитических событий.
 */
abstract class AnalyticsEvent(
    val eventName: String,
    val params: Map<String, Any> = mapOf(),
) {
    val providers = listOf(
        AnalyticsProvider.ANALYTICS_FIREBASE,
        AnalyticsProvider.ANALYTICS_AMPLITUDE,
        AnalyticsProvider.ANALYTICS_APPSFLYER,
        AnalyticsProvider.ANALYTICS_PUSHWOOSH,
    )
}
