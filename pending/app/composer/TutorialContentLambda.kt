/*
 * Renders the fixed texts of the post editor's tutorials and button labels as composable lambdas.
 * One class holds five bodies and picks one by kind when invoked with a composer and change flags.
 * The companion builds one shared instance for each kind from 0 to 4, and any kind other than 0 to
 * 3 falls to the location text. Each body first tests whether it may skip. Otherwise it reads a
 * string resource and the current typography, builds any width, padding or background modifier,
 * and hands all of it to TextKt.Text.
 */
package app.composer

import androidx.compose.runtime.Composer
import app.R
import app.notifications.BackgroundModifiers
import app.colors.ColorTokens
import app.font.FontWeights
import app.functions.TriFunction
import app.graphics.Colors
import app.graphics.Shapes
import app.layout.PaddingModifiers
import app.layout.SizeModifiers
import app.ui.lambda.AppTypography
import androidx.compose.material3.ColorScheme
import androidx.compose.material3.ColorSchemeKt
import app.ui.lambda.TextKt
import app.material.TypographyKt
import app.modifier.ModifierCompanion
import app.resources.StringResources
import androidx.compose.runtime.ComposerImpl
import app.runtime.CompositionKt
import app.text.TextStyle2
import app.theme.ThemeKt
import kotlin.jvm.internal.Lambda

/**
 * kind selects the body that invoke runs. arity goes to Lambda unchanged, and every companion
 * instance passes 3 to match the three invoke parameters.
 */
