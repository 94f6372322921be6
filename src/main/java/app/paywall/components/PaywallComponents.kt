/*
 * Builds the fixed frame around a paywall's product area: the top row with close and restore, and
 * the legal footer. Both are stateless, so visibility and clicks come entirely from parameters.
 * The footer's pieces are emitted straight into the caller's layout.
 */
package app.paywall.components

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.dp
import app.R
import app.ui.theme.ColorTokens

/** Height of the row with the close and restore buttons. */
val TopBarHeight = 56.dp

/**
 * The paywall's top row: the close button at the start, shown (fading in) only while
 * [isCloseVisible], and the restore button at the end.
 */
@Composable
fun showRestoreButton(onRestore: () -> Unit, onClose: () -> Unit, isCloseVisible: Boolean) {
    // The fixed height keeps the row steady while the close button fades, since hidden content
    // takes no space.
    Row(Modifier.fillMaxWidth().height(TopBarHeight), verticalAlignment = Alignment.CenterVertically) {
        // While hidden it takes no width, yet the weighted spacer still pushes restore to the end,
        // so restore never moves.
        AnimatedVisibility(visible = isCloseVisible, enter = fadeIn(), exit = fadeOut()) {
            // Padding before size keeps the 19 dp gap outside the 28 dp circle, and clip before
            // clickable bounds the ripple to the circle.
            Image(
                painter = painterResource(2131231033),
                contentDescription = stringResource(R.string.paywall_close),
                modifier = Modifier
                    .padding(start = 19.dp)
                    .size(28.dp)
                    .clip(CircleShape)
                    .clickable(onClick = onClose),
            )
        }
        Spacer(Modifier.weight(1f))
        TextButton(onClick = onRestore, modifier = Modifier.padding(end = 10.dp)) {
            Text(stringResource(R.string.paywall_restore), color = ColorTokens.titleText,
                style = MaterialTheme.typography.labelLarge)
        }
    }
}

/** The subscription terms notice, then the links to the terms of use and the privacy policy. */
@Composable
fun showLegalFooter(onTermsClicked: () -> Unit, onPrivacyClicked: () -> Unit) {
    // The notice and the link row are emitted with no wrapper, so the caller's layout places them;
    // in a Column they stack.
    Text(
        stringResource(2131887019),
        modifier = Modifier.padding(horizontal = 16.dp),
        color = ColorTokens.captionText,
        textAlign = TextAlign.Center,
        style = MaterialTheme.typography.labelSmall,
    )
    Row(Modifier.padding(top = 4.dp), verticalAlignment = Alignment.CenterVertically) {
        LegalLink(stringResource(R.string.paywall_terms_of_use), onTermsClicked)
        Text(" | ", color = ColorTokens.captionText, style = MaterialTheme.typography.labelMedium)
        LegalLink(stringResource(R.string.paywall_privacy_policy), onPrivacyClicked)
    }
}

/**
 * clickable comes before padding, so the 4 dp padding is part of the touch area.
 */
@Composable
private fun LegalLink(text: String, onClick: () -> Unit) {
    Text(
        text,
        modifier = Modifier.clickable(onClick = onClick).padding(4.dp),
        color = ColorTokens.captionText,
        textDecoration = TextDecoration.Underline,
        style = MaterialTheme.typography.labelMedium,
    )
}
