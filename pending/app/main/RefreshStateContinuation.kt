/*
 * Hands ScreenStateReducer.SET_END_UI and this receiver to DialogUtils.collectWith.
 */
package app.main

import app.ui.dialog.DialogUtils

suspend fun xb.b_2<*, *>.RefreshStateContinuation() {
    DialogUtils.collectWith(this, ScreenStateReducer.SET_END_UI)
}
