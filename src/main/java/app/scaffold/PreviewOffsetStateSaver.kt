/*
 * Saves the scroll position and offsetY into a Bundle under the keys "height" and "offsetY", and
 * restore rebuilds the state from those same keys, so the keys must stay in step.
 */
package app.scaffold

import android.os.Bundle
import androidx.compose.runtime.saveable.Saver
import androidx.compose.foundation.ScrollState
import androidx.compose.runtime.saveable.SaverScope

internal class PreviewOffsetStateSaver : Saver<PreviewOffsetState, Any> {
    override fun restore(value: Any): PreviewOffsetState {
        // restore accepts only a Bundle; any other value throws ClassCastException here.
        val bundle = value as Bundle
        // Missing keys fall back to Int.MAX_VALUE for the scroll position and 0 for the offset.
        return PreviewOffsetState(
            previewState = ScrollState(bundle.getInt("height", Int.MAX_VALUE)),
            initialOffset = bundle.getInt("offsetY", 0),
        )
    }

    override fun SaverScope.save(value: PreviewOffsetState): Any {
        val bundle = Bundle()
        bundle.putInt("height", value.previewState.value)
        bundle.putInt("offsetY", value.offsetY.value)
        return bundle
    }
}
