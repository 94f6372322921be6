/*
 * Holds the arguments of MainNavigationLambda.PlayerItem and replays that call as a (Composer,
 * Int) function.
 */
package app.feature.media

import S.F_2
import app.main.MainNavigationLambda
import androidx.compose.runtime.Composer

class PlayerComposableContent(
    val id: Int,
    val title: String,
    val selected: Boolean,
    val isOutlined: Boolean,
    val content: (Composer, Int) -> Unit,
    val onClick: () -> Unit,
    val isEnabled: Boolean,
    val elevation: Long,
    val changedFlags: Int,
) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, changed: Int) {
        // The changed argument is unused. changedFlags gets bit 1 set, e.g. 4 becomes 5, before
        // F_2.N.
        val flags = F_2.N(changedFlags or 1)
        MainNavigationLambda.PlayerItem(
            id,
            title,
            selected,
            isOutlined,
            content,
            onClick,
            isEnabled,
            elevation,
            composer,
            flags
        )
    }
}
