/*
 * Collects unrelated helpers behind one abstract decoding hook and a large companion object of
 * static functions. decodeInput checks the input buffer's layout and then passes it to the
 * subclass's decodeBuffer. The companion holds helpers for theme attributes and motion easing,
 * text ellipsis offsets, walks over node chains and layout trees, keyframe parsing, cursor
 * copying, gallery file handling and TLS handshake capture. It also holds several Jetpack Compose
 * functions, written directly against a composer, for the gift screen, a lazy list and the main
 * dialogs. Some helpers depend on others here: giftScreen feeds giftContent, lazyList calls
 * updateScrollPosition, refreshFocusEventNodes calls findFocusState, and collectChildNodes calls
 * findFirstDelegatedNode. The only mutable state shared between calls is the reflection cache that
 * isTraceTagEnabled keeps in two companion fields.
 */
package hb

import A.B0_2
import A4.P0_2
import B.U_2
import L.Y2_2
import L.a3_2
import L.b3_2
import L.y0_2
import S.F_2
import S.c0_2
import S.x0_2
import android.animation.TimeInterpolator
import android.content.ContentResolver
import android.content.Context
import android.database.AbstractWindowedCursor
import android.database.Cursor
import android.database.MatrixCursor
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.net.Uri
import android.os.Trace
import android.text.Layout
import android.util.Log
import android.util.TypedValue
import android.view.View
import android.view.animation.AnimationUtils
import android.view.animation.Interpolator
import androidx.compose.foundation.gestures.FlingBehavior
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.F0_2
import com.google.android.gms.internal.measurement.U1_2
import com.google.android.gms.internal.measurement.m1_2
import com.google.android.gms.internal.measurement.r1_2
import f3.p_2
import app.post.GalleryItem
import gift.GiftEffectHandler
import gift.GiftUiState
import gift.GiftViewModel
import h0.q
import h0.r_2
import images.BitmapLoader
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.lang.reflect.InvocationTargetException
import java.lang.reflect.Method
import java.nio.ByteBuffer
import java.security.cert.Certificate
import java.util.Arrays
import java.util.Locale
import javax.net.ssl.SSLPeerUnverifiedException
import javax.net.ssl.SSLSession
import kotlin.coroutines.EmptyCoroutineContext
import main.DeletePublishedDialogState
import app.main.MainViewModel
import app.main.ReferralDialogState
import main.TokenExpiredDialogActions
import main.TokenExpiredDialogState
import app.calendar3.X_2
import app.ui.dialog.u_2
import u9.H_2
import x.V_2
import x.s0_2
import y0.D_2
import y0.h0_2

abstract class MiscUtils {

    /**
     * Requires that inputBuffer.d is non-null, because the !! throws NullPointerException
     * otherwise; it is the ByteBuffer that is checked here and then handed on to decodeBuffer.
     */
    open fun decodeInput(inputBuffer: m6.e_2): m6.c_2? {
        val data = inputBuffer.d!!
        // The buffer must start at position 0 and be backed by an array with offset 0. The result
        // of that test is passed to U6.a_2.f before any decoding happens, so an implementation of
        // decodeBuffer can index the backing array from element 0.
        U6.a_2.f(data.position() == 0 && data.hasArray() && data.arrayOffset() == 0)
        // If inputBuffer.f(Int.MIN_VALUE) returns true, decoding is skipped and null is returned;
        // decodeBuffer is only called when it returns false.
        return if (inputBuffer.f(Int.MIN_VALUE)) null else decodeBuffer(inputBuffer, data)
    }

    /**
     * Implemented by subclasses. decodeInput calls it only after the array checks above, with data
     * being the same object as inputBuffer.d.
     */
    abstract fun decodeBuffer(inputBuffer: m6.e_2, data: ByteBuffer): m6.c_2?

