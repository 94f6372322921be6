/*
 * Side effects the templates screen handles once each. The interface is sealed, so a when over
 * them must cover every kind, including both InviteEffect values.
 */
package app.templates

/**
 * What the templates screen is told to do once, apart from its state.
 */
sealed interface TemplatesSideEffect

/**
 * A template was added to the feed.
 */
object TemplateAddedEffect : TemplatesSideEffect

/**
 * Open the paywall for a premium template.
 */
object OpenPaywallEffect : TemplatesSideEffect

enum class InviteEffect : TemplatesSideEffect {
    OPEN_INVITE,
    SHOW_INVITE_DIALOG
}
