/*
 * Draws the continue button's label as a single Text in a row, taking its string from resources
 * and its color and style from the current theme locals.
 */
package app.paywall

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import app.ui.lambda.LocalColorScheme
import app.ui.lambda.LocalTypography
import com.apps.bralerex.R

@Composable
internal fun RowScope.TextButtonLabelContent() {
    Text(
        text = stringResource(R.string.continue_button_title),
        color = LocalColorScheme.current.textColor,
        style = LocalTypography.current.label,
    )
}
