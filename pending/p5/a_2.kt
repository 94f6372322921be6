/*
 * One class keeps three untyped slots a, b and c, and what they hold depends on which constructor
 * built it. Each method casts the slots to what its matching constructor stored, so calling a
 * method on an instance built by another constructor throws ClassCastException. As a pool wrapper,
 * b() takes an instance from the pool in c or makes one with the factory in a, and a() resets an
 * instance before giving it back. As a stream reader, f picks an extractor once and keeps it, and
 * c() reports on the latest input. As a database accessor, e, g and h run work against the
 * database in a, and d routes drawables to one of two transcoders.
 */
package p5

import D6.u_2
import T6.m_2
import U6.E_2
import Z5.h_2
import Z5.i_2
import Z5.k_2
import Z5.n_2
import android.database.Cursor
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.net.Uri
import android.util.Log
import b2.s_2
import b2.w_2
import b2.y_2
import d5.A_2
import g2.j_2
import app.util.l
import java.io.EOFException
import java.io.IOException
import java.lang.reflect.Method
import kotlin.ranges.IntRange
import w8.e_2

class a_2 : b_2, w1.d_2 {
    @JvmField
    val a: Any?
    @JvmField
    var b: Any? = null
    @JvmField
    var c: Any? = null

    constructor(extractorsFactory: i_2) {
        this.a = extractorsFactory
    }

    constructor(database: s_2) {
        this.a = database
        this.b = u3.b_2(database, 4)
        this.c = u3.c_2(database, 12)
    }

    constructor(bitmapPool: e5.a_2, bitmapTranscoder: u_2, drawableTranscoder: d_2) {
        this.a = bitmapPool
        this.b = bitmapTranscoder
        this.c = drawableTranscoder
    }

    constructor(argumentRange: IntRange, unbox: Array<Method>, boxMethod: Method?) {
        this.a = argumentRange
        this.b = unbox
        this.c = boxMethod
    }

    /**
     * Unlike the other constructors, this one puts the pool in c and the factory in a, and a() and
     * b() depend on that layout.
     */
    constructor(pool: w1.e_2, factory: x5.a_2, resetter: e_2) {
        this.c = pool
        this.a = factory
        this.b = resetter
    }

    /**
     * Marks a recyclable instance as released, runs the resetter in b on it, and returns whatever
     * the pool in c reports when the instance is handed back.
     */
    override fun a(instance: Any?): Boolean {
        if (instance is x5.b_2) {
            instance.e().a = true
        }
        (b as e_2).c(instance)
        return (c as w1.d_2).a(instance)
    }

    override fun b(): Any? {
        var instance: Any? = (c as w1.d_2).b()
        // On a pool miss the factory makes a new instance, and it is logged only when verbose
        // logging is on for the FactoryPools tag.
        if (instance == null) {
            instance = (a as x5.a_2).create()
            if (Log.isLoggable("FactoryPools", 2)) {
                Log.v("FactoryPools", "Created new " + instance!!.javaClass)
            }
        }
        // Clears the flag that a() set, so an instance taken from the pool is marked in use again.
        if (instance is x5.b_2) {
            instance.e().a = false
        }
        return instance
    }

    /**
     * Reads d from the input that f last stored, or returns -1 if f has not run yet.
     */
    fun c(): Long {
        val input = this.c as h_2?
        return input?.d ?: -1L
    }

    override fun d(resource: A_2, options: b5.h_2): A_2? {
        val drawable = resource.get() as Drawable?
        val toTranscode: A_2?
        val transcoder: Any?
        if (drawable is BitmapDrawable) {
            // A BitmapDrawable has its bitmap wrapped using the bitmap pool in a and goes to the
            // transcoder in b. An o5.b_2 drawable goes unchanged to c, and any other drawable
            // gives null.
            toTranscode = k5.d_2.e(drawable.bitmap, a as e5.a_2)
            transcoder = this.b
        } else {
            if (drawable !is o5.b_2) {
                return null
            }
            toTranscode = resource
            transcoder = c
        }
        return (transcoder as b_2).d(toTranscode, options)
    }

