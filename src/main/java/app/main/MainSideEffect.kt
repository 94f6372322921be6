package app.main

/**
 * What MainViewModel asks the main screen to do once: open or hide the bottom sheet, navigate, or
 * show a dialog. The cases carrying data are the classes extending this one (AccountNameChanged,
 * ImageLoaded, TypeChanged, LongValue, BooleanValue, EmptyValue, ContentTypeState); the cases
 * carrying none are the MarkerObject instances, named below after what the screen does with them.
 */
abstract class MainSideEffect {

    companion object {
        /** Hides the bottom sheet. */
        @JvmStatic
        val Dismiss: MainSideEffect get() = MarkerObject.alpha

        /** Opens the Instagram login ("authorization/home") and hides the bottom sheet. */
        @JvmStatic
        val ConnectInstagram: MainSideEffect get() = MarkerObject.beta

        /** Opens the hidden posts route ("hidden"). */
        @JvmStatic
        val OpenHidden: MainSideEffect get() = MarkerObject.gamma

        /** Opens this app's page in the system settings, where the gallery permission is granted. */
        @JvmStatic
        val OpenAppSettings: MainSideEffect get() = MarkerObject.delta

        /** Opens the app's page in the store. */
        @JvmStatic
        val OpenStore: MainSideEffect get() = MarkerObject.epsilon

        /** Shows the bottom sheet with the state's bottomDialogType, such as the what's-new list. */
        @JvmStatic
        val ShowBottomSheet: MainSideEffect get() = MarkerObject.zeta

        /** Shows the force update dialog. */
        @JvmStatic
        val ShowForceUpdate: MainSideEffect get() = MarkerObject.eta

        /** Shows the dialog telling that the gallery permission is missing. */
        @JvmStatic
        val ShowNoPermission: MainSideEffect get() = MarkerObject.theta

        /** Shows the message banner of the main screen. */
        @JvmStatic
        val ShowMessage: MainSideEffect get() = MarkerObject.iota
    }
}
