/*
 * Runs a prepared Room query and maps each row, by column name, into a new Post, returning them as
 * an ArrayList in cursor order. Both kinds run the same mapping, so kind only picks a branch and
 * has no effect on the result. Nullable columns are checked with isNull first, time and pin_time
 * go through Converters.fromTimestamp, type and multiselect margin through their own converters,
 * and integer flags become booleans by comparison with zero. call never releases the query, so it
 * can run again; only finalize releases it.
 */
package app.entry.query;

import android.database.Cursor;

import app.post.Post;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;

import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import com.apps.bralerex.data.db.Converters;

import java.util.ArrayList;
import java.util.concurrent.Callable;

public final class PostQueryCallable implements Callable {
    /**
     * Picks the branch in call and finalize; 0 and every other value currently behave the same.
     */
    public final int kind;
    public final PostDao owner;
    /**
     * Released in finalize, never in call.
     */
    public final RoomSQLiteQuery roomSql;

    /**
     * The query must already have its arguments bound, because call only executes it.
     */
    public PostQueryCallable(PostDao postDao, RoomSQLiteQuery roomStatement, int i) {
        this.kind = i;
        this.owner = postDao;
        this.roomSql = roomStatement;
    }

    @Override
    public final Object call() {
        switch (this.kind) {
            case 0: {
                PostDao dao = this.owner;
                RoomDatabase appDatabase = dao.database;
                Converters converters = dao.dateConverter;
                // Everything after opening the cursor sits inside try, so the finally below closes
                // the cursor even if a column lookup or a converter throws.
                Cursor cursor = DBUtil.query(appDatabase, this.roomSql, false, null);
                try {
                    // Column indices are resolved once by name before the loop;
                    // getColumnIndexOrThrow throws if the result lacks any of these seventeen
                    // columns, so the query must select every one of them.
                    int idColumn = CursorUtil.getColumnIndexOrThrow(cursor, "id");
                    int instaIdColumn = CursorUtil.getColumnIndexOrThrow(cursor, "insta_id");
                    int accountIdColumn = CursorUtil.getColumnIndexOrThrow(cursor, "account_id");
                    int timeColumn = CursorUtil.getColumnIndexOrThrow(cursor, "time");
                    int isScheduledColumn = CursorUtil.getColumnIndexOrThrow(cursor, "is_scheduled");
                    int previewColumn = CursorUtil.getColumnIndexOrThrow(cursor, "preview");
                    int previewColorColumn = CursorUtil.getColumnIndexOrThrow(cursor, "preview_color");
                    int typeColumn = CursorUtil.getColumnIndexOrThrow(cursor, "type");
                    int firstCommentColumn = CursorUtil.getColumnIndexOrThrow(cursor, "first_comment");
                    int descriptionColumn = CursorUtil.getColumnIndexOrThrow(cursor, "description");
                    int isPublishedColumn = CursorUtil.getColumnIndexOrThrow(cursor, "is_published");
                    int isProposedToDeleteColumn = CursorUtil.getColumnIndexOrThrow(cursor, "is_proposed_to_delete");
                    int orderColumn = CursorUtil.getColumnIndexOrThrow(cursor, "order");
                    int hiddenColumn = CursorUtil.getColumnIndexOrThrow(cursor, "hidden");
                    int pinnedColumn = CursorUtil.getColumnIndexOrThrow(cursor, "pinned");
                    int pinTimeColumn = CursorUtil.getColumnIndexOrThrow(cursor, "pin_time");
                    int multiselectMarginColumn = CursorUtil.getColumnIndexOrThrow(cursor, "multiselect_margin");
                    // Presized to the row count so adding Posts never grows the list; a result
                    // with no rows returns an empty list, never null.
                    ArrayList arrayList = new ArrayList(cursor.getCount());
                    // A fresh cursor sits before the first row, so moveToNext both advances and
                    // ends the loop after the last row.
                    while (cursor.moveToNext()) {
                        Post post = new Post();
                        // isNull is checked first so that a SQL NULL id becomes a null Long rather
                        // than a number read from an empty column.
                        Long id = cursor.isNull(idColumn) ? null : Long.valueOf(cursor.getLong(idColumn));
                        post.id = id;
                        String instaId = cursor.isNull(instaIdColumn) ? null : cursor.getString(instaIdColumn);
                        post.instaId = instaId;
                        Long accountId = cursor.isNull(accountIdColumn) ? null : Long.valueOf(cursor.getLong(accountIdColumn));
                        post.accountId = accountId;
                        Long time = cursor.isNull(timeColumn) ? null : Long.valueOf(cursor.getLong(timeColumn));
                        // getClass on a converter field only throws NullPointerException when the
                        // field is null; the conversions themselves are static calls on
                        // Converters.
                        converters.getClass();
                        // The raw long, or null, goes to fromTimestamp, which alone decides what
                        // post.time holds.
                        post.time = Converters.fromTimestamp(time);
                        // Any nonzero value maps to true: 1, and also 2 or -1, read as true, and
                        // only 0 reads as false.
                        post.isScheduled = cursor.getInt(isScheduledColumn) != 0;
                        String preview = cursor.isNull(previewColumn) ? null : cursor.getString(previewColumn);
                        // String columns go through setters instead of direct field writes, so any
                        // logic in setPreview, setPreviewColor, setType, setFirstComment and
                        // setDescription runs for every row.
                        post.setPreview(preview);
                        String previewColor = cursor.isNull(previewColorColumn) ? null : cursor.getString(previewColorColumn);
                        post.setPreviewColor(previewColor);
                        String type = cursor.isNull(typeColumn) ? null : cursor.getString(typeColumn);
                        dao.typeConverter.getClass();
                        post.setType(Converters.toPostType(type));
                        String firstComment = cursor.isNull(firstCommentColumn) ? null : cursor.getString(firstCommentColumn);
                        post.setFirstComment(firstComment);
                        String description = cursor.isNull(descriptionColumn) ? null : cursor.getString(descriptionColumn);
                        post.setDescription(description);
                        post.isPublished = cursor.getInt(isPublishedColumn) != 0;
                        post.isProposedToDelete = cursor.getInt(isProposedToDeleteColumn) != 0;
                        // order and the boolean flags are read without an isNull check.
                        post.order = cursor.getInt(orderColumn);
                        post.isHidden = cursor.getInt(hiddenColumn) != 0;
                        post.isPinned = cursor.getInt(pinnedColumn) != 0;
                        Long pinTime = cursor.isNull(pinTimeColumn) ? null : Long.valueOf(cursor.getLong(pinTimeColumn));
                        // pin_time uses the same static fromTimestamp conversion as time.
                        post.pinTime = Converters.fromTimestamp(pinTime);
                        String multiselectMargin = cursor.isNull(multiselectMarginColumn) ? null : cursor.getString(multiselectMarginColumn);
                        dao.marginConverter.getClass();
                        // The margin text, or null, is converted by Converters.toMargin before it
                        // is stored.
                        post.multiselectMargin = Converters.toMargin(multiselectMargin);
                        arrayList.add(post);
                    }
                    // Rows keep the order the cursor returns them in; nothing is sorted here.
                    return arrayList;
                } finally {
                    cursor.close();
                }
            }
            // Every kind other than 0 lands here and runs the same mapping line for line, so a
            // change to the row mapping has to be made in both branches to keep them alike.
            default: {
                PostDao dao = this.owner;
                RoomDatabase appDatabase = dao.database;
                Converters converters = dao.dateConverter;
                // Each call runs the same query object again, with whatever arguments are bound to
                // it.
                Cursor cursor = DBUtil.query(appDatabase, this.roomSql, false, null);
                try {
                    int idColumn = CursorUtil.getColumnIndexOrThrow(cursor, "id");
                    int instaIdColumn = CursorUtil.getColumnIndexOrThrow(cursor, "insta_id");
                    int accountIdColumn = CursorUtil.getColumnIndexOrThrow(cursor, "account_id");
                    int timeColumn = CursorUtil.getColumnIndexOrThrow(cursor, "time");
                    int isScheduledColumn = CursorUtil.getColumnIndexOrThrow(cursor, "is_scheduled");
                    int previewColumn = CursorUtil.getColumnIndexOrThrow(cursor, "preview");
                    int previewColorColumn = CursorUtil.getColumnIndexOrThrow(cursor, "preview_color");
                    int typeColumn = CursorUtil.getColumnIndexOrThrow(cursor, "type");
                    int firstCommentColumn = CursorUtil.getColumnIndexOrThrow(cursor, "first_comment");
                    int descriptionColumn = CursorUtil.getColumnIndexOrThrow(cursor, "description");
                    int isPublishedColumn = CursorUtil.getColumnIndexOrThrow(cursor, "is_published");
                    int isProposedToDeleteColumn = CursorUtil.getColumnIndexOrThrow(cursor, "is_proposed_to_delete");
                    int orderColumn = CursorUtil.getColumnIndexOrThrow(cursor, "order");
                    int hiddenColumn = CursorUtil.getColumnIndexOrThrow(cursor, "hidden");
                    int pinnedColumn = CursorUtil.getColumnIndexOrThrow(cursor, "pinned");
                    int pinTimeColumn = CursorUtil.getColumnIndexOrThrow(cursor, "pin_time");
                    int multiselectMarginColumn = CursorUtil.getColumnIndexOrThrow(cursor, "multiselect_margin");
                    ArrayList arrayList = new ArrayList(cursor.getCount());
                    while (cursor.moveToNext()) {
                        Post post = new Post();
                        Long id = cursor.isNull(idColumn) ? null : Long.valueOf(cursor.getLong(idColumn));
                        post.id = id;
                        String instaId = cursor.isNull(instaIdColumn) ? null : cursor.getString(instaIdColumn);
                        post.instaId = instaId;
                        Long accountId = cursor.isNull(accountIdColumn) ? null : Long.valueOf(cursor.getLong(accountIdColumn));
                        post.accountId = accountId;
                        Long time = cursor.isNull(timeColumn) ? null : Long.valueOf(cursor.getLong(timeColumn));
                        converters.getClass();
                        post.time = Converters.fromTimestamp(time);
                        post.isScheduled = cursor.getInt(isScheduledColumn) != 0;
                        String preview = cursor.isNull(previewColumn) ? null : cursor.getString(previewColumn);
                        post.setPreview(preview);
                        String previewColor = cursor.isNull(previewColorColumn) ? null : cursor.getString(previewColorColumn);
                        post.setPreviewColor(previewColor);
                        String type = cursor.isNull(typeColumn) ? null : cursor.getString(typeColumn);
                        dao.typeConverter.getClass();
                        post.setType(Converters.toPostType(type));
                        String firstComment = cursor.isNull(firstCommentColumn) ? null : cursor.getString(firstCommentColumn);
                        post.setFirstComment(firstComment);
                        String description = cursor.isNull(descriptionColumn) ? null : cursor.getString(descriptionColumn);
                        post.setDescription(description);
                        post.isPublished = cursor.getInt(isPublishedColumn) != 0;
                        post.isProposedToDelete = cursor.getInt(isProposedToDeleteColumn) != 0;
                        post.order = cursor.getInt(orderColumn);
                        post.isHidden = cursor.getInt(hiddenColumn) != 0;
                        post.isPinned = cursor.getInt(pinnedColumn) != 0;
                        Long pinTime = cursor.isNull(pinTimeColumn) ? null : Long.valueOf(cursor.getLong(pinTimeColumn));
                        post.pinTime = Converters.fromTimestamp(pinTime);
                        String multiselectMargin = cursor.isNull(multiselectMarginColumn) ? null : cursor.getString(multiselectMarginColumn);
                        dao.marginConverter.getClass();
                        post.multiselectMargin = Converters.toMargin(multiselectMargin);
                        arrayList.add(post);
                    }
                    // Same result shape as case 0: one Post per row, and an empty list when there
                    // are no rows.
                    return arrayList;
                } finally {
                    cursor.close();
                }
            }
        }
    }

    /**
     * Releases the Room query when this callable is garbage collected; both branches do the same,
     * so kind has no effect here either.
     */
    @Override
    public final void finalize() {
        switch (this.kind) {
            case 0:
                this.roomSql.release();
                return;
            default:
                this.roomSql.release();
                return;
        }
    }
}
