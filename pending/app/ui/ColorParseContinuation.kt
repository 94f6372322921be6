/*
 * Extracts a post's dominant color on the IO dispatcher, then parses it and stores it in a Compose
 * state holder.
 */
package app.ui

import androidx.compose.runtime.MutableState
import androidx.compose.ui.graphics.Color
import app.bitmap.BitmapLoader
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class ColorParseContinuation(
    val repository: BitmapLoader,
    val item: PublicationItem,
    val colorHolder: MutableState<Color>
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(coroutineScope: CoroutineScope) {
        val colorStr = withContext(Dispatchers.IO) {
            io.extractDominantColor(repository, item.post)
        }
        // An unparseable color string makes parseColor throw, so the holder keeps its previous
        // color.
        val colorV = Color(
            android.graphics.Color.parseColor(colorStr)
        )
        colorHolder.value = colorV
    }
}
