/*
 * A composable lambda that draws one fixed drawable icon, tinted with the theme's primary color,
 * with no content description.
 */
package app.calendar3

import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource

val IconLambda: @Composable () -> Unit = {
    Icon(
        painter = painterResource(2131231025),
        contentDescription = null,
        tint = MaterialTheme.colors.primary
    )
}
