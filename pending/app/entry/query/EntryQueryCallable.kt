package app.entry.query

import app.daltalor.DaltaLorGenerate
import app.daltalor.DaltaLorGenerateWithResult
import app.options.DescriptionLength
import app.options.ToneOfVoice
import b2.s_2
import b2.w_2
import app.util.d_2
import app.util.l
import java.util.ArrayList
import java.util.concurrent.Callable
import t.g_2
import t.h_2

class EntryQueryCallable(
    val dao: EntryDaoImpl,
    val query: w_2,
    val mode: Int
) : Callable<Any?> {

    // Mode 0 loads a single entry with its results inside a transaction; any other mode loads the entry list.
    override fun call(): Any? = when (mode) {
        0 -> callWithResult()
        // Mode 1 and every other nonzero mode behave the same.
        1 -> callList()
        else -> callList()
    }

    private fun callWithResult(): DaltaLorGenerateWithResult? {
        val db: s_2 = dao.database
        db.c()
        try {
            l.U(db, query, true).use { cursor ->
                val idIdx = d_2.F(cursor, "id")

                val timeIdx = d_2.F(cursor, "time")
                val descIdx = d_2.F(cursor, "description")
                val langIdx = d_2.F(cursor, "language")
                val toneIdx = d_2.F(cursor, "tone_of_voice")
                val lenIdx = d_2.F(cursor, "description_length")
                val entries = h_2<ArrayList<DaltaLorGenerate>?>()
                while (cursor.moveToNext()) {
                    val id = if (cursor.isNull(idIdx)) null else cursor.getLong(idIdx)
                    // A row with a null id adds no key, so it gets no child list.
                    id?.let {
                        if (entries.a) {
                            entries.c()
                        }
                        if (g_2.b(entries.b, entries.d, it) < 0) {
                            entries.f(it, ArrayList<DaltaLorGenerate>())
                        }
                    }
                }
                // The first loop leaves the cursor after the last row, so it is rewound before the
                // rows are read again.
                cursor.moveToPosition(-1)
                dao.attachChildren(entries as h_2<ArrayList<DaltaLorGenerate>>?)
                var result: DaltaLorGenerateWithResult? = null
                // Only the first row becomes the result. An empty cursor returns null.
                if (cursor.moveToFirst()) {
                    val id1 = if (cursor.isNull(idIdx)) null else cursor.getLong(idIdx)

// 2) Build main entity
                    val time = this.dao.dateConverters.toLocalDateTime(if (cursor.isNull(timeIdx)) null else cursor.getLong(timeIdx))
                    // A null description, language or tone throws NullPointerException.
                    val description = cursor.getString(descIdx)!!
                    val language = cursor.getString(langIdx)!!
                    // A stored name that matches no enum constant throws IllegalArgumentException.
                    val tone = ToneOfVoice.valueOf(cursor.getString(toneIdx)!!)
                    val lenRaw = if (cursor.isNull(lenIdx)) null else cursor.getString(lenIdx)
                    // A null description_length throws NullPointerException.
                    val descLength = DescriptionLength.valueOf(lenRaw!!)
                    val main = DaltaLorGenerate()
                    main.id = id1
                    main.time = time
                    main.description = description
                    main.language = language
                    main.tone_of_voice = tone
                    main.description_length = descLength

// 3) Fetch children
                    val key2 = if (cursor.isNull(idIdx)) null else cursor.getLong(idIdx)
                    val children: ArrayList<DaltaLorGenerate> = if (key2 != null) {
                        // The key comes from the same row as id1. The !! throws if the lookup
                        // yields null.
                        entries.d(null, key2)!!
                    } else {
                        // A null id gets an empty results list rather than a lookup.
                        ArrayList<DaltaLorGenerate>()
                    }

// 4) Create wrapper
                    result = DaltaLorGenerateWithResult(main = main, results = children)
                }
                // This runs only when every row was read without throwing. The finally block runs
                // either way.
                db.n()
                return result
            }
        } finally {
            db.j()
        }
    }

    private fun callList(): ArrayList<DaltaLorGenerate> {
        val db: s_2 = dao.database
        l.U(db, query, false).use { cursor ->
            val idIdx = d_2.F(cursor, "id")
            val timeIdx = d_2.F(cursor, "time")
            val descIdx = d_2.F(cursor, "description")
            val langIdx = d_2.F(cursor, "language")
            val toneIdx = d_2.F(cursor, "tone_of_voice")
            val lenIdx = d_2.F(cursor, "description_length")
            val count = cursor.count
            // The list is presized to the row count, so adding entries never grows it.
            val result = ArrayList<DaltaLorGenerate>(count)
            while (cursor.moveToNext()) {
                val id = if (cursor.isNull(idIdx)) null else cursor.getLong(idIdx)

                val time = this.dao.dateConverters.toLocalDateTime(if (cursor.isNull(timeIdx)) null else cursor.getLong(timeIdx))
                val description = cursor.getString(descIdx)!!
                val language = cursor.getString(langIdx)!!
                val tone = ToneOfVoice.valueOf(cursor.getString(toneIdx)!!)
                val lenRaw = if (cursor.isNull(lenIdx)) null else cursor.getString(lenIdx)
                val descLength = DescriptionLength.valueOf(lenRaw!!)

                val entry = DaltaLorGenerate()
                entry.id = id
                entry.time = time
                entry.description = description
                entry.language = language
                entry.tone_of_voice = tone
                entry.description_length = descLength
                result.add(entry)
            }
            return result
        }
    }

    fun finalize() {
        this.query.d()
    }

}
