/*
 * Reads and writes planner posts and their gallery items through Room. It turns cursor rows into
 * Post, GalleryItem and PostWithItems objects, using the shared Converters for dates, post types,
 * margins and crop matrices. Reads that need items work in two steps: the post query first
 * collects post ids into a LongSparseArray of empty lists, then one IN query over GalleryItem
 * fills those lists by post_id. Blocking methods open their own transaction, while suspend methods
 * and flows hand their work to CoroutinesRoom, which re-queries flows when the listed tables
 * change. Each RoomSQLiteQuery is acquired per call and bound by 1-based index in the order of the
 * ? marks in its SQL.
 */
package app.entry.query

import android.database.Cursor
import android.os.CancellationSignal
import androidx.collection.LongSparseArray
import androidx.room.CoroutinesRoom
import androidx.room.RoomDatabase
import androidx.room.RoomSQLiteQuery
import androidx.room.util.appendPlaceholders
import androidx.room.util.createCancellationSignal
import androidx.room.util.getColumnIndex
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.query
import androidx.room.util.recursiveFetchLongSparseArray
import androidx.sqlite.db.SupportSQLiteStatement
import app.post.GalleryItem
import app.post.Post
import app.post.PostType
import app.post.PostWithItems
import com.apps.bralerex.data.db.Converters
import com.apps.bralerex.data.db.PlannerDatabase
import java.time.LocalDateTime
import java.util.concurrent.Callable
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import media.PostCache

/**
 * Keeps the PlannerDatabase as a RoomDatabase in database, and every query and statement in this
 * class runs against it.
 */
class PostDao(plannerDatabase: PlannerDatabase) {
    /**
     * All four converter fields point at the same Converters object, each named for the kind of
     * column it decodes here.
     */
    @JvmField
    val dateConverter = Converters
    @JvmField
    val typeConverter = Converters
    @JvmField
    val marginConverter = Converters
    @JvmField
    val matrixConverter = Converters
    @JvmField
    val database: RoomDatabase = plannerDatabase
    val galleryItemInsert: GalleryItemInsertAdapter = GalleryItemInsertAdapter(plannerDatabase)
    val postInsert: PostInsertAdapter = PostInsertAdapter(this, plannerDatabase)

    init {
        // Constructed but not kept
        SqlStatementQuery(plannerDatabase, 5)
    }

    /**
     * These statements are built once with the DAO and live as long as it does.
     * updateTypeByAccount shows the acquire, bind, execute and release cycle they are used with.
     */
    @JvmField
    val deletePost: SqlStatementQuery = SqlStatementQuery(plannerDatabase, 6)
    @JvmField
    val deleteGalleryItems: SqlStatementQuery = SqlStatementQuery(plannerDatabase, 7)
    @JvmField
    val updatePost: SqlStatementQuery = SqlStatementQuery(plannerDatabase, 8)

