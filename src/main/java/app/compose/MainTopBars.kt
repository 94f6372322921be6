/*
 * Builds the tab top bars from one row helper. Each bar passes a title, an optional title tap and
 * an action slot, and the helper lays out a one-line title that fills the free width before the
 * actions. Icon actions go through a second helper that turns a SelectionState into a tint. The
 * home bar flips a boolean owned by the caller when its title is tapped, the templates bar shows
 * its text action only while photos are shown, and the create bar has no actions.
 */
package app.compose

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import app.R
import app.whatsnew.SelectionState

/** A 56 dp bar: the title at the start, then [actions] at the end. */
@Composable
private fun TopBarRow(title: String, onTitleClick: (() -> Unit)?, actions: @Composable RowScope.() -> Unit) {
    Row(
        modifier = Modifier.fillMaxWidth().height(56.dp).padding(horizontal = 8.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // clickable is added only when onTitleClick is non-null. It comes before padding, so the
        // padded area is tappable too. A long title is cut to one line with an ellipsis.
        Text(
            text = title,
            modifier = Modifier
                .weight(1f)
                .let { if (onTitleClick != null) it.clickable(onClick = onTitleClick) else it }
                .padding(horizontal = 8.dp),
            style = MaterialTheme.typography.h6.copy(fontWeight = FontWeight.SemiBold),
            color = MaterialTheme.colors.onBackground,
            maxLines = 1,
            overflow = TextOverflow.Ellipsis,
        )
        // The actions run in the Row's scope after the weighted title, so they keep their natural
        // width at the end.
        actions()
    }
}

/** An icon button tinted by [state]: accent while selected, grey while disabled. */
@Composable
private fun TopBarIcon(iconRes: Int, description: Int, state: SelectionState, onClick: () -> Unit) {
    // The icon is drawn at 22 dp, but IconButton still gives it its own larger touch area.
    IconButton(onClick = onClick) {
        Icon(
            painter = painterResource(iconRes),
            contentDescription = stringResource(description),
            modifier = Modifier.size(22.dp),
            tint = when (state) {
                // The when is an expression with no else branch, so it must cover every
                // SelectionState value, and a new value will not compile until a tint is added
                // here.
                SelectionState.SELECTED -> MaterialTheme.colors.secondary
                SelectionState.UNSELECTED -> MaterialTheme.colors.onBackground
                SelectionState.DISABLED -> MaterialTheme.colors.onSurface
            },
        )
    }
}

/**
 * Top bar of the home tab: the account name (the app's name while no account is connected),
 * then the calendar, the hidden posts and the multiselect buttons. Tapping the name flips
 * [titleState]. The multiselect button is tinted while posts are being selected and greyed while
 * multiselect is disabled.
 */
@Composable
fun MainTopBar(
    accountName: String?,
    onCalendarClick: () -> Unit,
    titleState: MutableState<Boolean>,
    multiselectStatus: SelectionState,
    onMultiselectClick: () -> Unit,
    onHiddenClick: () -> Unit,
) {
    // A null account name falls back to the app name. Each tap negates titleState, so the caller,
    // who owns that state, sees it alternate between true and false.
    TopBarRow(accountName ?: stringResource(R.string.app_name), { titleState.value = !titleState.value }) {
        TopBarIcon(R.drawable.icon_calendar, R.string.main_top_bar_calendar, SelectionState.UNSELECTED, onCalendarClick)
        TopBarIcon(R.drawable.icon_hidden, R.string.main_top_bar_hidden, SelectionState.UNSELECTED, onHiddenClick)
        // Only the multiselect icon follows a state from the caller; calendar and hidden are
        // always drawn UNSELECTED.
        TopBarIcon(R.drawable.icon_multiselect, R.string.main_top_bar_multiselect, multiselectStatus, onMultiselectClick)
    }
}

/** Top bar of the templates tab; the change-photo action shows while [showPhotos] is set. */
@Composable
fun TemplatesTopBar(onChangePhotoClick: () -> Unit, showPhotos: Boolean) {
    // A null title handler leaves the title without a clickable modifier.
    TopBarRow(stringResource(R.string.main_navigation_templates), null) {
        if (showPhotos) {
            TextButton(onClick = onChangePhotoClick) {
                Text(text = stringResource(R.string.main_top_bar_change_photo), color = MaterialTheme.colors.secondary)
            }
        }
    }
}

/** Top bar of the create tab, where captions are generated. */
@Composable
fun DaltaLorTopBar() {
    // The empty action slot leaves the title alone in the row.
    TopBarRow(stringResource(R.string.main_top_bar_create), null) {}
}
