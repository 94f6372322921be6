/*
 * The priorities order the alerts: PRIMARY 0, an expired account 1, SECONDARY 2, so a forced
 * update comes before an expired token, which comes before the permission notice.
 */
package app.whatsnew

/**
 * An alert the main screen shows in a dialog, one at a time, after the bottom sheet has closed:
 * an expired Instagram token, a forced update, a missing gallery permission, a post proposed for
 * deletion, or a referral event. Alerts with a lower [priority] are shown first.
 */
abstract class WhatsNewItem(val priority: Int)

/** The alert for an Instagram account whose token has expired, named by its login. */
class WhatsNewAccount(val accountName: String) : WhatsNewItem(1)

/**
 * The alerts carrying no data: [PRIMARY] asks for a forced update, [SECONDARY] tells that the
 * gallery permission is missing.
 */
class WhatsNewFlag private constructor(priority: Int) : WhatsNewItem(priority) {
    /**
     * The private constructor keeps these two the only flag instances.
     */
    companion object {
        @JvmField
        val PRIMARY = WhatsNewFlag(0)

        @JvmField
        val SECONDARY = WhatsNewFlag(2)
    }
}
