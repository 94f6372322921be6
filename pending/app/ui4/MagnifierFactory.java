/*
 * Builds a MagnifierController for a view from a style, a density and a zoom, and reports whether
 * it can do so.
 */
package app.ui4;

import android.view.View;
import androidx.compose.ui.unit.Density;

public interface MagnifierFactory {
   MagnifierController create(MagnifierStyle style, View view, Density density, float zoom);

   boolean isAvailable();
}
