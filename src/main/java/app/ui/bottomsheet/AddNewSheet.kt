/*
 * Draws the add-new bottom sheet and turns caption length and tone values into their label string
 * resources. AddNewSheet reads the platform list once per composition, lays out one icon-and-label
 * row per entry and reports the tapped entry to the caller. Each label function returns resource
 * ids in the same order as its input list, so its result lines up index by index with the values
 * passed in.
 */
package app.ui.bottomsheet

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.R
import app.main.PlatformEntry
import app.main.PlatformOptions
import app.model.DescriptionLength
import app.model.ToneOfVoice

/**
 * The add-new sheet: one row per platform of [PlatformOptions.options], in that order. Tapping a
 * row hands its entry to [onClick].
 */
@Composable
fun AddNewSheet(onClick: (PlatformEntry) -> Unit) {
    // navigationBarsPadding keeps the last row above the system navigation bar.
    Column(modifier = Modifier.fillMaxWidth().navigationBarsPadding().padding(vertical = 8.dp)) {
        // clickable comes before padding in each row's modifier chain, so the whole padded row
        // takes the tap, not only the icon and text.
        PlatformOptions.options.forEach { option ->
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .clickable { onClick(option) }
                    .padding(horizontal = 20.dp, vertical = 14.dp),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // The icon has no content description because the label beside it already names
                // the row.
                Icon(
                    painter = painterResource(option.iconRes),
                    contentDescription = null,
                    modifier = Modifier.size(24.dp),
                    tint = MaterialTheme.colors.onBackground,
                )
                // The 16dp start padding is the gap between the 24dp icon and the label.
                Text(
                    text = stringResource(option.labelRes),
                    modifier = Modifier.padding(start = 16.dp),
                    style = MaterialTheme.typography.subtitle1,
                    color = MaterialTheme.colors.onBackground,
                )
            }
        }
    }
}

/** The label of each caption length, in the order given. */
fun descriptionLengthLabels(lengths: List<DescriptionLength>): List<Int> = lengths.map {
    // The when covers every enum value, so adding a DescriptionLength entry stops compiling until
    // it is given a label here.
    when (it) {
        // For example, listOf(LONG, SHORT) gives caption_length_long followed by
        // caption_length_short.
        DescriptionLength.SHORT -> R.string.caption_length_short
        DescriptionLength.MEDIUM -> R.string.caption_length_medium
        DescriptionLength.LONG -> R.string.caption_length_long
    }
}

/** The label of each tone of voice, in the order given. */
fun toneOfVoiceLabels(tones: List<ToneOfVoice>): List<Int> = tones.map {
    // The when covers every tone, so a new ToneOfVoice value also needs a label here before it
    // compiles.
    when (it) {
        ToneOfVoice.EXCITED -> R.string.caption_tone_excited
        ToneOfVoice.CREATIVE -> R.string.caption_tone_creative
    }
}
