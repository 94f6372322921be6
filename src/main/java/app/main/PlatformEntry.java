/*
 * Base for the fixed platform choices; each one ties a PostType to a drawable resource id and a
 * string resource id.
 */
package app.main;

import app.post.PostType;

public abstract class PlatformEntry {
    public final PostType type;
    public final int iconRes;
    public final int labelRes;

    public PlatformEntry(PostType type, int iconRes, int labelRes) {
        this.type = type;
        this.iconRes = iconRes;
        this.labelRes = labelRes;
    }
}
