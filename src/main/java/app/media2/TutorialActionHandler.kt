package app.media2

import app.bralerex.instagram.PreferenceHolder
import app.settings.SaveFlagJ
import app.settings.SaveFlagK
import app.settings.SaveFlagM
import app.settings.SaveFlagN
import app.settings.SaveFlagO
import app.settings.SaveFlagP
import app.settings.SaveFlagQ
import app.settings.SaveFlagS
import app.settings.SaveFlagT
import app.tutorial.TutorialAction
import app.util.MiscUtils

/**
 * Every variant hides tutorials the same way.
 */
class TutorialActionHandler(
    val tutorialsRepository: PreferenceHolder,
    @Suppress("UNUSED_PARAMETER") variant: Int
) {

    /**
     * Hides the tip of the given action for good: its flag in the preferences, unset or true while
     * the tip shows, is stored as false in one edit of the store, by the flag's writer of
     * app.settings where there is one.
     */
    suspend fun handleAction(action: TutorialAction) {
        val store = tutorialsRepository.preferenceManager
        when (action) {
            TutorialAction.CONNECT_INSTAGRAM -> MiscUtils.runSuspendInSession(store.dataStore, SaveFlagJ(store, null))
            TutorialAction.ADD_POST -> MiscUtils.runSuspendInSession(store.dataStore, SaveFlagK(store, null))
            TutorialAction.PALETTE -> MiscUtils.runSuspendInSession(store.dataStore) { it[store.paletteTipKey] = false }
            TutorialAction.TAP_POST_EDIT -> MiscUtils.runSuspendInSession(store.dataStore, SaveFlagM(store, null))
            TutorialAction.SCHEDULE_POST -> MiscUtils.runSuspendInSession(store.dataStore, SaveFlagN(store, null))
            TutorialAction.WRITE_DESCRIPTION -> MiscUtils.runSuspendInSession(store.dataStore, SaveFlagQ(store, null))
            TutorialAction.MOVE_AND_EDIT_PHOTO -> MiscUtils.runSuspendInSession(store.dataStore) { it[store.moveAndEditPhotoTipKey] = false }
            TutorialAction.OPEN_CALENDAR -> MiscUtils.runSuspendInSession(store.dataStore, SaveFlagS(store, null))
            TutorialAction.OPEN_HIDDEN_POSTS -> MiscUtils.runSuspendInSession(store.dataStore, SaveFlagP(store, null))
            TutorialAction.MULTISELECT -> MiscUtils.runSuspendInSession(store.dataStore, SaveFlagO(store, null))
            TutorialAction.OPEN_PALETTE -> MiscUtils.runSuspendInSession(store.dataStore, SaveFlagT(store, null))
            TutorialAction.EDIT_TEMPLATE -> MiscUtils.runSuspendInSession(store.dataStore) { it[store.editTemplateTipKey] = false }
        }
    }
}
