// Stand-in for the Intercom support-chat SDK, which can't be had here: only the members that the app
// calls; it does no network work and shows nothing.
package io.intercom.android.sdk

/** Attributes of the logged-in user. */
class UserAttributes private constructor(private val customAttributes: Map<String, Any?>) {

    class Builder {
        private val customAttributes = LinkedHashMap<String, Any?>()

        fun withCustomAttribute(key: String, value: Any?): Builder {
            customAttributes[key] = value
            return this
        }

        fun build(): UserAttributes = UserAttributes(LinkedHashMap(customAttributes))
    }
}
