/*
 * Packs the arguments for one of three composable bodies into a single two-argument function
 * object, so a composer and an integer flag word can later re-run that body. The secondary
 * constructor that is called fixes `mode`, and `invoke` branches on it. Modes 0 and 1 hand the
 * stored fields back to `ComposeFactoryKt.CaptionCard` or `CaptionCardBody`. Mode 2 lays out a
 * full-width divider, a label, a value text and a clickable badge, each positioned through
 * references drawn from the `V0.q` scope held in `host`. After the pass, it calls the callback in
 * `subject` if the scope's `b` value changed. The same fields hold different types per mode, so
 * each cast in `invoke` is valid only for the constructor that chose that mode.
 */
package app.templates

import A.B0_2
import L.Y2_2
import L.a3_2
import L.b3_2
import S.x0_2
import android.graphics.Bitmap
import androidx.compose.runtime.Composer
import androidx.compose.ui.platform.F0_2
import app.actions.ClickAction
import app.templates.AnchorConstraints
import app.captions2.CaptionUiState
import app.compose.ComposeFactoryKt
import app.constraints.RefPairConstraints
import app.export.ExportAction
import app.placement.DividerConstraints
import app.theme.AppColors
import com.google.android.gms.internal.measurement.m1_2
import kotlin.jvm.internal.Lambda

class DetailCardContent : Lambda<Any?>, (Any?, Any?) -> Any? {
    /**
     * Fixed at 0, 1 or 2 by the first, second or third constructor. Any value other than 0 or 1
     * falls through to the layout branch of `invoke`.
     */
    @JvmField
    val mode: Int

    /**
     * Holds `ModifierHelpers` in mode 0, `ExportAction` in mode 1 and the `V0.q` layout scope in
     * mode 2.
     */
    @JvmField
    val host: Any?

    @JvmField
    val subject: Any?

    @JvmField
    val selected: Boolean

    /**
     * In mode 2 it only affects the badge text color, and only while `selected` is false.
     */
    @JvmField
    val highlighted: Boolean

    /**
     * A `Bitmap` in modes 0 and 1. In mode 2 it is the `String` shown as the value text.
     */
    @JvmField
    val primaryValue: Any?

    @JvmField
    val secondaryValue: Any?

    @JvmField
    val content: Any?

    @JvmField
    val changedFlags: Int

    /**
     * Mode 0: each argument lands in the field that `invoke` casts back before calling
     * `CaptionCard` in the same order.
     */
    constructor(
        helpers: ModifierHelpers, state: CaptionUiState, selected: Boolean, highlighted: Boolean,
        firstImage: Bitmap?, secondImage: Bitmap?, items: List<*>, changedFlags: Int,
    ) : super(2) {
        this.mode = 0
        this.host = helpers
        this.subject = state
        this.selected = selected
        this.highlighted = highlighted
        this.primaryValue = firstImage
        this.secondaryValue = secondImage
        this.content = items
        this.changedFlags = changedFlags
    }

    /**
     * Mode 1: the `ExportAction` is stored in `host`, and `invoke` passes it last to
     * `CaptionCardBody`.
     */
    constructor(
        state: CaptionUiState, items: List<*>, selected: Boolean, firstImage: Bitmap?,
        secondImage: Bitmap?, highlighted: Boolean, action: ExportAction, changedFlags: Int,
    ) : super(2) {
        this.mode = 1
        this.subject = state
        this.content = items
        this.selected = selected
        this.primaryValue = firstImage
        this.secondaryValue = secondImage
        this.highlighted = highlighted
        this.host = action
        this.changedFlags = changedFlags
    }

    /**
     * Mode 2: `subject` keeps the change callback, `secondaryValue` keeps the click action that
     * `invoke` later casts to `() -> Unit`, and `content` keeps the badge label.
     */
    constructor(
        scope: V0.q, onHelpersChanged: () -> Unit, selected: Boolean, value: String, changedFlags: Int,
        highlighted: Boolean, onClick: ClickAction, label: String,
    ) : super(2) {
        this.mode = 2
        this.host = scope
        this.subject = onHelpersChanged
        this.selected = selected
        this.primaryValue = value
        this.changedFlags = changedFlags
        this.highlighted = highlighted
        this.secondaryValue = onClick
        this.content = label
    }

