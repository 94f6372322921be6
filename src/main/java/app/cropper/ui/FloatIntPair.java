/*
 * Pair holding a float scale and an int count, both fixed in the constructor.
 */
package app.cropper.ui;

public final class FloatIntPair {
    public final int count;
    public final float scale;

    public FloatIntPair(float scale, int count) {
        this.count = count;
        this.scale = scale;
    }
}