    /**
     * Fills, in place, the list stored under each post id key of longSparseArray with the
     * GalleryItem rows whose post_id equals that key, and returns nothing. Callers must put an
     * empty list under every key first, because a row whose key maps to null is dropped. An empty
     * array returns at once without running a query.
     */
    fun `__fetchRelationshipgalleryItemAsappDataroomGalleryItem`(longSparseArray: LongSparseArray<ArrayList<GalleryItem>?>) {
        if (longSparseArray.size() == 0) {
            return
        }
        // Large key sets are fetched in chunks to stay under SQLite's bind-argument limit
        if (longSparseArray.size() > 999) {
            recursiveFetchLongSparseArray(longSparseArray, true) { `__fetchRelationshipgalleryItemAsappDataroomGalleryItem`(it) }
            return
        }
        // Builds one IN query with a placeholder per key. For keys 4, 9 and 12 the SQL ends in IN
        // (?,?,?), and the loop below binds 4, 9 and 12 to slots 1 to 3.
        val _stringBuilder: StringBuilder = StringBuilder()
        _stringBuilder.append("SELECT `id`,`content_id`,`post_id`,`cover`,`path`,`is_video`,`duration`,`position`,`matrix` FROM `GalleryItem` WHERE `post_id` IN (")
        val _inputSize: Int = longSparseArray.size()
        appendPlaceholders(_stringBuilder, _inputSize)
        _stringBuilder.append(")")
        val _statement: RoomSQLiteQuery =
            RoomSQLiteQuery.acquire(_stringBuilder.toString(), _inputSize)
        var _argIndex: Int = 1
        for (i: Int in 0..<longSparseArray.size()) {
            _statement.bindLong(_argIndex, longSparseArray.keyAt(i))
            _argIndex++
        }
        // No transaction is opened here. getPostById calls this while its own transaction is open,
        // so both reads share it.
        val _cursor: Cursor = query(this.database, _statement, false, null)
        try {
            // If the post_id column is missing, the method returns and leaves every list empty;
            // the finally block still closes the cursor.
            val _itemKeyIndex: Int = getColumnIndex(_cursor, "post_id")
            if (_itemKeyIndex == -1) {
                return
            }
            // These fixed indexes follow the column order written in the SELECT text above, so
            // reordering that column list means renumbering these.
            val _cursorIndexOfId: Int = 0
            val _cursorIndexOfContentId: Int = 1
            val _cursorIndexOfPostId: Int = 2
            val _cursorIndexOfCover: Int = 3
            val _cursorIndexOfPath: Int = 4
            val _cursorIndexOfIsVideo: Int = 5
            val _cursorIndexOfDuration: Int = 6
            val _cursorIndexOfPosition: Int = 7
            val _cursorIndexOfMatrix: Int = 8
            while (_cursor.moveToNext()) {
                val _tmpKey: Long?
                if (_cursor.isNull(_itemKeyIndex)) {
                    _tmpKey = null
                } else {
                    _tmpKey = _cursor.getLong(_itemKeyIndex)
                }
                // A NULL post_id belongs to no post, so the row is skipped.
                if (_tmpKey != null) {
                    val _tmpRelation: ArrayList<GalleryItem>? = longSparseArray.get(_tmpKey)
                    if (_tmpRelation != null) {
                        val _item: GalleryItem = GalleryItem().apply {
                            this.id = if (_cursor.isNull(_cursorIndexOfId)) {
                                null
                            } else {
                                _cursor.getLong(_cursorIndexOfId)
                            }
                            this.contentId = _cursor.getLong(_cursorIndexOfContentId)
                            this.postId = if (_cursor.isNull(_cursorIndexOfPostId)) {
                                null
                            } else {
                                _cursor.getLong(_cursorIndexOfPostId)
                            }
                            this.cover = if (_cursor.isNull(_cursorIndexOfCover)) {
                                null
                            } else {
                                _cursor.getString(_cursorIndexOfCover)
                            }
                            val _tmpPath: String?
                            if (_cursor.isNull(_cursorIndexOfPath)) {
                                _tmpPath = null
                            } else {
                                _tmpPath = _cursor.getString(_cursorIndexOfPath)
                            }
                            // The path column must be non-null. A NULL path throws
                            // NullPointerException here and aborts the whole fetch.
                            this.path = _tmpPath!!
                            // Booleans are stored as integers, and any non-zero value reads as
                            // true.
                            this.isVideo = _cursor.getInt(_cursorIndexOfIsVideo) != 0
                            this.duration = if (_cursor.isNull(_cursorIndexOfDuration)) {
                                null
                            } else {
                                _cursor.getString(_cursorIndexOfDuration)
                            }
                            // The position column fills multiselectIndex, and NULL stays null.
                            this.multiselectIndex = if (_cursor.isNull(_cursorIndexOfPosition)) {
                                null
                            } else {
                                _cursor.getInt(_cursorIndexOfPosition)
                            }
                            val _tmp: String?
                            if (_cursor.isNull(_cursorIndexOfMatrix)) {
                                _tmp = null
                            } else {
                                _tmp = _cursor.getString(_cursorIndexOfMatrix)
                            }
                            // The stored string, possibly null, is passed to matrixConverter, and
                            // its result becomes cropMatrix.
                            this.cropMatrix = this@PostDao.matrixConverter.toMatrix(_tmp)
                        }
                        // Items are appended in cursor order. The SQL has no ORDER BY, so each
                        // list keeps whatever order SQLite returns.
                        _tmpRelation.add(_item)
                    }
                }
            }
        } finally {
            _cursor.close()
        }
    }

