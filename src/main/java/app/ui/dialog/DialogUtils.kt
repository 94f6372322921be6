/*
 * Builds the app's modal alert dialog in Compose. AlertDialog reads the caller's visibility state
 * and passes it to AnimatedDialogContent. That function keeps a platform Dialog mounted while the
 * content's alpha springs toward shown or hidden, and removes the Dialog only after the hide
 * animation settles. Inside, DialogWithTitle stacks a close row, an optional image, a title, an
 * optional subtitle and one or two buttons in a rounded surface. A null onDismiss marks a dialog
 * that cannot be dismissed: back-press and outside-click dismissal are turned off and the close
 * icon becomes a spacer.
 */
package app.ui.dialog

import androidx.compose.animation.core.Spring
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.spring
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.IconButton
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import androidx.compose.foundation.isSystemInDarkTheme
import app.ui.theme.ColorTokens
import coil.compose.AsyncImage
import coil.request.ImageRequest

@Composable
fun AlertDialog(
    visibility: MutableState<Boolean>,
    title: String,
    message: String? = null,
    imagePath: DialogImagePath? = null,
    primaryButton: DialogButton,
    secondaryButton: DialogButton? = null,
    onDismiss: (() -> Unit)? = null,
    onDismissFinished: (() -> Unit)?,
) {
    // Reading visibility.value here makes this composable recompose when the caller sets the state
    // to false, which starts the hide animation. onDismissFinished runs only once that fade has
    // settled.
    AnimatedDialogContent(visible = visibility.value, onDismiss = onDismiss, onDismissFinished = onDismissFinished) {
        DialogWithTitle(
            onDismiss = onDismiss,
            imagePath = imagePath,
            title = AnnotatedString(title),
            subtitle = message?.let { AnnotatedString(it) },
            primaryButton = primaryButton,
            secondaryButton = secondaryButton,
        )
    }
}

@Composable
fun DialogWithTitle(
    onDismiss: (() -> Unit)?,
    imagePath: DialogImagePath?,
    title: AnnotatedString,
    subtitle: AnnotatedString?,
    primaryButton: DialogButton,
    secondaryButton: DialogButton?,
) {
    // Dark theme takes text colour from Material onSurface and background from ColorTokens. Light
    // theme does the reverse: ColorTokens for text and Material surface for the background.
    val isDark = isSystemInDarkTheme()
    val textColor = if (isDark) MaterialTheme.colors.onSurface else ColorTokens.TextLight
    val backgroundColor = if (isDark) ColorTokens.SurfaceDark else MaterialTheme.colors.surface

    Surface(
        modifier = Modifier.padding(horizontal = 8.dp, vertical = 16.dp).fillMaxWidth().wrapContentHeight(),
        shape = RoundedCornerShape(16.dp),
        color = backgroundColor,
        contentColor = backgroundColor,
    ) {
        Column(horizontalAlignment = Alignment.CenterHorizontally) {
            Box(modifier = Modifier.fillMaxWidth()) {
                // With a null onDismiss this row holds only a 28 dp spacer, which keeps the top
                // gap but offers no way to close.
                DialogCloseButton(onClick = onDismiss)
            }
            Box(modifier = Modifier.fillMaxWidth()) {
                // Draws nothing when imagePath is null, so the title then sits directly under the
                // close row.
                DialogText(imagePath = imagePath)
            }
            Text(
                text = title,
                modifier = Modifier.padding(horizontal = 16.dp),
                style = MaterialTheme.typography.h6,
                textAlign = TextAlign.Center,
                color = textColor,
            )
            // The 4 dp gap and the subtitle appear only for a non-null message; an empty string
            // still renders both.
            if (subtitle != null) {
                Spacer(Modifier.height(4.dp))
                Text(
                    text = subtitle,
                    modifier = Modifier.padding(horizontal = 16.dp),
                    style = MaterialTheme.typography.body2,
                    textAlign = TextAlign.Center,
                    color = textColor,
                )
            }
            PrimaryButton(primaryButton = primaryButton)
            // A null secondary button adds nothing, so the 16 dp bottom spacer then follows the
            // primary button directly.
            OptionalButton(button = secondaryButton)
            Spacer(modifier = Modifier.height(16.dp))
        }
    }
}

@Composable
fun PrimaryButton(primaryButton: DialogButton) =
    if (primaryButton.isHighlighted) {
        TextButtonWrapper(
            modifier = Modifier.wrapContentHeight().fillMaxWidth().padding(start = 16.dp, top = 32.dp, end = 16.dp),
            text = stringResource(primaryButton.titleRes),
            onClick = primaryButton.onClick,
            style = MaterialTheme.typography.button.copy(fontWeight = FontWeight.Bold),
        )
    } else {
        val backgroundColor = if (isSystemInDarkTheme()) MaterialTheme.colors.primary else ColorTokens.ButtonLight
        Button(
            onClick = primaryButton.onClick,
            modifier = Modifier.padding(start = 16.dp, top = 32.dp, end = 16.dp).fillMaxWidth().height(56.dp),
            shape = RoundedCornerShape(12.dp),
            colors = ButtonDefaults.buttonColors(backgroundColor = backgroundColor),
        ) {
            Text(text = stringResource(primaryButton.titleRes))
        }
    }

