/*
 * Draws a dialog body as one full-width column that wraps its height: a close button wired to
 * onDismiss, the image, a centred title, an optional message, a primary button for positiveButton,
 * a secondary button for negativeButton, then a 16 dp bottom gap. Every input arrives as a
 * constructor field, so invoke reads them and keeps no state of its own.
 */
package app.ui.dialog

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.ui.theme.MessageTextColor

/**
 * The color field tints only the title; the message always uses MessageTextColor whatever color
 * holds.
 */
private data class DialogContentLambda(
    val onDismiss: () -> Unit,
    val imagePath: DialogImagePath,
    val color: Color,
    val title: AnnotatedString,
    val message: AnnotatedString?,
    val positiveButton: DialogButton,
    val negativeButton: DialogButton,
) {

    @Composable
    operator fun invoke() {
        Column(
                modifier = Modifier.fillMaxWidth().wrapContentHeight(),
            ) {

            DialogCloseButton(onDismiss)
            DialogImage(imagePath = imagePath)
            Text(
                text = title,
                modifier = Modifier
                    .padding(horizontal = 16.dp)
                    .fillMaxWidth()
                    .align(Alignment.CenterHorizontally),
                textAlign = TextAlign.Center,
                style = MaterialTheme.typography.b.copy(color = color, fontSize = 20.sp),
            )
            // A null message drops the whole text element, including its 8 dp top gap, so the
            // buttons follow the title directly.
            if (message != null) {
                // Unlike the title, this text does not fill the width, so align centres the
                // wrapped text box itself within the column.
                Text(
                    text = message,
                    modifier = Modifier
                        .padding(horizontal = 16.dp)
                        .padding(top = 8.dp)
                        .align(Alignment.CenterHorizontally),
                    textAlign = TextAlign.Center,
                    style = MaterialTheme.typography.i.copy(color = MessageTextColor),
                )
            }
            PrimaryButton(button = positiveButton)
            SecondaryButton(button = negativeButton)
            Spacer(modifier = Modifier.height(16.dp))
        }
    }
}