    /**
     * Loads the post with this id together with its gallery items, or returns null when no row has
     * that id. It blocks the calling thread and runs both the post query and the item query in one
     * transaction, so the post and its items come from the same database state.
     */
    fun getPostById(id: Long): PostWithItems? {
        val _sql: String = "SELECT * FROM post WHERE id = ? LIMIT 1"
        val _statement: RoomSQLiteQuery = RoomSQLiteQuery.acquire(_sql, 1)
        var _argIndex: Int = 1
        _statement.bindLong(_argIndex, id)
        // Room's check that this blocking call is not made from inside a suspending transaction.
        this.database.assertNotSuspendingTransaction()
        this.database.beginTransaction()
        try {
            val _cursor: Cursor = query(this.database, _statement, true, null)
            try {
                // getColumnIndexOrThrow throws IllegalArgumentException for a missing column
                // instead of returning -1 as getColumnIndex does.
                val _cursorIndexOfId: Int = getColumnIndexOrThrow(_cursor, "id")
                val _cursorIndexOfInstaId: Int = getColumnIndexOrThrow(_cursor, "insta_id")
                val _cursorIndexOfAccountId: Int =
                    getColumnIndexOrThrow(_cursor, "account_id")
                val _cursorIndexOfTime: Int = getColumnIndexOrThrow(_cursor, "time")
                val _cursorIndexOfIsScheduled: Int =
                    getColumnIndexOrThrow(_cursor, "is_scheduled")
                val _cursorIndexOfPreview: Int = getColumnIndexOrThrow(_cursor, "preview")
                val _cursorIndexOfPreviewColor: Int =
                    getColumnIndexOrThrow(_cursor, "preview_color")
                val _cursorIndexOfType: Int = getColumnIndexOrThrow(_cursor, "type")
                val _cursorIndexOfFirstComment: Int =
                    getColumnIndexOrThrow(_cursor, "first_comment")
                val _cursorIndexOfDescription: Int =
                    getColumnIndexOrThrow(_cursor, "description")
                val _cursorIndexOfIsPublished: Int =
                    getColumnIndexOrThrow(_cursor, "is_published")
                val _cursorIndexOfIsProposedToDelete: Int =
                    getColumnIndexOrThrow(_cursor, "is_proposed_to_delete")
                val _cursorIndexOfOrder: Int = getColumnIndexOrThrow(_cursor, "order")
                val _cursorIndexOfHidden: Int = getColumnIndexOrThrow(_cursor, "hidden")
                val _cursorIndexOfPinned: Int = getColumnIndexOrThrow(_cursor, "pinned")
                val _cursorIndexOfPinTime: Int = getColumnIndexOrThrow(_cursor, "pin_time")
                val _cursorIndexOfMultiselectMargin: Int =
                    getColumnIndexOrThrow(_cursor, "multiselect_margin")
                // First pass: one empty list per distinct post id, with containsKey keeping
                // duplicates out. Because of LIMIT 1 this holds at most one key, and a NULL id
                // gets no entry.
                val _collectionGalleryItem: LongSparseArray<ArrayList<GalleryItem>?> =
                    LongSparseArray<ArrayList<GalleryItem>?>()
                while (_cursor.moveToNext()) {
                    val _tmpKey: Long?
                    if (_cursor.isNull(_cursorIndexOfId)) {
                        _tmpKey = null
                    } else {
                        _tmpKey = _cursor.getLong(_cursorIndexOfId)
                    }
                    if (_tmpKey != null) {
                        if (!_collectionGalleryItem.containsKey(_tmpKey)) {
                            val _tmpGalleryItem: ArrayList<GalleryItem> =
                                ArrayList<GalleryItem>()
                            _collectionGalleryItem.put(_tmpKey, _tmpGalleryItem)
                        }
                    }
                }
                // Rewinds the cursor before the relation fetch; the row is read again below
                // through moveToFirst.
                _cursor.moveToPosition(-1)
                // Runs the second query and fills the lists inside _collectionGalleryItem while
                // the transaction is still open.
                `__fetchRelationshipgalleryItemAsappDataroomGalleryItem`(_collectionGalleryItem)
                val _result: PostWithItems?
                if (_cursor.moveToFirst()) {
                    _result = _cursor.run {
                        val _tmpId: Long?
                        if (this.isNull(_cursorIndexOfId)) {
                            _tmpId = null
                        } else {
                            _tmpId = this.getLong(_cursorIndexOfId)
                        }
                        val _tmpInstaId: String?
                        if (this.isNull(_cursorIndexOfInstaId)) {
                            _tmpInstaId = null
                        } else {
                            _tmpInstaId = this.getString(_cursorIndexOfInstaId)
                        }
                        val _tmpAccountId: Long?
                        if (this.isNull(_cursorIndexOfAccountId)) {
                            _tmpAccountId = null
                        } else {
                            _tmpAccountId = this.getLong(_cursorIndexOfAccountId)
                        }
                        val _tmp: Long?
                        if (this.isNull(_cursorIndexOfTime)) {
                            _tmp = null
                        } else {
                            _tmp = this.getLong(_cursorIndexOfTime)
                        }
                        // The time column is read as a Long and passed, possibly null, to
                        // dateConverter.
                        val _tmpTime: LocalDateTime? = this@PostDao.dateConverter.fromTimestamp(_tmp)
                        val _tmpIsScheduled: Boolean =
                            this.getInt(_cursorIndexOfIsScheduled) != 0
                        val _tmpPreview: String?
                        if (this.isNull(_cursorIndexOfPreview)) {
                            _tmpPreview = null
                        } else {
                            _tmpPreview = this.getString(_cursorIndexOfPreview)
                        }
                        val _tmpPreviewColor: String?
                        if (this.isNull(_cursorIndexOfPreviewColor)) {
                            _tmpPreviewColor = null
                        } else {
                            _tmpPreviewColor = this.getString(_cursorIndexOfPreviewColor)
                        }
                        val _tmp_1: String?
                        if (this.isNull(_cursorIndexOfType)) {
                            _tmp_1 = null
                        } else {
                            _tmp_1 = this.getString(_cursorIndexOfType)
                        }
                        // A NULL type, or a string the converter maps to null, throws
                        // NullPointerException and rolls back the transaction.
                        val _tmpType =
                            this@PostDao.typeConverter.toPostType(_tmp_1)!!
                        val _tmpFirstComment: String?
                        if (this.isNull(_cursorIndexOfFirstComment)) {
                            _tmpFirstComment = null
                        } else {
                            _tmpFirstComment = this.getString(_cursorIndexOfFirstComment)
                        }
                        val _tmpDescription: String?
                        if (this.isNull(_cursorIndexOfDescription)) {
                            _tmpDescription = null
                        } else {
                            _tmpDescription = this.getString(_cursorIndexOfDescription)
                        }
                        val _tmpIsPublished: Boolean =
                            this.getInt(_cursorIndexOfIsPublished) != 0
                        val _tmpIsProposedToDelete: Boolean =
                            this.getInt(_cursorIndexOfIsProposedToDelete) != 0
                        val _tmpOrder: Int = this.getInt(_cursorIndexOfOrder)
                        val _tmpHidden: Boolean = this.getInt(_cursorIndexOfHidden) != 0
                        val _tmpPinned: Boolean = this.getInt(_cursorIndexOfPinned) != 0
                        val _tmp_2: Long?
                        if (this.isNull(_cursorIndexOfPinTime)) {
                            _tmp_2 = null
                        } else {
                            _tmp_2 = this.getLong(_cursorIndexOfPinTime)
                        }
                        val _tmpPinTime: LocalDateTime? = this@PostDao.dateConverter.fromTimestamp(_tmp_2)
                        val _tmp_3: String?
                        if (this.isNull(_cursorIndexOfMultiselectMargin)) {
                            _tmp_3 = null
                        } else {
                            _tmp_3 = this.getString(_cursorIndexOfMultiselectMargin)
                        }
                        val _tmpMultiselectMargin: PostCache? =
                            this@PostDao.marginConverter.toMargin(_tmp_3)
                        val _tmpPost: Post = Post().apply {
                            this.id = _tmpId
                            this.instaId = _tmpInstaId
                            this.accountId = _tmpAccountId
                            this.time = _tmpTime
                            this.isScheduled = _tmpIsScheduled
                            // preview, previewColor, firstComment and description must be non-null
                            // in the row. Otherwise these assertions throw, and endTransaction
                            // rolls back.
                            this.preview = _tmpPreview!!
                            this.previewColor = _tmpPreviewColor!!
                            this.type = _tmpType
                            this.firstComment = _tmpFirstComment!!
                            this.description = _tmpDescription!!
                            this.isPublished = _tmpIsPublished
                            this.isProposedToDelete = _tmpIsProposedToDelete
                            this.order = _tmpOrder
                            this.isHidden = _tmpHidden
                            this.isPinned = _tmpPinned
                            this.pinTime = _tmpPinTime
                            this.multiselectMargin = _tmpMultiselectMargin
                        }
                        val _tmpKey_1: Long?
                        if (this.isNull(_cursorIndexOfId)) {
                            _tmpKey_1 = null
                        } else {
                            _tmpKey_1 = this.getLong(_cursorIndexOfId)
                        }
                        val _tmpGalleryItemCollection: ArrayList<GalleryItem>?
                        if (_tmpKey_1 != null) {
                            // A non-null id always finds the list the first pass put under it, so
                            // the !! below holds. A null id gets a fresh empty list instead.
                            _tmpGalleryItemCollection = _collectionGalleryItem.get(_tmpKey_1)
                        } else {
                            _tmpGalleryItemCollection = ArrayList<GalleryItem>()
                        }
                        PostWithItems(_tmpPost, items = _tmpGalleryItemCollection!!)
                    }
                } else {
                    _result = null
                }
                // The transaction is marked successful only after the result is fully built.
                // endTransaction in the outer finally then commits, while any exception thrown
                // before this point rolls back.
                this.database.setTransactionSuccessful()
                return _result
            } finally {
                // The cursor is closed and the statement is returned to Room's pool before the
                // transaction ends.
                _cursor.close()
                _statement.release()
            }
        } finally {
            this.database.endTransaction()
        }
    }

