/*
 * Serves several unrelated roles from one object: a timed subtitle built from a caption tree, a
 * factory for PostEditorViewModel, and a loader that fills GalleryItem lists from the database by
 * post id. It also has a static helper that registers a shared-value listener. For subtitles, the
 * caption constructor collects all event times into a sorted array. The count, time and next-index
 * methods read that array, and getCues walks the caption tree at a given time to produce image and
 * text cues. Nothing is mutated after construction except the builders that getCues assembles per
 * call.
 */
package app.entry.query

import android.database.Cursor
import android.graphics.BitmapFactory
import android.text.SpannableStringBuilder
import android.util.Base64
import android.util.Pair
import androidx.constraintlayout.motion.widget.MotionLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import captions.CaptionNode
import captions.CaptionRegion
import captions.RemovedTextSpan
import collection.LongSparseMap
import com.apps.bralerex.data.db.PlannerDatabase
import com.bumptech.glide.manager.d_2
import converters.Converters
import dbutil.CursorColumns
import dbutil.DbQueries
import di.EditorFactoryEntry
import di.RetainedComponent
import editor.PostEditorArgs
import editor.PostEditorViewModel
import io.intercom.android.sdk.imageloader.b_2
import java.lang.ref.WeakReference
import java.util.Collections
import java.util.TreeMap
import java.util.TreeSet
import kotlin.collections.O
import kotlin.jvm.functions.Function0
import mediautil.ArraySearch
import app.post.GalleryItem
import motiontransition.SharedValueTransition
import postusecase.PostStateUseCase
import postusecase.PostUseCase
import relation.RelationFetcher
import repository.PostRepository
import roomdb.SqlQuery
import settings.SettingsStore
import settingsusecase.SettingsUseCase
import sqlbuilder.SqlPlaceholders
import subtitle.SubtitleCue
import subtitle.SubtitleCueBuilder
import subtitle.TimedSubtitle
import text.StringBuilders
import usecase.UseCaseProvider

/**
 * Each constructor fills the five fields with different types, and every method casts them back to
 * one constructor's types. The subtitle methods need the CaptionNode constructor, create needs the
 * EditorFactoryEntry one, and loadGalleryItems needs source to be a PlannerDatabase; any other pairing
 * throws ClassCastException.
 */
class GalleryDataSource : TimedSubtitle, ViewModelProvider.Factory {

    /**
     * Holds the caption root, motion layout, database, editor factory entry or first O value,
     * depending on the constructor.
     */
    val source: Any?
    var lookup: Any? = null
    val extraLookup: Any?
    var keys: Any? = null
    /**
     * In the caption constructor this is the ascending LongArray of event times; in the editor
     * constructor it carries the PostEditorArgs.
     */
    val sortedIds: Any?

    constructor(
        source: CaptionNode,
        providers: HashMap<*, *>,
        lookup: HashMap<*, *>,
        extraLookup: HashMap<*, *>,
    ) {
        this.source = source
        this.lookup = lookup
        this.extraLookup = extraLookup
        // keys is an unmodifiable view of providers, read by getCues as the style map. lookup
        // holds the regions, and extraLookup maps image ids to Base64 strings.
        keys = Collections.unmodifiableMap(providers)
        // The TreeSet sorts the times and drops duplicates, so {5, 2, 5} becomes [2, 5]; the
        // binary search in getNextEventTimeIndex needs this ascending order.
        val set = TreeSet<Long>()
        var i = 0
        source.collectEventTimes(set, false)
        val ids = LongArray(set.size)
        val iterator = set.iterator()
        while (iterator.hasNext()) {
            ids[i] = iterator.next()
            i++
        }
        sortedIds = ids
    }

    constructor(motionLayout: MotionLayout) {
        // This constructor leaves keys and lookup null and sets two empty lists.
        sortedIds = ArrayList<Any>()
        extraLookup = ArrayList<Any>()
        source = motionLayout
    }

    constructor(database: PlannerDatabase) {
        // keys and lookup are filled here too, although loadGalleryItems reads only source.
        sortedIds = Converters(20)
        keys = Converters(22)
        lookup = Converters(23)
        extraLookup = Converters(21)
        source = database
        QueryHelper(database, 11)
    }

