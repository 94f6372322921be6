/*
 * Moshi adapter writing ReferralStatus as its lowercase name and handing every incoming string,
 * null included, to ReferralStatusParser for decoding.
 */
package com.apps.bralerex.data.network.adapter.entities

import com.squareup.moshi.FromJson
import com.squareup.moshi.ToJson
import parsers.ReferralStatusParser
import profiletypes.ReferralStatus

class ReferralStatusAdapter {

    @ToJson
    fun toJson(type: ReferralStatus): String = type.name.lowercase()

    @FromJson
    fun fromJson(value: String?): ReferralStatus =
        ReferralStatusParser.parseReferralStatus(value)
}
