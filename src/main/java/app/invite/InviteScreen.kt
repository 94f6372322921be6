/*
 * Draws the invite-friends screen from the view model's state and sends its clicks back to it.
 * InviteScreen collects the state and side effects and passes plain values and callbacks to
 * InviteContent, which builds a scrolling list of header, counters and steps above a fixed link
 * row and share button. The smaller composables share one accent colour, InviteAccent or the color
 * passed in. Copying writes the link to the clipboard before telling the view model; sharing only
 * tells the view model, which answers with a side effect.
 */
package app.invite

import androidx.annotation.DrawableRes
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Icon
import androidx.compose.animation.AnimatedContent
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalClipboardManager
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavController
import app.R
import app.ui.compose2.NotificationBarData
import app.ui.components.HeaderDivider
import app.ui.components.TopBar
import app.paywall2.AnimatedCounterContent
import app.ui.theme.ColorTokens
import notificationbar.NotificationBar
import org.orbitmvi.orbit.compose.collectAsState
import org.orbitmvi.orbit.compose.collectSideEffect

/** The colour of the invite screen's numbers, step marks and highlighted text. */
val InviteAccent = Color(0xFF6C4DF6)

/**
 * The invite-friends screen. Each link the view model posts is shared as plain text through the
 * system chooser.
 */
@Composable
fun InviteScreen(
    navController: NavController,
    viewModel: InviteViewModel = hiltViewModel(),
) {
    // collectAsState ties collection to composition, so each new state recomposes the screen.
    val state by viewModel.collectAsState()
    val context = LocalContext.current
    // Keyed on context, the share lambda is built once per context instead of on every
    // recomposition.
    val shareText = remember(context) { ShareTextSuspendLambda(context) }
    viewModel.collectSideEffect { shareText(it) }
    // InviteContent receives only plain values and lambdas, so it can be composed without a view
    // model.
    InviteContent(
        onBack = { navController.popBackStack() },
        friendsInvited = state.friendsInvited,
        proDays = state.proDays,
        isPaying = state.isPaying,
        steps = state.steps,
        link = state.link,
        onCopy = viewModel::onCopyClicked,
        onShare = viewModel::onShareClicked,
        notificationBarData = state.notificationBarData,
    )
}

/**
 * A list of the header, the counts and the steps, with the link row and the share button under
 * it; the notification bar slides over the top.
 */
@Composable
fun InviteContent(
    onBack: () -> Unit,
    friendsInvited: Int,
    proDays: Int,
    isPaying: Boolean,
    steps: List<StepItem>,
    link: String?,
    onCopy: () -> Unit,
    onShare: () -> Unit,
    notificationBarData: NotificationBarData?,
) {
    // The Box lets the notification bar, drawn last, overlay the column instead of taking layout
    // space.
    Box(Modifier.fillMaxSize()) {
        Column(Modifier.fillMaxSize()) {
            TopBar(onBack, stringResource(R.string.invite_title), Icons.AutoMirrored.Filled.ArrowBack)
            HeaderDivider()
            // weight(1f) gives the list the height left after the top bar, link row and button, so
            // those stay fixed while only the list scrolls.
            LazyColumn(
                modifier = Modifier.weight(1f).fillMaxWidth(),
                contentPadding = PaddingValues(16.dp),
            ) {
                item { InviteHeader() }
                item { ToggleContent(InviteAccent, friendsInvited, isPaying, proDays) }
                item {
                    Text(
                        stringResource(R.string.invite_how_it_works),
                        Modifier.padding(top = 24.dp, bottom = 16.dp),
                        color = MaterialTheme.colors.onBackground,
                        style = MaterialTheme.typography.h6,
                    )
                }
                // A spacer follows every step, the last one included, before the list's bottom
                // padding.
                items(steps) { step ->
                    StepRow(step, InviteAccent)
                    InviteSpacerItem()
                }
            }
            // Gets its own horizontal padding because the 16 dp contentPadding applies only inside
            // the list.
            LabeledTextRow(Modifier.padding(horizontal = 16.dp), InviteAccent, link, onCopy)
            // navigationBarsPadding comes before padding, so the button sits above the system
            // navigation bar with 16 dp added on top of that inset.
            Button(
                onClick = onShare,
                modifier = Modifier.fillMaxWidth().navigationBarsPadding().padding(16.dp),
                colors = ButtonDefaults.buttonColors(backgroundColor = InviteAccent, contentColor = Color.White),
            ) {
                Text(stringResource(R.string.invite_share), Modifier.padding(vertical = 6.dp))
            }
        }
        // The trailing lambda is empty, so a tap on the bar triggers nothing here.
        NotificationBar(notificationBarData, ColorTokens.NotificationBarBackground, ColorTokens.NotificationBarContent) {}
    }
}

