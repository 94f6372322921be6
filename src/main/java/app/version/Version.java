/*
 * Three-part version number that compares, prints and parcels as major, minor and patch, in that
 * order. The no-argument constructor gives -1.-1.-1. The Parcel constructor reads the three ints
 * in the same order writeToParcel writes them.
 */
package app.version;

import android.os.Parcel;
import android.os.Parcelable;

import r6.ParcelCreator;

public final class Version implements Comparable, Parcelable {
   public static final Creator<Version> CREATOR = new ParcelCreator(18);
   public final int major;
   public final int minor;
   public final int patch;

   public Version() {
      this.major = -1;
      this.minor = -1;
      this.patch = -1;
   }

   @Override
   public final int compareTo(Object other) {
      Version version = (Version)other;
      // Compares one part at a time and stops at the first difference. For example, 1.4.0 against
      // 1.2.9 returns 2 from minor, and patch is never looked at.
      int difference = this.major - version.major;
      if(difference == 0) {
         difference = this.minor - version.minor;
         if(difference == 0) {
            difference = this.patch - version.patch;
         }
      }

      return difference;
   }

   @Override
   public final int describeContents() {
      return 0;
   }

   @Override
   public final boolean equals(Object other) {
      boolean equal = true;
      if(this == other) {
         return true;
      } else if(other != null && Version.class == other.getClass()) {
         Version version = (Version)other;
         return this.major != version.major || this.minor != version.minor || this.patch != version.patch?false:equal;
      } else {
         return false;
      }
   }

   @Override
   public final int hashCode() {
      // Mixes the parts in compareTo order. For 1.2.3 this gives (1*31+2)*31+3 = 1026.
      return (this.major * 31 + this.minor) * 31 + this.patch;
   }

   @Override
   public final String toString() {
      StringBuilder builder = new StringBuilder();
      // Joins the parts with dots, so the default instance prints as -1.-1.-1.
      builder.append(this.major);
      builder.append(".");
      builder.append(this.minor);
      builder.append(".");
      builder.append(this.patch);
      return builder.toString();
   }

   @Override
   public final void writeToParcel(Parcel parcel, int flags) {
      // The write order must match the read order in the Parcel constructor, or the parts will
      // come back swapped.
      parcel.writeInt(this.major);
      parcel.writeInt(this.minor);
      parcel.writeInt(this.patch);
   }

   public Version(Parcel parcel) {
      this.major = parcel.readInt();
      this.minor = parcel.readInt();
      this.patch = parcel.readInt();
   }
}