    val deletePublished: SqlStatementQuery = SqlStatementQuery(plannerDatabase, 10)
    /**
     * Two slots: 1 is the account id and 2 is the post type string, in the order
     * updateTypeByAccount binds them.
     */
    val showHiddenOfType: SqlStatementQuery = SqlStatementQuery(plannerDatabase, 9)

    /**
     * The account's posts whose hidden flag equals hidden, each with its items sorted: pinned posts
     * first, latest pin first, then by order and time, newest first. Emits again whenever the post
     * or GalleryItem table changes. A null accountId matches no post.
     */
    fun observePosts(accountId: Long?, hidden: Boolean): Flow<List<Post>> {
        // Example: observePosts(7, false) binds 7 and 0. Pinned posts of account 7 that are not
        // hidden come first, ordered by pin_time, and the rest follow by order and then time.
        val _sql: String =
            "SELECT * FROM post WHERE account_id = ? AND hidden = ? ORDER BY pinned DESC, pin_time DESC, `order` DESC, time DESC"
        val _statement: RoomSQLiteQuery = RoomSQLiteQuery.acquire(_sql, 2)
        var _argIndex: Int = 1
        // Null is bound as SQL NULL, and the comparison account_id = NULL is never true.
        if (accountId == null) {
            _statement.bindNull(_argIndex)
        } else {
            _statement.bindLong(_argIndex, accountId)
        }
        _argIndex = 2
        // The hidden flag is stored as an integer, so true binds 1 and false binds 0.
        _statement.bindLong(_argIndex, if (hidden) 1L else 0L)
        return observePostsWithItems(_statement)
    }

