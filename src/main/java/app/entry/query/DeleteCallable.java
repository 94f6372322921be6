/*
 * Runs one write statement with a single bound ID, chosen by kind, inside a database transaction
 * and returns Unit. Kinds 0 and 1 use two statements held by a PostDao, and any other kind uses
 * one held by an InstagramAccountDao.
 */
package app.entry.query;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.concurrent.Callable;

import kotlin.Unit;

public final class DeleteCallable implements Callable {
    /**
     * Selects the branch in call, and with it which DAO type owner must be.
     */
    public final int kind;
    public final Object owner;
    public final long id;

    /**
     * Argument order differs from field order: obj is the owner, j the bound ID and i the kind.
     */
    public DeleteCallable(Object obj, long j, int i) {
        this.kind = i;
        this.owner = obj;
        this.id = j;
    }

    @Override
    public final Object call() {
        switch (this.kind) {
            case 0:
                PostDao dao = (PostDao) this.owner;
                SharedSQLiteStatement sharedStatement = dao.updatePost;
                RoomDatabase appDatabase = dao.database;
                // The statement is acquired before the transaction and released in the outer
                // finally, so it goes back to its SharedSQLiteStatement even when the update or
                // the transaction throws.
                SupportSQLiteStatement statement = sharedStatement.acquire();
                statement.bindLong(1, this.id);
                try {
                    appDatabase.beginTransaction();
                    try {
                        statement.executeUpdateDelete();
                        // Marking success before endTransaction lets the change commit; if
                        // executeUpdateDelete throws, this step is skipped and endTransaction
                        // rolls back.
                        appDatabase.setTransactionSuccessful();
                        return Unit.INSTANCE;
                    } finally {
                        appDatabase.endTransaction();
                    }
                } finally {
                    sharedStatement.release(statement);
                }
            case 1:
                PostDao dao2 = (PostDao) this.owner;
                SharedSQLiteStatement sharedStatement2 = dao2.deletePost;
                RoomDatabase appDatabase2 = dao2.database;
                SupportSQLiteStatement statement2 = sharedStatement2.acquire();
                // Same pattern as kind 0, binding the ID to the first placeholder of the delete
                // statement.
                statement2.bindLong(1, this.id);
                try {
                    appDatabase2.beginTransaction();
                    try {
                        statement2.executeUpdateDelete();
                        appDatabase2.setTransactionSuccessful();
                        return Unit.INSTANCE;
                    } finally {
                        appDatabase2.endTransaction();
                    }
                } finally {
                    sharedStatement2.release(statement2);
                }
            default:
                // Any other owner than an InstagramAccountDao makes this cast throw.
                InstagramAccountDao h = (InstagramAccountDao) this.owner;
                SharedSQLiteStatement sharedStatement3 = h.deleteById;
                RoomDatabase appDatabase3 = h.database;
                SupportSQLiteStatement statement3 = sharedStatement3.acquire();
                statement3.bindLong(1, this.id);
                try {
                    appDatabase3.beginTransaction();
                    try {
                        statement3.executeUpdateDelete();
                        appDatabase3.setTransactionSuccessful();
                        return Unit.INSTANCE;
                    } finally {
                        appDatabase3.endTransaction();
                    }
                } finally {
                    sharedStatement3.release(statement3);
                }
        }
    }
}
