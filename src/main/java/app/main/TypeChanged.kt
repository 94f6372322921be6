/*
 * MainSideEffect subclass carrying a ReferralSheetType and an integer count.
 */
package app.main

import app.whatsnew.ReferralSheetType

class TypeChanged(val type: ReferralSheetType, val count: Int) : MainSideEffect()
