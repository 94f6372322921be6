/*
 * Draws two template picker cells: a post cell that shows a loaded photo or its colour, and a
 * whole-template preview for premium templates, with a placeholder under a premium badge. Both
 * choose what to draw from showPhotos and whether the needed bitmap is present, and both fill the
 * size the caller's modifier gives.
 */
package app.ui.components

import android.graphics.Bitmap
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.R
import app.templates.StyledContentBlock

/**
 * One post of a template's grid: its image while [showPhotos] is set and the image has loaded,
 * otherwise its colour with the colour's hex over it. Nothing shows without a post ([hex] null).
 */
@Composable
fun TemplateColorCell(modifier: Modifier, hex: String?, bitmap: Bitmap?, showPhotos: Boolean) {
    // Returns before emitting anything, so the cell takes no space of its own and the caller's
    // modifier is never applied.
    if (hex == null) return
    Box(modifier, contentAlignment = Alignment.Center) {
        // A missing bitmap falls back to the colour even when photos are asked for, so a cell
        // whose image is still loading shows its colour.
        if (showPhotos && bitmap != null) {
            Image(bitmap.asImageBitmap(), null, Modifier.fillMaxSize(), contentScale = ContentScale.Crop)
        } else {
            // Both blocks get the same hex and are stacked in the centred box, the second drawn
            // over the first.
            StyledContentBlock(hex, 0)
            StyledContentBlock(hex, 2)
        }
    }
}

/**
 * A premium template as a user without premium sees it: its blurred mosaic of images while
 * [showPhotos] is set, otherwise its blurred colours, under the premium badge.
 */
@Composable
fun TemplateFullPreview(modifier: Modifier, imagePlaceholder: Bitmap?, colorPlaceholder: Bitmap?, showPhotos: Boolean) {
    Box(modifier, contentAlignment = Alignment.Center) {
        // When the chosen placeholder is null, only the badge is drawn; the other placeholder is
        // not tried.
        val placeholder = if (showPhotos) imagePlaceholder else colorPlaceholder
        if (placeholder != null) {
            // FillBounds stretches the placeholder to the box and ignores its aspect ratio.
            Image(placeholder.asImageBitmap(), null, Modifier.fillMaxSize(), contentScale = ContentScale.FillBounds)
        }
        // Drawn after the image, so the badge sits on top. RoundedCornerShape(50) rounds the ends
        // fully into a pill.
        Text(
            text = stringResource(R.string.templates_premium),
            modifier = Modifier
                .background(MaterialTheme.colors.secondary, RoundedCornerShape(50))
                .padding(horizontal = 16.dp, vertical = 6.dp),
            style = MaterialTheme.typography.subtitle2,
            color = MaterialTheme.colors.onSecondary,
        )
    }
}
