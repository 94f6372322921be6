/*
 * Holds pure helpers that derive palette selection from whether accounts exist.
 */
package app.palette

import app.whatsnew.SelectionState

object SelectedStateFunction {
    /**
     * For example, (false, SELECTED) gives DISABLED and (true, SELECTED) gives SELECTED.
     */
    fun selectionState(accountsExist: Boolean, currentState: SelectionState): SelectionState {
        return if (!accountsExist) SelectionState.DISABLED else currentState
    }

    /**
     * A null flag counts as not set.
     */
    fun isFlagSetWithoutAccounts(accountsExist: Boolean, derivedFlag: Boolean?): Boolean {
        return !accountsExist && derivedFlag == true
    }
}
