/*
 * Kind 0 looks up every column index by name once, then walks the cursor row by row and fills one
 * new Post per row. Each nullable column is read through an isNull check, and timestamps, the type
 * string and the margin string go through the owner's converters. Every branch closes its cursor
 * in a finally block, so a throw from a missing column or a converter still closes it. The PostDao
 * owner supplies both the database and the converters, so it must be fully set up before call()
 * runs.
 */
package app.entry.query;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import com.apps.bralerex.data.db.Converters;
import app.post.Post;

import java.util.ArrayList;
import java.util.concurrent.Callable;

/**
 * Runs one query on the owner's database, chosen by kind. Kind 0 maps every row to a Post and
 * returns the list. Any other kind returns the first column of the first row as an Integer, or
 * null. The kinds also differ in where statement.release() is called; see call() and finalize().
 */
public final class PostLoader implements Callable {
    /**
     * Source of the database and of dateConverter, typeConverter and marginConverter, all read
     * from the owner on each call().
     */
    public final PostDao owner;
    public final RoomSQLiteQuery statement;
    /**
     * Chooses both the query path in call() and the release path in finalize(): 0 is the list
     * path, and any other value is the single-value path.
     */
    public final int kind;

    public PostLoader(PostDao owner, RoomSQLiteQuery statement, int kind) {
        this.kind = kind;
        this.owner = owner;
        this.statement = statement;
    }

    /** @noinspection unchecked, rawtypes*/
    @Override
    public Object call() {
        switch (kind) {
            case 0 -> {
                // Owner fields are copied to locals once, so every row is read with the same
                // database and converters.
                final PostDao scheduleDao = owner;
                final RoomDatabase adb_ = scheduleDao.database;
                final Converters converters = scheduleDao.dateConverter;
                // Runs the query on the owner's database with no cancellation signal, since the
                // last argument is null.
                final var cursor = DBUtil.query(adb_, statement, false, null);
                try {
                    // getColumnIndexOrThrow throws when a name is absent from the result. A query
                    // missing any of these 17 columns therefore fails before a single row is read,
                    // and the finally block still closes the cursor.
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
                    // The list is presized to the row count. Zero rows give an empty list, never
                    // null.
                    final var _result = new ArrayList<Post>(cursor.getCount());

                    while(cursor.moveToNext()) {final Post _item;
                        final Long _tmpId_;
                        // Nullable columns are checked with isNull before reading, so SQL NULL
                        // stays a Java null instead of a primitive value.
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
                        final Long _tmp_;
                        if (cursor.isNull(tempTime_)) {
                            _tmp_ = null;
                        } else {
                            _tmp_ = cursor.getLong(tempTime_);
                        }
                        // time is read as a Long and handed to converters.fromTimestamp, which
                        // also receives null when the column is NULL.
                        final var _tmpTime_ = converters.fromTimestamp(_tmp_);
                        final boolean _tmpIsScheduled;
                        final int _tmp_1;
                        // Flag columns are read with getInt and no NULL check. Any nonzero value
                        // is true: 1 or 2 gives true, and 0 gives false.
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
                        // The type string goes through owner.typeConverter cast to Converters,
                        // whereas time uses dateConverter. A NULL type reaches toPostType as null.
                        final var _tmpType_ = ((Converters) scheduleDao.typeConverter).toPostType(_tmp_2);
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
                        // order is a plain int read without a NULL check, like the flag columns.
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
                        // pin_time goes through the same dateConverter as time, with null passed
                        // on for a NULL column.
                        final var _tmpPinTime = converters.fromTimestamp(_tmp_7);
                        final String _tmp_8;
                        if (cursor.isNull(tempMultiselect_margin_)) {
                            _tmp_8 = null;
                        } else {
                            _tmp_8 = cursor.getString(tempMultiselect_margin_);
                        }
                        // The margin string is converted by owner.marginConverter, again cast to
                        // Converters, and null is passed on as is.
                        final var _tmpMultiselectMargin = ((Converters) scheduleDao.marginConverter).toMargin(_tmp_8);
                        // Some values go in as public fields and others through setters. Any logic
                        // inside those setters runs for preview, preview color, type, first
                        // comment and description.
                        _item = new Post();
                        _item.id = _tmpId_;
                        _item.instaId = _tmpInsta_id_;
                        _item.accountId = _tmpAccount_id_;
                        _item.time = _tmpTime_;
                        _item.isScheduled = _tmpIsScheduled;
                        _item.setPreview(_tmpPreview);
                        _item.setPreviewColor(_tmpPreviewColor);
                        _item.setType(_tmpType_);
                        _item.setFirstComment(_tmpFirst_comment);
                        _item.setDescription(_tmpDescription_);
                        _item.isPublished = _tmpIsPublished;
                        _item.isProposedToDelete = _tmpIs_proposed_to_delete;
                        _item.order = _tmpOrder_;
                        _item.isHidden = _tmpHidden;
                        _item.isPinned = _tmpPinned;
                        _item.pinTime = _tmpPinTime;
                        _item.multiselectMargin = _tmpMultiselectMargin;
                        _result.add(_item);
                    }

                    // Returned as a raw Object, so a caller must cast it back to a list of Post to
                    // use it.
                    return  _result;
                } finally {
                    cursor.close();
                }
            }
            // Any kind other than 0, negatives included, lands here and returns a single Integer.
            default -> {
                var statement = this.statement;
                var db = owner.database;

                var cursor = DBUtil.query(db, statement, false, null);
                try {
                    // Gives null for no rows or for a NULL first column. A first row holding 3
                    // yields 3, and later rows are ignored.
                    return cursor.moveToFirst() && !cursor.isNull(0)
                            ? cursor.getInt(0) : null;
                } finally {
                    cursor.close();
                    // Runs after the cursor is closed, on every exit including a throw. This is
                    // the only place these kinds call statement.release().
                    statement.release();
                }
            }
        }
    }

    /**
     * Kind 0 calls statement.release() here because its call() path never does. The other kinds already
     * call it in call() and only pass on to super.finalize().
     */
    @Override
    public void finalize() throws Throwable {
        // When finalize() runs is up to the garbage collector, so for kind 0 the statement stays
        // unreleased until this loader is collected.
        switch(this.kind) {
            case 0 -> {
                statement.release();
                return;
            }
            default -> {super.finalize();}
        }
    }
}
