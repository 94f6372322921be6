package app.devoptions

/** Immutable view state for dev options UI. */
data class DevOptionsViewState(
        val isPremium: Boolean,
        val isOnboardingFinished: Boolean,
        val lastShownWhatsNewVersion: String?,
        val paywallRestartCount: String
)
