/*
 * Draws one settings row in Compose from a SettingType: a fixed-height clickable Row holding the
 * icon, the title and an optional dot. The caller supplies the theme flag and the indicator flag,
 * so the row keeps no state of its own and redraws only from its parameters.
 */
package app.settings2

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.RippleConfiguration
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.R

/**
 * The ripple of the settings rows: a neutral grey in both themes.
 */
@OptIn(ExperimentalMaterialApi::class)
val SettingsRippleTheme = RippleConfiguration(color = Color(0xFF8E8E93))

/**
 * One settings row: the icon in a 64dp lead, the title, and a dot at the end while [isIndicated].
 */
@Composable
fun SettingsItemContent(
    settingType: SettingType,
    onClick: () -> Unit,
    isDarkTheme: Boolean,
    isIndicated: Boolean
) {
    // The whole 56dp row, icon and dot included, is the click target. clickable has no indication
    // argument here, so it uses the indication provided in scope.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .height(56.dp)
            .clickable(onClick = onClick),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Box(Modifier.padding(horizontal = 20.dp)) {
            // Unspecified tint keeps the drawable's own colours. The null description keeps the
            // icon out of accessibility, and the title text names the row.
            Icon(
                painterResource(settingType.icon),
                null,
                Modifier.size(24.dp),
                tint = Color.Unspecified
            )
        }
        // weight(1f) gives the title all the width the icon and dot leave, which pushes the dot to
        // the end. The text colour follows isDarkTheme, not the MaterialTheme colours.
        Text(
            text = stringResource(settingType.title),
            modifier = Modifier.weight(1f),
            color = if (isDarkTheme) Color.White else Color.Black,
            style = MaterialTheme.typography.body1
        )
        if (isIndicated) {
            // An 8dp dot with 20dp of end padding. Without it the title runs to the row's edge
            // with no end padding.
            Box(
                Modifier
                    .padding(end = 20.dp)
                    .size(8.dp)
                    .background(colorResource(R.color.settings_indicator), CircleShape)
            )
        }
    }
}
