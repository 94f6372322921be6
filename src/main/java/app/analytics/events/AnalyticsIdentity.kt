/*
 * Holds a required Firebase instance id and two optional ids.
 */
package app.analytics.events

class AnalyticsIdentity(
    val firebaseInstanceId: String,
    val secondaryId: String?,
    val tertiaryId: String?,
)
