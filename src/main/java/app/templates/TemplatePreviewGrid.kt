/*
 * Renders a template's preview either as a single clickable full preview or as nine colour cells.
 * Each cell is placed by a constraint object from this package or from app.layout. Four guidelines
 * at 33% and 66% of the width and height cut the layout into thirds, and each cell's constraint
 * class and constructor overload decide which third it spans. The constraint objects are
 * remembered, keyed on the guidelines they link to, so a recomposition reuses them while those
 * anchors stay equal.
 */
package app.templates

import android.graphics.Bitmap
import androidx.compose.foundation.clickable
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstraintLayout
import app.layout.GuideBoxConstraints
import app.ui.components.TemplateColorCell
import app.ui.components.TemplateFullPreview

/**
 * Shows either one full preview or a 3x3 grid of colour cells in a constraint layout. The grid
 * reads indices 0 to 8 of both template.entries and bitmaps; cells past a shorter template stay
 * empty. A premium template shows the full preview, with its blurred placeholders, to a user
 * without premium.
 */
@Composable
fun TemplatePreviewGrid(
    modifier: Modifier,
    isPremium: Boolean,
    template: DetailState,
    bitmaps: List<Bitmap>,
    showPhotos: Boolean,
    onPreviewClick: () -> Unit,
    imagePlaceholder: Bitmap?,
    colorPlaceholder: Bitmap?
) {
    ConstraintLayout(modifier) {
        // Guidelines splitting the layout into a 3x3 grid
        val startThird = createGuidelineFromStart(0.33f)
        // With fractions 0.33 and 0.66, the first two columns and rows each get 0.33 of the space
        // and the last gets 0.34.
        val startTwoThirds = createGuidelineFromStart(0.66f)
        val topThird = createGuidelineFromTop(0.33f)
        val topTwoThirds = createGuidelineFromTop(0.66f)
        // Ten references: nine for the grid cells and one for the full preview. Only one of the
        // two branches below uses each set.
        val (cell1, cell2, cell3, cell4, cell5, cell6, cell7, cell8, cell9, fullPreview) = createRefs()

        // A premium user always sees the grid, even of a premium template.
        if (!isPremium && template.isPremium) {
            // The cast to (ConstrainScope) -> Unit compiles under type erasure. At runtime
            // constrainAs hands a ConstrainScope to FILL_PARENT, whose mode 0 branch expects
            // exactly that type and returns Unit.
            @Suppress("UNCHECKED_CAST")
            val modifier = Modifier
                .constrainAs(fullPreview, AnchorConstraints.FILL_PARENT as (ConstrainScope) -> Unit)
                .clickable(onClick = onPreviewClick)
            // Only this branch uses the placeholders and onPreviewClick; the grid branch ignores
            // them.
            TemplateFullPreview(modifier, imagePlaceholder, colorPlaceholder, showPhotos)
        } else {
            TemplateColorCell(
                Modifier.constrainAs(cell1, remember(startThird, topThird) {
                    // Variant 0 pins the top-left cell to the parent's start and top and ends it
                    // at the first two guidelines.
                    VerticalGuideConstraints(startThird, topThird, 0)
                }),
                template.entries.getOrNull(0)?.hex,
                bitmaps.getOrNull(0),
                showPhotos
            )
            TemplateColorCell(
                Modifier.constrainAs(cell2, remember(startThird, startTwoThirds, topThird) {
                    // The vertical, vertical, horizontal argument order picks the top-middle
                    // overload of StartEndGuideConstraints.
                    StartEndGuideConstraints(startThird, startTwoThirds, topThird)
                }),
                template.entries.getOrNull(1)?.hex,
                bitmaps.getOrNull(1),
                showPhotos
            )
            TemplateColorCell(
                Modifier.constrainAs(cell3, remember(startTwoThirds, topThird) {
                    // Variant 1 gives the top-right cell, which runs from the second vertical
                    // guide to the parent end.
                    VerticalGuideConstraints(startTwoThirds, topThird, 1)
                }),
                template.entries.getOrNull(2)?.hex,
                bitmaps.getOrNull(2),
                showPhotos
            )
            TemplateColorCell(
                Modifier.constrainAs(cell4, remember(topThird, startThird, topTwoThirds) {
                    // The horizontal, vertical, horizontal order selects the middle-left variant:
                    // from the parent start to startThird, between the two horizontal guides.
                    TopBottomGuideConstraints(topThird, startThird, topTwoThirds)
                }),
                template.entries.getOrNull(3)?.hex,
                bitmaps.getOrNull(3),
                showPhotos
            )
            TemplateColorCell(
                Modifier.constrainAs(cell5, remember(startThird, topThird, startTwoThirds, topTwoThirds) {
                    GuideBoxConstraints(startThird, topThird, startTwoThirds, topTwoThirds)
                }),
                template.entries.getOrNull(4)?.hex,
                bitmaps.getOrNull(4),
                showPhotos
            )
            TemplateColorCell(
                Modifier.constrainAs(cell6, remember(startTwoThirds, topThird, topTwoThirds) {
                    // Passing the vertical guide first selects the middle-right variant, which
                    // runs from startTwoThirds to the parent end.
                    TopBottomGuideConstraints(startTwoThirds, topThird, topTwoThirds)
                }),
                template.entries.getOrNull(5)?.hex,
                bitmaps.getOrNull(5),
                showPhotos
            )
            TemplateColorCell(
                Modifier.constrainAs(cell7, remember(topTwoThirds, startThird) {
                    // The two-argument constructor takes the horizontal guide first and always
                    // yields variant 2, the bottom-left cell.
                    VerticalGuideConstraints(topTwoThirds, startThird)
                }),
                template.entries.getOrNull(6)?.hex,
                bitmaps.getOrNull(6),
                showPhotos
            )
            TemplateColorCell(
                Modifier.constrainAs(cell8, remember(startThird, topTwoThirds, startTwoThirds) {
                    // The vertical, horizontal, vertical order picks the bottom-middle variant,
                    // which runs from topTwoThirds down to the parent bottom.
                    StartEndGuideConstraints(startThird, topTwoThirds, startTwoThirds)
                }),
                template.entries.getOrNull(7)?.hex,
                bitmaps.getOrNull(7),
                showPhotos
            )
            TemplateColorCell(
                Modifier.constrainAs(cell9, remember(startTwoThirds, topTwoThirds) {
                    // Variant 3 reaches the else branch of VerticalGuideConstraints, the
                    // bottom-right cell.
                    VerticalGuideConstraints(startTwoThirds, topTwoThirds, 3)
                }),
                template.entries.getOrNull(8)?.hex,
                bitmaps.getOrNull(8),
                showPhotos
            )
        }
    }
}
