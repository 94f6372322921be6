package app.errors

/**
 * The backend answered 401: the profile token it was sent is unknown or no longer valid.
 */
class SessionExpiredException(message: String? = null) : Exception(message)
