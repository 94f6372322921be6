/*
 * Maps a GalleryItem to the nine parameters of the GalleryItem insert, in the order of its column
 * list. Nullable fields are bound as SQL NULL, and the boolean and crop matrix are turned into
 * storable values. GalleryItemDao.insertAll runs it for every item.
 */
package app.entry.query

import androidx.room.EntityInsertionAdapter
import androidx.room.RoomDatabase
import androidx.sqlite.db.SupportSQLiteStatement
import app.post.GalleryItem
import com.apps.bralerex.data.db.Converters

/**
 * Writes a GalleryItem row, replacing the row of the same id. The item's position is its
 * multiselectIndex; file name, crop info and selection are not stored.
 */
class GalleryItemInsertAdapter(database: RoomDatabase) : EntityInsertionAdapter<GalleryItem>(database) {
    override fun createQuery(): String =
        "INSERT OR REPLACE INTO `GalleryItem` (`id`,`content_id`,`post_id`,`cover`,`path`,`is_video`,`duration`,`position`,`matrix`) VALUES (?,?,?,?,?,?,?,?,?)"

    override fun bind(statement: SupportSQLiteStatement, entity: GalleryItem) {
        val _tmpId: Long? = entity.id
        // A null id is bound as NULL, so the insert adds a row rather than replacing one.
        if (_tmpId == null) {
            statement.bindNull(1)
        } else {
            statement.bindLong(1, _tmpId)
        }
        statement.bindLong(2, entity.contentId)
        val _tmpPostId: Long? = entity.postId
        if (_tmpPostId == null) {
            statement.bindNull(3)
        } else {
            statement.bindLong(3, _tmpPostId)
        }
        val _tmpCover: String? = entity.cover
        if (_tmpCover == null) {
            statement.bindNull(4)
        } else {
            statement.bindString(4, _tmpCover)
        }
        // path is non-null and is always bound as text.
        statement.bindString(5, entity.path)
        // Booleans are stored as 1 or 0.
        statement.bindLong(6, if (entity.isVideo) 1L else 0L)
        val _tmpDuration: String? = entity.duration
        if (_tmpDuration == null) {
            statement.bindNull(7)
        } else {
            statement.bindString(7, _tmpDuration)
        }
        val _tmpPosition: Int? = entity.multiselectIndex
        if (_tmpPosition == null) {
            statement.bindNull(8)
        } else {
            // An Int widens to Long without loss, so every multiselectIndex is stored exactly.
            statement.bindLong(8, _tmpPosition.toLong())
        }
        // Converters.fromMatrix decides the text form of the crop matrix; a null result stores
        // NULL.
        val _tmp: String? = Converters.fromMatrix(entity.cropMatrix)
        if (_tmp == null) {
            statement.bindNull(9)
        } else {
            statement.bindString(9, _tmp)
        }
    }
}
