/*
 * Lays out the caption form and its history in one vertically scrolling column, driven by the
 * caller's scroll state, with a loader drawn over it in the same Box when asked. Each row and card
 * only forwards taps to the callbacks it is given. History cards report the generation id to open
 * or delete. The history map is walked in its own iteration order, so days and items appear in
 * whatever order the caller built.
 */
package app.main

import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Button
import androidx.compose.material.Card
import androidx.compose.material.Divider
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.MaterialTheme
import androidx.compose.material.OutlinedTextField
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Delete
import androidx.compose.material.icons.filled.KeyboardArrowRight
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import app.R
import app.captions2.ButtonContentLambda
import app.daltalor.DaltaLorGenerate
import app.ui.components.FullScreenLoader

/**
 * The caption settings over the full size, inside [padding]: what the post is about, the
 * language, tone of voice and length rows, which open their choices, and the generate button;
 * under them the generations made so far, by day. While [showLoader] is set the loader covers
 * them.
 */
@Composable
fun CaptionSettingsContent(
    padding: PaddingValues,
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
    // Box stacks its children, so the loader, placed last, is drawn on top of the column.
    Box(modifier = Modifier.fillMaxSize().padding(padding)) {
        // The scroll modifier comes before the 16.dp padding, so the padding scrolls with the
        // content instead of staying as a fixed margin around the viewport.
        Column(
            modifier = Modifier
                .fillMaxSize()
                .verticalScroll(scrollState)
                .padding(16.dp),
        ) {
            Text(
                text = stringResource(R.string.ai_caption_description_label),
                style = MaterialTheme.typography.subtitle1,
                color = MaterialTheme.colors.onBackground,
            )
            // The field only shows inputText, so a keystroke appears only once the caller feeds
            // the new text back through onTextChanged.
            OutlinedTextField(
                value = inputText,
                onValueChange = onTextChanged,
                modifier = Modifier.fillMaxWidth().heightIn(min = 120.dp).padding(top = 8.dp),
                placeholder = { Text(stringResource(R.string.ai_caption_description_hint)) },
            )
            SettingRow(stringResource(R.string.ai_caption_language), languageValue, onLanguageClick)
            Divider()
            SettingRow(stringResource(R.string.ai_caption_tone), toneValue, onToneOfVoiceClick)
            Divider()
            SettingRow(stringResource(R.string.ai_caption_length), lengthValue, onLengthClick)
            Button(
                onClick = onGenerateClick,
                modifier = Modifier.fillMaxWidth().padding(top = 16.dp),
                enabled = inputText.isNotBlank(),
                shape = RoundedCornerShape(12.dp),
                content = ButtonContentLambda,
            )
            // The heading needs at least one day in the map; a day whose list is empty still gets
            // its own label below.
            if (history.isNotEmpty()) {
                Text(
                    text = stringResource(R.string.ai_caption_history),
                    modifier = Modifier.padding(top = 24.dp),
                    style = MaterialTheme.typography.h6,
                    color = MaterialTheme.colors.onBackground,
                )
            }
            // Keys are shown exactly as given, so the grouping into days and its label text come
            // from the caller.
            history.forEach { (day, generations) ->
                Text(
                    text = day,
                    modifier = Modifier.padding(top = 12.dp),
                    style = MaterialTheme.typography.caption,
                    color = MaterialTheme.colors.onSurface,
                )
                // Items sit in the scrolling Column rather than a lazy list, so every generation
                // is composed even while off screen.
                generations.forEach { generation ->
                    HistoryItem(generation, onHistoryClick, onHistoryDelete)
                }
            }
        }
        if (showLoader) {
            FullScreenLoader()
        }
    }
}

/** One setting: its name, the chosen value and an arrow; tapping it opens the choices. */
@Composable
private fun SettingRow(title: String, value: String, onClick: () -> Unit) {
    // clickable comes before the vertical padding, so the whole padded row, not only its texts,
    // reacts to taps.
    Row(
        modifier = Modifier.fillMaxWidth().clickable(onClick = onClick).padding(vertical = 14.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Text(
            text = title,
            modifier = Modifier.weight(1f),
            style = MaterialTheme.typography.body1,
            color = MaterialTheme.colors.onBackground,
        )
        Text(text = value, style = MaterialTheme.typography.body1, color = MaterialTheme.colors.secondary)
        Icon(Icons.Filled.KeyboardArrowRight, contentDescription = null, tint = MaterialTheme.colors.onSurface)
    }
}

/** A generation of the history: its description; tapping opens its captions. */
@Composable
private fun HistoryItem(generation: DaltaLorGenerate, onClick: (Long) -> Unit, onDelete: (Long) -> Unit) {
    // A generation without an id draws nothing, because both callbacks need the id; the return
    // happens before any layout is emitted.
    val id = generation.id ?: return
    // The delete button inside takes its own taps, so pressing it does not also trigger the card's
    // click.
    Card(
        modifier = Modifier.fillMaxWidth().padding(top = 8.dp).clickable { onClick(id) },
        shape = RoundedCornerShape(12.dp),
        elevation = 2.dp,
    ) {
        Row(modifier = Modifier.padding(start = 16.dp), verticalAlignment = Alignment.CenterVertically) {
            Text(
                text = generation.description,
                modifier = Modifier.weight(1f),
                style = MaterialTheme.typography.body2,
                maxLines = 2,
                overflow = TextOverflow.Ellipsis,
            )
            IconButton(onClick = { onDelete(id) }) {
                Icon(Icons.Filled.Delete, contentDescription = stringResource(R.string.ai_caption_delete))
            }
        }
    }
}