    /**
     * In every branch, `o` must be a `Composer` and `o1` a `Number`, and the result is always
     * `Unit`. Modes 0 and 1 read `o1` but ignore its value.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(o: Any?, o1: Any?): Any? {
        when (this.mode) {
            // Recomposition of the caption card
            0 -> {
                val composer = o as Composer
                (o1 as Number).toInt()
                // Setting the low bit before `S.F_2.N` means that, for example, a `changedFlags`
                // of 6 is passed on as 7.
                val flags = S.F_2.N(1 or changedFlags)
                ComposeFactoryKt.CaptionCard(
                    host as ModifierHelpers,
                    subject as CaptionUiState,
                    selected,
                    highlighted,
                    primaryValue as Bitmap?,
                    secondaryValue as Bitmap?,
                    content as List<*>,
                    composer,
                    flags
                )
                return Unit
            }
            // Recomposition of the caption card body
            1 -> {
                val composer = o as Composer
                (o1 as Number).toInt()
                val flags = S.F_2.N(1 or changedFlags)
                ComposeFactoryKt.CaptionCardBody(
                    subject as CaptionUiState,
                    content as List<*>,
                    selected,
                    primaryValue as Bitmap?,
                    secondaryValue as Bitmap?,
                    highlighted,
                    host as ExportAction,
                    composer,
                    flags
                )
                return Unit
            }
            // Constraint layout with a divider, a label, a value and a clickable badge
            else -> {
                val composer = o as Composer
                // Drawing is skipped only when the masked flags equal 2 and `x()` returns true;
                // then just `P()` runs. For example, `o1` = 2 gives (2 and 11) xor 2 = 0, so the
                // skip path is possible, while `o1` = 3 gives 1, so the layout is drawn.
                if ((((o1 as Number).toInt() and 0xb) xor 2) == 0 && (composer as S.y_2).x()) {
                    composer.P()
                } else {
                    val scope = host as V0.q
                    // Read before `i()` so the comparison at the end of the branch can tell
                    // whether this pass changed `scope.b`.
                    val previousHelpersHashCode = scope.b
                    scope.i()
                    val composerImpl = composer as S.y_2
                    composerImpl.V(478190261)
                    // Each `h().b` scope yields two references: the divider and label come from
                    // the first, and the value and badge come from the second.
                    val firstRefs = scope.h().b as V0.q
                    val dividerRef = firstRefs.g()
                    val labelRef = firstRefs.g()
                    val secondRefs = scope.h().b as V0.q
                    val valueRef = secondRefs.g()
                    val badgeRef = secondRefs.g()
                    val dividerColor = AppColors.dividerColor
                    val modifierCompanion = e0.i_2.a
                    // The divider spans the full width (fraction 1.0) and is placed by the shared
                    // `DividerConstraints` instance.
                    m1_2.b(
                        V0.q.a(B0_2.h(modifierCompanion, 1.0f), dividerRef, DividerConstraints.instance),
                        dividerColor, 0.5f, 0.0f, composerImpl, 432, 8
                    )
                    composerImpl.V(1955102273)
                    val labelChanged = composerImpl.e(badgeRef) or composerImpl.e(dividerRef)
                    var labelConstraints = composerImpl.z()
                    val empty = S.l.a
                    // The constraint block is rebuilt only when `e()` reports a change for either
                    // reference or the stored value is the sentinel `S.l.a`. Otherwise the block
                    // returned by `z()` is reused unchanged.
                    if (labelChanged || labelConstraints == empty) {
                        // Positions the label against both the badge and the divider.
                        labelConstraints = RefPairConstraints(badgeRef, dividerRef, 3)
                        composerImpl.h0(labelConstraints)
                    }
                    val labelBlock = labelConstraints as (Any?) -> Unit
                    composerImpl.q(false)
                    val labelModifier = V0.q.a(modifierCompanion, labelRef, labelBlock)
                    // These two paddings are reused for the value and the badge, so changing them
                    // shifts all three elements together.
                    val verticalPadding = 14f
                    val horizontalPadding = 16f
                    val paddedLabel = A.f_2.w(
                        labelModifier, horizontalPadding, verticalPadding, horizontalPadding, 0.0f, 8
                    )
                    val labelColor = AppColors.labelColor
                    val labelText = u9.H_2.h0(composerImpl, 2131886135)
                    val typographyKey = b3_2.a
                    val bodyStyle = (composerImpl.k(typographyKey) as a3_2).h
                    val fontWeight = J0.z_2.k
                    Y2_2.b(
                        labelText, paddedLabel, labelColor, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0,
                        0, null, E0.D_2.a(bodyStyle, 0L, 0L, fontWeight, null, null, null, 4194299),
                        composerImpl, 384, 0, 65528
                    )
                    composerImpl.V(1955119286)
                    // A selected row takes its value color from the `j()` color of the local read
                    // through `L.B_2.a`. Otherwise it uses the fixed secondary text color.
                    val valueColor = if (selected) {
                        (composerImpl.k(L.B_2.a) as L.z_2).j()
                    } else {
                        AppColors.secondaryTextColor
                    }
                    composerImpl.q(false)
                    composerImpl.V(1955124541)
                    // The value depends on the badge and the label rather than the divider, so it
                    // follows wherever the label is placed.
                    val valueChanged = composerImpl.e(badgeRef) or composerImpl.e(labelRef)
                    var valueConstraints = composerImpl.z()
                    if (valueChanged || valueConstraints == empty) {
                        valueConstraints = RefPairConstraints(badgeRef, labelRef, 4)
                        composerImpl.h0(valueConstraints)
                    }
                    val valueBlock = valueConstraints as (Any?) -> Unit
                    composerImpl.q(false)
                    val valueModifier = A.f_2.w(
                        V0.q.a(modifierCompanion, valueRef, valueBlock),
                        horizontalPadding, 0.0f, horizontalPadding, verticalPadding, 2
                    )
                    val valueStyle = E0.D_2.a(
                        (composerImpl.k(typographyKey) as a3_2).h, 0L, 0L, fontWeight, null, null, null, 4194299
                    )
                    // Bits 6 and up of `changedFlags`, masked with 0xe, are forwarded for the
                    // value text. For example, 0x240 shr 6 = 9, and 9 and 0xe = 8.
                    Y2_2.b(
                        primaryValue as String, valueModifier, valueColor, 0L, null, null, null, 0L, null, null,
                        0L, 0, false, 1, 0, null, valueStyle, composerImpl, (changedFlags shr 6) and 0xe, 3072,
                        57336
                    )
                    val badgeBackground = if (selected) AppColors.selectedBadgeBackground else AppColors.badgeBackground
                    composerImpl.V(1955144204)
                    // Selection wins over highlighting. Selected gives the theme's `e()` color
                    // whether or not `highlighted` is set, unselected and highlighted gives
                    // `highlightedBadgeText`, and neither gives `secondaryTextColor`.
                    val badgeTextColor = if (!selected && highlighted) {
                        AppColors.highlightedBadgeText
                    } else if (selected) {
                        (composerImpl.k(L.B_2.a) as L.z_2).e()
                    } else {
                        AppColors.secondaryTextColor
                    }
                    composerImpl.q(false)
                    val badgeSize = B0_2.s(A.f_2.w(modifierCompanion, 0.0f, 0.0f, horizontalPadding, 0.0f, 11), null, 3)
                    val smallSpacing = 6f
                    val badgeBackgroundModifier = q5.b_2.d(
                        android.support.v4.media.session.b_2.t(badgeSize, I.g_2.c(smallSpacing)),
                        badgeBackground,
                        j0.G_2.a
                    )
                    composerImpl.V(1955159465)
                    // The badge is anchored to the divider alone, so only a change of `dividerRef`
                    // forces a new block.
                    val badgeChanged = composerImpl.e(dividerRef)
                    var badgeConstraints = composerImpl.z()
                    if (badgeChanged || badgeConstraints == empty) {
                        badgeConstraints = AnchorConstraints(dividerRef, 12)
                        composerImpl.h0(badgeConstraints)
                    }
                    val badgeBlock = badgeConstraints as (Any?) -> Unit
                    composerImpl.q(false)
                    val constrainedBadge = V0.q.a(badgeBackgroundModifier, badgeRef, badgeBlock)
                    composerImpl.V(1955166703)
                    val cachedSource = composerImpl.z()
                    // The cached value is used unless it is the `S.l.a` sentinel, in which case
                    // `u.k_2.k` supplies the interaction source.
                    val interactionSource = (if (cachedSource == empty) u.k_2.k(composerImpl) else cachedSource) as z.l
                    composerImpl.q(false)
                    // The ripple and the click action from `secondaryValue` are applied on top of
                    // the constrained, colored badge modifier.
                    val clickableBadge = r0.e_2.e(
                        constrainedBadge,
                        interactionSource,
                        Q.s_2.a(false, 0.0f, AppColors.rippleColor, composerImpl, 384, 3),
                        false,
                        null,
                        secondaryValue as () -> Unit,
                        28
                    )
                    val center = e0.a_2.e
                    composerImpl.V(733328855)
                    // The badge is a box with centered content. Its measure policy, density,
                    // layout direction and view configuration are each passed to `S.F_2.K` with a
                    // matching `y0.k_2` key before the badge content is composed.
                    val measurePolicy = A.x_2.c(center, false, composerImpl)
                    composerImpl.V(-1323940314)
                    val density = composerImpl.k(androidx.compose.ui.platform.Z_2.e) as R0.b_2
                    val layoutDirection = composerImpl.k(androidx.compose.ui.platform.Z_2.k) as R0.j_2
                    val viewConfiguration = composerImpl.k(androidx.compose.ui.platform.Z_2.p) as F0_2
                    val nodeFactory = y0.k_2.b
                    val badgeContent = q5.a_2.j(clickableBadge)
                    if (composerImpl.a !is S.a_2) {
                        S.F_2.D()
                    }
                    composerImpl.Y()
                    // Depending on `composerImpl.L`, the path either calls `l` with the node
                    // factory or calls `j0()`.
                    if (composerImpl.L) {
                        composerImpl.l(nodeFactory)
                    } else {
                        composerImpl.j0()
                    }
                    composerImpl.x = false
                    S.F_2.K(composerImpl, measurePolicy, y0.k_2.e)
                    S.F_2.K(composerImpl, density, y0.k_2.d)
                    S.F_2.K(composerImpl, layoutDirection, y0.k_2.f)
                    S.F_2.K(composerImpl, viewConfiguration, y0.k_2.g)
                    composerImpl.p()
                    A.c_2.u(0, badgeContent, x0_2(composerImpl), composerImpl, 2058660585)
                    val badgeTextModifier = A.f_2.t(B0_2.s(modifierCompanion, null, 3), horizontalPadding, smallSpacing)
                    val badgeStyle = E0.D_2.a(
                        (composerImpl.k(typographyKey) as a3_2).b, 0L, 0L, fontWeight, null, null, null, 4194299
                    )
                    val textAlign = P0.l(3)
                    // The badge label reads from bit 9 of `changedFlags` with the same 0xe mask.
                    // For example, 0x240 shr 9 = 1, and 1 and 0xe = 0.
                    Y2_2.b(
                        content as String, badgeTextModifier, badgeTextColor, 0L, null, null, null, 0L, null,
                        textAlign, 0L, 0, false, 0, 0, null, badgeStyle, composerImpl, (changedFlags shr 9) and 0xe,
                        0, 65016
                    )
                    d2.a_2.t(composerImpl, false, true, false, false)
                    composerImpl.q(false)
                    // Notify when the constraint helpers changed during this pass
                    if (scope.b != previousHelpersHashCode) {
                        (subject as () -> Unit).invoke()
                    }
                }
                return Unit
            }
        }
    }
}
