/*
 * Value holder for a selected item id and a multi-select count, whose equality, hash and text all
 * use both fields.
 */
package app.cropper.ui;

public final class SelectionMetadata {
    public final long selectedItemId;
    public final int multiSelectedCount;

    public SelectionMetadata(long selectedItemId, int multiSelectedCount) {
        this.selectedItemId = selectedItemId;
        this.multiSelectedCount = multiSelectedCount;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof SelectionMetadata)) {
            return false;
        }
        obj = (SelectionMetadata) obj;
        return selectedItemId == ((SelectionMetadata) obj).selectedItemId &&
                multiSelectedCount == ((SelectionMetadata) obj).multiSelectedCount;
    }

    public final int hashCode() {
        // The hash is 31 times the id's hash plus the count's hash; for example, id 1 and count 2
        // give 31*1+2 = 33.
        return Integer.hashCode(multiSelectedCount) + Long.hashCode(selectedItemId) * 31;
    }

    public final String toString() {
        return "SelectionMetadata(selectedItemId=" + selectedItemId + ", multiSelectedCount=" + multiSelectedCount + ")";
    }
}
