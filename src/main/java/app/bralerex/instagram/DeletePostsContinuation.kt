package app.bralerex.instagram

import androidx.room.RoomDatabase
import androidx.sqlite.db.SupportSQLiteStatement

/**
 * Deletes the post's gallery item rows in one transaction, then the post itself through the post
 * DAO as a separate step.
 */
suspend fun deletePostsContinuation(
    owner: PublicationRepository, postId: Long
) {
    val albumDao = owner.database.galleryItemDao()
    val __db: RoomDatabase = albumDao.database
    __db.assertNotSuspendingTransaction()
    val _deleteStatement = albumDao.deleteByPostId
    val _stmt: SupportSQLiteStatement = _deleteStatement.acquire()
    var _argIndex: Int = 1
    _stmt.bindLong(_argIndex, postId)
    try {
        __db.beginTransaction()
        try {
            _stmt.executeUpdateDelete()
            __db.setTransactionSuccessful()
        } finally {
            __db.endTransaction()
        }
    } finally {
        // The statement goes back to the DAO's pool even if the delete throws.
        _deleteStatement.release(_stmt)
    }
    owner.database.postDao().deletePostById(postId)
}
