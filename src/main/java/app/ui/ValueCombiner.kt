package app.ui

import app.account.InstagramAccount
import app.settings2.SettingType
import app.whatsnew.SelectionState

/**
 * Each branch casts first and second to its own expected types; a mismatch throws
 * ClassCastException.
 */
internal class ValueCombiner(val variant: Int, val first: Any?, val second: Any?) {

    fun resolve(): Any? {
        return when (variant) {
            // First element is true when no account is marked as current
            0 -> {
                // An empty list yields true, since no account can be current.
                val list = first as List<*>
                val hasAccount = list.any {
                    (it as InstagramAccount).isCurrent
                }
                Pair(!hasAccount, second)
            }

            1 -> {
                Pair(first as SelectionState, second as SelectionState)
            }

            2 -> {
                val elements = arrayOf(first as SettingType, second as SettingType)
                listOf(*elements)
            }

            // The second value, only when both values are non-blank
            else -> (second as String?).takeIf {
                !it.isNullOrBlank() && !(first as String?).isNullOrBlank()
            }
        }
    }
}
