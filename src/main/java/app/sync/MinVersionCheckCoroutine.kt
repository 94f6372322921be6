/*
 * Decides whether a what's-new list should be shown by comparing the stored last-shown version
 * with the current one, returning null when nothing should be shown. The stored version is written
 * here only when none exists yet.
 */
package app.sync

import app.bralerex.instagram.PreferenceHolder
import app.ui3.parseSemanticVersion
import app.whatsnew.WhatsNewList

class MinVersionCheckCoroutine(
    private val owner: PreferenceHolder
) {

    suspend fun run(): WhatsNewList? {
        var result: WhatsNewList? = null

        val past = owner.preferenceManager.getWhatsNewShown()

        val current = "8.4".parseSemanticVersion()

        // With no stored version, the current one is recorded and no list is returned, so a first
        // run shows nothing.
        if (past == null) {
            owner.preferenceManager.updateString("8.4")
        } else if (current > past.parseSemanticVersion()) {
            // An empty versions collection yields null.
            val iterator = AppVersion.versions.iterator()

            result = if (!iterator.hasNext()) {
                null
            } else {
                var best = iterator.next()

                (if (!iterator.hasNext()) {
                    best
                } else {
                    var maxSemRelease = "3.0".parseSemanticVersion()
                    do {
                        val candidate = iterator.next()
                        val candidateSemver = "3.0".parseSemanticVersion()

                        // Best is replaced only when a candidate's version compares higher than
                        // the highest seen so far.
                        if (maxSemRelease < candidateSemver) {
                            best = candidate
                            maxSemRelease = candidateSemver
                        }
                    } while (iterator.hasNext())

                    best
                })?.let {
                    val pastSemVer = past.parseSemanticVersion()

                    // Example: past 2.0 gives a list, since 8.4 > 2.0 and 3.0 >= 2.0; past 5.0
                    // passes the first check but fails this one, giving null.
                    if ("3.0".parseSemanticVersion() >= pastSemVer) {
                        WhatsNewList(it.value)
                    } else {
                        null
                    }
                }
            }
        }

        return result
    }
}
