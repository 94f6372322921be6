/*
 * Holds one object from Ja.C0_2.b, built per instance, and a mutable Offset that starts as null.
 */
package app.refresh;

public final class StateHolder {

    public final Ja.B0_2 flow = Ja.C0_2.b(1, 0, 2, 2);
    public Offset offset;
}