    constructor(
        class2ContextualFactory: O,
        polyBase2Serializers: O,
        polyBase2DefaultSerializerProvider: O,
        polyBase2NamedSerializers: O,
        polyBase2DefaultDeserializerProvider: O,
    ) {
        // The five values are stored in parameter order, with keys and lookup taking the third and
        // fourth.
        source = class2ContextualFactory
        sortedIds = polyBase2Serializers
        keys = polyBase2DefaultSerializerProvider
        lookup = polyBase2NamedSerializers
        extraLookup = polyBase2DefaultDeserializerProvider
    }

    constructor(
        entry: EditorFactoryEntry,
        args: PostEditorArgs,
        keys: Function0<*>,
        lookup: Function0<*>,
        extraLookup: Function0<*>,
    ) {
        source = entry
        sortedIds = args
        // The three callbacks are kept as given; create later passes them to the view model in a
        // different order.
        this.keys = keys
        this.lookup = lookup
        this.extraLookup = extraLookup
    }

    /**
     * Appends GalleryItem rows to the list stored under each row's post_id in data, leaving keys
     * without rows untouched. An empty map returns before any query runs.
     */
    fun loadGalleryItems(data: LongSparseMap<ArrayList<GalleryItem>>) {
        if (data.size() == 0) return
        // Above 999 keys the work goes to RelationFetcher, which keeps each IN list within
        // SQLite's classic default limit of 999 bound parameters per statement.
        if (data.size() > 999) {
            RelationFetcher.fetchInChunks(data, b_2(3, this))
            return
        }
        // The column order here fixes the positional indexes 0 to 8 read below, so adding or
        // moving a column means updating every cursor.get call.
        val builder = StringBuilders.of(
            "SELECT `id`,`content_id`,`post_id`,`cover`,`path`,`is_video`,`duration`,`position`,`matrix` FROM `GalleryItem` WHERE `post_id` IN ("
        )
        val count = data.size()
        // One placeholder per key is expected, because the loop below binds indexes 1 to count.
        SqlPlaceholders.append(count, builder)
        val query = SqlQuery.acquire(count, builder.append(")").toString())
        // SQLite bind indexes start at 1, so keys [7, 9] bind parameter 1 to 7 and parameter 2 to
        // 9.
        var argIndex = 1
        for (index in 0 until data.size()) {
            query.bindLong(argIndex, data.keyAt(index))
            argIndex++
        }
        val cursor: Cursor = DbQueries.query(source as PlannerDatabase, query, false)
        try {
            val postIdIndex = CursorColumns.getColumnIndex(cursor, "post_id")
            // If the cursor has no post_id column, nothing is added, and the finally block still
            // closes the cursor.
            if (postIdIndex == -1) return
            while (cursor.moveToNext()) {
                var matrix: String? = null
                val postId: Long? = if (cursor.isNull(postIdIndex)) null else cursor.getLong(postIdIndex)
                if (postId != null) {
                    // Rows whose post id is not a key in data get the null default and are
                    // skipped.
                    val items = data.valueOrDefault(null, postId)
                    if (items != null) {
                        val item = GalleryItem()
                        item.id = if (cursor.isNull(0)) null else cursor.getLong(0)
                        item.contentId = cursor.getLong(1)
                        item.postId = if (cursor.isNull(2)) null else cursor.getLong(2)
                        item.cover = if (cursor.isNull(3)) null else cursor.getString(3)
                        val path: String? = if (cursor.isNull(4)) null else cursor.getString(4)
                        // A null path throws NullPointerException here. That leaves earlier lists
                        // already filled, while finally still closes the cursor.
                        item.path = path!!
                        // is_video is stored as an integer, and any nonzero value counts as true.
                        item.isVideo = cursor.getInt(5) != 0
                        item.duration = if (cursor.isNull(6)) null else cursor.getString(6)
                        item.position = if (cursor.isNull(7)) null else cursor.getInt(7)
                        if (!cursor.isNull(8)) {
                            matrix = cursor.getString(8)
                        }
                        // matrix stays null when the column is null and is still passed to the
                        // converter.
                        item.matrix = Converters.fromMatrixString(matrix)
                        items.add(item)
                    }
                }
            }
        } finally {
            cursor.close()
        }
    }

