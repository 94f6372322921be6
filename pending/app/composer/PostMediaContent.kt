/*
 * Renders a multi-line post text field whose text, hint, height and visual transformation come
 * from TextInputConfig. Its modifier chain attaches the bring-into-view requester and the focus
 * requester. A MediaChangeListener then scrolls the field into view whenever it gains focus. Edits
 * go to a MultiCaseLambda built from the same config, scope and requester. The field draws its own
 * rounded outline and hides the default underline indicators.
 */
package app.composer

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.border
import androidx.compose.foundation.relocation.BringIntoViewRequester
import androidx.compose.foundation.relocation.bringIntoViewRequester
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.TextField
import androidx.compose.material.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import app.actions.HandleLambda
import app.input.InputModifiers
import app.layout.MultiCaseLambda
import app.layout.SizeModifiers
import app.theme.AppColors
import app.theme.AppTypography
import app.ui.dialog.TouchHandle
import kotlinx.coroutines.CoroutineScope

/**
 * The opt-in is required by the experimental bringIntoViewRequester modifier and
 * BringIntoViewRequester type.
 */
@OptIn(ExperimentalFoundationApi::class)
@Composable
fun PostMediaContent(
    config: TextInputConfig,
    refresher: BringIntoViewRequester,
    focusRequester: FocusRequester,
    borderColor: Color,
    enabled: Boolean,
    backgroundColor: Color,
    scope: CoroutineScope,
    onAction: TouchHandle
) {
    val fillConstraint = SizeModifiers.fillHorizontalWeight(Modifier, 1f)
    // Listener kind 0 selects the refreshSuspend path. The action handler wraps the whole focus
    // chain, and the height from config.fieldHeight is applied outermost.
    val baseModifier = SizeModifiers.size(
        InputModifiers.withActionHandler(
            fillConstraint
                .bringIntoViewRequester(refresher)
                .focusRequester(focusRequester)
                .onFocusChanged(MediaChangeListener(scope, refresher, 0)),
            HandleLambda(8, onAction)
        ),
        config.fieldHeight
    )
    // Thin rounded outline; the content is clipped to the same corners
    val fieldModifier = baseModifier
        .border(0.1.dp, borderColor, RoundedCornerShape(8.dp))
        .clip(RoundedCornerShape(8.dp))

    // The enabled parameter only switches the text between active and inactive colors, since the
    // field itself is always editable. With transparent indicator colors, the outline from
    // fieldModifier is the only visible edge.
    TextField(
        value = config.text,
        onValueChange = MultiCaseLambda(config, scope, refresher, 18),
        modifier = fieldModifier,
        enabled = true,
        readOnly = false,
        textStyle = AppTypography.input,
        placeholder = { Text(config.hint) },
        singleLine = false,
        visualTransformation = config.visualTransformation,
        keyboardActions = KeyboardActions(),
        colors = TextFieldDefaults.textFieldColors(
            textColor = if (enabled) AppColors.TextActive else AppColors.TextInactive,
            backgroundColor = backgroundColor,
            cursorColor = MaterialTheme.colors.primary,
            focusedIndicatorColor = Color.Transparent,
            unfocusedIndicatorColor = Color.Transparent
        )
    )
}
