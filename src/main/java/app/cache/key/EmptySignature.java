/*
 * Glide cache key with no content: updateDiskCacheKey adds nothing to the digest. With equals not
 * overridden, keys compare by identity, so the shared instance is the one to use.
 */
package app.cache.key;

import com.bumptech.glide.load.Key;

import java.security.MessageDigest;

public final class EmptySignature implements Key {
   public static final EmptySignature instance = new EmptySignature();

   @Override
   public final void updateDiskCacheKey(MessageDigest digest) {
   }

   @Override
   public final String toString() {
      return "EmptySignature";
   }
}
