/*
 * Exposes the root navigation content as a public composable that adds no state or logic; it
 * forwards every argument, by name and unchanged, to showRootNavContent.
 */
package app.main

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import app.ui.common.PostTypesState

@Composable
fun NavHostContent(
    visiblePostTypes: PostTypesState,
    pagerState: () -> Unit,
    onAddClick: (Any?) -> Unit,
    showDaltaLorSheet: () -> Unit,
    onDateSelected: (Any?) -> Unit,
    displayedMonth: MutableState<*>,
    next: List<*>,
    dialogQueue: MutableState<*>,
    onDeleteClick: MutableState<*>,
    onEditClick: () -> Unit
) {
    // Several parameters share a type (three () -> Unit, two (Any?) -> Unit, three
    // MutableState<*>), so passing them by name keeps each one bound to its match.
    showRootNavContent(
        visiblePostTypes = visiblePostTypes,
        pagerState = pagerState,
        onAddClick = onAddClick,
        showDaltaLorSheet = showDaltaLorSheet,
        onDateSelected = onDateSelected,
        displayedMonth = displayedMonth,
        next = next,
        dialogQueue = dialogQueue,
        onDeleteClick = onDeleteClick,
        onEditClick = onEditClick
    )
}
