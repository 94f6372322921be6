/*
 * Calls one of six composables, chosen by mode. Each one receives the captured callback and a
 * changed mask, made by setting bit 0 of changed and passing the result through F_2.N. The int
 * argument is never read.
 */
package app.invite

import S.F_2
import androidx.compose.runtime.Composer
import app.common.CommonComposables
import app.ui.dialog.DialogUtils
import app.ui3.ComposeUtil
import app.settings2.SettingsComposables
import app.ui.ActionDispatchLambda
import kotlin.jvm.internal.Lambda

class SwitchableComposableLambda(val callback: Function0<*>, val changed: Int, val mode: Int) : Lambda<Unit>(2), Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, int: Int) {
        val combined = this.changed or 1
        val resolved = F_2.N(combined)
        when (this.mode) {
            // Mode 0 casts callback to ActionDispatchLambda, so any other Function0 throws there.
            // Modes 1 to 4 pass it unchanged, and any other mode, negative ones included, falls
            // through to DismissDialog.
            0 -> ComposeUtil.ActionContent(this.callback as ActionDispatchLambda, composer, resolved)
            1 -> CommonComposables.CallbackButton(this.callback, composer, resolved)
            2 -> SettingsComposables.PrimaryButton(this.callback, composer, resolved)
            3 -> SettingsComposables.SecondaryButton(this.callback, composer, resolved)
            4 -> DialogUtils.ConfirmDialog(this.callback, composer, resolved)
            else -> DialogUtils.DismissDialog(this.callback, composer, resolved)
        }
    }
}
