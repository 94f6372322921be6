/*
 * Glide cache key that wraps any non-null object. The disk key is the object's toString encoded in
 * Key.CHARSET, while equals and hashCode defer to the object itself.
 */
package app.cache.key;

import com.bumptech.glide.load.Key;
import com.bumptech.glide.util.Preconditions;

import java.security.MessageDigest;

public final class ObjectKey implements Key {
   public final Object object;

   public ObjectKey(Object object) {
      // Rejects null here so the later methods can use object without checking it.
      Preconditions.checkNotNull(object, "Argument must not be null");
      this.object = object;
   }

   @Override
   public final void updateDiskCacheKey(MessageDigest digest) {
      // Two objects whose toString text matches give the same disk key, even when equals says they
      // differ.
      digest.update(this.object.toString().getBytes(Key.CHARSET));
   }

   @Override
   public final boolean equals(Object other) {
      // instanceof is also false for null, so equals(null) returns false without throwing.
      if(!(other instanceof ObjectKey)) {
         return false;
      } else {
         ObjectKey key = (ObjectKey)other;
         return this.object.equals(key.object);
      }
   }

   @Override
   public final int hashCode() {
      return this.object.hashCode();
   }

   @Override
   public final String toString() {
      StringBuilder builder = new StringBuilder("ObjectKey{object=");
      builder.append(this.object);
      builder.append('}');
      return builder.toString();
   }
}
