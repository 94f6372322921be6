/*
 * Declares the property key named MagnifierPositionInRoot, which merges by
 * KeyDefaults.mergePolicy.
 */
package app.ui4;

import C0.KeyDefaults;
import C0.PropertyKey;

public abstract class MagnifierPositionKey {
   public static final PropertyKey positionKey = new PropertyKey("MagnifierPositionInRoot", KeyDefaults.mergePolicy);
}
