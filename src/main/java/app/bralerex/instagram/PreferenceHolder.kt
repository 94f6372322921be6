package app.bralerex.instagram

import app.settings.UserPreferences

// Every variant holds the same preference manager.
class PreferenceHolder(val preferenceManager: UserPreferences, variant: Int)
