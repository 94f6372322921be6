/*
 * Packs the arguments of five different composable calls into one (Composer, Int) function object,
 * with kind choosing the branch. Each secondary constructor fills the seven untyped slots in its
 * own order and fixes kind at 0, 1 or 2. Kinds 3 and above come only from the primary constructor.
 * invoke casts the slots back to the types its branch needs, so a slot holding the wrong type
 * fails with ClassCastException.
 */
package app.feature.media

import A.B0_2
import L.Y2_2
import L.a3_2
import L.b3_2
import L.w0_2
import S.F_2
import S.l
import S.y_2
import app.composer.ComposerActions
import app.composer.ComposerEventHandler
import app.composer.TutorialScreensKt
import app.main.MainNavigationLambda
import app.templates.ActionCallback
import app.ui.ActionButtonHost
import app.ui.action.ActionRowKt
import app.ui.dialog.TooltipState
import androidx.compose.material3.G_2
import androidx.compose.material3.n_2
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import e0.i_2
import u9.H_2

class DispatchingComposable(
    val content: Any?,
    val onClick: Any?,
    val onCancel: Any?,
    val onValueChange: Any?,
    val enabled: Boolean,
    val changedFlags: Int,
    val kind: Int,
) : (Composer, Int) -> Unit {

    constructor(
        content: ToggleItem,
        enabled: Boolean,
        onClick: () -> Unit,
        onValueChange: (Any?) -> Unit,
        onCancel: () -> Unit,
        changedFlags: Int
    ) : this(content, onClick, onCancel, onValueChange, enabled, changedFlags, 0)

    /**
     * Slots are reordered here: content gets item, onClick gets onHelpersChanged, onCancel gets
     * onToggle, onValueChange gets scope and enabled gets checked. Branch 1 reads them under those
     * slot names.
     */
    constructor(
        scope: V0.q,
        onHelpersChanged: () -> Unit,
        item: ToggleItem,
        changedFlags: Int,
        onToggle: () -> Unit,
        checked: Boolean
    ) : this(item, onHelpersChanged, onToggle, scope, checked, changedFlags, 1)

    /**
     * content holds features, onClick holds image, onCancel holds imageHeader, onValueChange holds
     * isExpanded and enabled holds isCard.
     */
    constructor(
        features: String,
        image: ComposerActions,
        isCard: Boolean,
        isExpanded: ComposerEventHandler,
        imageHeader: TooltipState,
        changedFlags: Int
    ) : this(features, image, imageHeader, isExpanded, isCard, changedFlags, 2)

    @Suppress("UNCHECKED_CAST")
    override fun invoke(composer: Composer, changed: Int) {
        when (kind) {
            0 -> {
                // Only branch 1 reads the changed argument. The other branches ignore it and pass
                // changedFlags, with bit 1 set, through F_2.N.
                val flags = F_2.N(1 or changedFlags)
                MainNavigationLambda.ToggleRow(
                    content as ToggleItem,
                    enabled,
                    onClick as () -> Unit,
                    onValueChange as (Any?) -> Unit,
                    onCancel as () -> Unit,
                    composer,
                    flags)
            }

            1 -> {
                // ConstraintLayout content: title, toggle icon button and subtitle
                if ((changed and 0xb xor 2) == 0 && (composer as y_2).x()) {
                    (composer as y_2).P()
                } else {
                    val scope = onValueChange as V0.q
                    // scope.b is read before i() and compared again after the content is emitted.
                    // If it differs, onClick, which holds the onHelpersChanged callback, runs.
                    val helpersHashCode = scope.b
                    scope.i()
                    val composerImpl = composer as y_2
                    // V(2121971629) is closed by the final q(false), and V(484104670) by the
                    // q(false) after the icon value. Keep these pairs balanced when moving steps.
                    composerImpl.V(2121971629)
                    val refs = scope.h().b as V0.q
                    // Three references are taken from the same refs object in this order. They are
                    // attached to the title, subtitle and icon through ScreenLambda constraint
                    // instances 2, 4 and 3.
                    val titleRef = refs.g()
                    val subtitleRef = refs.g()
                    val iconRef = refs.g()
                    val item = content as ToggleItem
                    val title = H_2.j0(item.title)
                    val typography = b3_2.a
                    val titleStyle = (composerImpl.k(typography) as a3_2).l
                    val modifier = i_2.a
                    Y2_2.b(title, V0.q.a(modifier, titleRef, ScreenLambda.TitleConstraints), 0L, 0L, null, null, null, 0L,
                        null, null, 0L, 0, false, 0, 0, null, titleStyle, composerImpl, 0, 0, 65532)
                    composerImpl.V(484104670)
                    // True only when bits 4 to 6 of changedFlags equal 010, e.g. changedFlags =
                    // 0x20. Values 0x30 or 0x10 keep the stored value.
                    val invalid = (changedFlags and 0x70) == 32
                    // The value from z() is reused unless invalid is true or the value equals l.a.
                    // Otherwise it is recomputed from enabled, which holds checked, and stored
                    // with h0.
                    var iconRes = composerImpl.z()
                    if (invalid || iconRes === l.a) {
                        // drawable for the checked or unchecked state
                        iconRes = if (enabled) 2131231094 else 2131231095
                        composerImpl.h0(iconRes)
                    }
                    val icon = (iconRes as Number).toInt()
                    composerImpl.q(false)
                    val iconModifier = V0.q.a(B0_2.i(modifier, 24f), iconRef, ScreenLambda.IconConstraints)
                    val iconContent = a.a_2.t(composerImpl, -641327586, ActionButtonHost(icon, 8))
                    // Flags are ((changedFlags shr 6) and 0xe) or 0x6000. For example,
                    // changedFlags = 0x180 gives 0x6006.
                    w0_2.a(onCancel as () -> Unit, iconModifier, false, null, iconContent, composerImpl,
                        changedFlags shr 6 and 0xe or 0x6000, 12)
                    val subtitle = H_2.j0(item.subtitle)
                    val subtitleStyle = (composerImpl.k(typography) as a3_2).l
                    Y2_2.b(subtitle, V0.q.a(modifier, subtitleRef, ScreenLambda.SubtitleConstraints), 0L, 0L, null, null,
                        null, 0L, null, null, 0L, 0, false, 0, 0, null, subtitleStyle, composerImpl, 0, 0, 65532)
                    composerImpl.q(false)
                    if (scope.b != helpersHashCode) {
                        (onClick as () -> Unit).invoke()
                    }
                }
            }

            2 -> {
                val flags = F_2.N(1 or changedFlags)

                TutorialScreensKt.TutorialCard(
                    content as String,
                    onClick as ComposerActions,
                    enabled,
                    onValueChange as ComposerEventHandler,
                    onCancel as TooltipState,
                    composer,
                    flags)
            }

            3 -> {
                val flags = F_2.N(1 or changedFlags)

                (content as androidx.compose.material3.q)
                    .b(onClick as G_2,
                        onCancel as Modifier,
                        onValueChange as n_2,
                        enabled,
                        composer,
                        flags)
            }

            else -> {
                // Every kind other than 0 to 3 lands here. content must be a Modifier, onClick an
                // ActionCallback, and both onCancel and onValueChange Strings.
                val flags = F_2.N(1 or changedFlags)

                ActionRowKt.ActionRow(
                    content as Modifier,
                    onClick as ActionCallback,
                    onCancel as String,
                    onValueChange as String,
                    enabled,
                    composer,
                    flags)
            }
        }
    }
}
