/*
 * Holds reusable composable content lambdas, each tied to the receiver scope it is used in. Two
 * are single-line text labels styled from the theme, and two are icon images with no content
 * description.
 */
package app.cropper.ui

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import app.cropper.R
import app.ui.theme.Accent

/**
 * Reads its text from a string resource given by a raw numeric id and draws it in the theme's
 * primary color.
 */
internal val ShowButtonsLambda: @Composable RowScope.() -> Unit = {
    Text(
        text = stringResource(2131886310),
        color = MaterialTheme.colorScheme.primary,
        maxLines = 1,
        style = MaterialTheme.typography.titleSmall
    )
}

/**
 * Uses the Accent color and a bold large title style, unlike the label above.
 */
internal val ToolbarContentLambda: @Composable RowScope.() -> Unit = {
    Text(
        text = stringResource(2131886311),
        color = Accent,
        maxLines = 1,
        style = MaterialTheme.typography.titleLarge.copy(fontWeight = FontWeight.Bold)
    )
}

/**
 * Centers the icon horizontally, and align is only reachable through the ColumnScope receiver.
 */
internal val PremiumDialogLambda: @Composable ColumnScope.() -> Unit = {
    Image(
        painter = painterResource(R.drawable.ic_snap_spark_64dp),
        contentDescription = null,
        modifier = Modifier.align(Alignment.CenterHorizontally)
    )
}

internal val NoGalleryContentLambda: @Composable AnimatedVisibilityScope.() -> Unit = {
    Image(
        painter = painterResource(R.drawable.ic_aspect_ratio_16_9_24dp),
        contentDescription = null
    )
}
