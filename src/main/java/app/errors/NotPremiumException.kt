package app.errors

/**
 * A purchase or restore went through, but the profile reloaded afterwards is not premium.
 */
class NotPremiumException : Exception("Profile is not premium")
