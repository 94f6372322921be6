/*
 * Writes and deletes GalleryItem rows through Room, each call in one transaction run by
 * CoroutinesRoom.execute. Inserts go through GalleryItemInsertAdapter, and deletes go through
 * shared pooled statements.
 */
package app.entry.query

import androidx.room.CoroutinesRoom
import androidx.room.RoomDatabase
import androidx.sqlite.db.SupportSQLiteStatement
import app.post.GalleryItem
import com.apps.bralerex.data.db.PlannerDatabase
import java.util.concurrent.Callable

/**
 * The media items of the posts; a post's items are read with the post through PostDao.
 */
class GalleryItemDao(plannerDatabase: PlannerDatabase) {
    @JvmField
    val database: RoomDatabase = plannerDatabase
    val galleryItemInsert: GalleryItemInsertAdapter = GalleryItemInsertAdapter(plannerDatabase)
    @JvmField
    val deleteById: SqlStatementQuery = SqlStatementQuery(plannerDatabase, 3)
    @JvmField
    val deleteByPostId: SqlStatementQuery = SqlStatementQuery(plannerDatabase, 2)

    /**
     * Stores every item in one transaction; an item with a stored id replaces that row.
     */
    suspend fun insertAll(items: List<GalleryItem>) {
        CoroutinesRoom.execute(database, true, Callable<Unit> {
            database.beginTransaction()
            try {
                // A failure on any item rolls back every item of the call.
                galleryItemInsert.insert(items)
                database.setTransactionSuccessful()
            } finally {
                database.endTransaction()
            }
        })
    }

    suspend fun deleteById(id: Long) {
        CoroutinesRoom.execute(database, true, Callable<Unit> {
            // The pooled statement is taken and bound before the transaction starts. The outer
            // finally returns it to the pool whether or not the delete or the transaction fails.
            val _stmt: SupportSQLiteStatement = deleteById.acquire()
            _stmt.bindLong(1, id)
            try {
                database.beginTransaction()
                try {
                    // The count of deleted rows that executeUpdateDelete returns is dropped, so an
                    // unknown id deletes nothing and raises no error.
                    _stmt.executeUpdateDelete()
                    database.setTransactionSuccessful()
                } finally {
                    database.endTransaction()
                }
            } finally {
                deleteById.release(_stmt)
            }
        })
    }
}
