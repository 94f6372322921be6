/*
 * Serializable grid key identified by id and canDragOver together. equals, hashCode and toString
 * all use both fields.
 */
package app.ui;

import java.io.Serializable;

public final class GridKey implements Serializable {
    public final long id;
    public final boolean canDragOver;

    public GridKey(long id, boolean canDragOver) {
        this.id = id;
        this.canDragOver = canDragOver;
    }

    public final boolean equals(Object object) {
        if (this == object) {
            return true;
        } else if (!(object instanceof GridKey)) {
            return false;
        } else {
            GridKey key = (GridKey) object;
            long otherId = key.id;
            // Two keys with the same id but different canDragOver are not equal.
            if (id != otherId) {
                return false;
            }
            return canDragOver == key.canDragOver;
        }
    }

    public final int hashCode() {
        // The hash is 31 times hash(id) plus hash(canDragOver), so keys that are equal always hash
        // alike. For example, id 1 with true gives 31 + 1231 = 1262.
        int result = Long.hashCode(id) * 31;
        return Boolean.hashCode(canDragOver) + result;
    }

    public final String toString() {
        return "GridKey(id=" + id + ", canDragOver=" + canDragOver + ")";
    }
}
