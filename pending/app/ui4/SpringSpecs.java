/*
 * Declares a composition local, created with ComposerEmpty.instance, whose default value comes
 * from DefaultFactories.defaultSpecFactory when nothing above provides one.
 */
package app.ui4;

import app.ui.dispatch.ComposerEmpty;
import app.ui.dispatch.ComposerHelpers;
import app.ui.dispatch.ProvidableLocal;

public abstract class SpringSpecs {
   public static final ProvidableLocal spec;

   static {
      DefaultFactories factory = DefaultFactories.defaultSpecFactory;
      spec = ComposerHelpers.compositionLocalOf(ComposerEmpty.instance, factory);
   }
}
