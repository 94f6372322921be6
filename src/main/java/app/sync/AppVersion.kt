/*
 * The map is empty, so a lookup by any version returns null.
 */
package app.sync

import app.whatsnew.WhatsNewItem

/**
 * What's new in each app version, keyed by the version. No version's notes were recovered.
 */
object AppVersion {
    val versions: Map<String, List<WhatsNewItem>> = emptyMap()
}