    fun e(workSpecId: String?): y2.c_2? {
        val query: w_2 = w_2.a(1,
                "SELECT `SystemIdInfo`.`work_spec_id` AS `work_spec_id`, `SystemIdInfo`.`system_id` AS `system_id` FROM SystemIdInfo WHERE work_spec_id=?")
        if (workSpecId == null) {
            query.O(1)
        } else {
            query.h(1, workSpecId)
        }
        val database = a as s_2
        database.b()
        val cursor: Cursor = l.U(database, query, false)
        val systemIdInfo: y2.c_2?
        try {
            val workSpecIdIndex = hb.d_2.F(cursor, "work_spec_id")
            val systemIdIndex = hb.d_2.F(cursor, "system_id")
            // Only the first matching row is read, and no match gives null.
            if (cursor.moveToFirst()) {
                val string = cursor.getString(workSpecIdIndex)
                val systemId = cursor.getInt(systemIdIndex)
                systemIdInfo = y2.c_2(string, systemId)
            } else {
                systemIdInfo = null
            }
        } finally {
            cursor.close()
            query.d()
        }
        return systemIdInfo
    }

    @Throws(IOException::class)
    fun f(dataReader: m_2, uri: Uri, responseHeaders: Map<*, *>, position: Long, length: Long, output: Z5.m_2) {
        // The input is replaced on every call, so c() reflects the latest one. Once b holds an
        // extractor, later calls return here and skip both probing and g(output).
        val input = h_2(dataReader, position, length)
        this.c = input
        if (b != null) {
            return
        }
        val extractors = (a as n_2).d(uri, responseHeaders)
        // A single candidate is used without probing. Otherwise each candidate is probed in order
        // with h(input) until one accepts.
        if (extractors.size != 1) {
            for (extractor in extractors) {
                try {
                    if (extractor.h(input)) {
                        b = extractor
                        // f is set back to 0 after every probe, including failed ones, so each
                        // candidate and the chosen extractor start from the same value.
                        input.f = 0
                        break
                    }
                } catch (e: EOFException) {
                    // Try the next extractor.
                } catch (e: Throwable) {
                    // Before the throwable is rethrown, the check requires that an extractor was
                    // chosen or that input.d still equals the starting position.
                    U6.a_2.m(b != null || input.d == position)
                    input.f = 0
                    throw e
                }
                U6.a_2.m(b != null || input.d == position)
                input.f = 0
            }
            if (b == null) {
                // For example, candidates of classes A and B give the message "None of the
                // available extractors (A, B) could read the stream."
                val builder = StringBuilder("None of the available extractors (")
                // Accessed only for its class initialisation.
                E_2.a
                val names = StringBuilder()
                for (i in extractors.indices) {
                    names.append(extractors[i].javaClass.simpleName)
                    if (i < extractors.size - 1) {
                        names.append(", ")
                    }
                }
                val message = builder.append(names.toString()).append(") could read the stream.").toString()
                throw G6.e_2(message, null, false, 1)
            }
        } else {
            b = extractors[0]
        }
        (b as k_2).g(output)
    }

    fun g(systemIdInfo: y2.c_2) {
        val database = a as s_2
        database.b()
        // n() is reached only if g on the stored u3.b_2 returns normally, and j() runs in finally
        // on both paths.
        database.c()
        try {
            (b as u3.b_2).g(systemIdInfo)
            database.n()
        } finally {
            database.j()
        }
    }

    fun h(workSpecId: String?) {
        val database = a as s_2
        database.b()
        val statement: y_2 = this.c as u3.c_2
        // The statement comes from the holder in c and is handed back through d() in finally,
        // after j(), so later calls can reuse it.
        val boundStatement: j_2 = statement.a()
        if (workSpecId == null) {
            boundStatement.O(1)
        } else {
            boundStatement.h(1, workSpecId)
        }
        database.c()
        try {
            boundStatement.b()
            database.n()
        } finally {
            database.j()
            statement.d(boundStatement)
        }
    }
}
