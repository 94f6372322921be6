/*
 * Presenter subclass that carries a single int, fixed at construction.
 */
package app.cropper.ui;

public final class IndexHolder extends Presenter {
    public final int value;

    public IndexHolder(int value) {
        this.value = value;
    }
}
