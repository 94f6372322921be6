/*
 * Spacing values, string resource ids and two text composables for the settings banners; the
 * composables take their typography from the MaterialTheme in scope.
 */
package app.settings2

import androidx.annotation.StringRes
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.R

/** Inner padding of the settings banners. */
val paddingDefault = 8.dp

/** Space between the lines of a settings banner. */
val smallSpace = 4.dp

/** The texts of the settings tab. */
object Strings {
    /**
     * The nested objects give the path Strings.Settings.ProBanner.title, which groups the ids by
     * screen and element.
     */
    object Settings {
        object ProBanner {
            @StringRes
            val title = R.string.pro_banner_header

            @StringRes
            val description = R.string.pro_banner_sub
        }
    }
}

@Composable
fun Subtitle(@StringRes title: Int, modifier: Modifier) {
    Text(stringResource(title), modifier, style = MaterialTheme.typography.subtitle1)
}

/**
 * Body takes no modifier, so a caller pads or sizes it only by wrapping it in a layout.
 */
@Composable
fun Body(@StringRes text: Int) {
    Text(stringResource(text), style = MaterialTheme.typography.body2)
}
