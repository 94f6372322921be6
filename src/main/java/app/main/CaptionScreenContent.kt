/*
 * Chooses between a standalone frame and an embedded frame for the caption settings: a Scaffold
 * whose top bar and background depend on onBack, with CaptionSettingsContent as the body. Every
 * other argument is passed on unchanged and in order, along with the Scaffold's inner padding, so
 * the caller holds all the state, scroll position included.
 */
package app.main

import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.R
import app.daltalor.DaltaLorGenerate

/**
 * The caption screen: with [onBack] a top bar with the back button and the title, as a screen of
 * its own; without it only the settings, as the Create tab under the main screen's top bar. All
 * other arguments go to [CaptionSettingsContent].
 */
@Composable
fun CaptionScreenContent(
    onBack: (() -> Unit)?,
    scrollState: ScrollState,
    inputText: String,
    onTextChanged: (String) -> Unit,
    showLoader: Boolean,
    languageValue: String,
    toneValue: String,
    lengthValue: String,
    onLanguageClick: () -> Unit,
    onToneOfVoiceClick: () -> Unit,
    onLengthClick: () -> Unit,
    onGenerateClick: () -> Unit,
    history: Map<String, List<DaltaLorGenerate>>,
    onHistoryClick: (Long) -> Unit,
    onHistoryDelete: (Long) -> Unit,
) {
    Scaffold(
        topBar = {
            if (onBack != null) {
                // A fixed 56.dp height with centred vertical alignment keeps the back icon and the
                // title on one line.
                Row(modifier = Modifier.fillMaxWidth().height(56.dp), verticalAlignment = Alignment.CenterVertically) {
                    IconButton(onClick = onBack) {
                        Icon(Icons.Filled.ArrowBack, contentDescription = stringResource(R.string.ai_caption_back))
                    }
                    Text(
                        text = stringResource(R.string.main_top_bar_create),
                        style = MaterialTheme.typography.h6,
                        color = MaterialTheme.colors.onBackground,
                    )
                }
            }
        },
        backgroundColor = if (onBack != null) MaterialTheme.colors.background else Color.Transparent,
    ) { padding ->
        CaptionSettingsContent(
            padding,
            scrollState,
            inputText,
            onTextChanged,
            showLoader,
            languageValue,
            toneValue,
            lengthValue,
            onLanguageClick,
            onToneOfVoiceClick,
            onLengthClick,
            onGenerateClick,
            history,
            onHistoryClick,
            onHistoryDelete,
        )
    }
}
