/*
 * Turns a JSON object into a LongLivedTokenResponse by scanning its keys once and keeping only
 * access_token, and writes a response back as an object with that single key. The name table and
 * the String adapter are built once per adapter, and fromJson and toJson share them.
 */
package com.apps.bralerex.data.model.authorization

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

/**
 * Moshi adapter for LongLivedTokenResponse. "access_token" is required and may not be JSON null;
 * the other keys Instagram sends, token_type and expires_in, are skipped.
 */
class LongLivedTokenResponseJsonAdapter(moshi: Moshi) : JsonAdapter<LongLivedTokenResponse>() {
    private val options: JsonReader.Options = JsonReader.Options.of("access_token")
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "accessToken")

    override fun fromJson(reader: JsonReader): LongLivedTokenResponse? {
        reader.beginObject()
        var accessToken: String? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A JSON null here fails at once with unexpectedNull. If the key is repeated, the
                // last value wins.
                0 -> accessToken = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("accessToken", "access_token", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // An object without access_token, such as {}, fails here only after the whole object has
        // been consumed.
        if (accessToken == null) {
            throw Util.missingProperty("accessToken", "access_token", reader)
        }
        return LongLivedTokenResponse(accessToken)
    }

    override fun toJson(writer: JsonWriter, value: LongLivedTokenResponse?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("access_token")
        stringAdapter.toJson(writer, value.accessToken)
        writer.endObject()
    }

    override fun toString(): String {
        // The capacity 44 is the exact length of the returned text: 20 characters for
        // GeneratedJsonAdapter, 22 for the class name and 2 for the parentheses.
        return buildString(44) { append("GeneratedJsonAdapter(LongLivedTokenResponse)") }
    }
}