@Composable
internal fun OptionalButton(button: DialogButton?) {
    button?.let { btn ->
        val color = if (isSystemInDarkTheme()) ColorTokens.TextDark else ColorTokens.TextLight
        // Remembering the wrapper per button keeps one lambda instance across recompositions until
        // a different DialogButton is passed.
        val onClick: () -> Unit = remember(btn) { { btn.onClick() } }
        TextButton(
            onClick = onClick,
            modifier = Modifier.padding(start = 16.dp, top = 16.dp, end = 16.dp).fillMaxWidth().height(40.dp),
        ) {
            Text(text = stringResource(btn.titleRes), color = color)
        }
    }
}

@Composable
private fun BoxScope.DialogText(
    imagePath: DialogImagePath?,
) {
    if (imagePath == null) return
    val modifier = Modifier.padding(bottom = 24.dp).align(Alignment.TopCenter)
    val url = imagePath.url
    // A url takes precedence: Coil loads it with a crossfade and crops it into a full-width frame
    // 120 dp high. Only when url is null is drawableRes used, at its own size. With both null
    // nothing is drawn.
    if (url != null) {
        AsyncImage(
            model = ImageRequest.Builder(LocalContext.current).data(url).crossfade(true).build(),
            contentDescription = null,
            modifier = modifier.fillMaxWidth().height(120.dp).clip(RoundedCornerShape(12.dp)),
            contentScale = ContentScale.Crop,
        )
    } else {
        val drawableRes = imagePath.drawableRes
        if (drawableRes != null) {
            Image(
                painter = painterResource(drawableRes),
                contentDescription = null,
                modifier = modifier.wrapContentSize().clip(RoundedCornerShape(12.dp)),
            )
        }
    }
}

@Composable
fun BoxScope.DialogCloseButton(onClick: (() -> Unit)?) {
    // close icon drawable for the dark and the light theme
    val iconRes = if (isSystemInDarkTheme()) 2131231039 else 2131231038
    if (onClick != null) {
        IconButton(
            onClick = onClick,
            modifier = Modifier.align(Alignment.TopEnd).padding(top = 4.dp, end = 4.dp),
        ) {
            Image(painter = painterResource(iconRes), contentDescription = null)
        }
    } else {
        Spacer(modifier = Modifier.height(28.dp))
    }
}

@Composable
fun DialogClickableArea(
    onClick: () -> Unit,
) {
    val onAreaClick: () -> Unit = remember(onClick) { { onClick() } }
    Box(modifier = Modifier.fillMaxSize().clickable(onClick = onAreaClick))
}

@Composable
fun AnimatedDialogContent(
    visible: Boolean,
    onDismiss: (() -> Unit)?,
    onDismissFinished: (() -> Unit)?,
    content: @Composable () -> Unit,
) {
    // showDialog decides whether the platform Dialog exists, while isContentVisible sets the alpha
    // target. Keeping the two apart lets the dialog stay mounted while it fades out.
    var isContentVisible by remember { mutableStateOf(false) }
    var showDialog by remember { mutableStateOf(false) }

    // Showing sets both flags; hiding clears only isContentVisible and leaves showDialog true so
    // the fade can run. Trace: visible goes from true to false, the alpha target becomes 0, the
    // spring settles, and the listener sees isContentVisible false and removes the dialog.
    LaunchedEffect(visible) {
        if (visible) showDialog = true
        isContentVisible = visible
    }

    if (showDialog) {
        val dismissible = onDismiss != null
        // When onDismiss is null this wrapper does nothing. Because dismissible is then false,
        // back press and outside clicks are not set to dismiss the dialog.
        val onDismissRequest: () -> Unit = remember(onDismiss) { { onDismiss?.invoke() } }
        // usePlatformDefaultWidth false lets the Surface's fillMaxWidth span the window, minus its
        // 8 dp horizontal padding.
        Dialog(
            onDismissRequest = onDismissRequest,
            properties =
                DialogProperties(
                    dismissOnBackPress = dismissible,
                    dismissOnClickOutside = dismissible,
                    usePlatformDefaultWidth = false,
                ),
        ) {
            val containerAlpha by
                animateFloatAsState(
                    targetValue = if (isContentVisible) 1f else 0f,
                    animationSpec = spring(Spring.DampingRatioMediumBouncy, Spring.StiffnessLow),
                    finishedListener = {
                        if (!isContentVisible) {
                            // This runs only when the settled target was hidden. If visible flips
                            // back to true before the spring settles, isContentVisible is true
                            // again and the dialog stays. The Dialog is unmounted before the
                            // caller is notified.
                            showDialog = false
                            onDismissFinished?.invoke()
                        }
                    },
                    label = "AnimatedDialogContent",
                )
            Box(modifier = Modifier.alpha(containerAlpha)) {
                content()
            }
        }
    }
}
