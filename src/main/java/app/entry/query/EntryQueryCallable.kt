/*
 * Runs a Room query as a Callable and turns each cursor row into a DaltaLorGenerate built from the
 * id, time, description, language, tone and length columns. The mode fixed at construction picks
 * the path. The transaction path first collects one child list per id and hands that map to
 * dao.attachChildren. It then builds a single wrapper from the first row and that row's list. The
 * other path returns every row as a plain entry.
 */
package app.entry.query

import androidx.collection.LongSparseArray
import androidx.room.RoomDatabase
import androidx.room.RoomSQLiteQuery
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.query
import app.daltalor.DaltaLorGenerate
import app.daltalor.DaltaLorGenerateResult
import app.daltalor.DaltaLorGenerateWithResult
import app.model.DescriptionLength
import app.model.ToneOfVoice
import com.apps.bralerex.data.db.Converters
import java.util.ArrayList
import java.util.concurrent.Callable

class EntryQueryCallable(
    val dao: EntryDaoImpl,
    val query: RoomSQLiteQuery,
    val mode: Int
) : Callable<Any?> {

    // Mode 0 loads a single entry with its results inside a transaction; any other mode loads the entry list.
    override fun call(): Any? = when (mode) {
        0 -> callWithResult()
        1 -> callList()
        else -> callList()
    }

    private fun callWithResult(): DaltaLorGenerateWithResult? {
        val db: RoomDatabase = dao.database
        // The transaction covers the id scan, attachChildren and the mapping. If anything throws
        // before setTransactionSuccessful, the finally block ends the transaction without marking
        // it successful.
        db.beginTransaction()
        try {
            query(db, query, true, null).use { cursor ->
                val idIdx = getColumnIndexOrThrow(cursor, "id")

                val timeIdx = getColumnIndexOrThrow(cursor, "time")
                val descIdx = getColumnIndexOrThrow(cursor, "description")
                val langIdx = getColumnIndexOrThrow(cursor, "language")
                val toneIdx = getColumnIndexOrThrow(cursor, "tone_of_voice")
                val lenIdx = getColumnIndexOrThrow(cursor, "description_length")
                // Maps each parent id to one list. Repeated ids share a list and null ids get
                // none, so ids 5, 5 and 7 produce two keys.
                val entries = LongSparseArray<ArrayList<DaltaLorGenerateResult>>()
                while (cursor.moveToNext()) {
                    val id = if (cursor.isNull(idIdx)) null else cursor.getLong(idIdx)
                    id?.let {
                        if (!entries.containsKey(it)) {
                            entries.put(it, ArrayList<DaltaLorGenerateResult>())
                        }
                    }
                }
                // Rewinds the cursor after the id scan so the same rows can be read again.
                cursor.moveToPosition(-1)
                // attachChildren receives the map only after every non-null id has its list, and
                // step 3 reads those same list objects back.
                dao.attachChildren(entries)
                var result: DaltaLorGenerateWithResult? = null
                // Only the first row becomes the result. An empty cursor leaves result null, and
                // the transaction is still marked successful.
                if (cursor.moveToFirst()) {
                    val id1 = if (cursor.isNull(idIdx)) null else cursor.getLong(idIdx)

// 2) Build main entity
                    val time = Converters.fromTimestamp(if (cursor.isNull(timeIdx)) null else cursor.getLong(timeIdx))!!
                    val description = cursor.getString(descIdx)!!
                    val language = cursor.getString(langIdx)!!
                    // The !! checks throw on null columns, and valueOf throws
                    // IllegalArgumentException for a stored name that matches no ToneOfVoice
                    // constant.
                    val tone = ToneOfVoice.valueOf(cursor.getString(toneIdx)!!)
                    val lenRaw = if (cursor.isNull(lenIdx)) null else cursor.getString(lenIdx)
                    val descLength = DescriptionLength.valueOf(lenRaw!!)
                    val main = DaltaLorGenerate()
                    main.id = id1
                    main.time = time
                    main.description = description
                    main.language = language
                    main.toneOfVoice = tone
                    main.descriptionLength = descLength

// 3) Fetch children
                    val key2 = if (cursor.isNull(idIdx)) null else cursor.getLong(idIdx)
                    val children: ArrayList<DaltaLorGenerateResult> = if (key2 != null) {
                        // This !! holds because the first pass put a key in for every non-null id.
                        // A null id gets a new empty list instead.
                        entries.get(key2)!!
                    } else {
                        ArrayList<DaltaLorGenerateResult>()
                    }

// 4) Create wrapper
                    result = DaltaLorGenerateWithResult(main, children)
                }
                // This is reached only after mapping succeeded, so a failure in any row conversion
                // skips it.
                db.setTransactionSuccessful()
                return result
            }
        } finally {
            db.endTransaction()
        }
    }

    private fun callList(): ArrayList<DaltaLorGenerate> {
        val db: RoomDatabase = dao.database
        // This path runs without a transaction and does not load children.
        query(db, query, false, null).use { cursor ->
            val idIdx = getColumnIndexOrThrow(cursor, "id")
            val timeIdx = getColumnIndexOrThrow(cursor, "time")
            val descIdx = getColumnIndexOrThrow(cursor, "description")
            val langIdx = getColumnIndexOrThrow(cursor, "language")
            val toneIdx = getColumnIndexOrThrow(cursor, "tone_of_voice")
            val lenIdx = getColumnIndexOrThrow(cursor, "description_length")
            val count = cursor.count
            // Sized from cursor.count so the list does not grow while it is filled.
            val result = ArrayList<DaltaLorGenerate>(count)
            while (cursor.moveToNext()) {
                val id = if (cursor.isNull(idIdx)) null else cursor.getLong(idIdx)

                val time = Converters.fromTimestamp(if (cursor.isNull(timeIdx)) null else cursor.getLong(timeIdx))!!
                val description = cursor.getString(descIdx)!!
                val language = cursor.getString(langIdx)!!
                val tone = ToneOfVoice.valueOf(cursor.getString(toneIdx)!!)
                val lenRaw = if (cursor.isNull(lenIdx)) null else cursor.getString(lenIdx)
                val descLength = DescriptionLength.valueOf(lenRaw!!)

                val entry = DaltaLorGenerate()
                // The id may stay null, while every other field must be present or the row fails.
                entry.id = id
                entry.time = time
                entry.description = description
                entry.language = language
                entry.toneOfVoice = tone
                entry.descriptionLength = descLength
                result.add(entry)
            }
            return result
        }
    }

    /**
     * Releases the query only when the object is finalized, so call() can run repeatedly before
     * that.
     */
    fun finalize() {
        this.query.release()
    }

}
