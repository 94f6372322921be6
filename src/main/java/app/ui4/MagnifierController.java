/*
 * Single operation that moves, zooms and shows a magnifier.
 */
package app.ui4;

public interface MagnifierController {
   void update(long sourceCenter, float zoom, long magnifierCenter);
}
