package app.media2

import app.bralerex.instagram.PreferenceHolder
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
     * the tip shows, is stored as false in one edit of the store.
     */
    suspend fun handleAction(action: TutorialAction) {
        val store = tutorialsRepository.preferenceManager
        when (action) {
            TutorialAction.CONNECT_INSTAGRAM -> MiscUtils.runSuspendInSession(store.dataStore) { it[store.connectInstagramTipKey] = false }
            TutorialAction.ADD_POST -> MiscUtils.runSuspendInSession(store.dataStore) { it[store.addPostTipKey] = false }
            TutorialAction.PALETTE -> MiscUtils.runSuspendInSession(store.dataStore) { it[store.paletteTipKey] = false }
            TutorialAction.TAP_POST_EDIT -> MiscUtils.runSuspendInSession(store.dataStore) { it[store.tapPostEditTipKey] = false }
            TutorialAction.SCHEDULE_POST -> MiscUtils.runSuspendInSession(store.dataStore) { it[store.schedulePostTipKey] = false }
            TutorialAction.WRITE_DESCRIPTION -> MiscUtils.runSuspendInSession(store.dataStore) { it[store.writeDescriptionTipKey] = false }
            TutorialAction.MOVE_AND_EDIT_PHOTO -> MiscUtils.runSuspendInSession(store.dataStore) { it[store.moveAndEditPhotoTipKey] = false }
            TutorialAction.OPEN_CALENDAR -> MiscUtils.runSuspendInSession(store.dataStore) { it[store.openCalendarTipKey] = false }
            TutorialAction.OPEN_HIDDEN_POSTS -> MiscUtils.runSuspendInSession(store.dataStore) { it[store.hiddenPostTipKey] = false }
            TutorialAction.MULTISELECT -> MiscUtils.runSuspendInSession(store.dataStore) { it[store.multiselectTipKey] = false }
            TutorialAction.OPEN_PALETTE -> MiscUtils.runSuspendInSession(store.dataStore) { it[store.openPaletteTipKey] = false }
            TutorialAction.EDIT_TEMPLATE -> MiscUtils.runSuspendInSession(store.dataStore) { it[store.editTemplateTipKey] = false }
        }
    }
}
