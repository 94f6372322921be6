/*
 * Re-runs one of three ComposeScreens permission composables with the captured header and body.
 * Kind 0 runs the write-storage request, kind 1 runs the read-storage request, and any other value
 * runs the media-images request. The captured flags get their lowest bit set first.
 */
package app.ui.compose2

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags

/** Recomposes the permission screen selected by [kind]. */
internal class SectionContent(
    private val header: () -> Unit,
    private val body: (Any?) -> Unit,
    private val flags: Int,
    private val kind: Int,
) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, changed: Int) {
        val lowest = updateChangedFlags(flags or 1)
        when (kind) {
            0 -> ComposeScreens.requestWriteStoragePermission(header, body, composer, lowest)
            1 -> ComposeScreens.requestReadStoragePermission(header, body, composer, lowest)
            else -> ComposeScreens.requestMediaImagesPermission(header, body, composer, lowest)
        }
    }
}
