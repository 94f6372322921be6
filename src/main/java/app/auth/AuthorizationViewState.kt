/*
 * The default state holds the Instagram authorize URL, which asks for an authorization code with
 * profile and media scopes.
 */
package app.auth

data class AuthorizationViewState(
    val authorizationUrl: String = "https://api.instagram.com/oauth/authorize?"
            + "client_id=YOUR_INSTAGRAM_CLIENT_ID&"
            + "redirect_uri=https://app.example/auth&"
            + "scope=user_profile,user_media&"
            + "response_type=code"
)
