/*
 * Base for parcelables that carry two strings. A concrete subclass must supply the CREATOR and
 * call the Parcel constructor.
 */
package p6;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Parcelable holding two strings, written and read in the order primary, longText.
 */
public abstract class b_2 implements Parcelable {
    public final String primary;
    public final String longText;

    public b_2(String primary, String longText) {
        this.primary = primary;
        this.longText = longText;
    }

    /**
     * The fields are read in the same order writeToParcel writes them. Swapping either side would
     * swap the two strings.
     */
    public b_2(Parcel parcel) {
        this.primary = parcel.readString();
        this.longText = parcel.readString();
    }

    @Override
    public int describeContents() {
        // 0 declares that the contents hold no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeString(this.primary);
        parcel.writeString(this.longText);
    }
}
