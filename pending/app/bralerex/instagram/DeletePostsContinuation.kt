package app.bralerex.instagram

import androidx.room.RoomDatabase
import androidx.sqlite.db.SupportSQLiteStatement

/**
 * Deletes the account's album rows in one transaction, then its gallery items through the post DAO
 * as a separate step.
 */
suspend fun deletePostsContinuation(
    owner: PublicationRepository, accountId: Long
) {
    val albumDao = owner.database.getAlbumDao()
    val __db: RoomDatabase = albumDao.database
    __db.assertNotSuspendingTransaction()
    val _deleteStatement = albumDao.deleteStatement
    val _stmt: SupportSQLiteStatement = _deleteStatement.acquire()
    var _argIndex: Int = 1
    _stmt.bindLong(_argIndex, accountId)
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
    owner.database.getPostDao().deleteGalleryItems(accountId = accountId)
}
