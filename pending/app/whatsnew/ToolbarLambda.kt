/*
 * Stores arguments for one of two composable calls, a selectable text button in mode 0 or a
 * platform label in mode 1, and makes that call when invoked with no arguments. The slots are
 * shared between both modes with different meanings, so invoke casts each one back according to
 * mode.
 */
package app.whatsnew

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.calendar.ClickAction
import app.composer.PlatformLabel
import app.post.PostType
import app.ui3.ComposeUtil
import E0.D_2

/**
 * Private, so only the two public constructors decide mode and what each slot holds.
 */
class ToolbarLambda private constructor(
    private val mode: Int,
    private val content: Any?,
    private val onClick: Any?,
    private val enabled: Boolean,
    private val selected: Boolean,
    private val label: Any?,
    private val changedFlags: Int,
    private val extra: Any?,
) {
    /**
     * The parameter named alignment is the click callback. wrapOption goes to enabled, textAlign
     * to selected, text to label and multiplier to extra, and invoke passes each back under its
     * original name.
     */
    constructor(
        modifier: Modifier,
        text: String,
        alignment: () -> Unit,
        wrapOption: Boolean,
        textAlign: Boolean,
        multiplier: D_2,
        changedFlags: Int,
    ) : this(
        mode = 0,
        content = modifier,
        onClick = alignment,
        enabled = wrapOption,
        selected = textAlign,
        label = text,
        changedFlags = changedFlags,
        extra = multiplier,
    )

    /**
     * In mode 1, magnification becomes the label's enabled flag, anchors becomes
     * updateDefaultLabel, data becomes the label and innerLabel is kept in extra.
     */
    constructor(
        n0: PostType,
        n1: ClickAction,
        magnification: Boolean,
        anchors: Boolean,
        data: String,
        innerLabel: String,
        changedFlags: Int,
    ) : this(
        mode = 1,
        content = n0,
        onClick = n1,
        enabled = magnification,
        selected = anchors,
        label = data,
        changedFlags = changedFlags,
        extra = innerLabel,
    )

    @Suppress("UNCHECKED_CAST")
    @Composable
    operator fun invoke() {
        // Any mode other than 0 draws the platform label.
        when (mode) {
            0 -> ComposeUtil.SelectableTextButton(
                modifier = content as Modifier,
                text = label as String,
                onClick = onClick as () -> Unit,
                wrapOption = enabled,
                textAlign = selected,
                multiplier = extra as D_2,
            )
            else -> {
                PlatformLabel(
                    postType = content as PostType,
                    onClick = onClick as ClickAction,
                    enabled = enabled,
                    updateDefaultLabel = selected,
                    label = label as String,
                    innerLabel = extra as String,
                )
            }
        }
    }
}
