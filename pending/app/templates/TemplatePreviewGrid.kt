package app.templates

import android.graphics.Bitmap
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstraintLayoutScope
import app.layout.GuideBoxConstraints
import app.support.DetailState
import app.ui.components.TemplateColorCell
import app.ui.components.TemplateFullPreview
import app.ui.modifier.withClick

/**
 * Shows either one full preview or a 3x3 grid of colour cells inside the caller's constraint
 * layout. The grid branch reads indices 0 to 8 of both template.colors and bitmaps, so each list
 * needs at least nine entries or the call throws.
 */
@Composable
fun TemplatePreviewGrid(
    constraintScope: ConstraintLayoutScope,
    onHelpersChanged: () -> Unit,
    isPlaceholder: Boolean,
    template: DetailState,
    bitmaps: List<Bitmap>,
    showLabels: Boolean,
    onPreviewClick: () -> Unit,
    topBitmap: Bitmap,
    bottomBitmap: Bitmap
) {
    // Read before reset so the hash taken after the guidelines and refs are rebuilt can be
    // compared with it at the end.
    val previousHelpersHashCode = constraintScope.helpersHashCode
    constraintScope.reset()
    with(constraintScope) {
        // Guidelines splitting the layout into a 3x3 grid
        val startThird = createGuidelineFromStart(0.33f)
        // With a 300 px wide parent the guidelines sit at 99 and 198 px, giving columns of 99, 99
        // and 102 px. Rows split the height the same way.
        val startTwoThirds = createGuidelineFromStart(0.66f)
        val topThird = createGuidelineFromTop(0.33f)
        val topTwoThirds = createGuidelineFromTop(0.66f)
        val (cell1, cell2, cell3, cell4, cell5, cell6, cell7, cell8, cell9, fullPreview) = createRefs()

        // A placeholder always shows the grid, even when the template is marked as showing.
        if (!isPlaceholder && template.showing) {
            // FILL_PARENT is typed (Any?) -> Any, so it is cast to match constrainAs. Mode 0 only
            // uses the target as a ConstrainScope and returns Unit.
            @Suppress("UNCHECKED_CAST")
            val modifier = Modifier
                .constrainAs(fullPreview, AnchorConstraints.FILL_PARENT as (ConstrainScope) -> Unit)
                .withClick(onPreviewClick)
            TemplateFullPreview(modifier, topBitmap, bottomBitmap, showLabels)
        } else {
            // Each remember is keyed on the guidelines its lambda captures, so the constraint
            // object is rebuilt only when those anchors change.
            TemplateColorCell(
                Modifier.constrainAs(cell1, remember(startThird, topThird) {
                    VerticalGuideConstraints(startThird, topThird, 0)
                }),
                template.colors[0].name,
                bitmaps[0],
                showLabels
            )
            // The (vertical, vertical, horizontal) argument order selects the top-middle variant.
            // Cell 8 uses the other order to get the bottom-middle one.
            TemplateColorCell(
                Modifier.constrainAs(cell2, remember(startThird, startTwoThirds, topThird) {
                    StartEndGuideConstraints(startThird, startTwoThirds, topThird)
                }),
                template.colors[1].name,
                bitmaps[1],
                showLabels
            )
            TemplateColorCell(
                Modifier.constrainAs(cell3, remember(startTwoThirds, topThird) {
                    VerticalGuideConstraints(startTwoThirds, topThird, 1)
                }),
                template.colors[2].name,
                bitmaps[2],
                showLabels
            )
            TemplateColorCell(
                Modifier.constrainAs(cell4, remember(topThird, startThird, topTwoThirds) {
                    TopBottomGuideConstraints(topThird, startThird, topTwoThirds)
                }),
                template.colors[3].name,
                bitmaps[3],
                showLabels
            )
            TemplateColorCell(
                Modifier.constrainAs(cell5, remember(startThird, topThird, startTwoThirds, topTwoThirds) {
                    GuideBoxConstraints(startThird, topThird, startTwoThirds, topTwoThirds, 8)
                }),
                template.colors[4].name,
                bitmaps[4],
                showLabels
            )
            TemplateColorCell(
                Modifier.constrainAs(cell6, remember(startTwoThirds, topThird, topTwoThirds) {
                    TopBottomGuideConstraints(startTwoThirds, topThird, topTwoThirds)
                }),
                template.colors[5].name,
                bitmaps[5],
                showLabels
            )
            // Passing the horizontal guide first selects the two-argument constructor, which
            // always gives the bottom-left variant.
            TemplateColorCell(
                Modifier.constrainAs(cell7, remember(topTwoThirds, startThird) {
                    VerticalGuideConstraints(topTwoThirds, startThird)
                }),
                template.colors[6].name,
                bitmaps[6],
                showLabels
            )
            TemplateColorCell(
                Modifier.constrainAs(cell8, remember(startThird, topTwoThirds, startTwoThirds) {
                    StartEndGuideConstraints(startThird, topTwoThirds, startTwoThirds)
                }),
                template.colors[7].name,
                bitmaps[7],
                showLabels
            )
            TemplateColorCell(
                Modifier.constrainAs(cell9, remember(startTwoThirds, topTwoThirds) {
                    VerticalGuideConstraints(startTwoThirds, topTwoThirds, 3)
                }),
                template.colors[8].name,
                bitmaps[8],
                showLabels
            )
        }
    }
    // The callback fires only when the helper set actually changed, not on every recomposition.
    if (constraintScope.helpersHashCode != previousHelpersHashCode) {
        onHelpersChanged()
    }
}
