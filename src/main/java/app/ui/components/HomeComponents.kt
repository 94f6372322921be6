package app.ui.components

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Divider
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Tab
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import app.ui.HomeTab
import app.ui.PostOption
import kotlinx.coroutines.delay
import androidx.compose.material.TabRow as MaterialTabRow

/** One line of text; a null modifier means none. */
@Composable
fun AppText(modifier: Modifier?, text: String, style: TextStyle, color: Color) {
    Text(text, modifier ?: Modifier, color = color, style = style)
}

/** The Home tab's row of post-type tabs, one per HomeTab, in pager order. */
@Composable
fun TabRow(onTabSelected: (Int) -> Unit, selectedTab: Int) {
    MaterialTabRow(
        selectedTabIndex = selectedTab,
        backgroundColor = MaterialTheme.colors.background,
        contentColor = MaterialTheme.colors.onBackground
    ) {
        HomeTab.entries.forEachIndexed { index, tab ->
            Tab(
                selected = index == selectedTab,
                onClick = { onTabSelected(index) },
                text = { Text(stringResource(tab.title)) }
            )
        }
    }
}

/**
 * A post's options as a list of rows; back press or a tap outside calls onDismiss. A blank title
 * or message is left out.
 */
@Composable
fun OptionsDialog(
    optionDialogItems: List<PostOption>,
    onItemSelected: (PostOption) -> Unit,
    title: String?,
    message: String?,
    onDismiss: () -> Unit
) {
    Dialog(onDismissRequest = onDismiss) {
        Column(
            Modifier.background(MaterialTheme.colors.surface, RoundedCornerShape(16.dp))
                .padding(vertical = 8.dp)
        ) {
            if (!title.isNullOrBlank()) {
                Text(title, Modifier.padding(horizontal = 16.dp, vertical = 8.dp), style = MaterialTheme.typography.h6)
            }
            if (!message.isNullOrBlank()) {
                Text(message, Modifier.padding(horizontal = 16.dp), maxLines = 3, style = MaterialTheme.typography.body2)
            }
            optionDialogItems.forEach { item ->
                Divider()
                Text(
                    stringResource(item.title),
                    Modifier.fillMaxWidth()
                        .clickable { onItemSelected(item) }
                        .padding(16.dp),
                    color = if (item == PostOption.DELETE) MaterialTheme.colors.error else MaterialTheme.colors.onSurface,
                    style = MaterialTheme.typography.body1
                )
            }
        }
    }
}

/** Shows the message string for two seconds, then clears it. */
@Composable
fun MessageBar(message: MutableState<Int?>, modifier: Modifier) {
    val text = message.value ?: return
    LaunchedEffect(text) {
        delay(2000L)
        message.value = null
    }
    Box(
        modifier.fillMaxWidth()
            .padding(16.dp)
            .background(MaterialTheme.colors.onBackground, RoundedCornerShape(8.dp))
            .padding(16.dp)
    ) {
        Text(stringResource(text), color = MaterialTheme.colors.background, style = MaterialTheme.typography.body2)
    }
}
