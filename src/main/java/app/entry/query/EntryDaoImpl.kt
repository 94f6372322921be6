/*
 * Stores AI caption generations and their variants in Room and reads them back. Writes go through
 * the two EntityInsertionAdapter instances, each call in its own transaction run by
 * CoroutinesRoom.execute, and deletes reuse the two shared SqlStatementQuery statements. Reads are
 * Flows from CoroutinesRoom.createFlow that hand this dao and a pooled query to
 * EntryQueryCallable. attachChildren fills a generation's variants with one IN query. The row id
 * insertGenerate returns is the value a variant carries as generateId.
 */
package app.entry.query

import android.database.Cursor
import androidx.collection.LongSparseArray
import androidx.room.CoroutinesRoom
import androidx.room.EntityInsertionAdapter
import androidx.room.RoomDatabase
import androidx.room.RoomSQLiteQuery
import androidx.room.util.getColumnIndex
import androidx.room.util.newStringBuilder
import androidx.room.util.query
import androidx.sqlite.db.SupportSQLiteStatement
import app.daltalor.DaltaLorGenerate
import app.daltalor.DaltaLorGenerateResult
import app.daltalor.DaltaLorGenerateWithResult
import com.apps.bralerex.data.db.Converters
import com.apps.bralerex.data.db.PlannerDatabase
import java.util.ArrayList
import java.util.concurrent.Callable
import kotlinx.coroutines.flow.Flow

/**
 * The generated captions: each generation (its description, language, tone of voice and length)
 * in AiCaptionGenerate, and the caption variants the backend gave for it in
 * AiCaptionGenerateResult, tied to it by generate_id.
 */
class EntryDaoImpl(plannerDatabase: PlannerDatabase) {
    @JvmField
    val database: RoomDatabase = plannerDatabase

    /**
     * The enums go in by name, the time as epoch milliseconds. A generation without an id gets a
     * new one.
     */
    val generateInsert: EntityInsertionAdapter<DaltaLorGenerate> =
        object : EntityInsertionAdapter<DaltaLorGenerate>(plannerDatabase) {
            override fun createQuery(): String =
                "INSERT OR REPLACE INTO `AiCaptionGenerate` (`id`,`time`,`description`,`language`,`tone_of_voice`,`description_length`) VALUES (?,?,?,?,?,?)"

            override fun bind(statement: SupportSQLiteStatement, entity: DaltaLorGenerate) {
                val _tmpId: Long? = entity.id
                // A stored id makes INSERT OR REPLACE overwrite that generation's row instead of
                // adding one.
                if (_tmpId == null) {
                    statement.bindNull(1)
                } else {
                    statement.bindLong(1, _tmpId)
                }
                // If the converter gives no timestamp, the non-null assertion throws a
                // NullPointerException, which aborts the insert and rolls back the surrounding
                // transaction.
                statement.bindLong(2, Converters.dateToTimestamp(entity.time)!!)
                statement.bindString(3, entity.description)
                statement.bindString(4, entity.language)
                // Names are stored rather than ordinals, so reordering enum constants leaves
                // stored rows valid; renaming a constant does not.
                statement.bindString(5, entity.toneOfVoice.name)
                statement.bindString(6, entity.descriptionLength.name)
            }
        }

    /**
     * Writes one caption variant. Its generateId is bound unchanged, so it must already hold its
     * generation's row id for attachChildren to find it.
     */
    val resultInsert: EntityInsertionAdapter<DaltaLorGenerateResult> =
        object : EntityInsertionAdapter<DaltaLorGenerateResult>(plannerDatabase) {
            override fun createQuery(): String =
                "INSERT OR REPLACE INTO `AiCaptionGenerateResult` (`id`,`generate_id`,`text`) VALUES (?,?,?)"

            override fun bind(statement: SupportSQLiteStatement, entity: DaltaLorGenerateResult) {
                val _tmpId: Long? = entity.id
                if (_tmpId == null) {
                    statement.bindNull(1)
                } else {
                    statement.bindLong(1, _tmpId)
                }
                statement.bindLong(2, entity.generateId)
                statement.bindString(3, entity.text)
            }
        }

    @JvmField
    val deleteGenerate: SqlStatementQuery = SqlStatementQuery(plannerDatabase, 0)

    @JvmField
    val deleteResults: SqlStatementQuery = SqlStatementQuery(plannerDatabase, 1)

    /**
     * Stores a generation without its results and gives back its row id.
     */
    suspend fun insertGenerate(generate: DaltaLorGenerate): Long =
        CoroutinesRoom.execute(database, true, Callable<Long> {
            database.beginTransaction()
            try {
                // insertAndReturnId gives the new or replaced row id. Without
                // setTransactionSuccessful, the endTransaction in finally would roll the insert
                // back.
                val _result = generateInsert.insertAndReturnId(generate)
                database.setTransactionSuccessful()
                _result
            } finally {
                database.endTransaction()
            }
        })

