/*
 * Subclasses c_2: a forwards each input unchanged to launcher.launch, and b always throws
 * UnsupportedOperationException instead of registering.
 */
package app.ui.common

import androidx.activity.result.c_2
import androidx.compose.runtime.MutableState

class ContractLauncher(
    val launcher: PublicationItem,
    contract: MutableState<*>
) : c_2() {
    override fun a(input: Any?) {
        launcher.launch(input)
    }

    override fun b() {
        throw UnsupportedOperationException(
            "Registration is automatically handled by rememberLauncherForActivityResult"
        )
    }
}
