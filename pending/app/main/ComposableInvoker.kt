/*
 * Calls BottomNavigationBar with its captured item and flags on the Composer passed as p1, and
 * ignores the int value passed as p2.
 */
package app.main

import androidx.compose.runtime.Composer
import app.ui.dispatch.ComposerHelpers

class ComposableInvoker(
    val item: BottomNavItem,
    val isLandscape: Boolean,
    val hasSignPagerAnchor: Boolean,
    val changed: Int,
) : Function2<Any?, Any?, Any?> {

    override fun invoke(p1: Any?, p2: Any?): Any? {
        val composer: Composer = p1 as Composer
        (p2 as Number).toInt()
        // The lowest bit of changed is forced on before updateChangedFlags derives the flags for
        // the call.
        MainScreenKt.BottomNavigationBar(
            item,
            isLandscape,
            hasSignPagerAnchor,
            composer,
            ComposerHelpers.updateChangedFlags(changed or 1),
        )
        return kotlin.Unit
    }
}
