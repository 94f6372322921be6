/*
 * Composable holder whose invoke draws DialogImage for the stored imagePath and nothing else.
 */
package app.ui.dialog

import androidx.compose.runtime.Composable

private data class DialogImageLambda(
    val kind: Int,
    val imagePath: DialogImagePath,
    val changed: Int,
) {

    @Composable
    operator fun invoke() {
        DialogImage(imagePath = imagePath)
    }
}
