/*
 * Picks the button style from kind: 0 draws PrimaryButton, and every other kind draws
 * OptionalButton.
 */
package app.ui.dialog

import androidx.compose.runtime.Composable

private data class DialogButtonLambda(
    val kind: Int,
    val button: DialogButton,
    val changed: Int,
) {

    @Composable
    operator fun invoke() {
        when (kind) {
            0 -> PrimaryButton(primaryButton = button)
            1 -> OptionalButton(button = button)
            else -> OptionalButton(button = button)
        }
    }
}