    /**
     * As observePosts, narrowed to one post type.
     */
    fun observePostsByType(accountId: Long?, postType: PostType, hidden: Boolean): Flow<List<Post>> {
        val _sql: String =
            "SELECT * FROM post WHERE account_id = ? AND type = ? AND hidden = ? ORDER BY pinned DESC, pin_time DESC, `order` DESC, time DESC"
        val _statement: RoomSQLiteQuery = RoomSQLiteQuery.acquire(_sql, 3)
        var _argIndex: Int = 1
        if (accountId == null) {
            _statement.bindNull(_argIndex)
        } else {
            _statement.bindLong(_argIndex, accountId)
        }
        _argIndex = 2
        // The type is bound as the converter's string. A null from the converter throws
        // NullPointerException before any flow is created.
        _statement.bindString(_argIndex, typeConverter.fromPostType(postType)!!)
        _argIndex = 3
        _statement.bindLong(_argIndex, if (hidden) 1L else 0L)
        return observePostsWithItems(_statement)
    }

    /**
     * Used by both observe methods. The flow re-runs the loader on any change to GalleryItem or
     * post, and the true flag asks Room to run each load in a transaction. Each emitted list is
     * cast to PostWithItems and mapped through withSortedItems.
     */
    @Suppress("UNCHECKED_CAST")
    private fun observePostsWithItems(_statement: RoomSQLiteQuery): Flow<List<Post>> {
        // Kind 1 releases the statement only when the loader is collected, as the flow re-runs it.
        return CoroutinesRoom.createFlow(
            database, true, arrayOf("GalleryItem", "post"), PostWithCommentsLoader(this, _statement, 1)
        ).map { rows -> (rows as List<PostWithItems>).map { it.withSortedItems() } }
    }

