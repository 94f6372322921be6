/*
 * Holds one shared LocalKey, built by ComposeComponents from DefaultFactories.defaultRangeFactory.
 */
package app.ui4;

import app.calendar3.ComposeComponents;
import x0.LocalKey;

public abstract class Defaults {
   public static final LocalKey defaultRange = ComposeComponents.createFactory(DefaultFactories.defaultRangeFactory);
}
