/*
 * Builds one shared Modifier when the class loads, so every user gets the same instance. On newer
 * APIs it wraps the base modifier twice with androidx.compose.ui.layout.a_2.b, first with
 * EntryDaoImpl.innerLayout and then with outerLayout. Older APIs get the base unchanged.
 */
package app.ui4;

import android.os.Build;
import androidx.compose.ui.Modifier;
import e0.ModifierCompanion;

public abstract class MagnifierModifiers {
   public static final Modifier magnifierModifier;

   static {
      Modifier base = ModifierCompanion.instance;
      Modifier modifier;
      // The extra layout passes are only applied on API 31 and above.
      if(Build.VERSION.SDK_INT >= 31) {
         Modifier inner = androidx.compose.ui.layout.a_2.b(base, EntryDaoImpl.innerLayout);
         modifier = androidx.compose.ui.layout.a_2.b(inner, EntryDaoImpl.outerLayout);
      } else {
         modifier = base;
      }

      magnifierModifier = modifier;
   }
}
