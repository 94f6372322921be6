/*
 * Rebuilds parcelled objects according to a kind number fixed at construction. That number decides
 * both the type read from the parcel and the element type of arrays allocated for it.
 */
package r6;

import android.os.Parcel;
import android.os.Parcelable;

import model.TwoStringParcelable;

/**
 * Parcelable.Creator of the parcelable that its kind names: 17 is TwoStringParcelable.
 */
public final class e_2 implements Parcelable.Creator {
    /**
     * Set once per instance; only 17 is handled, and any other value makes both methods throw.
     */
    public final int kind;

    public e_2(int kind) {
        this.kind = kind;
    }

    @Override
    public Object createFromParcel(Parcel parcel) {
        switch (this.kind) {
            case 17:
                return new TwoStringParcelable(parcel);
            default:
                throw new IllegalArgumentException("Unknown parcelable kind " + this.kind);
        }
    }

    @Override
    public Object[] newArray(int size) {
        // Switches on the same kind as createFromParcel, so the array's element type matches its
        // results.
        switch (this.kind) {
            case 17:
                return new TwoStringParcelable[size];
            default:
                throw new IllegalArgumentException("Unknown parcelable kind " + this.kind);
        }
    }
}
