/*
 * Shows one of two fixed string resources as Material Text, the first in the subtitle1 style and
 * the second in body2.
 */
package app.whatsnew

import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource

/**
 * The constructor is private, so the two companion instances are the only ones.
 */
class TitleLambda private constructor(
    private val mode: Int,
) {

    @Composable
    operator fun invoke() {
        // Any mode other than 0 gives the body2 text.
        when (mode) {
            0 -> Text(
                text = stringResource(2131886110),
                style = androidx.compose.material.MaterialTheme.typography.subtitle1,
            )
            else -> Text(
                text = stringResource(2131886109),
                style = androidx.compose.material.MaterialTheme.typography.body2,
            )
        }
    }

    companion object {
        /**
         * TITLE uses mode 0 and SUBTITLE uses mode 1.
         */
        val TITLE = TitleLambda(0)
        val SUBTITLE = TitleLambda(1)
    }
}
