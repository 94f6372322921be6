/*
 * Contract for a magnifier node: it maps an offset to a position, animates its center as a
 * suspending call, exposes its Modifier and says whether it is supported.
 */
package app.ui4;

import androidx.compose.ui.Modifier;
import app.gestures.FlingHandler;
import app.ui2.ScrollHandler;
import f9.Continuation;

public interface MagnifierNode {
   long calculatePosition(long offset, int source, ScrollHandler handler);

   Object animateCenter(long velocity, FlingHandler handler, Continuation continuation);

   Modifier getModifier();

   boolean isSupported();
}