/** The screen's title and what inviting brings. */
@Composable
fun InviteHeader() {
    Column(Modifier.fillMaxWidth(), horizontalAlignment = Alignment.CenterHorizontally) {
        Text(
            stringResource(R.string.invite_header_title),
            color = MaterialTheme.colors.onBackground,
            textAlign = TextAlign.Center,
            style = MaterialTheme.typography.h5.copy(fontWeight = FontWeight.Bold),
        )
        // The 0.7 alpha dims the body text under the title; step descriptions use the same
        // dimming.
        Text(
            stringResource(R.string.invite_header_text),
            Modifier.padding(top = 8.dp, bottom = 16.dp),
            color = MaterialTheme.colors.onBackground.copy(alpha = 0.7f),
            textAlign = TextAlign.Center,
            style = MaterialTheme.typography.body2,
        )
    }
}

/**
 * The friends invited so far and, for someone who doesn't pay, the Pro days they brought that are
 * left.
 */
@Composable
fun ToggleContent(color: Color, friendsInvited: Int, isPaying: Boolean, proDays: Int) {
    // spacedBy 12 dp and equal weights split the row evenly: two half-width boxes for someone not
    // paying, one full-width box for a payer.
    Row(Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.spacedBy(12.dp)) {
        CountIndicator(Modifier.weight(1f), color, friendsInvited, stringResource(R.string.invite_friends_invited))
        if (!isPaying) {
            CountIndicator(Modifier.weight(1f), color, proDays, stringResource(R.string.invite_pro_days))
        }
    }
}

