/*
 * Moshi adapter writing ProfileAction as its lowercase name; reading, including null input, is
 * delegated to ReferralStatusParser.parseProfileAction.
 */
package com.apps.bralerex.data.network.adapter.entities

import com.squareup.moshi.FromJson
import com.squareup.moshi.ToJson
import parsers.ReferralStatusParser
import profiletypes.ProfileAction

class ProfileActionAdapter{
    @ToJson
    fun toJson(action: ProfileAction): String = action.name.lowercase()

    @FromJson
    fun fromJson(value: String?): ProfileAction =
        ReferralStatusParser.parseProfileAction(value)
}
