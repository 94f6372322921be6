// Stand-in for the Pushwoosh push SDK, which can't be had here: only the members that the app calls;
// it does no network work.
package com.pushwoosh.tags

import org.json.JSONObject

/** Named values (tags) sent along with an event. */
class TagsBundle private constructor(private val tags: Map<String, Any?>) {

    class Builder {
        private val tags = LinkedHashMap<String, Any?>()

        fun putAll(json: JSONObject): Builder {
            json.keys().forEach { key -> tags[key] = json.opt(key) }
            return this
        }

        fun build(): TagsBundle = TagsBundle(LinkedHashMap(tags))
    }

    override fun toString(): String = tags.toString()
}
