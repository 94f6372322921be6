/*
 * Value whose toString depends on kind: kind 0, used by EMPTY, returns a fixed coil class name,
 * and other kinds use Object's default.
 */
package app.request;

public final class NullRequestData {
    public static final NullRequestData EMPTY = new NullRequestData(0);
    public final int kind;

    public NullRequestData(int i) {
        this.kind = i;
    }

    @Override
    public String toString() {
        switch (this.kind) {
            case 0:
                return "coil.request.NullRequestData";
            default:
                return super.toString();
        }
    }
}