    companion object {
        const val NO_FLAGS = 0

        @JvmField
        var sharedProvider: n0.d_2? = null

        // Filled in by isTraceTagEnabled through reflection the first time it falls back, and then
        // passed to the cached method on every later call.
        @JvmField
        var traceTagAppValue: Long = 0

        // Stays null until the reflection path in isTraceTagEnabled succeeds; once it is set, that
        // function no longer tries Trace.isEnabled first.
        @JvmField
        var isTagEnabledMethod: Method? = null

        // Looks up attrId through z2.f_2.S. When that attribute points at a resource, the id goes
        // to k1.d_2.a and that result is returned. When it holds an inline value (resourceId 0),
        // the raw data field is returned. defaultValue is returned only when the lookup gives
        // null.
        @JvmStatic
        fun resolveThemeResourceOrDefault(context: Context, attrId: Int, defaultValue: Int): Int {
            val resourceAttr: TypedValue? = z2.f_2.S(context, attrId)
            if (resourceAttr != null) {
                val resourceId = resourceAttr.resourceId
                return if (resourceId != 0) {
                    k1.d_2.a(context, resourceId)
                } else {
                    resourceAttr.data
                }
            }
            return defaultValue
        }

        // Gives a horizontal offset for an ellipsized left-to-right line that begins left of 0,
        // and 0f in every other case. Example, not centered: width 100, left -20, text up to the
        // ellipsis 25 wide, the "…" glyph 5 wide. Then ellipsisWidth is 30, the box is 100 - 30 =
        // 70, and 70 + |-20| = 90 is returned. With ALIGN_CENTER the box is (100 - 30) / 2 = 35,
        // giving 55.
        @JvmStatic
        fun getEllipsisOffsetLeft(layout: Layout, line: Int, paint: Paint): Float {
            val left = layout.getLineLeft(line)
            if (layout.getEllipsisCount(line) > 0 &&
                layout.getParagraphDirection(line) == Layout.DIR_LEFT_TO_RIGHT && left < 0f
            ) {
                val start = layout.getLineStart(line)
                // The ellipsis start is relative to the line, so the line start is added to get a
                // text offset. Subtracting left measures the width from the line's left edge
                // instead of from 0.
                val primaryHorizontal: Float = layout.getPrimaryHorizontal(layout.getEllipsisStart(line) + start) - left
                val ellipsisWidth = paint.measureText("\u2026") + primaryHorizontal
                val boxWidth =
                    if (layout.getParagraphAlignment(line) == Layout.Alignment.ALIGN_CENTER) {
                        (layout.width - ellipsisWidth) / 2f
                    } else {
                        layout.width - ellipsisWidth
                    }
                return boxWidth + Math.abs(left)
            }
            return 0f
        }

        @JvmStatic
        fun getEllipsisOffsetRight(layout: Layout, line: Int, paint: Paint): Float {
            if (layout.getEllipsisCount(line) > 0) {
                val direction = layout.getParagraphDirection(line)
                if (direction == Layout.DIR_RIGHT_TO_LEFT && layout.width < layout.getLineRight(line)) {
                    val start = layout.getLineStart(line)
                    val primaryHorizontal = layout.getPrimaryHorizontal(layout.getEllipsisStart(line) + start)
                    val rightWidth: Float =
                        paint.measureText("\u2026") + (layout.getLineRight(line) - primaryHorizontal)
                    val boxWidth = if (layout.getParagraphAlignment(line) == Layout.Alignment.ALIGN_CENTER) {
                        (layout.width - layout.getLineRight(line)) - (layout.width - rightWidth) / 2f
                    } else {
                        (layout.width - layout.getLineRight(line)) - (layout.width - rightWidth)
                    }
                    return boxWidth
                }
            }
            return 0f
        }

        @JvmStatic
        fun getExtensionIfPresent(message: da.k_2, extension: da.m_2): Any? {
            return if (message.m(extension)) message.l(extension) else null
        }

        @JvmStatic
        fun getRepeatedFieldElement(message: da.k_2, extension: da.m_2, index: Int): Any? {
            message.q(extension)
            val fieldSet = message.a
            val extensionFieldInfo = extension.d
            if (!extensionFieldInfo.c) {
                throw IllegalArgumentException("getRepeatedField() can only be called on repeated fields.")
            }
            val fields = fieldSet.a
            val current = fields.get(extensionFieldInfo)
            val value: Any?
            if (index < (if (current == null) 0 else (current as List<*>).size)) {
                message.q(extension)
                if (!extensionFieldInfo.c) {
                    throw IllegalArgumentException("getRepeatedField() can only be called on repeated fields.")
                }
                val repeated = fields.get(extensionFieldInfo) ?: throw IndexOutOfBoundsException()
                value = extension.a((repeated as List<*>)[index])
            } else {
                value = null
            }
            return value
        }

        @JvmStatic
        fun findFocusState(focusEventNode: h0.c_2): q {
            val delegate = focusEventNode as e0.k_2
            check(delegate.a.j)
            // The stack starts with room for 16 entries; T.g_2 wraps the array and tracks its fill
            // count in c.
            val focusStates = T.g_2(arrayOfNulls<e0.k_2>(16))
            val root = delegate.a
            val child = root.e
            // When root.e is null, y0.h_2.b pushes entries derived from root itself; otherwise
            // root.e is the only starting entry.
            if (child == null) {
                y0.h_2.b(focusStates, root)
            } else {
                focusStates.b(child)
            }
            // Takes entries from the top, at index c - 1, so the search goes depth-first; the loop
            // ends when focusStates.l() reports false.
            while (focusStates.l()) {
                var node: e0.k_2? = focusStates.n(focusStates.c - 1) as e0.k_2
                // If the 0x400 bit is missing from this entry's c field, the entry is expanded
                // through y0.h_2.b instead of being walked, and the next entry is taken from the
                // stack.
                if ((node!!.c and 0x400) == 0) {
                    y0.h_2.b(focusStates, node)
                    continue
                }
                // Only the first focus target in this branch decides the state
                while (node != null) {
                    // Only the first node along e that carries 0x400 in b is checked. Whether its
                    // state is returned or not, the inner walk breaks, and the search goes on with
                    // the remaining stack entries.
                    if ((node.b and 0x400) != 0) {
                        if (node is r_2) {
                            val state = node.k
                            // Ordinals above 2 do not end the search; only 0, 1 and 2 are returned
                            // at once.
                            when (state.ordinal) {
                                0, 1, 2 -> return state
                            }
                        }
                        break
                    }
                    node = node.e
                }
            }
            return q.Inactive
        }

        @JvmStatic
        fun parseEasingControlPoint(controlPoints: Array<String>, index: Int): Float {
            val value = controlPoints[index].toFloat()
            if (value < 0f || value > 1f) {
                throw IllegalArgumentException(
                    "Motion easing control point value must be between 0 and 1; instead got: $value"
                )
            }
            return value
        }

        @JvmStatic
        fun findFocusTargetNode(layoutNode: D_2): h0_2? {
            var node: e0.k_2? = layoutNode.b0.f as e0.k_2
            if ((node!!.c and 8) != 0) {
                while (node != null) {
                    if ((node.b and 8) != 0 && node is h0_2 && node.n().b) {
                        return node
                    }
                    // A node whose c field lacks bit 8 ends the walk, even if nodes further along
                    // the e chain would match.
                    if ((node.c and 8) == 0) break
                    node = node.e
                }
            }
            return null
        }

        @JvmStatic
        fun findFirstDelegatedNode(layoutNode: D_2): h0_2? {
            var node: e0.k_2? = layoutNode.b0.f as e0.k_2
            if ((node!!.c and 8) != 0) {
                while (node != null) {
                    if ((node.b and 8) != 0 && node is h0_2) {
                        return node
                    }
                    if ((node.c and 8) == 0) break
                    node = node.e
                }
            }
            return null
        }

        @JvmStatic
        fun getMediaDirectory(path: String?, temporary: Boolean): String {
            return path + if (temporary) "/temp" else "/media"
        }

        @JvmStatic
        fun isLightColor(color: Int): Boolean {
            return color != 0 && n1.a_2.e(color) > 0.5
        }

        @JvmStatic
        fun isTraceTagEnabled(): Boolean {
            try {
                if (isTagEnabledMethod == null) {
                    return Trace.isEnabled()
                }
            } catch (e: NoSuchMethodError) {
                // Fall back to reflection below
            } catch (e: NoClassDefFoundError) {
                // Fall back to reflection below
            }
            // When the reflection lookup fails, both fields can stay null. In that case every
            // later call repeats the Trace.isEnabled attempt and then the lookup.
            return try {
                if (isTagEnabledMethod == null) {
                    // The tag value is read before the method is looked up. If getMethod then
                    // throws, traceTagAppValue is already set but isTagEnabledMethod is still
                    // null, so the next call tries the lookup again.
                    traceTagAppValue = Trace::class.java.getField("TRACE_TAG_APP").getLong(null)
                    isTagEnabledMethod = Trace::class.java.getMethod("isTagEnabled", Long::class.javaPrimitiveType)
                }
                isTagEnabledMethod!!.invoke(null, traceTagAppValue) as Boolean
            } catch (e: Exception) {
                // An exception thrown inside isTagEnabled itself is passed on to the caller:
                // RuntimeException causes are thrown as they are, and any other cause is wrapped
                // in a new RuntimeException.
                if (e is InvocationTargetException) {
                    val cause = e.cause
                    if (cause is RuntimeException) {
                        throw cause
                    }
                    throw RuntimeException(cause)
                }
                // Any other reflection failure is logged at verbose level and reported as false,
                // meaning tracing is treated as off.
                Log.v("Trace", "Unable to call isTagEnabled via reflection", e)
                false
            }
        }

        @JvmStatic
        fun isCssFunctionCall(easingValue: String, functionName: String): Boolean {
            return easingValue.startsWith("$functionName(") && easingValue.endsWith(")")
        }

        @JvmStatic
        fun withAlphaFactor(color: Int, alphaFactor: Float, transparentColor: Int): Int {
            return n1.a_2.h(
                n1.a_2.k(transparentColor, Math.round(Color.alpha(transparentColor) * alphaFactor)),
                color
            )
        }

        @JvmStatic
        fun parseAnimatableColor(reader: g3.b_2, composition: V2.a_2): c3.a_2 {
            return c3.a_2(p_2.a(reader, composition, 1.0f, f3.f_2.b, false), 0)
        }

        @JvmStatic
        fun parseAnimatableFloat(reader: g3.a_2, composition: V2.a_2, isDp: Boolean): c3.b_2 {
            return c3.b_2(5, p_2.a(reader, composition, if (isDp) h3.f_2.c() else 1.0f, f3.f_2.c, false))
        }

        @JvmStatic
        fun parseAnimatableGradient(reader: g3.b_2, composition: V2.a_2, pointCount: Int): c3.a_2 {
            val parser = androidx.work.p_2()
            parser.a = pointCount
            val keyframes = p_2.a(reader, composition, 1.0f, parser, false)
            for (i in 0 until keyframes.size) {
                var keyframe = keyframes[i] as i3.a_2
                val startValue = keyframe.b as d3.c_2?
                val endValue = keyframe.c as d3.c_2?
                if (startValue != null && endValue != null) {
                    val startPositions = startValue.a
                    val endPositions = endValue.a
                    // Both ends need the same stops to be interpolated
                    if (startPositions.size != endPositions.size) {
                        // Example: start stops [0, 0.5, 1] and end stops [0, 1] are merged into
                        // [0, 0, 0.5, 1, 1] and sorted. After removing neighbors that repeat, [0,
                        // 0.5, 1] is left, and both ends are rebuilt through a(positions) on those
                        // three stops.
                        val total = startPositions.size + endPositions.size
                        val merged = FloatArray(total)
                        System.arraycopy(startPositions, 0, merged, 0, startPositions.size)
                        System.arraycopy(endPositions, 0, merged, startPositions.size, endPositions.size)
                        Arrays.sort(merged)
                        // NaN is not equal to any float, so the first sorted position is always
                        // kept. After that, only values that differ from the last kept one are
                        // added.
                        var lastPosition = Float.NaN
                        var uniqueCount = 0
                        for (j in 0 until total) {
                            val position = merged[j]
                            if (position != lastPosition) {
                                merged[uniqueCount] = position
                                uniqueCount++
                                lastPosition = merged[j]
                            }
                        }
                        val positions = Arrays.copyOfRange(merged, 0, uniqueCount)
                        // A new i3.a_2 replaces the parsed keyframe, so only its two values are
                        // carried over from the original.
                        keyframe = i3.a_2(startValue.a(positions), endValue.a(positions))
                    }
                }
                keyframes[i] = keyframe
            }
            return c3.a_2(keyframes, 1)
        }

        @JvmStatic
        fun parseAnimatableInteger(reader: g3.b_2, composition: V2.a_2): c3.a_2 {
            return c3.a_2(p_2.a(reader, composition, 1.0f, f3.f_2.d, false), 2)
        }

        @JvmStatic
        fun parseAnimatablePoint(reader: g3.b_2, composition: V2.a_2): c3.a_2 {
            return c3.a_2(p_2.a(reader, composition, h3.f_2.c(), f3.f_2.f, true), 3)
        }

        @JvmStatic
        fun queryCursor(db: b2.s_2, sqLiteQuery: f2.d_2, maybeCopy: Boolean): Cursor {
            val cursor = db.m(sqLiteQuery, null)
            if (maybeCopy && cursor is AbstractWindowedCursor) {
                val count = cursor.count
                // A cursor without a window is treated as if its window held every row, so it is
                // never copied.
                val rowsInWindow = if (cursor.hasWindow()) cursor.window.numRows else count
                // The window can't hold every row, so copy them all into memory
                if (rowsInWindow < count) {
                    // use() closes the source cursor after copying, even when the copy throws.
                    // Example: with 5000 rows and a window holding 1200, all 5000 rows are read
                    // into memory.
                    return cursor.use { source ->
                        val copy = MatrixCursor(source.columnNames, source.count)
                        while (source.moveToNext()) {
                            val row = arrayOfNulls<Any>(source.columnCount)
                            val columnCount = source.columnCount
                            for (i in 0 until columnCount) {
                                // Each cell keeps its SQLite storage class: integers become Long,
                                // floats become Double, and blobs become byte arrays. Any other
                                // type code throws IllegalStateException.
                                row[i] = when (source.getType(i)) {
                                    Cursor.FIELD_TYPE_NULL -> null
                                    Cursor.FIELD_TYPE_INTEGER -> source.getLong(i)
                                    Cursor.FIELD_TYPE_FLOAT -> source.getDouble(i)
                                    Cursor.FIELD_TYPE_STRING -> source.getString(i)
                                    Cursor.FIELD_TYPE_BLOB -> source.getBlob(i)
                                    else -> throw IllegalStateException()
                                }
                            }
                            copy.addRow(row)
                        }
                        copy
                    }
                }
            }
            return cursor
        }

        @JvmStatic
        fun refreshFocusEventNodes(focusTarget: r_2) {
            val root = focusTarget.a
            check(root.j)
            var node: e0.k_2? = root.d
            var layoutNode: D_2? = y0.h_2.q(focusTarget)
            while (layoutNode != null) {
                // A layout node is scanned only when the aggregate c field of its b0.f node has
                // 0x1000 or 0x400 set; otherwise the walk goes straight on to u().
                if (((layoutNode.b0.f as e0.k_2).c and 0x1400) != 0) {
                    while (node != null) {
                        val kindSet = node.b
                        if ((kindSet and 0x1400) != 0) {
                            // Stop at the next focus target
                            if ((kindSet and 0x400) != 0) {
                                return
                            }
                            // Any node that matches 0x1000 without 0x400 must be an h0.c_2,
                            // otherwise IllegalStateException is thrown.
                            if (node !is h0.c_2) {
                                throw IllegalStateException("Check failed.")
                            }
                            node.k(findFocusState(node))
                        }
                        node = node.d
                    }
                }
                // After the first layout node, the walk restarts from the e node of the next
                // layout's b0. A null u() ends the walk.
                layoutNode = layoutNode.u()
                node = layoutNode?.b0?.e as y0.r_2?
            }
        }

        @JvmStatic
        fun deleteFileIfExists(path: String) {
            val f = File(path)
            if (f.exists()) {
                f.delete()
            }
        }

        @JvmStatic
        fun deleteGalleryItemFiles(galleryItem: GalleryItem) {
            // Delete the current file
            val path = galleryItem.path
            if (!path.isBlank()) {
                deleteFileIfExists(path)
            }
            // Delete the original file if set
            val originalPath = galleryItem.originalPath
            if (originalPath != null && !originalPath.isBlank()) {
                deleteFileIfExists(originalPath)
            }
        }

        @JvmStatic
        fun resolveThemeIntOrDefault(context: Context, attrId: Int, defaultValue: Int): Int {
            val typedValue: TypedValue? = z2.f_2.S(context, attrId)
            return if (typedValue != null && typedValue.type == TypedValue.TYPE_INT_DEC) {
                typedValue.data
            } else defaultValue
        }

        @JvmStatic
        fun withManager(manager: K.x_2, content: Z.a_2, composer: Composer, changed: Int) {
            val composerImpl = composer as S.y_2
            composerImpl.W(-1985516685)
            val dirty = if ((changed and 0x70) == 0) {
                (if (composerImpl.g(content)) 32 else 16) or changed
            } else {
                changed
            }
            // 0x51 checks bit 0 together with content's bits. The body is skipped through P() only
            // when content's bits read 16, bit 0 of changed is clear, and x() returns true.
            if ((dirty and 0x51) == 16 && composerImpl.x()) {
                composerImpl.P()
            } else {
                // Moves content's three bits down by 3 and keeps them as the mask 0xe for the
                // inner call, so 32 becomes 4 and 16 becomes 2.
                content.invoke(composerImpl, (dirty shr 3) and 0xe)
            }
            // When s() returns non-null, its d field receives a lambda that calls this function
            // again with the same arguments, the new composer, and changed with bit 0 set.
            composerImpl.s()?.d = { nextComposer: Composer, _: Int ->
                withManager(manager, content, nextComposer, changed or 1)
            }
        }

        @JvmStatic
        fun resolveMotionEasing(
            context: Context, attrId: Int, fallbackInterpolator: Interpolator
        ): TimeInterpolator {
            val typedValue = TypedValue()
            if (!context.getTheme().resolveAttribute(attrId, typedValue, true)) {
                // If the theme attribute isn't resolved, we will use the default interpolator.
                return fallbackInterpolator
            }
            if (typedValue.type != TypedValue.TYPE_STRING) {
                throw IllegalArgumentException(
                    "Motion easing theme attribute must be an @interpolator resource for "
                            + "?attr/motionEasing*Interpolator attributes or a string for ?attr/motionEasing* "
                            + "attributes."
                )
            }
            val easingValue = typedValue.string.toString()
            if (isCssFunctionCall(easingValue, "cubic-bezier") ||
                isCssFunctionCall(easingValue, "path")
            ) {
                val timeInterpolator: TimeInterpolator
                if (isCssFunctionCall(easingValue, "cubic-bezier")) {
                    // 13 is the length of "cubic-bezier(", so "cubic-bezier(0.4,0,0.2,1)" yields
                    // the parts "0.4", "0", "0.2" and "1". The trailing ")" is cut off by the end
                    // index.
                    val controlPoints =
                        easingValue.substring(13, easingValue.length - 1).split(",").toTypedArray()
                    // Exactly four comma-separated parts are required, and each is then
                    // range-checked by parseEasingControlPoint in order from index 0 to 3.
                    if (controlPoints.size != 4) {
                        throw IllegalArgumentException(
                            "Motion easing theme attribute must have 4 control points if using bezier curve format; instead got: " + controlPoints.size
                        )
                    }
                    timeInterpolator =
                        z1.a_2.b(
                            parseEasingControlPoint(controlPoints, 0),
                            parseEasingControlPoint(controlPoints, 1),
                            parseEasingControlPoint(controlPoints, 2),
                            parseEasingControlPoint(controlPoints, 3)
                        )
                } else if (isCssFunctionCall(easingValue, "path")) {
                    // 5 is the length of "path(", so "path(M0,0 L1,1)" leaves "M0,0 L1,1" to be
                    // parsed.
                    val pathData = easingValue.substring(5, easingValue.length - 1)
                    var path: Path? = Path()
                    val nodes = m1_2.v(pathData)
                    // When m1_2.v returns null, z1.a_2.c receives null instead of an empty Path. A
                    // parse failure is rethrown as a RuntimeException that includes the path text.
                    if (nodes != null) {
                        try {
                            n1.f_2.b(nodes, path)
                        } catch (e: RuntimeException) {
                            throw RuntimeException("Error in parsing $pathData", e)
                        }
                    } else {
                        path = null
                    }
                    timeInterpolator = z1.a_2.c(path)
                } else {
                    throw IllegalArgumentException("Invalid motion easing type: $easingValue")
                }
                return timeInterpolator
            } else {
                // Otherwise, we assume easingValue references an XML interpolator resource.
                return AnimationUtils.loadInterpolator(context, typedValue.resourceId)
            }
        }

        @JvmStatic
        fun createIdentityScale(): R0.c_2 = R0.c_2(1.0f, 1.0f)

        @JvmStatic
        fun colorToRgbaString(color: Int): String {
            return String.format(
                Locale.US,
                "rgba(%d,%d,%d,%.3f)",
                Color.red(color),
                Color.green(color),
                Color.blue(color),
                Color.alpha(color) / 255.0
            )
        }

        @JvmStatic
        fun giftContent(amount: Int, onClaimGift: () -> Unit, composer: Composer, changed: Int) {
            val composerImpl = composer as S.y_2
            composerImpl.W(1176841196)
            var dirty = if ((changed and 0xe) == 0) {
                (if (composerImpl.c(amount)) 4 else 2) or changed
            } else {
                changed
            }
            if ((changed and 0x70) == 0) {
                dirty = dirty or (if (composerImpl.g(onClaimGift)) 32 else 16)
            }
            // 0x5b covers bit 0 and both parameters' groups. Skipping needs both to read unchanged
            // (2 and 16, summing to 18), bit 0 clear, and x() true.
            if ((dirty and 0x5b) == 18 && composerImpl.x()) {
                composerImpl.P()
            } else {
                val modifier = B0_2.g(e0.i_2.a)
                composerImpl.V(-270267587)
                composerImpl.V(-3687241)
                // Each of the three values below is read with z(). Only when it is the S.l.a
                // marker is a new one made: the measurer and scope by d2.a_2, and the state by
                // F_2.F, which is then stored with h0.
                val measurerSlot = composerImpl.z()
                val empty = S.l.a
                val measurer = if (measurerSlot === empty) d2.a_2.f(composerImpl) else measurerSlot
                composerImpl.q(false)
                val constraintMeasurer = measurer as V0.v_2
                composerImpl.V(-3687241)
                val scopeSlot = composerImpl.z()
                val scope = if (scopeSlot === empty) d2.a_2.e(composerImpl) else scopeSlot
                composerImpl.q(false)
                val constraintScope = scope as V0.q
                composerImpl.V(-3687241)
                var stateSlot = composerImpl.z()
                if (stateSlot === empty) {
                    stateSlot = F_2.F(false, S.Z_2.e)
                    composerImpl.h0(stateSlot)
                }
                composerImpl.q(false)
                // The pair gives the measure policy used for the layout and a callback that,
                // together with amount, dirty and onClaimGift, is captured by the D.z_2 content
                // lambda.
                val pair = com.bumptech.glide.c_2.X(constraintScope, stateSlot as c0_2, constraintMeasurer, composerImpl)
                val measurePolicy = pair.first as ui.layout.E_2
                val onHelpersChanged = pair.second as Function0<*>
                q5.a_2.a(
                    d_2.d0(modifier, false, P0_2(constraintMeasurer, 2)),
                    a.a_2.t(
                        composerImpl,
                        -819894182,
                        D.z_2(constraintScope, onHelpersChanged, amount, dirty, onClaimGift, 1)
                    ),
                    measurePolicy,
                    composerImpl,
                    48
                )
                composerImpl.q(false)
            }
            composerImpl.s()?.d = { nextComposer: Composer, _: Int ->
                giftContent(amount, onClaimGift, nextComposer, changed or 1)
            }
        }

        @JvmStatic
        fun isSameTextOrNone(type: Int): String {
            return when {
                isSameValue(type, 0) -> "None"
                isSameValue(type, 1) -> "Characters"
                isSameValue(type, 2) -> "Words"
                isSameValue(type, 3) -> "Sentences"
                else -> "Invalid"
            }
        }

        @JvmStatic
        fun giftScreen(navController: V1.s_2, viewModel: GiftViewModel?, composer: Composer, changed: Int) {
            val composerImpl = composer as S.y_2
            composerImpl.W(-1906283481)
            composerImpl.V(-550968255)
            // Throws IllegalStateException when no owner is provided, before any view model is
            // created.
            val owner = T1.b_2.a(composerImpl)
                ?: throw IllegalStateException("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner")
            val factory = k2.j_2.E(owner, composerImpl)
            composerImpl.V(564614654)
            val created = J.c0_2.e0(GiftViewModel::class.java, owner, factory, composerImpl)
            composerImpl.q(false)
            composerImpl.q(false)
            val giftViewModel = created as GiftViewModel
            Y4.j_2.y(false, composerImpl, 6, 0)
            val uiState = qa.c_2.r(giftViewModel, composerImpl)
            qa.c_2.s(giftViewModel, null, GiftEffectHandler(navController, null), composerImpl, 520)
            // Passes 0 as the changed flags, so giftContent asks the composer about both of its
            // parameters itself.
            giftContent((uiState.value as GiftUiState).amount, giftViewModel::onClaimGift, composerImpl, 0)
            composerImpl.s()?.d = { nextComposer: Composer, _: Int ->
                giftScreen(navController, giftViewModel, nextComposer, changed or 1)
            }
        }

        @JvmStatic
        fun escapeBytesToString(bytes: U1_2): String {
            val builder = StringBuilder(bytes.j())
            for (i in 0 until bytes.j()) {
                var value = bytes.a(i).toInt()
                // Example: the bytes for a"b come out as a\"b, and a value of 10 comes out as \n
                // rather than in octal.
                when (value) {
                    34 -> builder.append("\\\"")
                    39 -> builder.append("\\'")
                    92 -> builder.append("\\\\")
                    7 -> builder.append("\\a")
                    8 -> builder.append("\\b")
                    9 -> builder.append("\\t")
                    10 -> builder.append("\\n")
                    11 -> builder.append("\\v")
                    12 -> builder.append("\\f")
                    13 -> builder.append("\\r")
                    else -> {
                        // Non-printable values are written as octal escapes
                        if (value < 32 || value > 126) {
                            // The octal digits come from bits 6–7, 3–5 and 0–2. 127 gives \177,
                            // and a byte whose low eight bits are 0xC8 gives \310 whether it
                            // arrives as 200 or as the signed -56, since only those low bits are
                            // used.
                            builder.append('\\')
                            builder.append((((value ushr 6) and 3) + 48).toChar())
                            builder.append((((value ushr 3) and 7) + 48).toChar())
                            value = (value and 7) + 48
                        }
                        builder.append(value.toChar())
                    }
                }
            }
            return builder.toString()
        }

        @JvmStatic
        fun giftHeader(modifier: Modifier, amount: Int, composer: Composer, changed: Int) {
            val composerImpl = composer as S.y_2
            composerImpl.W(1442955366)
            var dirty = if ((changed and 0xe) == 0) {
                (if (composerImpl.e(modifier)) 4 else 2) or changed
            } else {
                changed
            }
            if ((changed and 0x70) == 0) {
                dirty = dirty or (if (composerImpl.c(amount)) 32 else 16)
            }
            if ((dirty and 0x5b) == 18 && composerImpl.x()) {
                composerImpl.P()
            } else {
                // The 32 here is used both as the column's spacing and, further down, as the
                // icon's modifier value.
                val spacing = 32f
                val arrangement = A.n_2.g(spacing)
                val horizontalAlignment = e0.a_2.m
                composerImpl.V(-483455358)
                val columnPolicy = A.F_2.a(arrangement, horizontalAlignment, composerImpl)
                composerImpl.V(-1323940314)
                val localDensity = androidx.compose.ui.platform.Z_2.e
                val density = composerImpl.k(localDensity) as R0.b_2
                val localLayoutDirection = androidx.compose.ui.platform.Z_2.k
                val layoutDirection = composerImpl.k(localLayoutDirection) as R0.j_2
                val localViewConfiguration = androidx.compose.ui.platform.Z_2.p
                val viewConfiguration = composerImpl.k(localViewConfiguration) as F0_2
                val nodeFactory = y0.k_2.b
                val columnContent = q5.a_2.j(modifier)
                // If the composer's applier is not an S.a_2, F_2.D() is called and
                // NullPointerException is thrown before any node is emitted; the box below repeats
                // the same check.
                val hasApplier = composerImpl.a is S.a_2
                if (!hasApplier) {
                    F_2.D()
                    throw NullPointerException()
                }
                composerImpl.Y()
                // Inserts a new node from nodeFactory when L is set, and otherwise takes the j0()
                // branch. The four F_2.K calls then pass measure policy, density, layout direction
                // and view configuration, each with its setter.
                if (composerImpl.L) {
                    composerImpl.l(nodeFactory)
                } else {
                    composerImpl.j0()
                }
                composerImpl.x = false
                val setMeasurePolicy = y0.k_2.e
                F_2.K(composerImpl, columnPolicy, setMeasurePolicy)
                val setDensity = y0.k_2.d
                F_2.K(composerImpl, density, setDensity)
                val setLayoutDirection = y0.k_2.f
                F_2.K(composerImpl, layoutDirection, setLayoutDirection)
                val setViewConfiguration = y0.k_2.g
                F_2.K(composerImpl, viewConfiguration, setViewConfiguration)
                composerImpl.p()
                // Runs the column's modifier-derived content step before the children are emitted
                // inside it.
                A.c_2.u(0, columnContent, x0_2(composerImpl), composerImpl, 2058660585)
                val base = e0.i_2.a
                // The box is centered inside the column, and its modifier is built from B0_2.l
                // with 64f and I.g_2.c(16).
                val boxModifier = android.support.v4.media.session.b_2.u(
                    android.support.v4.media.session.b_2.t(B0_2.l(base, 64f), I.g_2.c(16))
                )
                val centerAlignment = e0.a_2.e
                composerImpl.V(733328855)
                val boxPolicy = A.x_2.c(centerAlignment, false, composerImpl)
                composerImpl.V(-1323940314)
                val boxDensity = composerImpl.k(localDensity) as R0.b_2
                val boxLayoutDirection = composerImpl.k(localLayoutDirection) as R0.j_2
                val boxViewConfiguration = composerImpl.k(localViewConfiguration) as F0_2
                val boxContent = q5.a_2.j(boxModifier)
                if (!hasApplier) {
                    F_2.D()
                    throw NullPointerException()
                }
                composerImpl.Y()
                if (composerImpl.L) {
                    composerImpl.l(nodeFactory)
                } else {
                    composerImpl.j0()
                }
                composerImpl.x = false
                F_2.K(composerImpl, boxPolicy, setMeasurePolicy)
                F_2.K(composerImpl, boxDensity, setDensity)
                F_2.K(composerImpl, boxLayoutDirection, setLayoutDirection)
                F_2.K(composerImpl, boxViewConfiguration, setViewConfiguration)
                composerImpl.p()
                A.c_2.u(0, boxContent, x0_2(composerImpl), composerImpl, 2058660585)
                val imageModifier = B0_2.g(base)
                // Draws the painter for one resource inside the box and then the icon on top of
                // it, with tint T4.a_2.a. The same tint is reused for the message text below.
                r4.q.b(
                    p7.d_2.C0(composerImpl, 2131230870), null, imageModifier, null, w0.i_2.g, 0.0f, null,
                    composerImpl, 25016, 104
                )
                val iconModifier = B0_2.l(base, spacing)
                val iconPainter = p7.d_2.C0(composerImpl, 2131231058)
                val tint = T4.a_2.a
                y0_2.a(iconPainter, null, iconModifier, tint, composerImpl, 3512, 0)
                // Closes the groups opened for the box before the texts are added to the column.
                d2.a_2.t(composerImpl, false, true, false, false)
                val title = H_2.h0(composerImpl, 2131887116)
                val localTypography = b3_2.a
                val titleBaseStyle = (composerImpl.k(localTypography) as a3_2).a
                val titleSize = H_2.L(26)
                val gradientColors = T4.a_2.s0
                // The title brush runs from point (0, +∞) to (+∞, 0) across the colors in
                // T4.a_2.s0. The same setup is used for the argument in mainDialogs.
                val gradientStart = android.support.v4.media.session.b_2.h(0.0f, Float.POSITIVE_INFINITY)
                val gradientEnd = android.support.v4.media.session.b_2.h(Float.POSITIVE_INFINITY, 0.0f)
                val titleStyle = E0.D_2.b(
                    titleBaseStyle, j0.x_2(gradientColors, null, gradientStart, gradientEnd, 0), titleSize, 33554426
                )
                Y2_2.b(
                    title, null, 0L, 0L, null, null, null, 0L, null, P0.l(3), 0L, 0, false, 0, 0, null, titleStyle,
                    composerImpl, 0, 0, 65022
                )
                // The message string is formatted with amount as its only argument.
                val message = H_2.g0(2131887115, arrayOf<Any>(amount), composerImpl)
                val messageStyle = E0.D_2.a(
                    (composerImpl.k(localTypography) as a3_2).b, 0L, 0L, J0.z_2.k, null, null, null, 4194299
                )
                Y2_2.b(
                    message, null, tint, 0L, null, null, null, 0L, null, P0.l(3), 0L, 0, false, 0, 0, null,
                    messageStyle, composerImpl, 384, 0, 65018
                )
                // These four closes pair with the groups opened for the column node and its
                // policy; the true call sits second in the sequence.
                composerImpl.q(false)
                composerImpl.q(true)
                composerImpl.q(false)
                composerImpl.q(false)
            }
            composerImpl.s()?.d = { nextComposer: Composer, _: Int ->
                giftHeader(modifier, amount, nextComposer, changed or 1)
            }
        }

        @JvmStatic
        fun lazyList(
            modifier: Modifier,
            state: U_2,
            contentPadding: PaddingValues,
            reverseLayout: Boolean,
            isVertical: Boolean,
            flingBehavior: FlingBehavior,
            userScrollEnabled: Boolean,
            beyondBoundsItemCount: Int,
            horizontalAlignment: e0.b_2?,
            verticalArrangement: A.k_2?,
            verticalAlignment: Alignment.Vertical?,
            horizontalArrangement: A.i_2?,
            content: Function1<Any?, Unit>,
            composer: Composer,
            changed: Int,
            changed1: Int,
            defaults: Int
        ) {
            var itemCount = beyondBoundsItemCount
            val composerImpl = composer as S.y_2
            composerImpl.W(620764179)
            var dirty = if ((changed and 0xe) == 0) {
                (if (composerImpl.e(modifier)) 4 else 2) or changed
            } else {
                changed
            }
            if ((changed and 0x70) == 0) {
                dirty = dirty or (if (composerImpl.e(state)) 32 else 16)
            }
            if ((changed and 0x380) == 0) {
                dirty = dirty or (if (composerImpl.e(contentPadding)) 256 else 128)
            }
            if ((changed and 0x1c00) == 0) {
                dirty = dirty or (if (composerImpl.f(reverseLayout)) 2048 else 1024)
            }
            if ((changed and 0xe000) == 0) {
                dirty = dirty or (if (composerImpl.f(isVertical)) 16384 else 8192)
            }
            if ((changed and 0x70000) == 0) {
                dirty = dirty or (if (composerImpl.e(flingBehavior)) 131072 else 65536)
            }
            if ((changed and 0x380000) == 0) {
                dirty = dirty or (if (composerImpl.f(userScrollEnabled)) 1048576 else 524288)
            }
            // A set bit in defaults marks a parameter as defaulted. Its change bits are then
            // filled with the value 6 group (0xc00000 for itemCount), and the real value is
            // replaced when the body runs.
            val itemCountDefault = defaults and 0x80
            if (itemCountDefault != 0) {
                dirty = dirty or 0xc00000
            } else if ((changed and 0x1c00000) == 0) {
                dirty = dirty or (if (composerImpl.c(itemCount)) 8388608 else 4194304)
            }
            val horizontalAlignmentDefault = defaults and 0x100
            if (horizontalAlignmentDefault != 0) {
                dirty = dirty or 0x6000000
            } else if ((changed and 0xe000000) == 0) {
                dirty = dirty or (if (composerImpl.e(horizontalAlignment)) 67108864 else 33554432)
            }
            val verticalArrangementDefault = defaults and 0x200
            if (verticalArrangementDefault != 0) {
                dirty = dirty or 0x30000000
            } else if ((changed and 0x70000000) == 0) {
                dirty = dirty or (if (composerImpl.e(verticalArrangement)) 536870912 else 268435456)
            }
            val verticalAlignmentDefault = defaults and 0x400
            // The last three parameters use changed1. verticalAlignment is defaulted through bit
            // 0x400 of defaults and sets 6 in dirty1's lowest group.
            var dirty1 = if (verticalAlignmentDefault != 0) {
                changed1 or 6
            } else if ((changed1 and 0xe) == 0) {
                changed1 or (if (!composerImpl.e(verticalAlignment)) 2 else 4)
            } else {
                changed1
            }
            val horizontalArrangementDefault = defaults and 0x800
            if (horizontalArrangementDefault != 0) {
                dirty1 = dirty1 or 0x30
            } else if ((changed1 and 0x70) == 0) {
                dirty1 = dirty1 or (if (composerImpl.e(horizontalArrangement)) 32 else 16)
            }
            if ((changed1 and 0x380) == 0) {
                dirty1 = dirty1 or (if (composerImpl.g(content)) 256 else 128)
            }
            val resolvedHorizontalAlignment: e0.b_2?
            val resolvedVerticalArrangement: A.k_2?
            val resolvedVerticalAlignment: Alignment.Vertical?
            val resolvedHorizontalArrangement: A.i_2?
            if ((dirty and 0x5b6db6db) == 306783378 && (dirty1 and 0x2db) == 146 && composerImpl.x()) {
                composerImpl.P()
                resolvedHorizontalAlignment = horizontalAlignment
                resolvedVerticalArrangement = verticalArrangement
                resolvedVerticalAlignment = verticalAlignment
                resolvedHorizontalArrangement = horizontalArrangement
            } else {
                // In the running branch, itemCount becomes 0 and the four layout options become
                // null whenever their default bit is set, whatever the caller passed.
                if (itemCountDefault != 0) {
                    itemCount = 0
                }
                resolvedHorizontalAlignment = if (horizontalAlignmentDefault != 0) null else horizontalAlignment
                resolvedVerticalArrangement = if (verticalArrangementDefault != 0) null else verticalArrangement
                resolvedVerticalAlignment = if (verticalAlignmentDefault != 0) null else verticalAlignment
                resolvedHorizontalArrangement =
                    if (horizontalArrangementDefault != 0) null else horizontalArrangement
                // Every remembered object below follows one pattern: a slot is read with z(), and
                // a new object is built and stored with h0 only when a key check reports true or
                // the slot holds the S.l.a marker. Otherwise the stored object is reused.
                val overscrollEffect = X_2.n(composerImpl)
                composerImpl.V(1939491467)
                val latestContent = F_2.I(content, composerImpl)
                composerImpl.V(1157296644)
                val stateChanged = composerImpl.e(state)
                var rangeSlot = composerImpl.z()
                val empty = S.l.a
                // The range object depends only on state and is rebuilt when state changes.
                if (stateChanged || rangeSlot === empty) {
                    rangeSlot = B.z_2(state, 0)
                    composerImpl.h0(rangeSlot)
                }
                composerImpl.q(false)
                val nearestRange = com.google.android.gms.internal.play_billing.D_2.D(
                    rangeSlot as Function0<*>, B.A_2.b, B.A_2.c, composerImpl
                )
                composerImpl.V(511388516)
                val providerKeysChanged = composerImpl.e(nearestRange) or composerImpl.e(state)
                var providerSlot = composerImpl.z()
                // The provider is rebuilt when either nearestRange or state changes. Its two
                // values start at Int.MAX_VALUE, and the content lambda it uses comes from F_2.I,
                // so content can change without a rebuild.
                if (providerKeysChanged || providerSlot === empty) {
                    val intervals = B.i_2()
                    val maxValue: Int = Int.MAX_VALUE
                    val policy = S.Z_2.e
                    intervals.a = F_2.F(maxValue, policy)
                    intervals.b = F_2.F(maxValue, policy)
                    val derivedProvider = F_2.B(B.y_2(latestContent, nearestRange, intervals, state, 0))
                    providerSlot = B.x_2(derivedProvider)
                    composerImpl.h0(providerSlot)
                }
                composerImpl.q(false)
                val itemProvider = providerSlot as B.x_2
                composerImpl.q(false)
                composerImpl.V(596174919)
                composerImpl.V(511388516)
                val semanticsStateChanged = composerImpl.e(state)
                val semanticsKeysChanged = composerImpl.e(isVertical) or semanticsStateChanged
                var semanticsSlot = composerImpl.z()
                if (semanticsKeysChanged || semanticsSlot === empty) {
                    semanticsSlot = D.F_2(state, isVertical)
                    composerImpl.h0(semanticsSlot)
                }
                composerImpl.q(false)
                val semanticState = semanticsSlot as D.E_2
                // The beyond-bounds info and coroutine scope have no keys, so they are created
                // once and then reused.
                var beyondBoundsSlot = u.k_2.f(-492369756, composerImpl, false)
                if (beyondBoundsSlot === empty) {
                    beyondBoundsSlot = B.k_2()
                    composerImpl.h0(beyondBoundsSlot)
                }
                composerImpl.q(false)
                val beyondBoundsInfo = beyondBoundsSlot as B.k_2
                val scopeSlot = u.k_2.g(composerImpl, 773894976, -492369756)
                val scopeHolder = if (scopeSlot === empty) {
                    u.k_2.d(F_2.A(EmptyCoroutineContext, composerImpl), composerImpl)
                } else {
                    scopeSlot
                }
                composerImpl.q(false)
                val coroutineScope = (scopeHolder as S.G_2).a
                composerImpl.q(false)
                composerImpl.V(511388516)
                val animatorStateChanged = composerImpl.e(state)
                val animatorKeysChanged = composerImpl.e(isVertical) or animatorStateChanged
                var animatorSlot = composerImpl.z()
                if (animatorKeysChanged || animatorSlot === empty) {
                    animatorSlot = B.r_2(coroutineScope as La.e_2, isVertical)
                    composerImpl.h0(animatorSlot)
                }
                composerImpl.q(false)
                val placementAnimator = animatorSlot as B.r_2
                // The placement animator is assigned to state.o on every run, not only when it is
                // rebuilt.
                state.o.value = placementAnimator
                composerImpl.V(-966179815)
                // Any change in these ten values rebuilds the measure policy. The resolved options
                // go in, so switching a parameter to its default also counts as a change.
                val measureKeys = arrayOf<Any?>(
                    state,
                    beyondBoundsInfo,
                    contentPadding,
                    reverseLayout,
                    isVertical,
                    resolvedHorizontalAlignment,
                    resolvedVerticalAlignment,
                    resolvedHorizontalArrangement,
                    resolvedVerticalArrangement,
                    placementAnimator
                )
                composerImpl.V(-568225417)
                var measureKeysChanged = false
                for (key in measureKeys) {
                    measureKeysChanged = measureKeysChanged or composerImpl.e(key)
                }
                var measureSlot = composerImpl.z()
                if (measureKeysChanged || measureSlot === empty) {
                    measureSlot = B.E_2(
                        isVertical, contentPadding, reverseLayout, state, itemProvider, resolvedVerticalArrangement,
                        resolvedHorizontalArrangement, placementAnimator, beyondBoundsInfo, itemCount,
                        resolvedHorizontalAlignment, resolvedVerticalAlignment
                    )
                    composerImpl.h0(measureSlot)
                }
                composerImpl.q(false)
                val measurePolicy = measureSlot as Function2<Any?, Any?, Any?>
                composerImpl.q(false)
                // Only state's change bits (dirty and 0x70) are passed on, so updateScrollPosition
                // asks the composer about itemProvider itself.
                updateScrollPosition(itemProvider, state, composerImpl, dirty and 0x70)
                val orientation = if (isVertical) V_2.Vertical else V_2.Horizontal
                val scrollModifier = app.ui4.D_2.a(
                    r1_2.Q(
                        modifier.then(state.m).then(state.n), itemProvider, semanticState, orientation,
                        userScrollEnabled, reverseLayout, composerImpl
                    ),
                    orientation
                )
                composerImpl.V(-62057177)
                val layoutDirection = composerImpl.k(androidx.compose.ui.platform.Z_2.k) as R0.j_2
                composerImpl.V(1157296644)
                val beyondBoundsStateChanged = composerImpl.e(state)
                var beyondBoundsStateSlot = composerImpl.z()
                if (beyondBoundsStateChanged || beyondBoundsStateSlot === empty) {
                    beyondBoundsStateSlot = B.l(state)
                    composerImpl.h0(beyondBoundsStateSlot)
                }
                composerImpl.q(false)
                val beyondBoundsState = beyondBoundsStateSlot as B.l
                val beyondBoundsKeys = arrayOf<Any?>(
                    beyondBoundsState, beyondBoundsInfo, reverseLayout, layoutDirection, orientation
                )
                composerImpl.V(-568225417)
                var beyondBoundsKeysChanged = false
                for (key in beyondBoundsKeys) {
                    beyondBoundsKeysChanged = beyondBoundsKeysChanged or composerImpl.e(key)
                }
                var beyondBoundsModifierSlot = composerImpl.z()
                if (beyondBoundsKeysChanged || beyondBoundsModifierSlot === empty) {
                    beyondBoundsModifierSlot =
                        D.n_2(beyondBoundsState, beyondBoundsInfo, reverseLayout, layoutDirection, orientation)
                    composerImpl.h0(beyondBoundsModifierSlot)
                }
                composerImpl.q(false)
                val withBeyondBounds = scrollModifier.then(beyondBoundsModifierSlot as Modifier)
                composerImpl.q(false)
                val overscrollModifier = u_2.q(withBeyondBounds, overscrollEffect)
                // Example: in a left-to-right layout, a vertical list with reverseLayout false
                // scrolls with reverseScrolling true. In a right-to-left layout, a horizontal list
                // with reverseLayout false gets false.
                val currentLayoutDirection = composerImpl.k(androidx.compose.ui.platform.Z_2.k) as R0.j_2
                // Horizontal lists scroll the other way in right-to-left layouts
                val reverseScrolling = if (currentLayoutDirection == R0.j_2.Rtl && orientation != V_2.Vertical) {
                    reverseLayout
                } else {
                    !reverseLayout
                }
                // The modifier chain is applied in order: the caller's modifier, then state.m and
                // state.n, the scroll semantics, the beyond-bounds modifier, overscroll, and
                // finally the scrollable setup from s0_2.b.
                com.bumptech.glide.c_2.f(
                    itemProvider,
                    s0_2.b(
                        overscrollModifier, state, orientation, overscrollEffect, userScrollEnabled,
                        reverseScrolling, flingBehavior, state.d
                    ),
                    state.t,
                    measurePolicy,
                    composerImpl,
                    0
                )
            }
            // The recomposition lambda passes the resolved itemCount and options but the original
            // defaults. Defaulted parameters are therefore reset again on the next run.
            composerImpl.s()?.d = { nextComposer: Composer, _: Int ->
                lazyList(
                    modifier, state, contentPadding, reverseLayout, isVertical, flingBehavior, userScrollEnabled,
                    itemCount, resolvedHorizontalAlignment, resolvedVerticalArrangement, resolvedVerticalAlignment,
                    resolvedHorizontalArrangement, content, nextComposer, changed or 1, changed1, defaults
                )
            }
        }

        @JvmStatic
        fun mainDialogs(
            viewModel: MainViewModel,
            deletePublishedDialogState: DeletePublishedDialogState,
            tokenExpiredDialogState: TokenExpiredDialogState,
            forceUpdateDialogState: c0_2,
            noPermissionState: c0_2,
            referralDialogState: ReferralDialogState,
            composer: Composer,
            changed: Int
        ) {
            val composerImpl = composer as S.y_2
            composerImpl.W(-85677915)
            p7.d_2.V(viewModel, referralDialogState, composerImpl, 72)
            // Keeps the change bits of deletePublishedDialogState (0x70) and adds 8 before passing
            // them on.
            p7.d_2.M(viewModel, deletePublishedDialogState, composerImpl, (changed and 0x70) or 8)
            val forceUpdateTitle = H_2.h0(composerImpl, 2131886325)
            val forceUpdateMessage = H_2.h0(composerImpl, 2131886323)
            val onForceUpdate = viewModel::onDoForceUpdatePopup
            // (changed shr 9) and 0xe moves forceUpdateDialogState's bits, at 10 to 12, down to
            // bits 1 to 3. noPermissionState's bits, at 13 to 15, are moved the same way with shr
            // 12.
            r4.l.f(
                forceUpdateDialogState, forceUpdateTitle, forceUpdateMessage, null,
                r4.a_2(2131886324, true, onForceUpdate), null, null, viewModel::showNextAlert,
                composerImpl, (changed shr 9) and 0xe, 104
            )
            // The cast throws if argument.value is null or is not a String.
            val tokenArgument = tokenExpiredDialogState.argument.value as String
            val tokenMessage = String.format(H_2.h0(composerImpl, 2131887150), tokenArgument)
            // The gradient range runs from length - argument length - 1 to the end. For a
            // 20-character message ending in a 5-character argument, it styles offsets 14 to 20:
            // the argument plus the one character before it.
            val messageBuilder = E0.c_2()
            messageBuilder.c(tokenMessage)
            val gradientColors = T4.a_2.s0
            val gradientStart = android.support.v4.media.session.b_2.h(0.0f, Float.POSITIVE_INFINITY)
            val gradientEnd = android.support.v4.media.session.b_2.h(Float.POSITIVE_INFINITY, 0.0f)
            val gradient = j0.x_2(gradientColors, null, gradientStart, gradientEnd, 0)
            // Paint the inserted argument with the gradient
            messageBuilder.a(
                E0.x_2(gradient, null, 131070),
                tokenMessage.length - tokenArgument.length - 1,
                tokenMessage.length
            )
            val annotatedMessage = messageBuilder.g()
            // The dialog's visibility comes from isVisible.value, and the annotated message is
            // shown through the C.g_2 content lambda.
            r4.l.a(
                tokenExpiredDialogState.isVisible.value as Boolean,
                TokenExpiredDialogActions(tokenExpiredDialogState, viewModel, 0),
                viewModel::showNextAlert,
                a.a_2.t(composerImpl, -728152947, C.g_2(annotatedMessage, tokenExpiredDialogState, viewModel, 2)),
                composerImpl,
                3072
            )
            val onOpenPermission = viewModel::onOpenGalleryPermissionPopup
            val onCancelPermission = viewModel::onCancelGalleryPermissionPopup
            r4.p_2.a(
                noPermissionState, onOpenPermission, viewModel::showNextAlert, onCancelPermission, composerImpl,
                (changed shr 12) and 0xe, 0
            )
            composerImpl.s()?.d = { nextComposer: Composer, _: Int ->
                mainDialogs(
                    viewModel, deletePublishedDialogState, tokenExpiredDialogState, forceUpdateDialogState,
                    noPermissionState, referralDialogState, nextComposer, changed or 1
                )
            }
        }

        @JvmStatic
        fun contentWrapper(content: (Composer, Int) -> Unit, composer: Composer, changed: Int) {
            val composerImpl = composer as S.y_2
            composerImpl.W(-1322912246)
            val dirty = if ((changed and 0xe) == 0) {
                (if (composerImpl.g(content)) 4 else 2) or changed
            } else {
                changed
            }
            if ((dirty and 0xb) == 2 && composerImpl.x()) {
                composerImpl.P()
            } else {
                content.invoke(composerImpl, dirty and 0xe)
            }
            composerImpl.s()?.d = { nextComposer: Composer, _: Int ->
                contentWrapper(content, nextComposer, changed or 1)
            }
        }

        @JvmStatic
        fun updateScrollPosition(itemProvider: B.x_2, state: U_2, composer: Composer, changed: Int) {
            val composerImpl = composer as S.y_2
            composerImpl.W(3173830)
            var dirty = if ((changed and 0xe) == 0) {
                (if (composerImpl.e(itemProvider)) 4 else 2) or changed
            } else {
                changed
            }
            if ((changed and 0x70) == 0) {
                dirty = dirty or (if (composerImpl.e(state)) 32 else 16)
            }
            if ((dirty and 0x5b) == 18 && composerImpl.x()) {
                composerImpl.P()
            } else {
                if (itemProvider.a.k() > 0) {
                    state.i(itemProvider)
                }
            }
            composerImpl.s()?.d = { nextComposer: Composer, _: Int ->
                updateScrollPosition(itemProvider, state, nextComposer, changed or 1)
            }
        }

        @JvmStatic
        fun childByIdentifier(fqName: ca.c_2, name: String): ca.c_2 {
            return fqName.c(ca.f_2.e(name))
        }

        @JvmStatic
        fun logTask(task: bb.a_2, queue: bb.b_2, message: String) {
            val logger = bb.c_2.i
            val queueName = queue.b
            val paddedMessage = String.format("%-22s", message)
            logger.fine("$queueName $paddedMessage: ${task.a}")
        }

        @JvmStatic
        fun boxTypeIfNeeded(possiblyPrimitiveType: Any, needsBoxing: Boolean): Any {
            var type = possiblyPrimitiveType
            if (needsBoxing) {
                type = type as V9.k_2
                if (type is V9.j_2) {
                    val wrapperFqName = type.i
                    if (wrapperFqName != null) {
                        val internalName = ka.b_2.c(wrapperFqName.e()).e()
                        type = V9.f_2.d(internalName)
                    }
                }
            }
            return type
        }

        @JvmStatic
        suspend fun prepareGalleryItem(
            resolver: ContentResolver,
            bitmapLoader: BitmapLoader,
            galleryItem: GalleryItem,
            destination: String
        ): GalleryItem {
            if (galleryItem.isUnmodified) {
                // Unmodified items are copied byte for byte
                val path = galleryItem.path
                val fileName = galleryItem.fileName
                val copiedPath = copyUriToFile(resolver, path, generateFileName(fileName, path), destination)
                val originalPath = galleryItem.originalPath
                val copiedOriginalPath = if (originalPath != null) {
                    copyUriToFile(resolver, originalPath, generateFileName(fileName, originalPath), destination)
                } else {
                    null
                }
                // A copy that returns null leaves the old path in place, so the returned item can
                // still point at the source.
                if (copiedPath != null) {
                    galleryItem.path = copiedPath
                }
                if (copiedOriginalPath != null) {
                    galleryItem.originalPath = copiedOriginalPath
                }
                return galleryItem
            }
            return saveCroppedImage(bitmapLoader, galleryItem, destination)
        }

        @JvmStatic
        fun dropFtsSyncTriggers(db: g2.b_2) {
            val triggerNames = buildList<String> {
                db.D("SELECT name FROM sqlite_master WHERE type = 'trigger'").use { cursor ->
                    while (cursor.moveToNext()) {
                        add(cursor.getString(0))
                    }
                }
            }
            for (triggerName in triggerNames) {
                if (triggerName.startsWith("room_fts_content_sync_")) {
                    db.l("DROP TRIGGER IF EXISTS $triggerName")
                }
            }
        }

        @JvmStatic
        suspend fun editPreferences(dataStore: G1.h_2, transform: Function2<Any?, Any?, Any?>): Any? {
            return dataStore.b(J1.f_2(transform, null))
        }

        @JvmStatic
        fun isSameValue(value: Int, other: Int): Boolean {
            return value == other
        }

        @JvmStatic
        fun findAncestor(layoutNode: D_2, selector: (D_2) -> Boolean): D_2? {
            var current: D_2? = layoutNode
            do {
                current = current!!.u()
                if (current == null) {
                    return null
                }
            } while (!selector(current!!))
            return current
        }

        @JvmStatic
        fun collectChildNodes(layoutNode: D_2, result: MutableList<h0_2>) {
            val children = layoutNode.v()
            val size = children.c
            if (size > 0) {
                val content = children.a
                var i = 0
                do {
                    val child = content[i] as D_2
                    val semanticsNode = findFirstDelegatedNode(child)
                    if (semanticsNode != null) {
                        result.add(semanticsNode)
                    } else {
                        collectChildNodes(child, result)
                    }
                } while (++i < size)
            }
        }

        @JvmStatic
        fun formatDuration(nanos: Long): String {
            val formatted = when {
                nanos <= -999_500_000L -> "${(nanos - 500_000_000) / 1_000_000_000} s "
                nanos <= -999_500L -> "${(nanos - 500_000) / 1_000_000} ms"
                nanos <= 0L -> "${(nanos - 500) / 1000} \u00b5s"
                // At 999_499 ns the result is 999 µs, and at 999_500 ns it moves to 1 ms. Negative
                // values subtract half a unit so that they round away from zero: -1500 ns gives -2
                // µs.
                nanos < 999_500L -> "${(nanos + 500) / 1000} \u00b5s"
                nanos < 999_500_000L -> "${(nanos + 500_000) / 1_000_000} ms"
                else -> "${(nanos + 500_000_000) / 1_000_000_000} s "
            }
            return String.format("%6s", formatted)
        }

        @JvmStatic
        @Throws(IOException::class)
        fun handshakeFromSession(session: SSLSession): Ya.u_2 {
            val cipherSuiteName = session.cipherSuite ?: throw IllegalStateException("cipherSuite == null")
            if ("TLS_NULL_WITH_NULL_NULL" == cipherSuiteName ||
                "SSL_NULL_WITH_NULL_NULL" == cipherSuiteName
            ) {
                throw IOException("cipherSuite == $cipherSuiteName")
            }
            val cipherSuite = Ya.m_2.b.c(cipherSuiteName)
            val protocol = session.protocol ?: throw IllegalStateException("tlsVersion == null")
            if ("NONE" == protocol) {
                throw IOException("tlsVersion == NONE")
            }
            val tlsVersion = J.c0_2.A(protocol)
            // An unverified peer, whether it throws SSLPeerUnverifiedException or returns null, is
            // recorded with an empty peer certificate list rather than failing.
            val peerCertificates: List<Certificate> = try {
                val certificates = session.peerCertificates
                if (certificates != null) {
                    Za.b_2.l(*certificates)
                } else {
                    emptyList()
                }
            } catch (e: SSLPeerUnverifiedException) {
                emptyList()
            }
            val localCertificates = session.localCertificates
            // Null local certificates become an empty list. The peer list is passed wrapped in
            // Ya.t_2 with 1.
            return Ya.u_2(
                tlsVersion,
                cipherSuite,
                if (localCertificates != null) Za.b_2.l(*localCertificates) else emptyList<Certificate>(),
                Ya.t_2(peerCertificates, 1)
            )
        }

        @JvmStatic
        fun resolveViewThemeValue(attrId: Int, view: View): Int {
            val context = view.context
            val resourceAttr: TypedValue =
                z2.f_2.U(view.javaClass.canonicalName, attrId, view.context)
            val resourceId = resourceAttr.resourceId
            return if (resourceId != 0) {
                k1.d_2.a(context, resourceId)
            } else {
                resourceAttr.data
            }
        }
    }
}
