/*
 * Draws the calendar's tab strip and keeps it in step with a pager. Each tab button is a
 * fixed-size rounded box whose fill and text colors follow its selected flag. The row draws the
 * buttons on a divider-colored background chosen by the system theme. Selection is read from the
 * pager's current page and taps scroll the pager, so the pager alone decides which tab is
 * selected.
 */
package app.calendar3

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.pager.PagerState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import kotlinx.coroutines.launch
import theme.DividerDarkColor
import theme.DividerLightColor

/** One tab of the calendar: filled while [selected]. */
@Composable
fun CalendarTabButton(onClick: () -> Unit, text: String, selected: Boolean) {
    // An unselected tab is transparent, so the row's divider color shows through behind its
    // onBackground text.
    val colors = MaterialTheme.colors
    val backgroundColor = if (selected) colors.primary else Color.Transparent
    val textColor = if (selected) colors.onPrimary else colors.onBackground
    // Clipping comes before background and clickable, so both the fill and the ripple keep the
    // rounded corners.
    Box(
        modifier = Modifier
            .width(108.dp)
            .height(32.dp)
            .clip(RoundedCornerShape(8.dp))
            .background(backgroundColor)
            .clickable(onClick = onClick),
        contentAlignment = Alignment.Center,
    ) {
        Text(text = text, color = textColor, style = MaterialTheme.typography.body2)
    }
}

/**
 * The calendar's tab row. Tab i is bound to page i of [pagerState]: a tap turns the pager to it,
 * and the tab of the current page is the selected one, so CalendarTab's order must match the
 * pager's pages.
 */
@Composable
fun CalendarTabs(modifier: Modifier, pagerState: PagerState) {
    val coroutineScope = rememberCoroutineScope()
    Row(
        modifier = modifier
            .wrapContentWidth()
            .clip(RoundedCornerShape(8.dp))
            .background(if (isSystemInDarkTheme()) DividerDarkColor else DividerLightColor),
    ) {
        // Each tap launches in the remembered scope, which is cancelled when the row leaves the
        // composition. The index ties each tab to its page.
        CalendarTab.values().forEachIndexed { index, tab ->
            CalendarTabButton(
                onClick = { coroutineScope.launch { ScrollToPageJob(pagerState, index)(this) } },
                text = stringResource(tab.titleRes),
                selected = pagerState.currentPage == index,
            )
        }
    }
}
