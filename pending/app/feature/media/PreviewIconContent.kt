/*
 * Draws R.drawable.icon_more as a decorative icon, with a null content description, tinted with
 * e() of the current LocalColorScheme.
 */
package app.feature.media

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource

object PreviewIconContent {
    @Composable
    operator fun invoke() {
        Icon(
            painter = painterResource(R.drawable.icon_more),
            contentDescription = null,
            tint = LocalColorScheme.current.e()
        )
    }
}
