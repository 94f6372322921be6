/*
 * Turns a Post into the seventeen parameters of the post insert, in the order of its column list.
 * Dates, the post type and the multiselect margin go through the converters held by the PostDao
 * this adapter is built with, so each adapter is paired with one dao.
 */
package app.entry.query

import androidx.room.EntityInsertionAdapter
import androidx.room.RoomDatabase
import androidx.sqlite.db.SupportSQLiteStatement
import app.post.Post

/**
 * Writes a Post row. A post with a null id gets a new row id; one with an id replaces the row of
 * that id. The post's items are not part of the row.
 */
class PostInsertAdapter(
    private val dao: PostDao,
    database: RoomDatabase
) : EntityInsertionAdapter<Post>(database) {
    /**
     * `order` is quoted because ORDER is an SQL keyword.
     */
    override fun createQuery(): String =
        "INSERT OR REPLACE INTO `post` (`id`,`insta_id`,`account_id`,`time`,`is_scheduled`,`preview`,`preview_color`,`type`,`first_comment`,`description`,`is_published`,`is_proposed_to_delete`,`order`,`hidden`,`pinned`,`pin_time`,`multiselect_margin`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)"

    override fun bind(statement: SupportSQLiteStatement, entity: Post) {
        val _tmpId: Long? = entity.id
        if (_tmpId == null) {
            statement.bindNull(1)
        } else {
            statement.bindLong(1, _tmpId)
        }
        val _tmpInstaId: String? = entity.instaId
        if (_tmpInstaId == null) {
            statement.bindNull(2)
        } else {
            statement.bindString(2, _tmpInstaId)
        }
        val _tmpAccountId: Long? = entity.accountId
        if (_tmpAccountId == null) {
            statement.bindNull(3)
        } else {
            statement.bindLong(3, _tmpAccountId)
        }
        // A time that the converter turns into no timestamp is stored as NULL.
        val _tmp: Long? = dao.dateConverter.dateToTimestamp(entity.time)
        if (_tmp == null) {
            statement.bindNull(4)
        } else {
            statement.bindLong(4, _tmp)
        }
        // Each Boolean is written as 1 or 0.
        statement.bindLong(5, if (entity.isScheduled) 1L else 0L)
        // preview, previewColor, firstComment and description are non-null and are always bound as
        // text.
        statement.bindString(6, entity.preview)
        statement.bindString(7, entity.previewColor)
        // If the converter returns null for the type, the assertion throws NullPointerException
        // and the insert is aborted.
        statement.bindString(8, dao.typeConverter.fromPostType(entity.type)!!)
        statement.bindString(9, entity.firstComment)
        statement.bindString(10, entity.description)
        statement.bindLong(11, if (entity.isPublished) 1L else 0L)
        statement.bindLong(12, if (entity.isProposedToDelete) 1L else 0L)
        // order widens from Int to Long without loss.
        statement.bindLong(13, entity.order.toLong())
        statement.bindLong(14, if (entity.isHidden) 1L else 0L)
        statement.bindLong(15, if (entity.isPinned) 1L else 0L)
        val _tmp_1: Long? = dao.dateConverter.dateToTimestamp(entity.pinTime)
        if (_tmp_1 == null) {
            statement.bindNull(16)
        } else {
            statement.bindLong(16, _tmp_1)
        }
        // The margin is stored as the converter's text, or as NULL when the converter gives none.
        val _tmp_2: String? = dao.marginConverter.fromMargin(entity.multiselectMargin)
        if (_tmp_2 == null) {
            statement.bindNull(17)
        } else {
            statement.bindString(17, _tmp_2)
        }
    }
}
