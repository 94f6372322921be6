/*
 * Reads and writes MediaResponse JSON, passing the item list and the paging object to adapters
 * Moshi supplies for those types. fromJson walks the object once and keeps each known field in a
 * local. It then demands both fields before building the result. toJson emits both keys in a fixed
 * order.
 */
package com.apps.bralerex.data.model.insta

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull

class MediaResponseJsonAdapter(
  moshi: Moshi
) : JsonAdapter<MediaResponse>() {
  /**
   * Indexes here match the when branches in fromJson: 0 is data and 1 is paging.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("data", "paging")

  private val mediaItemsAdapter: JsonAdapter<List<MediaItem>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, MediaItem::class.java),
      emptySet(), "data")

  private val pagingAdapter: JsonAdapter<Paging> = moshi.adapter(Paging::class.java, emptySet(),
      "paging")

  /**
   * Capacity 35 is the exact length: 21 for the prefix, 13 for the type name and 1 for the closing
   * parenthesis.
   */
  override fun toString(): String = buildString(35) {
      append("GeneratedJsonAdapter(").append("MediaResponse").append(')')
    }

  override fun fromJson(reader: JsonReader): MediaResponse {
    var mediaItems: List<MediaItem>? = null
    var paging: Paging? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A repeated key overwrites the earlier value, while an explicit JSON null throws instead
        // of being stored.
        0 -> mediaItems = mediaItemsAdapter.fromJson(reader) ?: throw unexpectedNull("data_",
            "data", reader)
        1 -> paging = pagingAdapter.fromJson(reader) ?: throw unexpectedNull("paging", "paging",
            reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // A key never seen in the object leaves its local null, so the matching missingProperty error
    // is thrown here.
    return MediaResponse(
        data = mediaItems ?: throw missingProperty("data_", "data", reader),
        paging = paging ?: throw missingProperty("paging", "paging", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: MediaResponse?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("data")
    mediaItemsAdapter.toJson(writer, value_.data)
    writer.name("paging")
    pagingAdapter.toJson(writer, value_.paging)
    writer.endObject()
  }
}