    /**
     * Scheduled posts not yet published whose time, as epoch milliseconds in UTC, is at or after
     * time, each with its items.
     */
    @Suppress("UNCHECKED_CAST")
    suspend fun getPostsAfterDate(time: Long): List<PostWithItems> {
        // Only scheduled, unpublished posts qualify. time is compared with the stored Long, so the
        // argument must use the same encoding that dateConverter writes.
        val _sql: String = "SELECT * FROM post WHERE is_scheduled = 1 AND is_published = 0 AND time >= ?"
        val _statement: RoomSQLiteQuery = RoomSQLiteQuery.acquire(_sql, 1)
        _statement.bindLong(1, time)
        // The signal lets Room cancel the running query when the calling coroutine is cancelled.
        val _cancellationSignal: CancellationSignal? = createCancellationSignal()
        // The true flag asks Room to run the loader inside a transaction.
        return CoroutinesRoom.execute(
            database, true, _cancellationSignal, PostWithCommentsLoader(this, _statement, 0)
        ) as List<PostWithItems>
    }

    /**
     * Pinned posts of every account, without their items.
     */
    @Suppress("UNCHECKED_CAST")
    suspend fun getPinnedPosts(): List<Post> {
        val _sql: String = "SELECT * FROM post WHERE pinned = 1"
        val _statement: RoomSQLiteQuery = RoomSQLiteQuery.acquire(_sql, 0)
        val _cancellationSignal: CancellationSignal? = createCancellationSignal()
        // The false flag means no transaction is requested for this read.
        return CoroutinesRoom.execute(
            database, false, _cancellationSignal, PostQueryCallable(this, _statement, 0)
        ) as List<Post>
    }

    /**
     * Posts marked for deletion, without their items; emits again whenever the post table changes.
     */
    @Suppress("UNCHECKED_CAST")
    fun getProposedDeletePosts(): Flow<List<Post>> {
        val _sql: String = "SELECT * FROM post WHERE is_proposed_to_delete = 1"
        val _statement: RoomSQLiteQuery = RoomSQLiteQuery.acquire(_sql, 0)
        // The flow watches only the post table, so a change to GalleryItem alone does not make it
        // emit again.
        return CoroutinesRoom.createFlow(
            database, false, arrayOf("post"), PostLoader(this, _statement, 0)
        ) as Flow<List<Post>>
    }

