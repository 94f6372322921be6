package app.cache.key;

import b5.Key;

import java.security.MessageDigest;

/**
 * Key that contributes nothing to the digest. Use the shared instance.
 */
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
