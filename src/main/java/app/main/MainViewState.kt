/*
 * Holds the main screen's state as one immutable value: accounts, dialog and pop-up choices,
 * tutorial and premium status, the generator's option lists with selected indices, and the
 * multiselect and palette selections. MainScreenLambda reads multiselectStatus.isSelected from it
 * for the delete dialog.
 */
package app.main

import app.account.InstagramAccount
import app.layout.ToolbarItem
import app.model.DescriptionLength
import app.model.ToneOfVoice
import app.tutorial.TutorialAction
import app.whatsnew.BottomDialogType
import app.whatsnew.PopUpType
import app.whatsnew.SelectionState

/**
 * As a data class, equality and copy cover all nineteen properties, so changing any one field
 * gives an unequal state. accountName, popUp and showTutorial may be null.
 */
data class MainViewState (
    val accountName: String?,
    val accounts: List<InstagramAccount>,
    val bottomDialogType: BottomDialogType,
    val popUp: PopUpType?,
    val needRateUs: Boolean,
    val toolbarDialogItems: List<ToolbarItem>,
    val showTutorial: TutorialAction?,
    val showTemplatesPhotos: Boolean,
    val isPremium: Boolean,
    val shouldShowInviteDialog: Boolean,
    val showDaltaLorGenerateLoader: Boolean,
    val selectedDaltaLorToneOfVoiceIndex: Int,
    val selectedDaltaLorLengthIndex: Int,
    val selectedDaltaLorLanguageIndex: Int,
    val languages: List<String>,
    val tonesOfVoice: List<ToneOfVoice>,
    val descriptionLength: List<DescriptionLength>,
    val multiselectStatus: SelectionState,
    val paletteStatus: SelectionState
)
