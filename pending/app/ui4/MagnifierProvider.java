/*
 * Within composition, supplies a ContentDrawer tied to the given interaction source.
 */
package app.ui4;

import androidx.compose.runtime.Composer;
import androidx.compose.foundation.interaction.MutableInteractionSource;

public interface MagnifierProvider {
   ContentDrawer createEffect(MutableInteractionSource interactionSource, Composer composer);
}
