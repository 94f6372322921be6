/*
 * Runs the held query on the owner's database and returns the first column of the first row as an
 * Integer. Both switch arms in call() are the same code, so kind never changes the answer.
 * finalize() calls statement.release() whatever the kind.
 */
package app.entry.query;

import androidx.room.RoomSQLiteQuery;
import androidx.room.util.DBUtil;

import java.util.concurrent.Callable;

/**
 * Both kinds run the same single-value query. call() never calls statement.release(); every kind
 * leaves it to finalize().
 */
public final class FirstIdLoader implements Callable {
    public final PostDao owner;
    public final RoomSQLiteQuery statement;
    public final int kind;

    public FirstIdLoader(PostDao owner, RoomSQLiteQuery statement, int kind) {
        this.kind = kind;
        this.owner = owner;
        this.statement = statement;
    }

    @Override
    public Object call() {
        switch (kind) {
            default -> {
                var cursor = DBUtil.query(owner.database, statement, false, null);
                try {
                    // An empty result (moveToFirst() false) and a SQL NULL in column 0 both yield
                    // null. For example, a first row holding 42 yields 42.
                    return cursor.moveToFirst() && !cursor.isNull(0)
                            ? cursor.getInt(0) : null;
                } finally {
                    cursor.close();
                }
            }
            case 1 -> {
                var cursor = DBUtil.query(owner.database, statement, false, null);
                try {
                    return cursor.moveToFirst() && !cursor.isNull(0)
                            ? cursor.getInt(0) : null;
                } finally {
                    cursor.close();
                }
            }
        }
    }

    @Override
    public void finalize() {
        switch (kind) {
            default -> statement.release();
            case 1 -> statement.release();
        }
    }
}
