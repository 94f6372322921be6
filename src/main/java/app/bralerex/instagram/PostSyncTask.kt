/*
 * Syncs one account's published posts with an incoming list of posts, matching them by instaId. It
 * runs synchronously: it reads the account's published rows and may delete them, then builds a
 * save list and inserts it in one transaction. Existing pinned or hidden posts are kept as they
 * are. An incoming post that matches one of them is dropped. Any other match is refreshed from the
 * incoming post, and posts with no match are added with pin and hidden state cleared. Room's
 * blocking calls and assertNotSuspendingTransaction mean run() must not be called on the main
 * thread or inside a suspending Room transaction.
 */
package app.bralerex.instagram

import android.database.Cursor
import androidx.room.RoomDatabase
import androidx.room.RoomSQLiteQuery
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.query
import androidx.sqlite.db.SupportSQLiteStatement
import app.post.Post
import app.post.PostType
import java.time.LocalDateTime

/**
 * accountId scopes the read and the delete, and clearExisting chooses whether the account's
 * published rows are deleted before the save.
 */
class PostSyncTask(
    private val owner: PublicationRepository,
    private val accountId: Long,
    private val clearExisting: Boolean,
    private val instagramPosts: List<Post>,
) : Runnable {
    override fun run() {
        val db = owner.database
        var _tmp: Boolean
        val publishedPostDao = db.postDao()
        // Only rows with is_published = 1 for this account are read, so unpublished drafts never
        // take part in the matching below.
        val _statement = RoomSQLiteQuery.acquire(
            "SELECT * FROM post WHERE account_id = ? AND is_published = 1", 1
        )
        _statement.bindLong(1, accountId)
        val __queryDb: RoomDatabase = publishedPostDao.database
        __queryDb.assertNotSuspendingTransaction()
        // The cursor is closed and the statement released in the finally block, even when mapping
        // a row throws.
        val _cursor: Cursor = query(__queryDb, _statement, false, null)
        val _result: MutableList<Post>
        try {
            // Each column index is looked up once before the loop. A missing column throws here,
            // before any row is read.
            val _cursorIndexOfId: Int = getColumnIndexOrThrow(_cursor, "id")
            val _cursorIndexOfInstaId: Int = getColumnIndexOrThrow(_cursor, "insta_id")
            val _cursorIndexOfAccountId: Int = getColumnIndexOrThrow(_cursor, "account_id")
            val _cursorIndexOfTime: Int = getColumnIndexOrThrow(_cursor, "time")
            val _cursorIndexOfIsScheduled: Int = getColumnIndexOrThrow(_cursor, "is_scheduled")
            val _cursorIndexOfPreview: Int = getColumnIndexOrThrow(_cursor, "preview")
            val _cursorIndexOfPreviewColor: Int = getColumnIndexOrThrow(_cursor, "preview_color")
            val _cursorIndexOfType: Int = getColumnIndexOrThrow(_cursor, "type")
            val _cursorIndexOfFirstComment: Int = getColumnIndexOrThrow(_cursor, "first_comment")
            val _cursorIndexOfDescription: Int = getColumnIndexOrThrow(_cursor, "description")
            val _cursorIndexOfIsPublished: Int = getColumnIndexOrThrow(_cursor, "is_published")
            val _cursorIndexOfIsProposedToDelete: Int =
                getColumnIndexOrThrow(_cursor, "is_proposed_to_delete")
            val _cursorIndexOfOrder: Int = getColumnIndexOrThrow(_cursor, "order")
            val _cursorIndexOfIsHidden: Int = getColumnIndexOrThrow(_cursor, "hidden")
            val _cursorIndexOfIsPinned: Int = getColumnIndexOrThrow(_cursor, "pinned")
            val _cursorIndexOfPinTime: Int = getColumnIndexOrThrow(_cursor, "pin_time")
            val _cursorIndexOfMultiselectMargin: Int =
                getColumnIndexOrThrow(_cursor, "multiselect_margin")
            val _result_1: MutableList<Post> =
                ArrayList<Post>(_cursor.getCount())
            while (_cursor.moveToNext()) {
                val _item: Post
                val _tmpId: Long?
                if (_cursor.isNull(_cursorIndexOfId)) {
                    _tmpId = null
                } else {
                    _tmpId = _cursor.getLong(_cursorIndexOfId)
                }
                val _tmpInstaId: String?
                if (_cursor.isNull(_cursorIndexOfInstaId)) {
                    _tmpInstaId = null
                } else {
                    _tmpInstaId = _cursor.getString(_cursorIndexOfInstaId)
                }
                val _tmpAccountId: Long?
                if (_cursor.isNull(_cursorIndexOfAccountId)) {
                    _tmpAccountId = null
                } else {
                    _tmpAccountId = _cursor.getLong(_cursorIndexOfAccountId)
                }
                val _tmp_1: Long?
                if (_cursor.isNull(_cursorIndexOfTime)) {
                    _tmp_1 = null
                } else {
                    _tmp_1 = _cursor.getLong(_cursorIndexOfTime)
                }
                // Times are stored as Long timestamps, and a NULL column is passed to the
                // converter as null.
                val _tmpTime: LocalDateTime? = publishedPostDao.dateConverter.fromTimestamp(_tmp_1)
                val _tmpIsScheduled: Boolean
                // Booleans are stored as integers, and any non-zero value means true.
                _tmp = _cursor.getInt(_cursorIndexOfIsScheduled) != 0
                _tmpIsScheduled = _tmp
                val _tmpPreview: String?
                if (_cursor.isNull(_cursorIndexOfPreview)) {
                    _tmpPreview = null
                } else {
                    _tmpPreview = _cursor.getString(_cursorIndexOfPreview)
                }
                val _tmpPreviewColor: String?
                if (_cursor.isNull(_cursorIndexOfPreviewColor)) {
                    _tmpPreviewColor = null
                } else {
                    _tmpPreviewColor = _cursor.getString(_cursorIndexOfPreviewColor)
                }
                val _tmpType: PostType?
                val _tmp_2: String?
                if (_cursor.isNull(_cursorIndexOfType)) {
                    _tmp_2 = null
                } else {
                    _tmp_2 = _cursor.getString(_cursorIndexOfType)
                }
                // The post type is stored as text and turned into a PostType by the DAO's
                // converter.
                _tmpType = publishedPostDao.typeConverter.toPostType(_tmp_2)
                val _tmpFirstComment: String?
                if (_cursor.isNull(_cursorIndexOfFirstComment)) {
                    _tmpFirstComment = null
                } else {
                    _tmpFirstComment = _cursor.getString(_cursorIndexOfFirstComment)
                }
                val _tmpDescription: String?
                if (_cursor.isNull(_cursorIndexOfDescription)) {
                    _tmpDescription = null
                } else {
                    _tmpDescription = _cursor.getString(_cursorIndexOfDescription)
                }
                val _tmpIsPublished: Boolean
                _tmpIsPublished =
                    if (_cursor.getInt(_cursorIndexOfIsPublished) != 0) true else false
                val _tmpIsProposedToDelete: Boolean
                _tmpIsProposedToDelete =
                    if (_cursor.getInt(_cursorIndexOfIsProposedToDelete) != 0) true else false
                val _tmpOrder: Int = _cursor.getInt(_cursorIndexOfOrder)
                val _tmpIsHidden: Boolean
                _tmpIsHidden = if (_cursor.getInt(_cursorIndexOfIsHidden) != 0) true else false
                val _tmpIsPinned: Boolean
                _tmpIsPinned = if (_cursor.getInt(_cursorIndexOfIsPinned) != 0) true else false
                val _tmpPinTime: LocalDateTime?
                val _tmp_3: Long?
                if (_cursor.isNull(_cursorIndexOfPinTime)) {
                    _tmp_3 = null
                } else {
                    _tmp_3 = _cursor.getLong(_cursorIndexOfPinTime)
                }
                _tmpPinTime = publishedPostDao.dateConverter.fromTimestamp(_tmp_3)
                val _tmp_4: String?
                if (_cursor.isNull(_cursorIndexOfMultiselectMargin)) {
                    _tmp_4 = null
                } else {
                    _tmp_4 = _cursor.getString(_cursorIndexOfMultiselectMargin)
                }
                // The multiselect margin is stored as text and decoded by the DAO's margin
                // converter.
                val _tmpMultiselectMargin = publishedPostDao.marginConverter.toMargin(_tmp_4)
                _item = Post()
                _item.id = _tmpId
                _item.instaId = _tmpInstaId
                _item.accountId = _tmpAccountId
                _item.time = _tmpTime
                _item.isScheduled = _tmpIsScheduled
                // These five columns must be non-null. A NULL in any row throws here and ends
                // run() before anything is deleted or saved.
                _item.preview = _tmpPreview!!
                _item.previewColor = _tmpPreviewColor!!
                _item.type = _tmpType!!
                _item.firstComment = _tmpFirstComment!!
                _item.description = _tmpDescription!!
                _item.isPublished = _tmpIsPublished
                _item.isProposedToDelete = _tmpIsProposedToDelete
                _item.order = _tmpOrder
                _item.isHidden = _tmpIsHidden
                _item.isPinned = _tmpIsPinned
                _item.pinTime = _tmpPinTime
                _item.multiselectMargin = _tmpMultiselectMargin
                _result_1.add(_item)
            }
            // This snapshot is taken before the optional delete, so the merge below still sees
            // rows that the delete removes.
            _result = _result_1
        } finally {
            _cursor.close()
            _statement.release()
        }
        // The delete commits in its own transaction, which ends before the insert transaction
        // below begins.
        if (clearExisting) {
            val deleteDao = db.postDao()
            val __db: RoomDatabase = deleteDao.database
            __db.assertNotSuspendingTransaction()
            val _deleteStatement = deleteDao.deletePublished
            val _stmt: SupportSQLiteStatement = _deleteStatement.acquire()
            _stmt.bindLong(1, accountId)
            try {
                __db.beginTransaction()
                try {
                    _stmt.executeUpdateDelete()
                    __db.setTransactionSuccessful()
                } finally {
                    __db.endTransaction()
                }
            } finally {
                _deleteStatement.release(_stmt)
            }
        }
        // Pinned or hidden posts are carried over unchanged, keeping their id, order and pin time.
        val existingPinedAndHidden: MutableList<Post> =
            ArrayList<Post>()
        for (item in _result) {
            if (item.isPinned || item.isHidden) {
                existingPinedAndHidden.add(item)
            }
        }
        val newList: MutableList<Post> = ArrayList()
        for (instaPost in instagramPosts) {
            // Each incoming post is compared with the snapshot one by one, and the first row with
            // an equal instaId wins. Two null instaIds also count as equal under ==.
            val find: Post? =
                _result.firstOrNull<Post>({ it.instaId == instaPost.instaId })

            // A match that is pinned or hidden is already in existingPinedAndHidden, so returning
            // null here keeps it from being saved twice.
            val newPost = if (find?.isPinned == true || find?.isHidden == true) {
                null
            } else if (find != null) {
                // The existing row keeps its id, order, comment and description. Only accountId,
                // time and preview are taken from the incoming post, the type is forced to POST
                // and the row is marked published.
                find.copy(
                    accountId = accountId,
                    time = instaPost.time,
                    preview = instaPost.preview,
                    type = PostType.POST,
                    isPublished = true
                )
            } else {
                // An incoming post with no match is saved as given, except that hidden, pinned and
                // pinTime are reset.
                instaPost.copy(
                    isHidden = false,
                    isPinned = false,
                    pinTime = null
                )
            }
            newPost?.let {
                newList.add(it)
            }
        }
        val postDao = db.postDao()
        // Kept posts come first, then the merged and new ones. Example: if the snapshot has A
        // (pinned, instaId 1) and B (instaId 2) and the incoming ids are 1, 2 and 3, the list is
        // A, the refreshed B, and the new post 3.
        val postsToSave = existingPinedAndHidden + newList
        val __insertDb: RoomDatabase = postDao.database
        __insertDb.assertNotSuspendingTransaction()
        __insertDb.beginTransaction()
        try {
            // The whole list is written inside one transaction, so if any insert fails, none of
            // them are kept.
            postDao.postInsert.insert(postsToSave)
            __insertDb.setTransactionSuccessful()
        } finally {
            __insertDb.endTransaction()
        }
    }
}
