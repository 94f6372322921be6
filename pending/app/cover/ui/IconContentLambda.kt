/*
 * Supplies a composable that draws the play drawable as a decorative icon, tinted with the color
 * scheme's icon tint.
 */
package app.cover.ui

import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import app.ui.lambda.LocalColorScheme

val IconContentLambda: @Composable () -> Unit = {
    val painter = painterResource(R.drawable.ic_play)
    Icon(
        painter,
        contentDescription = null,
        tint = LocalColorScheme.current.iconTint
    )
}
