/*
 * Parcelable carrying two strings. One constructor passes the strings to the superclass and the
 * other passes a Parcel, while CREATOR is an e_2 built with 17.
 */
package model;

import android.os.Parcel;
import android.os.Parcelable;

import p6.b_2;

import r6.e_2;

public final class TwoStringParcelable extends b_2 {
    public static final Parcelable.Creator<TwoStringParcelable> CREATOR = new e_2(17);

    public TwoStringParcelable(String primary, String longText) {
        super(primary, longText);
    }

    public TwoStringParcelable(Parcel parcel) {
        super(parcel);
    }
}
