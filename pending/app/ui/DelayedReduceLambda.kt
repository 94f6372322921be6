/*
 * Waits half a second, then reduces state through enableReadFlags, which sets isActive to false.
 */
package app.ui

import app.ui.dialog.DialogUtils
import kotlinx.coroutines.delay

    suspend fun applyPaddingTop(viewModel: HomeViewModel) {
        delay(500L)
        DialogUtils.launchTransform(viewModel) { enableReadFlags() }
    }
