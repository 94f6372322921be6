package app.analytics.events

/**
 * An event named [name] with [properties], sent to every provider.
 */
class OnboardingEvent(
    name: String,
    properties: Map<String, Any> = mapOf(),
) : AnalyticsEvent(name, properties)
