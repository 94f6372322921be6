/*
 * Bundles one PublicationAnalytics with two edit flags for the editor. The getters postAnalytics,
 * tracker and analyticsSender all return that same object, and track and send both forward the
 * event to the dispatcher unchanged, so every path sends the same event.
 */
package app.logging

import app.analytics.events.AnalyticsDispatcher
import app.analytics.events.AnalyticsEvent

/**
 * The publication editor's analytics, and which of its fields were edited since they were last
 * reported.
 */
class PublicationLogger(dispatcher: AnalyticsDispatcher) {
    @JvmField
    val analytics = PublicationAnalytics(dispatcher)

    val postAnalytics: PublicationAnalytics
        get() = analytics

    var descriptionEdited = false

    var firstCommentEdited = false
}

/** Sends the editor's events through the app's dispatcher, under either name the code uses. */
class PublicationAnalytics(private val dispatcher: AnalyticsDispatcher) {
    val tracker: PublicationAnalytics
        get() = this

    val analyticsSender: PublicationAnalytics
        get() = this

    fun track(event: AnalyticsEvent) = dispatcher.sendEvent(event)

    fun send(event: AnalyticsEvent) = dispatcher.sendEvent(event)
}
