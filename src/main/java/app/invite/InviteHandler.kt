package app.invite

import android.content.Context
import app.cache.ProfileCache
import app.settings.UserPreferences

/**
 * What the invite link is made from: the context the AppsFlyer link generator needs, the cached
 * profile whose id the link carries, and the preferences where the last link is stored.
 */
class InviteHandler(
    val context: Context,
    val profileCache: ProfileCache,
    val preferenceManager: UserPreferences,
)
