package app.entry.query

import android.database.Cursor
import app.post.GalleryItem
import app.post.Post
import app.post.PostWithItems
import b2.s_2
import b2.w_2
import com.apps.bralerex.data.db.PlannerDatabase
import converters.Converters
import app.util.d_2
import app.util.l
import java.util.Date
import app.ui3.a_2
import t.g_2
import t.h_2

class PostDao(plannerDatabase: PlannerDatabase) {
    val dateConverter = Converters(22)
    val typeConverter = Converters(23)
    val marginConverter = Converters(21)
    val matrixConverter = Converters(20)
    val database: s_2 = plannerDatabase
    val galleryItemDao: GalleryItemDao = GalleryItemDao(this, plannerDatabase, 2)
    val postInsert: PostInsertAdapter = PostInsertAdapter(this, plannerDatabase)

    init {
        // Constructed but not kept
        SqlStatementQuery(plannerDatabase, 5)
    }

    val deletePost: SqlStatementQuery = SqlStatementQuery(plannerDatabase, 6)
    val deleteGalleryItems: SqlStatementQuery = SqlStatementQuery(plannerDatabase, 7)
    val updatePost: SqlStatementQuery = SqlStatementQuery(plannerDatabase, 8)

    /**
     * Fills, for each post id used as a key in the map, its list with the GalleryItem rows that
     * carry that post_id. The lists are filled in place and nothing is returned.
     */
    fun `__fetchRelationshipgalleryItemAsappDataroomGalleryItem`(longSparseArray: h_2<ArrayList<GalleryItem>?>) {
        // An empty key set runs no query.
        if (longSparseArray.g() == 0) {
            return
        }
        // Large key sets are fetched in chunks to stay under SQLite's bind-argument limit
        if (longSparseArray.g() > 999) {
            a_2.d0(longSparseArray, { `__fetchRelationshipgalleryItemAsappDataroomGalleryItem`(it) })
            return
        }
        val _stringBuilder: StringBuilder = StringBuilder()
        _stringBuilder.append("SELECT `id`,`content_id`,`post_id`,`cover`,`path`,`is_video`,`duration`,`position`,`matrix` FROM `GalleryItem` WHERE `post_id` IN (")
        val _inputSize: Int = longSparseArray.g()
        p7.d_2.e0(_inputSize, _stringBuilder)
        _stringBuilder.append(")")
        val _statement: w_2 =
            w_2.a(_inputSize, _stringBuilder.toString())
        // _argIndex stays one ahead of i, so keys at i = 0, 1, 2 go to positions 1, 2, 3.
        var _argIndex: Int = 1
        for (i: Int in 0..<longSparseArray.g()) {
            _statement.y(_argIndex, longSparseArray.e(i))
            _argIndex++
        }
        val _cursor: Cursor = l.U(this.database, _statement, false)
        try {
            val _itemKeyIndex: Int = d_2.E(_cursor, "post_id")
            // A key index of -1 ends the fill early and leaves every list as it was. The finally
            // block still closes the cursor.
            if (_itemKeyIndex == -1) {
                return
            }
            // These fixed positions follow the order of the SELECT list above, so adding, removing
            // or reordering a column there means renumbering every index here.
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
                if (_tmpKey != null) {
                    // Rows whose post_id was not asked for give a null list and are dropped. Keys
                    // with no matching rows keep the empty list they came in with.
                    val _tmpRelation: ArrayList<GalleryItem>? = longSparseArray.d(null, _tmpKey)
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
                            // A NULL path column throws a NullPointerException here and ends the
                            // whole fill, even though the surrounding fields accept NULL.
                            this.path = _tmpPath!!
                            // The flag is true for any non-zero value, not only 1.
                            this.isVideo = _cursor.getInt(_cursorIndexOfIsVideo) != 0
                            this.duration = if (_cursor.isNull(_cursorIndexOfDuration)) {
                                null
                            } else {
                                _cursor.getString(_cursorIndexOfDuration)
                            }
                            // The position column is stored in multiselectIndex.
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
                            // A NULL matrix column reaches the converter as null rather than being
                            // skipped.
                            this.cropMatrix = this@PostDao.matrixConverter.toMatrix(it = _tmp)
                        }
                        _tmpRelation.add(_item)
                    }
                }
            }
        } finally {
            _cursor.close()
        }
    }

    /**
     * Returns null when no post has this id. Otherwise it returns the post with its gallery items,
     * which may be an empty list.
     */
    fun getPostById(id: Long): PostWithItems? {
        val _sql: String = "SELECT * FROM post WHERE id = ? LIMIT 1"
        val _statement: w_2 = w_2.a(1, _sql)
        var _argIndex: Int = 1
        _statement.y(_argIndex, id)
        this.database.b()
        this.database.c()
        try {
            val _cursor: Cursor = l.U(this.database, _statement, true)
            try {
                val _cursorIndexOfId: Int = d_2.F(_cursor, "id")
                val _cursorIndexOfInstaId: Int = d_2.F(_cursor, "insta_id")
                val _cursorIndexOfAccountId: Int =
                    d_2.F(_cursor, "account_id")
                val _cursorIndexOfTime: Int = d_2.F(_cursor, "time")
                val _cursorIndexOfIsScheduled: Int =
                    d_2.F(_cursor, "is_scheduled")
                val _cursorIndexOfPreview: Int = d_2.F(_cursor, "preview")
                val _cursorIndexOfPreviewColor: Int =
                    d_2.F(_cursor, "preview_color")
                val _cursorIndexOfType: Int = d_2.F(_cursor, "type")
                val _cursorIndexOfFirstComment: Int =
                    d_2.F(_cursor, "first_comment")
                val _cursorIndexOfDescription: Int =
                    d_2.F(_cursor, "description")
                val _cursorIndexOfIsPublished: Int =
                    d_2.F(_cursor, "is_published")
                val _cursorIndexOfIsProposedToDelete: Int =
                    d_2.F(_cursor, "is_proposed_to_delete")
                val _cursorIndexOfOrder: Int = d_2.F(_cursor, "order")
                val _cursorIndexOfHidden: Int = d_2.F(_cursor, "hidden")
                val _cursorIndexOfPinned: Int = d_2.F(_cursor, "pinned")
                val _cursorIndexOfPinTime: Int = d_2.F(_cursor, "pin_time")
                val _cursorIndexOfMultiselectMargin: Int =
                    d_2.F(_cursor, "multiselect_margin")
                val _collectionGalleryItem: h_2<ArrayList<GalleryItem>?> =
                    h_2<ArrayList<GalleryItem>?>()
                // First pass: every non-null id gets an empty list in the map. Only a key that
                // fails the check below gets a new list, so an id already present keeps its first
                // list.
                while (_cursor.moveToNext()) {
                    val _tmpKey: Long?
                    if (_cursor.isNull(_cursorIndexOfId)) {
                        _tmpKey = null
                    } else {
                        _tmpKey = _cursor.getLong(_cursorIndexOfId)
                    }
                    if (_tmpKey != null) {
                        if (_collectionGalleryItem.a) {
                            _collectionGalleryItem.c()
                        }
                        if (g_2.b(
                                _collectionGalleryItem.b,
                                _collectionGalleryItem.d,
                                _tmpKey
                            ) < 0
                        ) {
                            val _tmpGalleryItem: ArrayList<GalleryItem> =
                                ArrayList<GalleryItem>()
                            _collectionGalleryItem.f(_tmpKey, _tmpGalleryItem)
                        }
                    }
                }
                // Rewinds to before the first row after the key pass. The row itself is read again
                // further down with moveToFirst.
                _cursor.moveToPosition(-1)
                // The gallery lists are filled before the post row is read, so the list attached
                // at the end already holds its items.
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
                        val _tmpTime: Date? = this@PostDao.dateConverter.fromTimestamp(it = _tmp)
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
                        val _tmpType =
                            this@PostDao.typeConverter.toPostType(it = _tmp_1)!!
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
                        // order, hidden and pinned are read as plain ints with no NULL check,
                        // unlike the nullable columns around them.
                        val _tmpOrder: Int = this.getInt(_cursorIndexOfOrder)
                        val _tmpHidden: Boolean = this.getInt(_cursorIndexOfHidden) != 0
                        val _tmpPinned: Boolean = this.getInt(_cursorIndexOfPinned) != 0
                        val _tmp_2: Long?
                        if (this.isNull(_cursorIndexOfPinTime)) {
                            _tmp_2 = null
                        } else {
                            _tmp_2 = this.getLong(_cursorIndexOfPinTime)
                        }
                        val _tmpPinTime: Date? = this@PostDao.dateConverter.fromTimestamp(it = _tmp_2)
                        val _tmp_3: String?
                        if (this.isNull(_cursorIndexOfMultiselectMargin)) {
                            _tmp_3 = null
                        } else {
                            _tmp_3 = this.getString(_cursorIndexOfMultiselectMargin)
                        }
                        val _tmpMultiselectMargin: android.graphics.Rect? =
                            this@PostDao.marginConverter.toMargin(it = _tmp_3)
                        val _tmpPost: Post = Post().apply {
                            this.id = _tmpId
                            this.instaId = _tmpInstaId
                            this.accountId = _tmpAccountId
                            this.time = _tmpTime
                            this.isScheduled = _tmpIsScheduled
                            this.preview = _tmpPreview
                            this.previewColor = _tmpPreviewColor
                            this.type = _tmpType
                            this.firstComment = _tmpFirstComment
                            this.description = _tmpDescription
                            this.isPublished = _tmpIsPublished
                            this.isProposedToDelete = _tmpIsProposedToDelete
                            this.order = _tmpOrder
                            this.isHidden = _tmpHidden
                            this.isPinned = _tmpPinned
                            this.pinTime = _tmpPinTime
                            this.multiselectMargin = _tmpMultiselectMargin
                        }
                        // The id is read again to find this post's list in the map. A null id gets
                        // a fresh empty list, because null ids were never added as keys.
                        val _tmpKey_1: Long?
                        if (this.isNull(_cursorIndexOfId)) {
                            _tmpKey_1 = null
                        } else {
                            _tmpKey_1 = this.getLong(_cursorIndexOfId)
                        }
                        val _tmpGalleryItemCollection: ArrayList<GalleryItem>?
                        if (_tmpKey_1 != null) {
                            // Any non-null id was put in the map during the first pass, so this
                            // lookup finds the list filled above.
                            _tmpGalleryItemCollection = _collectionGalleryItem.d(null, _tmpKey_1)
                        } else {
                            _tmpGalleryItemCollection = ArrayList<GalleryItem>()
                        }
                        PostWithItems(_tmpPost, galleryItems = _tmpGalleryItemCollection)
                    }
                } else {
                    _result = null
                }
                // Reached only when reading and mapping finish without throwing. Any exception
                // skips this call but still runs both finally blocks.
                this.database.n()
                return _result
            } finally {
                // The cursor is closed before the outer finally runs, whether a post was found or
                // not.
                _cursor.close()
                _statement.d()
            }
        } finally {
            // Runs on every exit from the method, including after an exception thrown while
            // mapping the row.
            this.database.j()
        }
    }
}
