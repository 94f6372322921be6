/*
 * Moshi adapter writing DescriptionStatus as its lowercase name and reading it back upper-cased;
 * null or unmatched strings yield ERROR instead of throwing.
 */
package com.apps.bralerex.data.network.adapter.entities

import com.squareup.moshi.FromJson
import com.squareup.moshi.ToJson
import status.DescriptionStatus

class GenerateDescriptionStatusAdapter {

    @ToJson
    fun toJson(type: DescriptionStatus): String = type.name.lowercase()

    @FromJson
    fun fromJson(value: String?): DescriptionStatus =
        runCatching { DescriptionStatus.valueOf(value?.uppercase()!!) }
            .getOrDefault(DescriptionStatus.ERROR)
}
