package app.variance;

import kotlin.reflect.KVariance;

// Maps Variance ordinals to the case indices of a switch statement.
public abstract class VarianceSwitchMap {
   public static final int[] $SwitchMap$u9$Variance;

   static {
      // The array is sized from the runtime enum. Any entry that is never assigned stays 0, which
      // matches none of the case values 1 to 3.
      int[] map = new int[KVariance.values().length];
      try {
         KVariance variance = KVariance.INVARIANT;
         map[0] = 1;
      } catch (NoSuchFieldError e) {
         // constant missing at runtime; leave the entry unmapped
      }
      try {
         KVariance variance = KVariance.INVARIANT;
         map[1] = 2;
      } catch (NoSuchFieldError e) {
         // constant missing at runtime; leave the entry unmapped
      }
      try {
         KVariance variance = KVariance.INVARIANT;
         map[2] = 3;
      } catch (NoSuchFieldError e) {
         // constant missing at runtime; leave the entry unmapped
      }
      // The map is published only after every entry has been tried.
      $SwitchMap$u9$Variance = map;
   }
}
