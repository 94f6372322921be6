/*
 * Builds a text style that lies between the start and stop styles of the typography read from
 * TypographyLocals.LocalTypography, using this instance's fixed fraction, and renders content with
 * it through StyledText. Span fields and paragraph fields are combined one by one, with null
 * fields first replaced by a default where the code names one, then assembled into E0.x_2 and
 * E0.o_2 and joined into E0.D_2. When animate is true, highlightColor is applied on top through
 * E0.D_2.a. The whole body is skipped, with P() called instead, when the changed bits masked with
 * 0xb equal 2 and x() is true.
 */
package app.ui.lambda

import androidx.compose.runtime.Composer

class TextStyleLerpContent(
    @JvmField val fraction: Float,
    @JvmField val color: Long,
    @JvmField val content: (Composer, Int) -> Unit,
    @JvmField val changed: Int,
    @JvmField val animate: Boolean,
    @JvmField val highlightColor: Long,
) : (Composer, Int) -> Unit {

    override fun invoke(composer: Composer, changedFlags: Int) {
        if (((changedFlags and 0xb) == 2 && (composer as S.y_2).x()).not()) {
            S.z_2.a
            val typographyKey = TypographyLocals.LocalTypography
            val composerImpl = composer as S.y_2
            val startStyle = (composerImpl.k(typographyKey) as AppTypography).startStyle
            val stopStyle = (composerImpl.k(typographyKey) as AppTypography).stopStyle

            // Interpolate the span part of the two styles
            val startSpan = startStyle.a
            val stopSpan = stopStyle.a

            val startBrush = startSpan.a
            val stopBrush = stopSpan.a
            val startIsShader = startBrush is P0.b_2
            // When neither brush is P0.b_2, the values from b() are combined through j0.G_2.w, and
            // a result equal to j0.r_2.j yields P0.p_2.a instead of a wrapped P0.c_2.
            val brush: P0.r_2? = if (!startIsShader && stopBrush !is P0.b_2) {
                val lerped = j0.G_2.w(startBrush.b(), fraction, stopBrush.b())
                if (lerped != j0.r_2.j) P0.c_2(lerped) else P0.p_2.a
            } else if (startIsShader && stopBrush is P0.b_2) {
                P0.o_2.a(
                    E0.z_2.a((startBrush as P0.b_2).a, stopBrush.a, fraction) as j0.n_2?,
                    g.a_2.B(startBrush.b, stopBrush.b, fraction),
                )
            } else {
                E0.z_2.a(startBrush, stopBrush, fraction) as P0.r_2?
            }

            val fontFamily = E0.z_2.a(startSpan.f, stopSpan.f, fraction) as J0.p_2?
            val fontSize = E0.z_2.b(startSpan.b, fraction, stopSpan.b)

            // Missing weights count as J0.z_2.i. The difference times fraction goes through
            // q9.c_2.b, the start weight is added, and t9.p_2.g is given the bounds 1 and 1000;
            // for example 400 to 700 at 0.5 gives 150.0 before q9.c_2.b, and the 400 is added
            // after it.
            val startWeight = startSpan.c ?: J0.z_2.i
            val stopWeight = stopSpan.c ?: J0.z_2.i
            val w = startWeight.a
            val weightValue = t9.p_2.g(q9.c_2.b((stopWeight.a - w).toDouble() * fraction) + w, 1, 1000)
            val weight = J0.z_2(weightValue)

            val fontStyle = E0.z_2.a(startSpan.d, stopSpan.d, fraction) as J0.v_2?
            val fontSynthesis = E0.z_2.a(startSpan.e, stopSpan.e, fraction) as J0.w_2?
            val fontFeatureSettings = E0.z_2.a(startSpan.g, stopSpan.g, fraction) as String?
            val letterSpacing = E0.z_2.b(startSpan.h, fraction, stopSpan.h)

            val startShift = startSpan.i
            val stopShift = stopSpan.i
            // A missing baseline shift counts as 0, so a shift on one side only is blended against
            // zero.
            val baselineShift = g.a_2.B(startShift?.a ?: 0.0f, stopShift?.a ?: 0.0f, fraction)

            // Missing geometric transforms fall back to P0.s_2.d, and missing shadows below fall
            // back to j0.K_2(0L, 0L, 7), so each numeric part always has two ends to blend.
            val startGeometric = startSpan.j ?: P0.s_2.d
            val stopGeometric = stopSpan.j ?: P0.s_2.d
            val geometric = P0.s_2(
                g.a_2.B(startGeometric.a, stopGeometric.a, fraction),
                g.a_2.B(startGeometric.b, stopGeometric.b, fraction),
            )

            val localeList = E0.z_2.a(startSpan.k, stopSpan.k, fraction) as L0.b_2?
            val background = j0.G_2.w(startSpan.l, fraction, stopSpan.l)
            val decoration = E0.z_2.a(startSpan.m, stopSpan.m, fraction) as P0.m_2?

            val startShadow = startSpan.n ?: j0.K_2(0L, 0L, 7)
            val stopShadow = stopSpan.n ?: j0.K_2(0L, 0L, 7)
            val shadowColor = j0.G_2.w(startShadow.a, fraction, stopShadow.a)
            val startOffset = startShadow.b
            val stopOffset = stopShadow.b
            // Offsets are split into the parts read by i0.c_2.d and i0.c_2.e, blended separately
            // and packed again.
            val shadowOffset = android.support.v4.media.session.b_2.h(
                g.a_2.B(i0.c_2.d(startOffset), i0.c_2.d(stopOffset), fraction),
                g.a_2.B(i0.c_2.e(startOffset), i0.c_2.e(stopOffset), fraction),
            )
            val blurRadius = g.a_2.B(startShadow.c, stopShadow.c, fraction)
            val shadow = j0.K_2(shadowColor, blurRadius, shadowOffset)

            var platformStyle = startSpan.o
            val stopPlatformStyle = stopSpan.o
            // The result is null only when both sides are null; otherwise the start value is kept,
            // with E0.s_2.a standing in for a missing start.
            if (platformStyle == null && stopPlatformStyle == null) {
                platformStyle = null
            } else {
                val defaultPlatformStyle = E0.s_2.a
                if (platformStyle == null) {
                    platformStyle = defaultPlatformStyle
                }
            }

            val drawStyle = E0.z_2.a(startSpan.p, stopSpan.p, fraction) as l0.f_2?
            val shift = P0.a_2(baselineShift)
            val spanStyle = E0.x_2(
                brush,
                fontSize,
                weight,
                fontStyle,
                fontSynthesis,
                fontFamily,
                fontFeatureSettings,
                letterSpacing,
                shift,
                geometric,
                localeList,
                background,
                decoration,
                shadow,
                platformStyle,
                drawStyle,
            )

            // Interpolate the paragraph part of the two styles
            val startParagraph = startStyle.b
            val stopParagraph = stopStyle.b
            val textAlign = E0.z_2.a(startParagraph.a, stopParagraph.a, fraction) as P0.l?
            val textDirection = E0.z_2.a(startParagraph.b, stopParagraph.b, fraction) as P0.n_2?
            val lineHeight = E0.z_2.b(startParagraph.c, fraction, stopParagraph.c)

            // Missing indents fall back to P0.t_2.d before both indent parts are blended.
            val startIndent = startParagraph.d ?: P0.t_2.d
            val stopIndent = stopParagraph.d ?: P0.t_2.d
            val textIndent = P0.t_2(
                E0.z_2.b(startIndent.a, fraction, stopIndent.a),
                E0.z_2.b(startIndent.b, fraction, stopIndent.b),
            )

            var paragraphPlatform = startParagraph.e
            var stopParagraphPlatform = stopParagraph.e
            // Both null gives null; otherwise missing sides become E0.r_2.c, and a new E0.r_2 is
            // built only when the a flags differ, else the start value is kept.
            if (paragraphPlatform == null && stopParagraphPlatform == null) {
                paragraphPlatform = null
            } else {
                val defaultParagraphPlatform = E0.r_2.c
                if (paragraphPlatform == null) {
                    paragraphPlatform = defaultParagraphPlatform
                }
                if (stopParagraphPlatform == null) {
                    stopParagraphPlatform = defaultParagraphPlatform
                }
                val startFlag = paragraphPlatform.a
                val stopFlag = stopParagraphPlatform.a
                if (startFlag != stopFlag) {
                    val mode = (E0.z_2.a(
                        E0.i_2(paragraphPlatform.b),
                        E0.i_2(stopParagraphPlatform.b),
                        fraction,
                    ) as E0.i_2).a
                    val flag = E0.z_2.a(startFlag, stopFlag, fraction) as Boolean
                    paragraphPlatform = E0.r_2(mode, flag)
                }
            }

            val breakStyle = E0.z_2.a(startParagraph.f, stopParagraph.f, fraction) as P0.j_2?
            val hyphenStyle = E0.z_2.a(startParagraph.g, stopParagraph.g, fraction) as P0.h_2?
            val heightStyle = E0.z_2.a(startParagraph.h, stopParagraph.h, fraction) as P0.d_2?
            val motionStyle = E0.z_2.a(startParagraph.i, stopParagraph.i, fraction) as P0.u_2?
            val paragraphStyle = E0.o_2(
                textAlign,
                textDirection,
                lineHeight,
                textIndent,
                paragraphPlatform,
                breakStyle,
                hyphenStyle,
                heightStyle,
                motionStyle,
            )

            val textStyle = E0.D_2(spanStyle, paragraphStyle)
            // Only textStyle and highlightColor vary in this call; the remaining arguments are the
            // constants shown.
            val style = if (animate) {
                E0.D_2.a(textStyle, highlightColor, 0L, null, null, null, null, 4194302)
            } else {
                textStyle
            }

            // Flags for StyledText take bits 7 to 9 of changed shifted down to bits 1 to 3 and
            // always set 0x180; for example changed = 0x80 gives 2 or 0x180 = 0x182.
            StyledText(
                color,
                style,
                null,
                content,
                composer,
                ((changed shr 0x6) and 0xe) or 0x180,
                0,
            )
        } else {
            (composer as S.y_2).P()
        }
    }
}
