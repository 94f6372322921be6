/*
 * Supplies the SQL text for a reusable Room statement, picking one of twenty-three fixed delete or
 * update strings by the type given at construction.
 */
package app.entry.query;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class SqlStatementQuery extends SharedSQLiteStatement {
    /**
     * Fixed for the object's life, so each instance always produces the same SQL.
     */
    public final int type;

    public SqlStatementQuery(RoomDatabase appDatabase, int i) {
        super(appDatabase);
        this.type = i;
    }

    /**
     * Question marks are positional, and callers bind them from index 1 in the order they appear.
     * Any type of 22 or more, or below 0, falls through to the default statement.
     */
    @Override
    public final String createQuery() {
        switch (this.type) {
            case 0:
                return "DELETE FROM aicaptiongenerate WHERE id = ?";
            case 1:
                return "DELETE FROM aicaptiongenerateresult WHERE generate_id = ?";
            case 2:
                return "DELETE FROM galleryitem WHERE post_id = ?";
            case 3:
                return "DELETE FROM galleryitem WHERE id = ?";
            case 4:
                return "DELETE FROM instagramaccount WHERE id = ?";
            case 5:
                // order is backquoted because it is an SQL keyword; the new order binds at 1 and
                // the post ID at 2.
                return "UPDATE post SET `order` = ? WHERE id = ?";
            case 6:
                return "DELETE FROM post WHERE account_id = ?";
            case 7:
                // Three placeholders: the new insta_id, the new account_id, then the account_id
                // being replaced, so every post of one account is moved at once.
                return "UPDATE post SET insta_id = ?, account_id = ? WHERE account_id = ? ";
            case 8:
                return "DELETE FROM post WHERE id = ?";
            case 9:
                return "UPDATE post SET hidden = 0 WHERE account_id = ? AND type = ?";
            case 10:
                return "DELETE FROM post WHERE account_id = ? AND is_published = 1";
            case 11:
                return "UPDATE post SET time = ? WHERE id = ?";
            case 12:
                return "DELETE FROM SystemIdInfo where work_spec_id=?";
            case 13:
                return "DELETE from WorkProgress where work_spec_id=?";
            case 14:
                return "DELETE FROM WorkProgress";
            case 15:
                return "DELETE FROM workspec WHERE id=?";
            case 16:
                return "UPDATE workspec SET output=? WHERE id=?";
            case 17:
                return "UPDATE workspec SET period_start_time=? WHERE id=?";
            case 18:
                return "UPDATE workspec SET run_attempt_count=run_attempt_count+1 WHERE id=?";
            case 19:
                return "UPDATE workspec SET run_attempt_count=0 WHERE id=?";
            case 20:
                return "UPDATE workspec SET schedule_requested_at=? WHERE id=?";
            case 21:
                return "UPDATE workspec SET schedule_requested_at=-1 WHERE state NOT IN (2, 3, 5)";
            default:
                // Deletes work specs in the listed states only when the subquery counts zero
                // dependency rows whose prerequisite_id equals id and whose work_spec_id lies
                // outside those states.
                return "DELETE FROM workspec WHERE state IN (2, 3, 5) AND (SELECT COUNT(*)=0 FROM dependency WHERE     prerequisite_id=id AND     work_spec_id NOT IN         (SELECT id FROM workspec WHERE state IN (2, 3, 5)))";
        }
    }
}
