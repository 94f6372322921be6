/*
 * A composable for one post item inside a CalendarScope. It passes the item, the click handler and
 * both tooltip states on in that order, together with a modifier built from the thumbnail height.
 */
package app.ui

import android.support.v4.media.session.b_2
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import app.layout.CalendarScope
import app.ui.dialog.TooltipState
import com.google.android.gms.internal.measurement.m1_2

/** Содержимое перетаскиваемого элемента публикации */
@Composable
private fun CalendarScope.ReorderableItemContent(
    item: PostItem,
    selected: Boolean,
    THUMBNAIL_HEIGHT1: Dp,
    onClick: (PostItem) -> Unit,
    onDragStart: TooltipState,
    onDragEnd: TooltipState,
) {
    // Modifier.height fixes the height to THUMBNAIL_HEIGHT1 before m1_2.O receives the modifier.
    b_2.k(
        item,
        m1_2.O(Modifier.height(THUMBNAIL_HEIGHT1)),
        onClick,
        onDragStart,
        onDragEnd,
    )
}