    suspend fun insertResults(results: List<DaltaLorGenerateResult>) {
        CoroutinesRoom.execute(database, true, Callable<Unit> {
            database.beginTransaction()
            try {
                // All variants share one transaction, so one failing row leaves none of them
                // stored.
                resultInsert.insert(results)
                database.setTransactionSuccessful()
            } finally {
                database.endTransaction()
            }
        })
    }

    /**
     * The generation with [id] and its results, again on every change of either table; null while
     * there is no such generation.
     */
    @Suppress("UNCHECKED_CAST")
    fun getGenerateWithResult(id: Long): Flow<DaltaLorGenerateWithResult?> {
        val _statement: RoomSQLiteQuery = RoomSQLiteQuery.acquire("SELECT * FROM AiCaptionGenerate WHERE id = ?", 1)
        _statement.bindLong(1, id)
        // This read runs in a transaction because the generation and its variants come from
        // separate queries. Listing both tables makes the flow query again when either table
        // changes. The cast is unchecked, so the element type rests on what EntryQueryCallable
        // yields for 0.
        return CoroutinesRoom.createFlow(
            database, true, arrayOf("AiCaptionGenerateResult", "AiCaptionGenerate"),
            EntryQueryCallable(this, _statement, 0)
        ) as Flow<DaltaLorGenerateWithResult?>
    }

    /**
     * Every generation without its results, the newest first.
     */
    @Suppress("UNCHECKED_CAST")
    fun getAll(): Flow<List<DaltaLorGenerate>> {
        val _statement: RoomSQLiteQuery = RoomSQLiteQuery.acquire("SELECT * FROM AiCaptionGenerate ORDER BY time DESC", 0)
        // This read is not transactional and watches only AiCaptionGenerate, so inserting variants
        // does not make the list emit again.
        return CoroutinesRoom.createFlow(
            database, false, arrayOf("AiCaptionGenerate"),
            EntryQueryCallable(this, _statement, 1)
        ) as Flow<List<DaltaLorGenerate>>
    }

    /**
     * Deletes the generation with [id] and its results in one transaction.
     */
    suspend fun deleteById(id: Long) {
        CoroutinesRoom.execute(database, true, Callable<Unit> {
            database.beginTransaction()
            try {
                // Variants are deleted before their generation, both by the same id. Each pooled
                // statement is released even when executing it throws, and any failure rolls back
                // both deletes.
                for (shared in listOf(deleteResults, deleteGenerate)) {
                    val _stmt = shared.acquire()
                    try {
                        _stmt.bindLong(1, id)
                        _stmt.executeUpdateDelete()
                    } finally {
                        shared.release(_stmt)
                    }
                }
                database.setTransactionSuccessful()
            } finally {
                database.endTransaction()
            }
        })
    }

    /**
     * Fills the list under each generation id of [map] with that generation's results, in row
     * order. Runs inside the caller's transaction.
     */
    fun attachChildren(map: LongSparseArray<ArrayList<DaltaLorGenerateResult>>) {
        // An empty map has no keys to look up, so no query runs.
        if (map.isEmpty()) {
            return
        }
        val _stringBuilder: StringBuilder = newStringBuilder()
        _stringBuilder.append("SELECT `id`,`generate_id`,`text` FROM `AiCaptionGenerateResult` WHERE `generate_id` IN (")
        val _inputSize: Int = map.size()
        for (i in 0 until _inputSize) {
            // One placeholder goes in per key: three keys give IN (?,?,?).
            _stringBuilder.append(if (i == 0) "?" else ",?")
        }
        _stringBuilder.append(")")
        val _stmt: RoomSQLiteQuery = RoomSQLiteQuery.acquire(_stringBuilder.toString(), _inputSize)
        for (i in 0 until _inputSize) {
            // SQLite parameters are 1-based, and keyAt walks LongSparseArray's keys in ascending
            // order.
            _stmt.bindLong(i + 1, map.keyAt(i))
        }
        val _cursor: Cursor = query(database, _stmt, false, null)
        try {
            val _itemKeyIndex: Int = getColumnIndex(_cursor, "generate_id")
            // Without a generate_id column no row can be matched, so the lists stay empty; the
            // finally still closes the cursor and releases the statement.
            if (_itemKeyIndex == -1) {
                return
            }
            while (_cursor.moveToNext()) {
                val _tmpKey: Long = _cursor.getLong(_itemKeyIndex)
                val _tmpRelation: ArrayList<DaltaLorGenerateResult>? = map.get(_tmpKey)
                // Rows whose generate_id is not a key of map are skipped.
                if (_tmpRelation != null) {
                    val _id: Long? = if (_cursor.isNull(0)) null else _cursor.getLong(0)
                    // Columns are read by position, matching the select list: 0 is id, 1 is
                    // generate_id and 2 is text.
                    _tmpRelation.add(DaltaLorGenerateResult(_id, _cursor.getLong(1), _cursor.getString(2)))
                }
            }
        } finally {
            _cursor.close()
            _stmt.release()
        }
    }
}
