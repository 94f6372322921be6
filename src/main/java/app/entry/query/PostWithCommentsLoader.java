/*
 * Runs the owner's query inside one database transaction and walks its cursor twice. The first
 * pass adds each distinct non-null post id to a LongSparseArray, mapped to an empty list. The
 * cursor is then rewound and the map is passed to the owner's
 * __fetchRelationshipgalleryItemAsappDataroomGalleryItem. The second pass builds one Post per row
 * and pairs it with the list stored for its id. Both passes use the same column indexes and
 * converters, and the transaction is marked successful only after every row is mapped.
 */
package app.entry.query;

import androidx.collection.LongSparseArray;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import com.apps.bralerex.data.db.Converters;
import app.post.Post;
import app.post.PostWithItems;

import java.util.ArrayList;
import java.util.concurrent.Callable;

/**
 * Loads posts with their related item lists for CommentsDao. Both kinds build the same
 * PostWithItems list. They differ only in where statement.release() is called: kind 0 at the end of
 * call(), kind 1 in finalize().
 */
public final class PostWithCommentsLoader implements Callable {
    /**
     * Supplies the database, the three converters and the relation-fetch method that call() uses.
     */
    public final PostDao owner;
    /**
     * The query that both kinds run. Which step releases it depends on kind.
     */
    public final RoomSQLiteQuery statement;
    /**
     * 0 and 1 pick the release point. Any other value takes the default branch of call() and the
     * default branch of finalize().
     */
    public final int kind;

    public PostWithCommentsLoader(PostDao owner, RoomSQLiteQuery statement, int kind) {
        this.kind = kind;
        this.owner = owner;
        this.statement = statement;
    }

