package app.error

/**
 * Instagram rejected the access token: it is invalid or has expired, so the account has to be
 * authorized again.
 */
class InvalidTokenException(message: String? = null) : Exception(message)
