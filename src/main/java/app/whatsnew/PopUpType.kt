package app.whatsnew

/**
 * A pop-up the main screen's state can hold. MainViewModel shows its pop-ups through side effects
 * and leaves MainViewState.popUp null, so no kind of pop-up is defined here.
 */
sealed interface PopUpType
