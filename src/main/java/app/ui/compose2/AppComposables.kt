/*
 * Builds a top bar. ContentCard paints a full-width strip and sets the content colour.
 * TitledAction fills it with an optional navigation icon, a title and trailing actions. BackButton
 * composes the two, wrapping TitledAction's pieces in a Row so that they lay out left to right and
 * are centred vertically.
 */
package app.ui.compose2

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.layout.width
import androidx.compose.material.ContentAlpha
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.LocalContentAlpha
import androidx.compose.material.LocalContentColor
import androidx.compose.material.MaterialTheme
import androidx.compose.material.ProvideTextStyle
import androidx.compose.material.Text
import androidx.compose.material.contentColorFor
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.unit.dp

/**
 * Top bar pieces: the bar container, the navigation icon with title and actions, and the bar that combines them.
 */
internal object AppComposables {
    /**
     * With only text given, the bar shows a title and no navigation icon. This is because onClick
     * defaults to null. A null color falls back to the theme's primary colour inside ContentCard.
     */
    @Composable
    fun BackButton(
        onClick: (() -> Unit)? = null,
        text: String,
        icon: ImageVector = Icons.Filled.ArrowBack,
        color: Color? = null,
        actions: @Composable RowScope.() -> Unit = {},
    ) {
        ContentCard(color) {
            Row(verticalAlignment = Alignment.CenterVertically) {
                TitledAction(onClick, text, icon, actions)
            }
        }
    }

    @Composable
    fun ContentCard(color: Color? = null, content: @Composable () -> Unit) {
        val background = color ?: MaterialTheme.colors.primary
        // Modifier order matters here. The background comes first, so it also paints under the
        // status bar inset. The height applies inside that padding. With a 24dp inset, the bar is
        // 80dp tall, and its content area is 56dp.
        Box(Modifier.background(background, RectangleShape).fillMaxWidth().statusBarsPadding().height(iconSize)) {
            // The title and icons take the colour that reads on the background.
            CompositionLocalProvider(LocalContentColor provides contentColorFor(background), content = content)
        }
    }

    /** The navigation icon is only shown when [onClick] is set. */
    @Composable
    fun TitledAction(onClick: (() -> Unit)?, text: String, icon: ImageVector, actions: @Composable RowScope.() -> Unit) {
        // Without a click handler there is no icon slot, so the title starts at the bar's left
        // edge.
        if (onClick != null) {
            Row(buttonModifier, verticalAlignment = Alignment.CenterVertically) {
                CompositionLocalProvider(LocalContentAlpha provides ContentAlpha.high) {
                    IconButton(onClick = onClick) { Icon(icon, contentDescription = null) }
                }
            }
        }
        // Filling the height lets the title centre vertically within the 56dp content area.
        Row(Modifier.fillMaxHeight(), verticalAlignment = Alignment.CenterVertically) {
            ProvideTextStyle(MaterialTheme.typography.h6) { Text(text) }
        }
        // Actions are drawn at medium alpha, which dims them against the high-alpha navigation
        // icon.
        CompositionLocalProvider(LocalContentAlpha provides ContentAlpha.medium) {
            Row(verticalAlignment = Alignment.CenterVertically, content = actions)
        }
    }
    /**
     * This value sets the bar's content height in ContentCard rather than the size of any icon.
     */
    val iconSize = 56.dp
    // Navigation icon slot: 72dp less the 4dp edge padding.
    val buttonModifier = Modifier.fillMaxHeight().width(72.dp - 4.dp)
}