    /** @noinspection unchecked, rawtypes*/
    @Override
    public Object call() {
        switch (kind) {
            case 0 ->  {
                // Owner fields are copied to locals once, so both passes use the same database and
                // converters.
                final PostDao commentsDao = owner;
                final RoomDatabase adb_ = commentsDao.database;
                // converters here is only the dateConverter. typeConverter and marginConverter are
                // read from the owner on every row.
                final var converters = commentsDao.dateConverter;
                // beginTransaction() is paired with endTransaction() in the outer finally, which
                // runs on every path, after the cursor is closed and statement.release() has been
                // called.
                adb_.beginTransaction();
                try {
                    // Runs after beginTransaction(), so the first pass, the relation fetch and the
                    // second pass all happen inside one transaction. The null last argument means
                    // no cancellation signal is passed.
                    final var cursor = DBUtil.query(adb_, statement, true, null);
                    try {
                        // All 17 column indexes are looked up once by name and reused by both
                        // passes. A missing column throws here, and the finally blocks still close
                        // the cursor and end the transaction.
                        int tempId_ = CursorUtil.getColumnIndexOrThrow(cursor, "id");
                        int tempInsta_id_ = CursorUtil.getColumnIndexOrThrow(cursor, "insta_id");
                        int tempAccount_id_ = CursorUtil.getColumnIndexOrThrow(cursor, "account_id");
                        int tempTime_ = CursorUtil.getColumnIndexOrThrow(cursor, "time");
                        int tempIs_scheduled_ = CursorUtil.getColumnIndexOrThrow(cursor, "is_scheduled");
                        int tempPreview_ = CursorUtil.getColumnIndexOrThrow(cursor, "preview");
                        int tempPreview_color_ = CursorUtil.getColumnIndexOrThrow(cursor, "preview_color");
                        int tempType_ = CursorUtil.getColumnIndexOrThrow(cursor, "type");
                        int tempFirst_comment_ = CursorUtil.getColumnIndexOrThrow(cursor, "first_comment");
                        int tempDescription_ = CursorUtil.getColumnIndexOrThrow(cursor, "description");
                        int tempIs_published_ = CursorUtil.getColumnIndexOrThrow(cursor, "is_published");
                        int tempIs_proposed_to_delete_ = CursorUtil.getColumnIndexOrThrow(cursor, "is_proposed_to_delete");
                        int tempOrder_ = CursorUtil.getColumnIndexOrThrow(cursor, "order");
                        int tempHidden_ = CursorUtil.getColumnIndexOrThrow(cursor, "hidden");
                        int tempPinned_ = CursorUtil.getColumnIndexOrThrow(cursor, "pinned");
                        int tempPin_time_ = CursorUtil.getColumnIndexOrThrow(cursor, "pin_time");
                        int tempMultiselect_margin_ = CursorUtil.getColumnIndexOrThrow(cursor, "multiselect_margin");
                        // Keyed by post id. Each value starts as an empty list, and the list found
                        // here for an id in the second pass is the one handed to its
                        // PostWithItems.
                        final var _collectionPicture = new LongSparseArray<ArrayList<?>>();
                        // The first pass reads only the id column, so the key set is complete
                        // before the relation fetch.
                        while(cursor.moveToNext()) {
                            final Long _tmpKey;
                            if (cursor.isNull(tempId_)) {
                                _tmpKey = null;
                            } else {
                                _tmpKey = cursor.getLong(tempId_);
                            }
                            // Rows with a NULL id add no key, so the relation fetch never sees
                            // them.
                            if (_tmpKey != null) {
                                if (!_collectionPicture.containsKey(_tmpKey)) {
                                    // Only an unseen id gets a fresh list. An id met again keeps
                                    // its first list, so two rows with id 5 end up with a single
                                    // entry.
                                    _collectionPicture.put(_tmpKey, new ArrayList<>());
                                }
                            }
                        }

                        // Rewinds to before the first row. Without it the cursor stays past the
                        // end after the first pass, the second loop's moveToNext() returns false
                        // at once, and the result would be an empty list.
                        cursor.moveToPosition(-1);
                        // Called once, after every key exists and before any Post is built. The
                        // lists looked up in the second pass are whatever this call leaves in the
                        // map.
                        commentsDao.__fetchRelationshipgalleryItemAsappDataroomGalleryItem((LongSparseArray) _collectionPicture);
                        // Presized to the row count, so an empty result gives an empty list rather
                        // than null.
                        final var _result = new ArrayList<PostWithItems>(cursor.getCount());
                        // The second pass reads the rows again in the same order as the first.
                        while (cursor.moveToNext()) {
                            final Post _item1;
                            final Long _tmpId_;
                            // Nullable columns are read through isNull, so SQL NULL stays a Java
                            // null instead of a primitive value.
                            if (cursor.isNull(tempId_)) {
                                _tmpId_ = null;
                            } else {
                                _tmpId_ = cursor.getLong(tempId_);
                            }
                            final String _tmpInsta_id_;
                            if (cursor.isNull(tempInsta_id_)) {
                                _tmpInsta_id_ = null;
                            } else {
                                _tmpInsta_id_ = cursor.getString(tempInsta_id_);
                            }
                            final Long _tmpAccount_id_;
                            if (cursor.isNull(tempAccount_id_)) {
                                _tmpAccount_id_ = null;
                            } else {
                                _tmpAccount_id_ = cursor.getLong(tempAccount_id_);
                            }
                            final Long _tmp;
                            if (cursor.isNull(tempTime_)) {
                                _tmp = null;
                            } else {
                                _tmp = cursor.getLong(tempTime_);
                            }
                            // time and pin_time both go through the owner's dateConverter, and
                            // null is passed on when the column is NULL.
                            final var _tmpTime_ = converters.fromTimestamp(_tmp);
                            final boolean _tmpIsScheduled;
                            final int _tmp_1;
                            // Flag columns are read with getInt and no NULL check. Any nonzero
                            // value means true, so 2 gives true and 0 gives false.
                            _tmp_1 = cursor.getInt(tempIs_scheduled_);
                            _tmpIsScheduled = _tmp_1 != 0;
                            final String _tmpPreview;
                            if (cursor.isNull(tempPreview_)) {
                                _tmpPreview = null;
                            } else {
                                _tmpPreview = cursor.getString(tempPreview_);
                            }
                            final String _tmpPreviewColor;
                            if (cursor.isNull(tempPreview_color_)) {
                                _tmpPreviewColor = null;
                            } else {
                                _tmpPreviewColor = cursor.getString(tempPreview_color_);
                            }
                            final String _tmp_2;
                            if (cursor.isNull(tempType_)) {
                                _tmp_2 = null;
                            } else {
                                _tmp_2 = cursor.getString(tempType_);
                            }
                            // The type and margin strings use the owner's typeConverter and
                            // marginConverter, each cast to Converters, and a NULL column reaches
                            // them as null.
                            final var _tmpType_ = ((Converters) commentsDao.typeConverter).toPostType(_tmp_2);
                            final String _tmpFirst_comment;
                            if (cursor.isNull(tempFirst_comment_)) {
                                _tmpFirst_comment = null;
                            } else {
                                _tmpFirst_comment = cursor.getString(tempFirst_comment_);
                            }
                            final String _tmpDescription_;
                            if (cursor.isNull(tempDescription_)) {
                                _tmpDescription_ = null;
                            } else {
                                _tmpDescription_ = cursor.getString(tempDescription_);
                            }
                            final boolean _tmpIsPublished;
                            final int _tmp_3;
                            _tmp_3 = cursor.getInt(tempIs_published_);
                            _tmpIsPublished = _tmp_3 != 0;
                            final boolean _tmpIs_proposed_to_delete;
                            final int _tmp_4;
                            _tmp_4 = cursor.getInt(tempIs_proposed_to_delete_);
                            _tmpIs_proposed_to_delete = _tmp_4 != 0;
                            final int _tmpOrder_;
                            // order is read as a plain int with no NULL check.
                            _tmpOrder_ = cursor.getInt(tempOrder_);
                            final boolean _tmpHidden;
                            final int _tmp_5;
                            _tmp_5 = cursor.getInt(tempHidden_);
                            _tmpHidden = _tmp_5 != 0;
                            final boolean _tmpPinned;
                            final int _tmp_6;
                            _tmp_6 = cursor.getInt(tempPinned_);
                            _tmpPinned = _tmp_6 != 0;
                            final Long _tmp_7;
                            if (cursor.isNull(tempPin_time_)) {
                                _tmp_7 = null;
                            } else {
                                _tmp_7 = cursor.getLong(tempPin_time_);
                            }
                            final var _tmpPinTime = converters.fromTimestamp(_tmp_7);
                            final String _tmp_8;
                            if (cursor.isNull(tempMultiselect_margin_)) {
                                _tmp_8 = null;
                            } else {
                                _tmp_8 = cursor.getString(tempMultiselect_margin_);
                            }
                            final var _tmpMultiselectMargin = ((Converters) commentsDao.marginConverter).toMargin(_tmp_8);
                            // The Post is filled the same way as in PostLoader kind 0, so both
                            // mappings must change together if a column is added.
                            _item1 = new Post();
                            _item1.id = _tmpId_;
                            _item1.instaId = _tmpInsta_id_;
                            _item1.accountId = _tmpAccount_id_;
                            _item1.time = _tmpTime_;
                            _item1.isScheduled = _tmpIsScheduled;
                            // preview, preview color, type, first comment and description go
                            // through setters. The other values are assigned as fields.
                            _item1.setPreview(_tmpPreview);
                            _item1.setPreviewColor(_tmpPreviewColor);
                            _item1.setType(_tmpType_);
                            _item1.setFirstComment(_tmpFirst_comment);
                            _item1.setDescription(_tmpDescription_);
                            _item1.isPublished = _tmpIsPublished;
                            _item1.isProposedToDelete = _tmpIs_proposed_to_delete;
                            _item1.order = _tmpOrder_;
                            _item1.isHidden = _tmpHidden;
                            _item1.isPinned = _tmpPinned;
                            _item1.pinTime = _tmpPinTime;
                            _item1.multiselectMargin = _tmpMultiselectMargin;
                            // The id is read a second time for the map lookup, with the same NULL
                            // handling as above.
                            final Long _tmpKey_1;
                            if (cursor.isNull(tempId_)) {
                                _tmpKey_1 = null;
                            } else {
                                _tmpKey_1 = cursor.getLong(tempId_);
                            }
                            ArrayList _tmpCollectionComment;
                            // A row with an id takes the list stored under that id in the map. A
                            // NULL id never got a key in the first pass, so it gets a new empty
                            // list instead.
                            if (_tmpKey_1 != null) {
                                _tmpCollectionComment = (ArrayList) _collectionPicture.get(_tmpKey_1);
                            } else {
                                // Each NULL-id row gets its own list, so those rows never share a
                                // list with each other.
                                _tmpCollectionComment = new ArrayList<>();
                            }
                            // Each row yields one PostWithItems, so duplicate ids produce separate
                            // entries that share one list.
                            final PostWithItems _item = new PostWithItems(_item1, _tmpCollectionComment);
                            _result.add(_item);
                        }
                        // Without this mark, endTransaction() in the outer finally rolls the
                        // transaction back. It is set only after the loop has finished every row.
                        adb_.setTransactionSuccessful();
                        // Returned as a raw Object, so a caller must cast it back to a list of
                        // PostWithItems.
                        return _result;
                    } finally {
                        cursor.close();
                        // Follows cursor.close() and runs even when mapping throws. This is the
                        // only place kind 0 calls statement.release().
                        statement.release();
                    }
                } finally {
                    adb_.endTransaction();
                }
            }
            // Any kind other than 0 runs here, 1 as well as any unexpected value. The load steps
            // match kind 0 step for step, so any change to the mapping must be made in both
            // branches.
            default -> {
                final PostDao commentsDao = owner;
                final RoomDatabase adb_ = commentsDao.database;
                final var converters = commentsDao.dateConverter;
                // Same transaction bracket as kind 0: begun before the query and ended in the
                // outer finally on every exit.
                adb_.beginTransaction();
                try {
                    // Same query call as kind 0, run inside the transaction with no cancellation
                    // signal.
                    final var cursor = DBUtil.query(adb_, statement, true, null);
                    try {
                        // The same 17 lookups as kind 0. A missing column throws before any row is
                        // read, and the cursor and transaction are still closed.
                        int tempId_ = CursorUtil.getColumnIndexOrThrow(cursor, "id");
                        int tempInsta_id_ = CursorUtil.getColumnIndexOrThrow(cursor, "insta_id");
                        int tempAccount_id_ = CursorUtil.getColumnIndexOrThrow(cursor, "account_id");
                        int tempTime_ = CursorUtil.getColumnIndexOrThrow(cursor, "time");
                        int tempIs_scheduled_ = CursorUtil.getColumnIndexOrThrow(cursor, "is_scheduled");
                        int tempPreview_ = CursorUtil.getColumnIndexOrThrow(cursor, "preview");
                        int tempPreview_color_ = CursorUtil.getColumnIndexOrThrow(cursor, "preview_color");
                        int tempType_ = CursorUtil.getColumnIndexOrThrow(cursor, "type");
                        int tempFirst_comment_ = CursorUtil.getColumnIndexOrThrow(cursor, "first_comment");
                        int tempDescription_ = CursorUtil.getColumnIndexOrThrow(cursor, "description");
                        int tempIs_published_ = CursorUtil.getColumnIndexOrThrow(cursor, "is_published");
                        int tempIs_proposed_to_delete_ = CursorUtil.getColumnIndexOrThrow(cursor, "is_proposed_to_delete");
                        int tempOrder_ = CursorUtil.getColumnIndexOrThrow(cursor, "order");
                        int tempHidden_ = CursorUtil.getColumnIndexOrThrow(cursor, "hidden");
                        int tempPinned_ = CursorUtil.getColumnIndexOrThrow(cursor, "pinned");
                        int tempPin_time_ = CursorUtil.getColumnIndexOrThrow(cursor, "pin_time");
                        int tempMultiselect_margin_ = CursorUtil.getColumnIndexOrThrow(cursor, "multiselect_margin");
                        // The same id-keyed map as in kind 0, filled with empty lists in a first
                        // pass.
                        final var _collectionPicture = new LongSparseArray<ArrayList<?>>();
                        while(cursor.moveToNext()) {
                            final Long _tmpKey;
                            if (cursor.isNull(tempId_)) {
                                _tmpKey = null;
                            } else {
                                _tmpKey = cursor.getLong(tempId_);
                            }
                            // NULL ids are skipped and a repeated id keeps its first list, as in
                            // kind 0.
                            if (_tmpKey != null) {
                                if (!_collectionPicture.containsKey(_tmpKey)) {
                                    _collectionPicture.put(_tmpKey, new ArrayList<>());
                                }
                            }
                        }

                        // The rewind is needed so the second pass starts from the first row again;
                        // otherwise the result comes back empty.
                        cursor.moveToPosition(-1);
                        // The relation fetch runs once over the full key set, before any Post is
                        // built.
                        commentsDao.__fetchRelationshipgalleryItemAsappDataroomGalleryItem((LongSparseArray) _collectionPicture);
                        final var _result = new ArrayList<PostWithItems>(cursor.getCount());
                        // Second pass: one Post per row, with the same NULL checks and converter
                        // calls as kind 0, only under plainer local names.
                        while (cursor.moveToNext()) {
                            final Post _item1;
                            final Long id_;
                            if (cursor.isNull(tempId_)) {
                                id_ = null;
                            } else {
                                id_ = cursor.getLong(tempId_);
                            }
                            final String insta_id;
                            if (cursor.isNull(tempInsta_id_)) {
                                insta_id = null;
                            } else {
                                insta_id = cursor.getString(tempInsta_id_);
                            }
                            final Long account_id;
                            if (cursor.isNull(tempAccount_id_)) {
                                account_id = null;
                            } else {
                                account_id = cursor.getLong(tempAccount_id_);
                            }
                            final Long _tmp;
                            if (cursor.isNull(tempTime_)) {
                                _tmp = null;
                            } else {
                                _tmp = cursor.getLong(tempTime_);
                            }
                            // time and pin_time go through dateConverter, while type and margin go
                            // through typeConverter and marginConverter.
                            final var time = converters.fromTimestamp(_tmp);
                            final boolean isScheduled;
                            final int _tmp_1;
                            _tmp_1 = cursor.getInt(tempIs_scheduled_);
                            isScheduled = _tmp_1 != 0;
                            final String preview;
                            if (cursor.isNull(tempPreview_)) {
                                preview = null;
                            } else {
                                preview = cursor.getString(tempPreview_);
                            }
                            final String previewColor;
                            if (cursor.isNull(tempPreview_color_)) {
                                previewColor = null;
                            } else {
                                previewColor = cursor.getString(tempPreview_color_);
                            }
                            final String _tmp_2;
                            if (cursor.isNull(tempType_)) {
                                _tmp_2 = null;
                            } else {
                                _tmp_2 = cursor.getString(tempType_);
                            }
                            final var type = ((Converters) commentsDao.typeConverter).toPostType(_tmp_2);
                            final String firstComment;
                            if (cursor.isNull(tempFirst_comment_)) {
                                firstComment = null;
                            } else {
                                firstComment = cursor.getString(tempFirst_comment_);
                            }
                            final String description;
                            if (cursor.isNull(tempDescription_)) {
                                description = null;
                            } else {
                                description = cursor.getString(tempDescription_);
                            }
                            final boolean isPublished;
                            final int _tmp_3;
                            _tmp_3 = cursor.getInt(tempIs_published_);
                            // Flags use nonzero-is-true, so 1 or 7 both give true.
                            isPublished = _tmp_3 != 0;
                            final boolean isProposedToDelete;
                            final int _tmp_4;
                            _tmp_4 = cursor.getInt(tempIs_proposed_to_delete_);
                            isProposedToDelete = _tmp_4 != 0;
                            final int order;
                            // order is a plain int with no NULL check.
                            order = cursor.getInt(tempOrder_);
                            final boolean hidden;
                            final int _tmp_5;
                            _tmp_5 = cursor.getInt(tempHidden_);
                            hidden = _tmp_5 != 0;
                            final boolean pinned;
                            final int _tmp_6;
                            _tmp_6 = cursor.getInt(tempPinned_);
                            pinned = _tmp_6 != 0;
                            final Long _tmp_7;
                            if (cursor.isNull(tempPin_time_)) {
                                _tmp_7 = null;
                            } else {
                                _tmp_7 = cursor.getLong(tempPin_time_);
                            }
                            // pin_time may be NULL, in which case fromTimestamp receives null.
                            final var pinTime = converters.fromTimestamp(_tmp_7);
                            final String _tmp_8;
                            if (cursor.isNull(tempMultiselect_margin_)) {
                                _tmp_8 = null;
                            } else {
                                _tmp_8 = cursor.getString(tempMultiselect_margin_);
                            }
                            // A NULL multiselect_margin reaches toMargin as null.
                            final var multiselectMargin = ((Converters) commentsDao.marginConverter).toMargin(_tmp_8);
                            // Filled the same way as kind 0's Post, with fields and setters alike.
                            _item1 = new Post();
                            _item1.id = id_;
                            _item1.instaId = insta_id;
                            _item1.accountId = account_id;
                            _item1.time = time;
                            _item1.isScheduled = isScheduled;
                            _item1.setPreview(preview);
                            _item1.setPreviewColor(previewColor);
                            _item1.setType(type);
                            _item1.setFirstComment(firstComment);
                            _item1.setDescription(description);
                            _item1.isPublished = isPublished;
                            _item1.isProposedToDelete = isProposedToDelete;
                            _item1.order = order;
                            _item1.isHidden = hidden;
                            _item1.isPinned = pinned;
                            _item1.pinTime = pinTime;
                            _item1.multiselectMargin = multiselectMargin;
                            // The id is read again for the lookup, as in kind 0.
                            final Long _tmpKey_1;
                            if (cursor.isNull(tempId_)) {
                                _tmpKey_1 = null;
                            } else {
                                _tmpKey_1 = cursor.getLong(tempId_);
                            }
                            ArrayList _tmpCollectionComment;
                            // Rows with an id take the map's list for that id. A NULL id gets a
                            // fresh empty list.
                            if (_tmpKey_1 != null) {
                                _tmpCollectionComment = (ArrayList) _collectionPicture.get(_tmpKey_1);
                            } else {
                                _tmpCollectionComment = new ArrayList<>();
                            }
                            // Duplicate ids give separate PostWithItems that share the same list.
                            final PostWithItems _item = new PostWithItems(_item1, _tmpCollectionComment);
                            _result.add(_item);
                        }
                        // Reached only when every row mapped. An exception skips it, while
                        // endTransaction() in the outer finally still runs.
                        adb_.setTransactionSuccessful();
                        // A raw Object result, as in kind 0, so a caller must cast it back to a
                        // list of PostWithItems.
                        return _result;
                    } finally {
                        // Only the cursor is closed here. For kind 1, statement.release() is left to
                        // finalize().
                        cursor.close();
                    }
                } finally {
                    // Ends the transaction on every exit, after the cursor has been closed. It
                    // commits only if setTransactionSuccessful() was reached.
                    adb_.endTransaction();
                }
            }
        }
    }

    /**
     * Kind 1 calls statement.release() here because its call() path does not. Kind 0 already did so at
     * the end of call(). All other kinds go to super.finalize().
     */
    @Override
    public void finalize() throws Throwable {
        // When finalize() runs is up to the garbage collector, so for kind 1 the statement stays
        // unreleased until this loader is collected.
        switch(this.kind) {
            case 1 -> statement.release();
            default -> super.finalize();
        }
    }
}
