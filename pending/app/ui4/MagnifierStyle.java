/*
 * Value type for a magnifier's look. Each instance stores only a textDefault flag and a packed
 * long in center, which toString prints as the size. Two shared instances exist, defaultStyle and
 * textDefaultStyle, and both use an unspecified size. equals, hashCode and toString combine those
 * two stored fields with fixed values for corner radius, elevation, clipping and fish-eye.
 */
package app.ui4;

import R0.Dimension;
import R0.SizeValues;
import app.util3.HashCombiner;

public final class MagnifierStyle {
   public static final MagnifierStyle defaultStyle;
   public static final MagnifierStyle textDefaultStyle;
   /**
    * Packed size value; both shared styles hold SizeValues.unspecified.
    */
   public final long center;
   /**
    * When true, toString prints the short TextDefault name instead of the field list.
    */
   public final boolean textDefault;

   static {
      long size = SizeValues.unspecified;
      boolean textDefault = true;
      boolean fishEyeEnabled = false;
      // defaultStyle and textDefaultStyle differ only in textDefault, so that flag alone tells
      // them apart in equals and hashCode.
      defaultStyle = new MagnifierStyle(false, size, Float.NaN, Float.NaN, true, fishEyeEnabled);
      boolean clippingEnabled = true;
      boolean textFishEyeEnabled = false;
      long textSize = SizeValues.unspecified;
      textDefaultStyle = new MagnifierStyle(textDefault, textSize, Float.NaN, Float.NaN, clippingEnabled, textFishEyeEnabled);
   }

   /**
    * Only textDefault and center are kept. Changing the corner radius, elevation, clipping or
    * fish-eye arguments does not change equals, hashCode or toString.
    */
   public MagnifierStyle(boolean textDefault, long center, float cornerRadius, float elevation, boolean clippingEnabled, boolean fishEyeEnabled) {
      this.textDefault = textDefault;
      this.center = center;
   }

   @Override
   public final boolean equals(Object other) {
      boolean equal = false;
      boolean matches;
      // Identity returns true at once. Otherwise another MagnifierStyle matches when both
      // textDefault and center agree, and anything that is not a MagnifierStyle never matches.
      if(this == other) {
         equal = true;
      } else {
         if(other instanceof MagnifierStyle) {
            MagnifierStyle style = (MagnifierStyle)other;
            if(this.textDefault == style.textDefault && this.center == style.center && Dimension.areEqual(Float.NaN, Float.NaN) && Dimension.areEqual(Float.NaN, Float.NaN)) {
               equal = true;
            }

            matches = equal;
         } else {
            matches = false;
         }

         equal = matches;
      }

      return equal;
   }

   @Override
   public final int hashCode() {
      // Folds in textDefault, center, two NaN floats and true through HashCombiner with factor 31,
      // then adds Boolean.hashCode(false), which is 1237. Styles that are equal therefore hash
      // alike.
      int hash = Boolean.hashCode(this.textDefault) * 31;
      long size = this.center;
      int sizeHash = SizeValues.hashBase;
      return HashCombiner.combineBoolean(HashCombiner.combineFloat(HashCombiner.combineFloat(HashCombiner.combineLong(size, hash, 31), Float.NaN, 31), Float.NaN, 31), 31, true) + Boolean.hashCode(false);
   }

   @Override
   public final String toString() {
      String text;
      // textDefaultStyle prints as MagnifierStyle.TextDefault. Any style with textDefault false
      // lists its formatted size, corner radius and elevation, followed by fixed clipping and
      // fish-eye text.
      if(this.textDefault) {
         text = "MagnifierStyle.TextDefault";
      } else {
         StringBuilder builder = new StringBuilder("MagnifierStyle(size=");
         long size = this.center;
         builder.append((Object)SizeValues.format(size));
         builder.append(", cornerRadius=");
         float dimension = Float.NaN;
         builder.append((Object)Dimension.format(dimension));
         builder.append(", elevation=");
         dimension = Float.NaN;
         builder.append((Object)Dimension.format(dimension));
         builder.append(", clippingEnabled=true, fishEyeEnabled=false)");
         text = builder.toString();
      }

      return text;
   }
}
