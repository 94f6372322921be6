/*
 * Reads and writes a ShortLivedTokenResponse as a JSON object with the keys "access_token" and
 * "user_id". fromJson matches each name against a prebuilt options table and hands the value to a
 * string or long adapter. It skips names it does not know. toJson writes both keys in a fixed
 * order, and both fields are required when reading.
 */
package com.apps.bralerex.data.model.authorization

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class ShortLivedTokenResponseJsonAdapter(moshi: Moshi) : JsonAdapter<ShortLivedTokenResponse>() {
    /**
     * The position of each name here is the index selectName returns, so index 0 means
     * access_token and index 1 means user_id in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("access_token", "user_id")
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "accessToken")
    private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.javaPrimitiveType!!, emptySet(), "userId")

    override fun fromJson(reader: JsonReader): ShortLivedTokenResponse? {
        reader.beginObject()
        var accessToken: String? = null
        var userId: Long? = null
        while (reader.hasNext()) {
            val index = reader.selectName(options)
            if (index != -1) {
                if (index != 0) {
                    if (index != 1) {
                        continue
                    }
                    userId = longAdapter.fromJson(reader)
                    if (userId == null) {
                        throw Util.unexpectedNull("userId", "user_id", reader)
                    }
                } else {
                    accessToken = stringAdapter.fromJson(reader)
                    if (accessToken == null) {
                        throw Util.unexpectedNull("accessToken", "access_token", reader)
                    }
                }
            } else {
                // Skipping both the name and its value keeps the reader aligned on the next name.
                reader.skipName()
                reader.skipValue()
            }
        }
        reader.endObject()

        // A key that was present but null has already thrown, so reaching here means the key never
        // appeared, which is reported as a missing property.
        if (accessToken == null) {
            throw Util.missingProperty("accessToken", "access_token", reader)
        }
        if (userId == null) {
            throw Util.missingProperty("userId", "user_id", reader)
        }

        return ShortLivedTokenResponse(accessToken, userId)
    }

    override fun toJson(writer: JsonWriter, value: ShortLivedTokenResponse?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("access_token")
        stringAdapter.toJson(writer, value.accessToken)
        writer.name("user_id")
        val userId: Long = value.userId
        longAdapter.toJson(writer, userId)
        writer.endObject()
    }

    override fun toString(): String {
        return buildString(45) { append("GeneratedJsonAdapter(ShortLivedTokenResponse)") }
    }
}
