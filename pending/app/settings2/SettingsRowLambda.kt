/*
 * Holds parameterless composable lambdas for the settings banners. Two of them draw a full-size
 * cropped background image, then a row made of a leading image, weighted text and a trailing
 * tinted icon. The other two hand off to cards in SettingsComposables, each passing a shared
 * NoOpLambda instance that does nothing when invoked. Strings, drawables and theme colors are read
 * each time a lambda is composed.
 */
package app.settings2

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import app.R
import app.theme.ThemeTokens

/** Composable content lambdas for the settings banners. */
object SettingsRowLambda {
    /**
     * The background image is emitted before the row and fills all the space the caller gives it,
     * cropped to keep its aspect ratio; the row's children sit 15dp apart.
     */
    val rowWithIcon: @Composable () -> Unit = {
        Image(painterResource(R.drawable.card_bg), null,
            Modifier.fillMaxSize(), contentScale = ContentScale.Crop)
        Row(horizontalArrangement = Arrangement.spacedBy(15.dp),
            verticalAlignment = Alignment.CenterVertically) {
            Image(painterResource(R.drawable.ic_trophy), null,
                Modifier.padding(start = 24.dp, end = 12.dp).size(38.dp))
            // Weight 1f gives the text column all the width left after the fixed-size trophy and
            // the trailing icon, so long lines wrap instead of pushing the icon out of the row.
            Column(Modifier.weight(1f)) {
                Text(stringResource(R.string.pro_banner_header),
                    Modifier.fillMaxWidth(), Color(ThemeTokens.textPrimary.value),
                    style = MaterialTheme.typography.headlineLarge)
                Text(stringResource(R.string.pro_banner_sub),
                    Modifier.fillMaxWidth(), Color(ThemeTokens.textPrimary.value),
                    style = MaterialTheme.typography.headlineLarge)
            }
            // The trailing icon is tinted with the theme's primary text color, and its 16dp end
            // padding keeps it off the edge.
            Icon(painterResource(R.drawable.white), null,
                Modifier.padding(end = 16.dp), Color(ThemeTokens.textPrimary.value))
        }
    }

    /**
     * Passes NoOpLambda.noOpFirst to ActionCard, so invoking that card's action does nothing.
     */
    val textOnly: @Composable () -> Unit = {
        SettingsComposables.ActionCard(NoOpLambda.noOpFirst)
    }

    val rowWithTitle: @Composable () -> Unit = {
        Image(painterResource(R.drawable.card_bg_alt), null,
            Modifier.fillMaxSize(), contentScale = ContentScale.Crop)
        Row(verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Start) {
            // Modifier order sets the sizes: 16dp on each side outside, then a 46dp box, then 4dp
            // inside, which leaves 46 - 2×4 = 38dp for the drawable.
            Image(painterResource(R.drawable.ic_share_time), null,
                Modifier.padding(horizontal = 16.dp)
                    .size(46.dp)
                    .padding(4.dp))
            // This weighted text takes the free width, which pushes the icon to the row's end even
            // with Arrangement.Start.
            Text(stringResource(R.string.select_all),
                Modifier.weight(1f), Color(ThemeTokens.textPrimary.value),
                style = MaterialTheme.typography.displayMedium.copy(fontWeight = FontWeight.Medium))
            Icon(painterResource(R.drawable.white), null,
                Modifier.padding(end = 16.dp),
                Color(ThemeTokens.textPrimary.value))
        }
    }

    /**
     * Same pattern as textOnly, but uses ProBannerCard and the second no-op instance.
     */
    val placeholder: @Composable () -> Unit = {
        SettingsComposables.ProBannerCard(NoOpLambda.noOpSecond)
    }
}
