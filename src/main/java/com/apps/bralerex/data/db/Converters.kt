/*
 * Room calls these static pairs to store values SQLite cannot hold directly; each reader and its
 * writer must agree on format so that values round-trip.
 */
package com.apps.bralerex.data.db

import app.post.PostType
import com.google.gson.Gson
import java.time.Instant
import java.time.LocalDateTime
import java.time.ZoneOffset
import media.CropMatrix
import media.PostCache

/**
 * The type converters of [PlannerDatabase]. Times are stored as epoch milliseconds read in UTC,
 * post types by name, and the margin and crop matrix as JSON. Null stays null both ways.
 */
object Converters {
    private val gson = Gson()

    /**
     * Reads the millis as UTC wall-clock time: 1000 becomes 1970-01-01T00:00:01, whatever the
     * device's time zone.
     */
    @JvmStatic
    fun fromTimestamp(value: Long?): LocalDateTime? =
        value?.let { LocalDateTime.ofInstant(Instant.ofEpochMilli(it), ZoneOffset.UTC) }

    /**
     * Reverses fromTimestamp in UTC; time below a millisecond is dropped, so only whole
     * milliseconds survive a round trip.
     */
    @JvmStatic
    fun dateToTimestamp(date: LocalDateTime?): Long? =
        date?.toInstant(ZoneOffset.UTC)?.toEpochMilli()

    /**
     * A name that matches no constant throws IllegalArgumentException.
     */
    @JvmStatic
    fun toPostType(value: String?): PostType? = value?.let { PostType.valueOf(it) }

    @JvmStatic
    fun fromPostType(type: PostType?): String? = type?.name

    @JvmStatic
    fun toMargin(value: String?): PostCache? = value?.let { gson.fromJson(it, PostCache::class.java) }

    @JvmStatic
    fun fromMargin(margin: PostCache?): String? = margin?.let { gson.toJson(it) }

    @JvmStatic
    fun toMatrix(value: String?): CropMatrix? = value?.let { gson.fromJson(it, CropMatrix::class.java) }

    @JvmStatic
    fun fromMatrix(matrix: CropMatrix?): String? = matrix?.let { gson.toJson(it) }
}
