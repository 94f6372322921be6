/*
 * Passes the given items to DialogUtils.collectWith, wrapped in a PickerDispatchLambda built with
 * 4.
 */
package app.main

import app.ui.dialog.DialogUtils
import app.ui.PickerDispatchLambda

suspend fun xb.b_2<*, *>.SubmitItemsContinuation(items: List<Any?>) {
    val viewModel = this
    DialogUtils.collectWith(viewModel, PickerDispatchLambda(items, 4))
}
