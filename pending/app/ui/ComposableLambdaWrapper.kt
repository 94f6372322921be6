/*
 * Holds the arguments of one of several composables in five untyped slots plus flags and a kind
 * number, so a single lambda class can re-run any of them as a (Composer, Int) function. The
 * secondary constructors place their parameters into slots and fix kind at 5, 2, 3 or 8; other
 * kinds come through the primary constructor. invoke switches on kind, casts each slot back to the
 * type its target expects and passes the composer and adjusted flags.
 */
package app.ui

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import app.captions.DaltaLorViewModel
import app.captions.DaltaLorViewState
import app.layout.MultiLambda
import app.media.MediaMode
import app.post.GalleryItem
import app.cropper.ui.ActionRunner
import app.ui.compose2.ComposeScreens
import app.ui.compose2.ScreenRule
import app.ui.compose2.ScreenScope
import app.ui.compose2.SecondaryState
import app.ui.dialog.TooltipState
import app.ui.dialog.TutorialUtilsKt
import app.ui3.ComposeUtil
import kotlin.jvm.internal.Lambda

/**
 * Slot names do not always match contents. For kind 2, modifier holds the selected key String, and
 * for kind 6 it holds a DaltaLorViewModel. A slot holding the wrong type makes the cast in invoke
 * throw ClassCastException.
 */
class ComposableLambdaWrapper(
    val first: Any?,
    val modifier: Any?,
    val callback: Any?,
    val second: Any?,
    val third: Any?,
    val flags: Int,
    val kind: Int,
) : Lambda<Unit>(2), Function2<Composer, Int, Unit> {
    /**
     * Stored order is navController, modifier, builder, startRoute, route. That puts startRoute in
     * second and builder in callback, as the kind 5 branch reads them.
     */
    constructor(
        navController: V1.G_2,
        startRoute: String,
        modifier: Modifier,
        route: String,
        builder: Function1<*, *>,
        flags: Int,
    ) : this(navController, modifier, builder, startRoute, route, flags, 5)

    /**
     * selectedKey goes into the modifier slot and onItem into callback, which the kind 2 branch
     * casts to String and MultiLambda.
     */
    constructor(
        items: List<*>,
        onItem: MultiLambda,
        selectedKey: String,
        label: String,
        onClose: DrawableHost,
        flags: Int,
    ) : this(items, selectedKey, onItem, label, onClose, flags, 2)

    constructor(
        modifier: Modifier,
        state: SecondaryState,
        color: j0.r_2,
        secondColor: j0.r_2,
        style: P0.l,
        flags: Int,
    ) : this(state, modifier, color, secondColor, style, flags, 3)

    /**
     * animationSpec lands in second and contentKey in callback, the reverse of their parameter
     * order, matching how the kind 8 branch reads them.
     */
    constructor(
        transition: v.j0_2,
        modifier: Modifier,
        animationSpec: v.z_2,
        contentKey: Function1<*, *>,
        content: Z.a_2,
        flags: Int,
    ) : this(transition, modifier, contentKey, animationSpec, content, flags, 8)

    // Each kind recomposes a different composable with the captured arguments.
    override fun invoke(composer: Composer, changed: Int) {
        // Kinds 4, 5, 7 and 8 pass flags or 1 directly, while the others pass it through S.F_2.N;
        // either way the incoming changed value is unused. Any kind outside 0 to 8 falls through
        // to GalleryItemCard.
        when (kind) {
            0 -> android.support.v4.media.session.b_2.k(
                first as SelectableItem,
                modifier as Modifier,
                callback as Function1<*, *>,
                second as TooltipState,
                third as TooltipState,
                composer,
                S.F_2.N(flags or 1),
            )

            1 -> ComposeScreens.ScreenContent(
                first as ScreenScope,
                modifier as Modifier,
                callback as ScreenRule,
                second as Function2<*, *, *>,
                third as Function2<*, *, *>,
                composer,
                S.F_2.N(flags or 1),
            )

            2 -> ComposeScreens.ItemList(
                first as List<*>,
                callback as MultiLambda,
                modifier as String,
                second as String,
                third as DrawableHost,
                composer,
                S.F_2.N(flags or 1),
            )

            3 -> ComposeScreens.StateIndicator(
                modifier as Modifier,
                first as SecondaryState,
                callback as j0.r_2,
                second as j0.r_2,
                third as P0.l,
                composer,
                S.F_2.N(flags or 1),
            )

            // Calls e on the Z.a_2 in first and passes the other four slots without casts.
            4 -> (first as Z.a_2).e(
                modifier,
                callback,
                second,
                third,
                composer,
                flags or 1,
            )

            5 -> hb.d_2.j(
                first as V1.G_2,
                second as String,
                modifier as Modifier,
                third as String,
                callback as Function1<*, *>,
                composer,
                flags or 1,
            )

            // The Int? casts let callback, second and third be null here.
            6 -> ComposeUtil.DaltaLorContent(
                first as DaltaLorViewState,
                modifier as DaltaLorViewModel,
                callback as Int?,
                second as Int?,
                third as Int?,
                composer,
                S.F_2.N(flags or 1),
            )

            // first is passed without a cast, so any value reaches u.s_2.j.
            7 -> u.s_2.j(
                first,
                modifier as Modifier,
                callback as v.z_2,
                second as String,
                third as Z.a_2,
                composer,
                flags or 1,
            )

            8 -> u.s_2.k(
                first as v.j0_2,
                modifier as Modifier,
                second as v.z_2,
                callback as Function1<*, *>,
                third as Z.a_2,
                composer,
                flags or 1,
            )

            else -> TutorialUtilsKt.GalleryItemCard(
                first as GalleryItem,
                modifier as Modifier,
                callback as ActionRunner,
                second as ActionRunner,
                third as MediaMode,
                composer,
                S.F_2.N(flags or 1),
            )
        }
    }
}