    /**
     * modelClass is ignored, so the result is always a PostEditorViewModel, and the cast to T is
     * unchecked.
     */
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        val activityComponent = (source as EditorFactoryEntry).activityComponent
        val firstRepository =
            (activityComponent.retainedComponent as RetainedComponent).singletonComponent.postRepositoryProvider.get() as PostRepository
        // Each PostUseCase takes its repository from its own get() call plus an integer argument,
        // which the variable names echo.
        val postUseCaseKind1 = PostUseCase(firstRepository, 1)
        val postUseCaseProvider = UseCaseProvider(postUseCaseKind1)
        val retained = activityComponent.retainedComponent as RetainedComponent
        val retainedUseCaseProvider = RetainedComponent.useCaseProvider(retained)
        val singleton = retained.singletonComponent
        val secondRepository = singleton.postRepositoryProvider.get() as PostRepository
        val postUseCaseKind2 = PostUseCase(secondRepository, 2)
        val thirdRepository = singleton.postRepositoryProvider.get() as PostRepository
        val postUseCaseKind3 = PostUseCase(thirdRepository, 3)
        val fourthRepository = singleton.postRepositoryProvider.get() as PostRepository
        val postUseCaseKind5 = PostUseCase(fourthRepository, 5)
        val settingsStore = singleton.settingsStoreProvider.get() as SettingsStore
        val settingsUseCase = SettingsUseCase(settingsStore, 0)
        val stateRepository = singleton.postRepositoryProvider.get() as PostRepository
        val sharedState = retained.sharedStateSource()
        val postStateUseCase = PostStateUseCase(stateRepository, sharedState, 0)
        val lastRepository = singleton.postRepositoryProvider.get() as PostRepository
        val postUseCaseKind0 = PostUseCase(lastRepository, 0)
        val permissionUseCase = RetainedComponent.permissionUseCase(retained)
        // These casts only succeed for the editor constructor.
        val lookupCallback = lookup as Function0<*>
        val keysCallback = keys as Function0<*>
        val args = sortedIds as PostEditorArgs
        val extraCallback = extraLookup as Function0<*>
        // The callbacks go in as extraLookup, lookup, keys, which is the reverse of the
        // constructor's parameter order. Reordering either side changes which callback the view
        // model receives.
        return PostEditorViewModel(
            args,
            postUseCaseProvider,
            retainedUseCaseProvider,
            postUseCaseKind2,
            postUseCaseKind3,
            postUseCaseKind5,
            settingsUseCase,
            postStateUseCase,
            postUseCaseKind0,
            permissionUseCase,
            extraCallback,
            lookupCallback,
            keysCallback,
        ) as T
    }

    override fun getNextEventTimeIndex(timeUs: Long): Int {
        val ids = sortedIds as LongArray
        val index = ArraySearch.binarySearchCeil(ids, timeUs, false)
        // An index at or past the array end means no later event and becomes -1. For example, if
        // the search returns 2 for ids [2, 5], the result is -1.
        return if (index >= ids.size) -1 else index
    }

    override fun getEventTime(index: Int): Long {
        // There is no bounds check, so an index outside 0 until getEventTimeCount throws
        // ArrayIndexOutOfBoundsException.
        return (sortedIds as LongArray)[index]
    }

    /**
     * Makes three passes over the caption tree at timeUs: images, then text per region, then
     * styles. Image cues come first, followed by one text cue per region in region-id order, since
     * the TreeMap sorts its keys.
     */
    override fun getCues(timeUs: Long): List<SubtitleCue> {
        val root = source as CaptionNode
        val images = ArrayList<Pair<String, String>>()
        root.collectImages(timeUs, root.regionId, images)
        val regionOutputs = TreeMap<String, SubtitleCueBuilder>()
        root.collectText(timeUs, false, root.regionId, regionOutputs)
        val styles = keys as Map<*, *>
        val regions = lookup as Map<*, *>
        root.applyStyles(timeUs, styles, regions, root.regionId, regionOutputs)
        val cues = ArrayList<SubtitleCue>()
        for (pair in images) {
            // Images whose id has no encoded string are skipped. BitmapFactory.decodeByteArray
            // returns null for undecodable bytes, so such a cue carries a null bitmap.
            val encodedImage = (extraLookup as Map<*, *>)[pair.second] as String? ?: continue
            val bytes = Base64.decode(encodedImage, Base64.DEFAULT)
            val bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.size)
            // A region id missing from lookup throws NullPointerException, and this also applies
            // to text regions below.
            val region = regions[pair.first]!! as CaptionRegion
            cues.add(
                SubtitleCue(
                    null, null, null, bitmap, region.line, 0, region.lineAnchor, region.position, 0,
                    Int.MIN_VALUE, -3.4028235E38f, region.width, region.height, false, -16777216,
                    region.verticalType, 0.0f,
                )
            )
        }
        for (entry in regionOutputs.entries) {
            val region = regions[entry.key]!! as CaptionRegion
            val cue = entry.value
            val builder = cue.text!! as SpannableStringBuilder
            // Removed text goes first so that the whitespace cleanup sees the final text. Start
            // and end are re-read for each span, so earlier deletions are already reflected.
            for (span in builder.getSpans(0, builder.length, RemovedTextSpan::class.java)) {
                builder.replace(builder.getSpanStart(span), builder.getSpanEnd(span), "")
            }
            // Collapse runs of spaces, then trim spaces and line breaks around lines.
            var i = 0
            // At each space the following run is deleted and only its last space survives: in "a
            // b" at i=1, count is 2, delete(1, 3) runs and "a b" remains. length is re-read every
            // pass because deletions shrink the builder.
            while (i < builder.length) {
                if (builder[i] == ' ') {
                    val start = i + 1
                    var end = start
                    while (end < builder.length && builder[end] == ' ') {
                        end++
                    }
                    val count = end - start
                    if (count > 0) {
                        builder.delete(i, count + i)
                    }
                }
                i++
            }
            // After collapsing, at most one leading space can remain.
            if (builder.length > 0 && builder[0] == ' ') {
                builder.delete(0, 1)
            }
            i = 0
            // The loop stops at length - 1 so that builder[next] stays in range; "a\n b" becomes
            // "a\nb".
            while (i < builder.length - 1) {
                if (builder[i] == '\n') {
                    val next = i + 1
                    if (builder[next] == ' ') {
                        builder.delete(next, i + 2)
                    }
                }
                i++
            }
            if (builder.length > 0 && builder[builder.length - 1] == ' ') {
                builder.delete(builder.length - 1, builder.length)
            }
            i = 0
            // This deletes a space that sits before a newline, so "a \nb" becomes "a\nb".
            while (i < builder.length - 1) {
                if (builder[i] == ' ') {
                    val next = i + 1
                    if (builder[next] == '\n') {
                        builder.delete(i, next)
                    }
                }
                i++
            }
            // Only one trailing newline is removed.
            if (builder.length > 0 && builder[builder.length - 1] == '\n') {
                builder.delete(builder.length - 1, builder.length)
            }
            // The region's layout is copied onto the text cue, with the cue size taken from the
            // region width.
            cue.line = region.line
            cue.lineType = region.lineType
            cue.lineAnchor = region.lineAnchor
            cue.position = region.position
            cue.size = region.width
            cue.textSize = region.textSize
            cue.textSizeType = region.textSizeType
            cue.verticalType = region.verticalType
            cues.add(cue.build())
        }
        return cues
    }

    override fun getEventTimeCount(): Int {
        return (sortedIds as LongArray).size
    }

    companion object {
        @JvmStatic
        fun listenForSharedValue(transition: SharedValueTransition) {
            val sharedValues = ConstraintLayout.getSharedValues()
            val key = transition.sharedValueId
            val listener = d_2(8)
            val listeners = sharedValues.valuesListeners
            var set = listeners[key]
            if (set == null) {
                set = HashSet()
                listeners[key] = set
            }
            set.add(WeakReference(listener))
        }
    }
}
