/*
 * Rebuilds parcelled objects according to a kind number fixed at construction. That number decides
 * both what createFromParcel reads and what element type newArray allocates.
 */
package r6;

import android.os.Parcel;
import android.os.Parcelable;

import app.version.Version;

/**
 * Parcelable.Creator of the parcelable that its kind names: 18 is Version.
 */
public final class ParcelCreator implements Parcelable.Creator {
    /**
     * Set once per instance; only 18 is handled, and any other value makes both methods throw.
     */
    public final int kind;

    public ParcelCreator(int kind) {
        this.kind = kind;
    }

    @Override
    public Object createFromParcel(Parcel parcel) {
        switch (this.kind) {
            case 18:
                return new Version(parcel);
            default:
                throw new IllegalArgumentException("Unknown parcelable kind " + this.kind);
        }
    }

    @Override
    public Object[] newArray(int size) {
        // Switches on the same kind as createFromParcel, so the array's element type always
        // matches the objects it will hold.
        switch (this.kind) {
            case 18:
                return new Version[size];
            default:
                throw new IllegalArgumentException("Unknown parcelable kind " + this.kind);
        }
    }
}
