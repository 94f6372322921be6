/*
 * Drives the android.widget.Magnifier held by MagnifierBase. Each update sets the zoom if one is
 * given, then shows the magnifier at the source center, adding an explicit magnifier center only
 * when the check passes.
 */
package app.ui4;

import android.widget.Magnifier;
import app.geometry.DistanceVector;

public final class MagnifierImpl extends MagnifierBase {
   @Override
   public final void update(long sourceCenter, float zoom, long magnifierCenter) {
      // NaN means keep the current zoom. Float.isNaN is needed here because NaN never compares
      // equal to anything, itself included.
      if(!Float.isNaN(zoom)) {
         this.magnifier.setZoom(zoom);
      }

      // Only pass an explicit magnifier position when one is specified.
      if(android.support.v4.media.session.b_2.K(magnifierCenter)) {
         this.magnifier.show(DistanceVector.getX(sourceCenter), DistanceVector.getY(sourceCenter), DistanceVector.getX(magnifierCenter), DistanceVector.getY(magnifierCenter));
      } else {
         this.magnifier.show(DistanceVector.getX(sourceCenter), DistanceVector.getY(sourceCenter));
      }
   }

   public MagnifierImpl(Magnifier magnifier) {
      super(magnifier);
   }
}
