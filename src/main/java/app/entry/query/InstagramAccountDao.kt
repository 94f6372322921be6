/*
 * Reads, stores and deletes InstagramAccount rows through Room. allAccounts runs a pooled query
 * under a cancellation signal and builds each account field by field from the cursor. insertAll
 * writes through the insertion adapter in one transaction, and deleteById hands the id to
 * DeleteCallable. Every call runs through CoroutinesRoom.execute.
 */
package app.entry.query

import android.database.Cursor
import android.os.CancellationSignal
import androidx.room.CoroutinesRoom
import androidx.room.EntityInsertionAdapter
import androidx.room.RoomDatabase
import androidx.room.RoomSQLiteQuery
import androidx.room.util.createCancellationSignal
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.query
import androidx.sqlite.db.SupportSQLiteStatement
import app.account.InstagramAccount
import com.apps.bralerex.data.db.PlannerDatabase
import java.util.concurrent.Callable

/**
 * The Instagram accounts signed in on this device.
 */
class InstagramAccountDao(plannerDatabase: PlannerDatabase) {
    @JvmField
    val database: RoomDatabase = plannerDatabase

    /**
     * An account with a stored id replaces that row.
     */
    val accountInsert: EntityInsertionAdapter<InstagramAccount> =
        object : EntityInsertionAdapter<InstagramAccount>(plannerDatabase) {
            override fun createQuery(): String =
                "INSERT OR REPLACE INTO `InstagramAccount` (`id`,`position`,`login`,`token`,`avatar_path`,`is_current`) VALUES (?,?,?,?,?,?)"

            override fun bind(statement: SupportSQLiteStatement, entity: InstagramAccount) {
                // The id is a non-null Long and is always bound, so no account gets a generated id
                // and a stored account with the same id is replaced.
                statement.bindLong(1, entity.id)
                // position is the sort key that allAccounts orders by.
                statement.bindLong(2, entity.position.toLong())
                val _tmpLogin: String? = entity.login
                if (_tmpLogin == null) {
                    statement.bindNull(3)
                } else {
                    statement.bindString(3, _tmpLogin)
                }
                val _tmpToken: String? = entity.token
                if (_tmpToken == null) {
                    statement.bindNull(4)
                } else {
                    statement.bindString(4, _tmpToken)
                }
                statement.bindString(5, entity.avatarPath)
                // Stored as 1 or 0; allAccounts reads any nonzero value as true.
                statement.bindLong(6, if (entity.isCurrent) 1L else 0L)
            }
        }

    @JvmField
    val deleteById: SqlStatementQuery = SqlStatementQuery(plannerDatabase, 4)

    /**
     * Every stored account, by position.
     */
    suspend fun allAccounts(): List<InstagramAccount> {
        val _sql: String = "SELECT * FROM InstagramAccount ORDER BY position"
        val _statement: RoomSQLiteQuery = RoomSQLiteQuery.acquire(_sql, 0)
        // The signal is cancelled along with the calling coroutine, which stops the running query.
        val _cancellationSignal: CancellationSignal? = createCancellationSignal()
        // false: a single read needs no transaction.
        return CoroutinesRoom.execute(database, false, _cancellationSignal, Callable<List<InstagramAccount>> {
            val _cursor: Cursor = query(database, _statement, false, null)
            try {
                // Each index is looked up by name, so a missing column throws
                // IllegalArgumentException instead of reading the wrong one.
                val _cursorIndexOfId: Int = getColumnIndexOrThrow(_cursor, "id")
                val _cursorIndexOfPosition: Int = getColumnIndexOrThrow(_cursor, "position")
                val _cursorIndexOfLogin: Int = getColumnIndexOrThrow(_cursor, "login")
                val _cursorIndexOfToken: Int = getColumnIndexOrThrow(_cursor, "token")
                val _cursorIndexOfAvatarPath: Int = getColumnIndexOrThrow(_cursor, "avatar_path")
                val _cursorIndexOfIsCurrent: Int = getColumnIndexOrThrow(_cursor, "is_current")
                // The list is sized to the row count, so it does not grow while filling; no rows
                // give an empty list.
                val _result: MutableList<InstagramAccount> = ArrayList(_cursor.getCount())
                while (_cursor.moveToNext()) {
                    val _item = InstagramAccount()
                    _item.id = _cursor.getLong(_cursorIndexOfId)
                    _item.position = _cursor.getInt(_cursorIndexOfPosition)
                    // login and token may be NULL in a row and are read back as null, while
                    // avatar_path is read as non-null.
                    _item.login = if (_cursor.isNull(_cursorIndexOfLogin)) null else _cursor.getString(_cursorIndexOfLogin)
                    _item.token = if (_cursor.isNull(_cursorIndexOfToken)) null else _cursor.getString(_cursorIndexOfToken)
                    _item.avatarPath = _cursor.getString(_cursorIndexOfAvatarPath)
                    _item.isCurrent = _cursor.getInt(_cursorIndexOfIsCurrent) != 0
                    _result.add(_item)
                }
                _result
            } finally {
                // The cursor is closed and the statement returned to the pool whether the mapping
                // succeeds or throws.
                _cursor.close()
                _statement.release()
            }
        })
    }

    /**
     * Stores every account in one transaction, replacing rows with the same id.
     */
    suspend fun insertAll(accounts: List<InstagramAccount>) {
        CoroutinesRoom.execute(database, true, Callable<Unit> {
            database.beginTransaction()
            try {
                // Any failing account rolls back the whole list.
                accountInsert.insert(accounts)
                database.setTransactionSuccessful()
            } finally {
                database.endTransaction()
            }
        })
    }

    suspend fun deleteById(id: Long) {
        // true runs the call on Room's transaction dispatcher; DeleteCallable does the statement
        // work with this dao and the id.
        CoroutinesRoom.execute(database, true, DeleteCallable(this, id, 2))
    }
}
