/*
 * Bundles three invite-screen composable bodies into one callable class. Each secondary
 * constructor stores its arguments in the shared target, callback, color and argument slots,
 * together with a fixed index, and invoke switches on that index and casts the slots back. Index 0
 * draws a labeled text row, index 1 lays out one step's icon, title and description in a
 * constraint layout, and any other index draws the legal links.
 */
package app.invite

import androidx.compose.foundation.layout.padding
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.ConstraintLayoutScope
import app.main.LinkAction
import app.ui.ActionDispatchLambda
import app.ui3.LabeledTextRow
import app.ui3.StepDescription
import app.ui3.StepIcon
import app.ui.common2.showLegalLinks

/**
 * The constructor is private, so only the three typed constructors set index, and each index
 * arrives with the slot types its branch casts to.
 */
internal class InviteComposeLambda private constructor(
    private val index: Int,
    private val target: Any,
    private val callback: Function0<Unit>,
    private val color: Long,
    private val argument: Any?,
) {

    internal constructor(modifier: Modifier, color: Long, liveTrackingClient: String?, callback: ActionDispatchLambda) :
        this(0, modifier, callback, color, liveTrackingClient)

    internal constructor(rowScope: ConstraintLayoutScope, callback: Function0<Unit>, color: Long, stepItem: StepItem) :
        this(1, rowScope, callback, color, stepItem)

    /**
     * The telegram link travels in the callback slot and the help link in argument, and the else
     * branch reads them back in that order.
     */
    internal constructor(modifier: Modifier, color: Long, telegramLinkText: LinkAction, helpLinkText: LinkAction) :
        this(2, modifier, telegramLinkText, color, helpLinkText)

    @Composable
    operator fun invoke() {
        when (index) {
            0 -> LabeledTextRow(
                modifier = target as Modifier,
                lat2 = color,
                liveTrackingClient = argument as String?,
                callback = callback as ActionDispatchLambda
            )

            1 -> {
                val rowScope = target as ConstraintLayoutScope
                val stepItem = argument as StepItem
                with(rowScope) {
                    // The icon is pinned to the parent's top, the title starts at the icon's end,
                    // and the description sits below the title.
                    val (iconContainer, titleContainer, descriptionContainer) = createRefs()
                    StepIcon(
                        Modifier.constrainAs(iconContainer) { top.linkTo(parent.top) },
                        color,
                        stepItem.order,
                        stepItem.isIconColored,
                        stepItem.iconRes
                    )
                    // The title's UiText needs a Context to resolve, and a null result shows as
                    // empty text.
                    val context = LocalContext.current
                    Text(
                        text = stepItem.title.resolve(context).orEmpty(),
                        modifier = Modifier.constrainAs(titleContainer) { start.linkTo(iconContainer.end) },
                        color = MaterialTheme.colors.onBackground,
                        textAlign = TextAlign.Start,
                        style = MaterialTheme.typography.h4.copy(fontSize = 18.sp)
                    )
                    // The 4 dp top padding separates the description from the title; spannedPart
                    // is null for steps without a highlighted part.
                    StepDescription(
                        Modifier
                            .padding(top = 4.dp)
                            .constrainAs(descriptionContainer) { top.linkTo(titleContainer.bottom) },
                        stepItem.description,
                        stepItem.spannedPart
                    )
                }
            }

            else -> showLegalLinks(
                target as Modifier,
                color,
                telegramLinkText = callback as LinkAction,
                helpLinkText = argument as LinkAction
            )
        }
    }
}
