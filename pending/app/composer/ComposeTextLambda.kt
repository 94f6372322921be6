/*
 * Captures the arguments of one CharacterCounterHeader call and replays them when invoked. Each
 * field maps onto a differently named parameter, for example title to counter and width to flags.
 */
package app.composer

import androidx.compose.runtime.Composable
import app.calendar.CounterStyle

class ComposeTextLambda(
    private val title: String,
    private val width: Int,
    private val height: Int,
    private val padding: Int,
    private val variant: Int,
    private val style: CounterStyle,
    private val onTap: () -> Unit,
    private val changed: Int,
) {

    @Composable
    operator fun invoke() {
        CharacterCounterHeader(
            counter = title,
            flags = width,
            barColor = height,
            barSize = padding,
            totalCount = variant,
            textStyle = style,
            onClick = onTap,
        )
    }
}
