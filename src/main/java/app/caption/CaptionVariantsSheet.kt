/*
 * Shows generated captions in a scrolling column: a title, one card per caption and a close
 * button. A tap on a card writes that caption to the system clipboard through copyCaption, with no
 * other feedback from this code. Closing is left to the caller's onClose.
 */
package app.caption

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Card
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.R

/**
 * The generated caption variants, one card each. Tapping a card copies its text; the button at
 * the end closes the sheet through [onClose].
 */
@Composable
fun CaptionVariantsSheet(captions: List<String>, onClose: () -> Unit) {
    // The context is read during composition because the click lambdas run outside it, where
    // LocalContext can't be read.
    val context = LocalContext.current
    // navigationBarsPadding keeps the close button clear of the navigation bar. The 16.dp padding
    // comes after verticalScroll, so it scrolls with the content.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .navigationBarsPadding()
            .verticalScroll(rememberScrollState())
            .padding(16.dp),
    ) {
        Text(
            text = stringResource(R.string.caption_variants_title),
            style = MaterialTheme.typography.h6,
            color = MaterialTheme.colors.onBackground,
        )
        // An empty list shows only the title and the close button.
        captions.forEach { caption ->
            Card(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = 12.dp)
                    .clickable { copyCaption(context, caption) },
                shape = RoundedCornerShape(12.dp),
                elevation = 2.dp,
            ) {
                Text(
                    text = caption,
                    modifier = Modifier.padding(16.dp),
                    style = MaterialTheme.typography.body2,
                )
            }
        }
        TextButton(onClick = onClose, modifier = Modifier.fillMaxWidth().padding(top = 12.dp)) {
            Text(text = stringResource(R.string.caption_variants_close))
        }
    }
}

private fun copyCaption(context: Context, caption: String) {
    // The clip label is fixed; setPrimaryClip replaces whatever the clipboard held with this plain
    // text.
    val clipboard = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
    clipboard.setPrimaryClip(ClipData.newPlainText("caption", caption))
}
