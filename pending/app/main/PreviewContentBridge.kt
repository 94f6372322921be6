/*
 * Picks one composable by kind and runs it in the Composer passed as p1, so a single two-argument
 * lambda type can stand in for many content slots. Most kinds ignore p2 and pass resId or 1
 * through Composables.updateChangedFlags as that composable's changed flags. Kinds 1 and 8 and the
 * else branch instead treat resId as a drawable resource and read p2 as the changed flags. Each
 * branch returns Unit, and the only state is the two constructor fields.
 */
package app.main

import androidx.compose.runtime.Composer
import com.bumptech.glide.c_2
import components.CommonComponents
import icons.IconViews
import indicators.IndicatorComponents
import kotlin.jvm.internal.Lambda
import messages.MessageComponents
import panels.KeyboardPanels
import androidx.compose.runtime.ComposerImpl
import runtime.Composables
import strips.StripComponents
import suggestions.SuggestionComponents
import theme.IconColors
import widgets.TooltipComponents

// kind selects the composable; resId is either the changed flags to restart with or a drawable resource
class PreviewContentBridge(
    @JvmField val resId: Int,
    @JvmField val kind: Int,
) : Lambda<Any?>(2), Function2<Any?, Any?, Any?> {

    /**
     * Kinds 0, 2–7 and 9–12 ignore p2 and recompose with resId or 1, so bit 0 of the flags is
     * always set.
     */
    override fun invoke(p1: Any?, p2: Any?): Any? {
        // Kind 1 reads this.resId again instead of this local, which gives the same value because
        // the field is a val.
        val resId = this.resId
        // A kind outside 0–12, negative ones included, falls into the else branch and shows the
        // tooltip instead of throwing.
        when (this.kind) {
            0 -> {
                val composer = p1 as Composer
                // Worked example: resId = 0 gives flags 1, resId = 6 gives 7, and resId = 1 stays
                // 1.
                CommonComponents.AiIconContentDescription(composer, Composables.updateChangedFlags(resId or 1))
                return Unit
            }
            1 -> {
                val composer = p1 as Composer
                // Kinds 1 and 8 and the else branch read p2 as changed flags, and here resId is a
                // drawable resource. They skip when (p2 and 0xb) == 2 and the composer is
                // skipping. For example, p2 = 2 skips, while p2 = 3 gives 3 and 0xb = 3 and runs.
                if (((p2 as Number).toInt() and 0xb) == 2 && (composer as ComposerImpl).skipping) {
                    // Skipping leaves this group's output from the previous composition in place
                    // instead of calling ImageFromDrawableRes again.
                    composer.skipToGroupEnd()
                } else {
                    CommonComponents.ImageFromDrawableRes(this.resId, 0L, composer, 0, 2)
                }
                return Unit
            }
            2 -> {
                val composer = p1 as Composer
                CommonComponents.IconContainer(composer, Composables.updateChangedFlags(resId or 1))
                return Unit
            }
            3 -> {
                val composer = p1 as Composer
                MessageComponents.EmptyStateMessage(composer, Composables.updateChangedFlags(resId or 1))
                return Unit
            }
            4 -> {
                val composer = p1 as Composer
                KeyboardPanels.HrvPanel(composer, Composables.updateChangedFlags(resId or 1))
                return Unit
            }
            5 -> {
                val composer = p1 as Composer
                KeyboardPanels.EmojiGridView(composer, Composables.updateChangedFlags(resId or 1))
                return Unit
            }
            6 -> {
                val composer = p1 as Composer
                KeyboardPanels.ClipboardEmptyState(composer, Composables.updateChangedFlags(resId or 1))
                return Unit
            }
            7 -> {
                val composer = p1 as Composer
                // This gets the same updated flags as the other kinds that ignore p2.
                c_2.d(composer, Composables.updateChangedFlags(resId or 1))
                return Unit
            }
            8 -> {
                val composer = p1 as Composer
                // Because && short-circuits, the cast to ComposerImpl runs only when the flag test
                // is true. A p2 that is not a Number throws ClassCastException before the test is
                // made.
                if (((p2 as Number).toInt() and 0xb) == 2 && (composer as ComposerImpl).skipping) {
                    composer.skipToGroupEnd()
                } else {
                    // The painter is resolved from resId inside the composition on every run that
                    // is not skipped.
                    IconViews.IconImage(
                        CommonComponents.painterFromRes(composer, resId),
                        null,
                        null,
                        IconColors.tint,
                        composer,
                        3128,
                        4,
                    )
                }
                return Unit
            }
            9 -> {
                val composer = p1 as Composer
                IndicatorComponents.BalanceIndicator(composer, Composables.updateChangedFlags(resId or 1))
                return Unit
            }
            10 -> {
                val composer = p1 as Composer
                IndicatorComponents.DragHandle(composer, Composables.updateChangedFlags(resId or 1))
                return Unit
            }
            11 -> {
                val composer = p1 as Composer
                SuggestionComponents.InlineSuggestionBar(composer, Composables.updateChangedFlags(resId or 1))
                return Unit
            }
            12 -> {
                val composer = p1 as Composer
                StripComponents.SuggestionStrip(composer, Composables.updateChangedFlags(resId or 1))
                return Unit
            }
            else -> {
                val composer = p1 as Composer
                // This test is the same as in kinds 1 and 8, so the skip rule for the p2 flags
                // holds here too.
                if (((p2 as Number).toInt() and 0xb) == 2 && (composer as ComposerImpl).skipping) {
                    composer.skipToGroupEnd()
                } else {
                    // resId is resolved to a painter on each run that is not skipped, as in kind
                    // 8, and then passed to TooltipBubble.
                    TooltipComponents.TooltipBubble(
                        CommonComponents.painterFromRes(composer, resId),
                        null,
                        null,
                        null,
                        null,
                        0.0f,
                        null,
                        composer,
                        56,
                        124,
                    )
                }
                // Because every branch returns Unit, callers never get a value from this lambda.
                return Unit
            }
        }
    }
}
