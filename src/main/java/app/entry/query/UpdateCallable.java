/*
 * Runs the DAO's deleteGalleryItems statement with three bound longs inside one transaction and
 * returns Unit.
 */
package app.entry.query;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.concurrent.Callable;

import kotlin.Unit;

public final class UpdateCallable implements Callable {
    public final PostDao owner;
    public final long fromId;
    public final long toId;
    public final long stateValue;

    /**
     * value becomes fromId, and stateValue is always 1, so only the first two placeholders vary
     * between calls.
     */
    public UpdateCallable(PostDao postDao, long value, long toId) {
        this.owner = postDao;
        this.fromId = value;
        this.toId = toId;
        this.stateValue = 1L;
    }

    @Override // java.util.concurrent.Callable
    public final Object call() {
        PostDao dao = this.owner;
        SharedSQLiteStatement sharedStatement = dao.deleteGalleryItems;
        RoomDatabase appDatabase = dao.database;
        SupportSQLiteStatement sqlStatement = sharedStatement.acquire();
        // Binds placeholders 1 to 3 as fromId, toId, then 1; the statement's SQL must take them in
        // that order.
        sqlStatement.bindLong(1, this.fromId);
        sqlStatement.bindLong(2, this.toId);
        sqlStatement.bindLong(3, this.stateValue);
        try {
            appDatabase.beginTransaction();
            try {
                sqlStatement.executeUpdateDelete();
                appDatabase.setTransactionSuccessful();
                return Unit.INSTANCE;
            } finally {
                appDatabase.endTransaction();
            }
        } finally {
            // Runs even when the update or the transaction throws, returning the statement to its
            // SharedSQLiteStatement for reuse.
            sharedStatement.release(sqlStatement);
        }
    }
}