class TutorialContentLambda(arity: Int, @JvmField val kind: Int) : Lambda<Any>(arity), TriFunction {
    /**
     * p1 is never read. p2 must be a ComposerImpl and p3 a Number, or the casts throw
     * ClassCastException. Whatever the kind, the result is Unit.
     */
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any {
        // These are read on every call, even when the chosen body skips. rectangleShape only feeds
        // the backgrounds of kind 3 and the fallback, and modifierBase starts the modifier chains
        // of kind 2 onward.
        val rectangleShape = Shapes.rectangle
        val modifierBase = ModifierCompanion

        when (kind) {
            0 -> {
                val composer = p2 as Composer
                val changed = (p3 as Number).toInt()
                val composerImpl = composer as ComposerImpl

                // Skip when nothing changed and the composer allows skipping
                if ((changed and 0x51) == 16 && composerImpl.skipping) {
                    // Worked case: changed 18 gives 18 and 0x51 = 16, so a skipping composer jumps
                    // to the group end. changed 17 gives 17, so the text is emitted again. Every
                    // kind repeats this same test.
                    composerImpl.skipToGroupEnd()
                } else {
                    val sourceMarker = CompositionKt.sourceMarker
                    val text = StringResources.stringResource(composer, R.string.content_editor_got_it)
                    val style = (composerImpl.consume(TypographyKt.LocalTypography) as AppTypography).labelStyle
                    // The start and end group calls must stay paired around the theme branch, so
                    // the color is chosen inside its own group. An unpaired call would unbalance
                    // the composer's group nesting.
                    composerImpl.startGroup(-1815422501)
                    val isLight = ThemeKt.isLightTheme(composer)
                    // A light theme takes the accent of the scheme provided by LocalColorScheme,
                    // and a dark theme takes the fixed buttonText token.
                    val color = if (isLight)
                        (composerImpl.consume(ColorSchemeKt.LocalColorScheme) as ColorScheme).accent()
                    else ColorTokens.buttonText
                    composerImpl.endGroup(false)
                    TextKt.Text(
                        text, null, color, 0L, null, null, null, 0L, null, null, 0L, 0, false, 1, 0, null,
                        style, composer, 0, 3072, 57338
                    )
                }
            }

            1 -> {
                val composer = p2 as Composer
                val changed = (p3 as Number).toInt()
                val composerImpl = composer as ComposerImpl

                if ((changed and 0x51) == 16 && composerImpl.skipping) {
                    composerImpl.skipToGroupEnd()
                } else {
                    val sourceMarker = CompositionKt.sourceMarker
                    val text = StringResources.stringResource(composer, R.string.upgrade)
                    // Copies the typography's button style with only the font weight replaced by
                    // buttonWeight. The other override arguments are passed as zero or null.
                    val style = TextStyle2.copy(
                        (composerImpl.consume(TypographyKt.LocalTypography) as AppTypography).buttonStyle,
                        0L, 0L, FontWeights.buttonWeight, null, null, null, 4194299
                    )
                    TextKt.Text(
                        text, null, ColorTokens.green, 0L, null, null, null, 0L, null, null, 0L, 0, false, 1, 0, null,
                        style, composer, 384, 3072, 57338
                    )
                }
            }

            2 -> {
                val composer = p2 as Composer
                val changed = (p3 as Number).toInt()
                val composerImpl = composer as ComposerImpl

                if ((changed and 0x51) == 16 && composerImpl.skipping) {
                    composerImpl.skipToGroupEnd()
                } else {
                    val sourceMarker = CompositionKt.sourceMarker
                    val title = StringResources.stringResource(composer, R.string.tutorial_edit_comment_title)
                    // One width cap is shared by both texts of this kind, so the title and the
                    // description wrap at the same maximum of 201.
                    val maxWidth = 201f
                    val titleModifier = SizeModifiers.wrapContent(
                        SizeModifiers.widthIn(modifierBase, 0.0f, maxWidth, 1), null, 3
                    )
                    val titleStyle = (composerImpl.consume(TypographyKt.LocalTypography) as AppTypography).bodyStyle
                    TextKt.Text(
                        title, titleModifier, ColorTokens.tutorialTitle, 0L, null, null, null, 0L, null, null, 0L, 0,
                        false, 0, 0, null, titleStyle, composer, 432, 0, 65528
                    )

                    val description = StringResources.stringResource(composer, R.string.tutorial_edit_comment_description)
                    // Uses the same width and wrap chain as the title, but adds padding whose
                    // second value is 3, placed between widthIn and wrapContent.
                    val descriptionModifier = SizeModifiers.wrapContent(
                        PaddingModifiers.padding(
                            SizeModifiers.widthIn(modifierBase, 0.0f, maxWidth, 1),
                            0.0f, 3f, 0.0f, 0.0f, 13
                        ),
                        null, 3
                    )
                    // Uses the caption style with descriptionWeight replacing its font weight, and
                    // leaves everything else as the typography defines it.
                    val descriptionStyle = TextStyle2.copy(
                        (composerImpl.consume(TypographyKt.LocalTypography) as AppTypography).captionStyle,
                        0L, 0L, FontWeights.descriptionWeight, null, null, null, 4194299
                    )
                    TextKt.Text(
                        description, descriptionModifier, ColorTokens.tutorialDescription, 0L, null, null, null, 0L,
                        null, null, 0L, 0, false, 0, 0, null, descriptionStyle, composer, 432, 0, 65528
                    )
                }
            }

            3 -> {
                val composer = p2 as Composer
                val changed = (p3 as Number).toInt()
                val composerImpl = composer as ComposerImpl

                if ((changed and 0x51) == 16 && composerImpl.skipping) {
                    composerImpl.skipToGroupEnd()
                } else {
                    val sourceMarker = CompositionKt.sourceMarker
                    val text = StringResources.stringResource(composer, R.string.tutorial_edit_description_description)
                    // The chain runs in this order: wrapContent first, then widthIn from 0 to 168,
                    // then a rectangular background in backgroundColor.
                    val modifier = BackgroundModifiers.background(
                        SizeModifiers.widthIn(SizeModifiers.wrapContent(modifierBase, null, 3), 0.0f, 168f, 1),
                        Colors.backgroundColor,
                        rectangleShape
                    )
                    val style = (composerImpl.consume(TypographyKt.LocalTypography) as AppTypography).bodyStyle
                    TextKt.Text(
                        text, modifier, ColorTokens.tutorialTitle, 0L, null, null, null, 0L, null, null, 0L, 0,
                        false, 0, 0, null, style, composer, 384, 0, 65528
                    )
                }
            }

            else -> {
                val composer = p2 as Composer
                val changed = (p3 as Number).toInt()
                val composerImpl = composer as ComposerImpl

                if ((changed and 0x51) == 16 && composerImpl.skipping) {
                    composerImpl.skipToGroupEnd()
                } else {
                    val sourceMarker = CompositionKt.sourceMarker
                    val text = StringResources.stringResource(composer, R.string.tutorial_edit_add_location_description)
                    // This is the same chain as kind 3, but capped at 204. Kind 4 and any other
                    // unlisted kind render this location text.
                    val modifier = BackgroundModifiers.background(
                        SizeModifiers.widthIn(SizeModifiers.wrapContent(modifierBase, null, 3), 0.0f, 204f, 1),
                        Colors.backgroundColor,
                        rectangleShape
                    )
                    val style = (composerImpl.consume(TypographyKt.LocalTypography) as AppTypography).bodyStyle
                    TextKt.Text(
                        text, modifier, ColorTokens.tutorialTitle, 0L, null, null, null, 0L, null, null, 0L, 0,
                        false, 0, 0, null, style, composer, 384, 0, 65528
                    )
                }
            }
        }

        return Unit
    }

    companion object {
        /**
         * Each field pairs arity 3 with its kind. locationTutorialText, with kind 4, is served by
         * the else branch of invoke.
         */
        @JvmField
        val gotItButtonText = TutorialContentLambda(3, 0)

        @JvmField
        val upgradeButtonText = TutorialContentLambda(3, 1)

        @JvmField
        val commentTutorialText = TutorialContentLambda(3, 2)

        @JvmField
        val descriptionTutorialText = TutorialContentLambda(3, 3)

        @JvmField
        val locationTutorialText = TutorialContentLambda(3, 4)
    }
}