/** A number in [color] over its label, in a rounded box tinted with [color]. */
@Composable
fun CountIndicator(modifier: Modifier, color: Color, count: Int, label: String) {
    // background comes before padding, so the 10% accent tint covers the 12 dp padding as well.
    Column(
        modifier
            .background(color.copy(alpha = 0.1f), RoundedCornerShape(12.dp))
            .padding(12.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // A new count slides in through AnimatedContent's default transition.
        AnimatedContent(targetState = count, label = "count", content = AnimatedCounterContent)
        Text(label, color = MaterialTheme.colors.onBackground, textAlign = TextAlign.Center, style = MaterialTheme.typography.caption)
    }
}

/**
 * One step: its mark pinned to the top, the title starting after the mark, and the description
 * under the title.
 */
@Composable
fun StepRow(stepItem: StepItem, color: Color) {
    // Context is read during composition to resolve the UiText; a null result shows as empty
    // text.
    val context = LocalContext.current
    // ConstraintLayout links the mark, title and description to each other, so the description can
    // start under the title rather than under the mark.
    ConstraintLayout(Modifier.fillMaxWidth()) {
        val (iconContainer, titleContainer, descriptionContainer) = createRefs()
        StepIcon(
            Modifier.constrainAs(iconContainer) {
                top.linkTo(parent.top)
                start.linkTo(parent.start)
            },
            color,
            stepItem.order,
            stepItem.isIconColored,
            stepItem.iconRes,
        )
        Text(
            text = stepItem.title.resolve(context).orEmpty(),
            modifier = Modifier.constrainAs(titleContainer) {
                // A 12 dp gap follows the 32 dp mark; fillToConstraints makes the title wrap
                // within the space left instead of running past the edge.
                start.linkTo(iconContainer.end, 12.dp)
                end.linkTo(parent.end)
                width = Dimension.fillToConstraints
            },
            color = MaterialTheme.colors.onBackground,
            textAlign = TextAlign.Start,
            style = MaterialTheme.typography.h4.copy(fontSize = 18.sp),
        )
        StepDescription(
            Modifier
                .padding(top = 4.dp)
                .constrainAs(descriptionContainer) {
                    top.linkTo(titleContainer.bottom)
                    // Starting at the title's start lines the description up with the title text
                    // and leaves the area under the mark empty.
                    start.linkTo(titleContainer.start)
                    end.linkTo(parent.end)
                    width = Dimension.fillToConstraints
                },
            stepItem.description,
            stepItem.spannedPart,
        )
    }
}

/**
 * A 32 dp circle with the step's icon, or its number when it has none; a coloured step is filled
 * with [color], the others only tinted.
 */
@Composable
fun StepIcon(modifier: Modifier, color: Color, order: Int, isIconColored: Boolean, @DrawableRes iconRes: Int?) {
    // A filled circle takes white content for contrast; a tinted one draws its content in the
    // accent itself.
    val content = if (isIconColored) Color.White else color
    Box(
        modifier.size(32.dp).background(if (isIconColored) color else color.copy(alpha = 0.15f), CircleShape),
        contentAlignment = Alignment.Center,
    ) {
        // An icon takes precedence over the number; with a null contentDescription, screen readers
        // skip the icon.
        if (iconRes != null) {
            Icon(painterResource(iconRes), contentDescription = null, Modifier.size(18.dp), tint = content)
        } else {
            // order is shown as given, for example 1 for the first step; nothing here numbers the
            // steps.
            Text(order.toString(), color = content, style = MaterialTheme.typography.subtitle1.copy(fontWeight = FontWeight.Bold))
        }
    }
}

/** The step's description, with [spannedPart] in bold accent where it occurs. */
@Composable
fun StepDescription(modifier: Modifier, description: UiText, spannedPart: UiText?) {
    val context = LocalContext.current
    val text = description.resolve(context).orEmpty()
    val part = spannedPart?.resolve(context)
    val annotated = buildAnnotatedString {
        append(text)
        // Only the first occurrence is styled: for the description "Get 7 days" and the part "7
        // days", start is 4 and the span covers 4 to 10. A null, empty or missing part gives -1
        // and no style.
        val start = if (part.isNullOrEmpty()) -1 else text.indexOf(part)
        if (start >= 0) {
            // part!! can't throw here, because start is 0 or more only when part is non-empty.
            addStyle(SpanStyle(color = InviteAccent, fontWeight = FontWeight.Bold), start, start + part!!.length)
        }
    }
    Text(annotated, modifier, color = MaterialTheme.colors.onBackground.copy(alpha = 0.7f), style = MaterialTheme.typography.body2)
}

/**
 * The invite link, or a wait message until there is one, with a button that copies the link to
 * the clipboard and then calls [onCopy].
 */
@Composable
fun LabeledTextRow(modifier: Modifier, color: Color, link: String?, onCopy: () -> Unit) {
    val clipboard = LocalClipboardManager.current
    // The border is a 40% accent; the end padding is smaller because the TextButton brings its own
    // inner padding.
    Row(
        modifier
            .fillMaxWidth()
            .border(1.dp, color.copy(alpha = 0.4f), RoundedCornerShape(12.dp))
            .padding(start = 12.dp, top = 8.dp, bottom = 8.dp, end = 4.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // weight(1f) gives the text column all the width the copy button doesn't need, so a long
        // link is cut off with an ellipsis on one line instead of pushing the button out.
        Column(Modifier.weight(1f)) {
            Text(stringResource(R.string.invite_your_link), color = color, style = MaterialTheme.typography.caption)
            Text(
                link ?: stringResource(R.string.invite_link_loading),
                color = MaterialTheme.colors.onBackground,
                maxLines = 1,
                overflow = TextOverflow.Ellipsis,
                style = MaterialTheme.typography.body2,
            )
        }
        // The null check repeats the guard of enabled and lets link be smart-cast to String inside
        // the lambda.
        TextButton(
            onClick = {
                if (link != null) {
                    // The clipboard is written before onCopy, so the view model reacts to a
                    // finished copy.
                    clipboard.setText(AnnotatedString(link))
                    onCopy()
                }
            },
            enabled = link != null,
        ) {
            // Grey marks the disabled state, because the label's colour is set by hand rather than
            // taken from the button's enabled colours.
            Text(stringResource(R.string.invite_copy), color = if (link != null) color else Color.Gray)
        }
    }
}
