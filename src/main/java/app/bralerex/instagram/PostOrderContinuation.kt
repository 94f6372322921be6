/*
 * Appends a post after all the others. It reads the highest `order` value through Room's coroutine
 * executor, inserts a copy of the post whose order is one higher, and then inserts the post's
 * gallery items linked to the new row id. The two inserts are separate calls, and no transaction
 * here encloses them.
 */
package app.bralerex.instagram

import android.database.Cursor
import android.os.CancellationSignal
import androidx.room.CoroutinesRoom
import androidx.room.RoomSQLiteQuery
import androidx.room.util.query
import app.post.Post
import java.util.concurrent.Callable

suspend fun postOrderContinuation(
    owner: PublicationRepository,
    post: Post,
): Long {
    val maxId: Int
    val postOrderDao = owner.database.postDao()
    val _stmt = RoomSQLiteQuery.acquire("SELECT MAX(`order`) FROM post", 0)
    val _cancellationSignal = CancellationSignal()
    val _result: Int? = CoroutinesRoom.execute(
        postOrderDao.database, false, _cancellationSignal, Callable<Int?> {
            val _queryResult: Int?
            val _cursor: Cursor = query(postOrderDao.database, _stmt, false, null)
            try {
                val _item: Int?
                if (_cursor.moveToFirst()) {
                    if (_cursor.isNull(0)) {
                        _item = null
                    } else {
                        _item = _cursor.getInt(0)
                    }
                    _queryResult = _item
                } else {
                    _queryResult = null
                }
            } finally {
                _cursor.close()
                // The query object is released back to Room's pool only after the cursor is
                // closed, and this happens even if reading fails.
                _stmt.release()
            }
            _queryResult
        }
    )
    // MAX over an empty table returns NULL, so the first post gets order 1. If the current maximum
    // is 4, the new post gets 5.
    maxId = (_result ?: 0) + 1
    val newItemId: Long =
        owner.database.postDao().insert(post.copy(order = maxId))
    // Each item is copied with postId set to the id just returned by the insert, so its link
    // points to the new row.
    owner.database.galleryItemDao().insertAll(post.items.map {
        it.copy(
            postId = newItemId
        )
    })
    return newItemId
}