    /**
     * The highest order over every post, or null while the table is empty.
     */
    suspend fun getMaxOrder(): Int? {
        // Example: with orders 2, 5 and 9 stored, the query yields 9.
        val _sql: String = "SELECT MAX(`order`) FROM post"
        val _statement: RoomSQLiteQuery = RoomSQLiteQuery.acquire(_sql, 0)
        val _cancellationSignal: CancellationSignal? = createCancellationSignal()
        return CoroutinesRoom.execute(
            database, false, _cancellationSignal, PostLoader(this, _statement, 1)
        ) as Int?
    }

    /**
     * How many posts of the account have this hidden flag; a null accountId counts none.
     */
    suspend fun countPosts(accountId: Long?, hidden: Boolean): Int? {
        // COUNT(*) always yields one row, which is 0 when nothing matches, including when
        // accountId is null.
        val _sql: String = "SELECT COUNT(*) FROM post WHERE account_id = ? AND hidden = ?"
        val _statement: RoomSQLiteQuery = RoomSQLiteQuery.acquire(_sql, 2)
        if (accountId == null) {
            _statement.bindNull(1)
        } else {
            _statement.bindLong(1, accountId)
        }
        _statement.bindLong(2, if (hidden) 1L else 0L)
        val _cancellationSignal: CancellationSignal? = createCancellationSignal()
        return CoroutinesRoom.execute(
            database, false, _cancellationSignal, PostLoader(this, _statement, 1)
        ) as Int?
    }

    /**
     * Inserts the post, or replaces the stored post with its id, and returns its row id. Its items
     * are not written.
     */
    fun insert(post: Post): Long {
        // Room's check that this blocking call is not made from inside a suspending transaction.
        database.assertNotSuspendingTransaction()
        database.beginTransaction()
        try {
            // If the insert throws, setTransactionSuccessful is skipped and endTransaction rolls
            // back.
            val _result: Long = postInsert.insertAndReturnId(post)
            database.setTransactionSuccessful()
            return _result
        } finally {
            database.endTransaction()
        }
    }

    /**
     * Inserts or replaces every post in one transaction.
     */
    fun insertAll(posts: List<Post>) {
        // All posts are written in one transaction: if any insert throws, none of them is kept. An
        // empty list commits with no change.
        database.assertNotSuspendingTransaction()
        database.beginTransaction()
        try {
            postInsert.insert(posts)
            database.setTransactionSuccessful()
        } finally {
            database.endTransaction()
        }
    }

    /**
     * Deletes every post of the account.
     */
    suspend fun deleteStale(accountId: Long) {
        // The true flag makes CoroutinesRoom wrap the callable in a transaction.
        CoroutinesRoom.execute(database, true, DeleteCallable(this, accountId, 1))
    }

    /**
     * Deletes the post with this id.
     */
    suspend fun deletePostById(id: Long) {
        // Uses the same callable type as deleteStale, passing the post id where deleteStale passes
        // the account id.
        CoroutinesRoom.execute(database, true, DeleteCallable(this, id, 0))
    }

    /**
     * Shows again every hidden post of this type of the account.
     */
    suspend fun updateTypeByAccount(accountId: Long?, type: PostType) {
        CoroutinesRoom.execute(database, true, Callable<Unit> {
            // Acquires the shared compiled statement. The release in the outer finally hands it
            // back even if the update throws.
            val _stmt: SupportSQLiteStatement = showHiddenOfType.acquire()
            // Slot 1 is the account id, and null binds SQL NULL, which matches no row.
            if (accountId == null) {
                _stmt.bindNull(1)
            } else {
                _stmt.bindLong(1, accountId)
            }
            // Slot 2 is the type string from the converter, and a null result throws
            // NullPointerException.
            _stmt.bindString(2, typeConverter.fromPostType(type)!!)
            try {
                // This transaction nests inside the one CoroutinesRoom opens for the true flag.
                // The changed-row count returned by executeUpdateDelete is discarded.
                database.beginTransaction()
                try {
                    _stmt.executeUpdateDelete()
                    database.setTransactionSuccessful()
                } finally {
                    database.endTransaction()
                }
            } finally {
                showHiddenOfType.release(_stmt)
            }
        })
    }
}
