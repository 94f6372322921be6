/*
 * Callback that draws its content into the DrawingScope it is handed.
 */
package app.ui4;

import l0.DrawingScope;

public interface ContentDrawer {
   void draw(DrawingScope scope);
}
