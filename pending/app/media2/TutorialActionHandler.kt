package app.media2

import app.bralerex.instagram.PreferenceHolder
import app.settings.ClearTutorialFlags
import app.settings.DismissAllTutorials
import app.settings.ResetTutorialProgress
import app.settings.SaveDisablePexelsFlag
import app.settings.SaveEditorFlag
import app.settings.SaveEnablePexelsFlag
import app.settings.SaveHomeFlag
import app.settings.SaveNewAppFlag
import app.settings.SavePlanSettingsFlag
import app.settings.SavePremiumFlag
import app.settings.SaveTutorialShownFlag
import app.settings.SaveUnsubscribeFlag
import app.util.MiscUtils
import tutorial.TutorialAction

class TutorialActionHandler(
    val tutorialsRepository: PreferenceHolder
) {

    /**
     * Each listed action runs exactly one preference operation inside a session on store.store.
     * The operation is chosen by the action, not by matching names. ENABLE_API resets tutorial
     * progress. OPEN_TEMPLATES clears tutorial flags. OPEN_MEDIA_PICKER dismisses all tutorials.
     * Any action not listed does nothing.
     */
    suspend fun handleAction(action: TutorialAction) {
        val store = tutorialsRepository.preferenceManager
        when (action) {
            TutorialAction.ENABLE_PEXELS -> MiscUtils.runSuspendInSession(store.store, SaveEnablePexelsFlag(store, null))
            TutorialAction.DISABLE_PEXELS -> MiscUtils.runSuspendInSession(store.store, SaveDisablePexelsFlag(store, null))
            TutorialAction.ENABLE_API -> MiscUtils.runSuspendInSession(store.store, ResetTutorialProgress(store, null))
            TutorialAction.OPEN_PLAN_SETTINGS -> MiscUtils.runSuspendInSession(store.store, SavePlanSettingsFlag(store, null))
            TutorialAction.OPEN_EDITOR -> MiscUtils.runSuspendInSession(store.store, SaveEditorFlag(store, null))
            TutorialAction.OPEN_NEW_APP -> MiscUtils.runSuspendInSession(store.store, SaveNewAppFlag(store, null))
            TutorialAction.OPEN_TEMPLATES -> MiscUtils.runSuspendInSession(store.store, ClearTutorialFlags(store, null))
            TutorialAction.UNSUBSCRIBE -> MiscUtils.runSuspendInSession(store.store, SaveUnsubscribeFlag(store, null))
            TutorialAction.OPEN_PREMIUM -> MiscUtils.runSuspendInSession(store.store, SavePremiumFlag(store, null))
            TutorialAction.OPEN_HOME -> MiscUtils.runSuspendInSession(store.store, SaveHomeFlag(store, null))
            TutorialAction.MARK_TUTORIAL_SHOWN -> MiscUtils.runSuspendInSession(store.store, SaveTutorialShownFlag(store, null))
            TutorialAction.OPEN_MEDIA_PICKER -> MiscUtils.runSuspendInSession(store.store, DismissAllTutorials(store, null))
            else -> {}
        }
    }
}
