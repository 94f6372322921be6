/*
 * Builds the gift screen in Compose. A route lambda gets the view model through Hilt, and
 * GiftScreen collects its state and side effects. GiftContent and GiftHeader draw the picture,
 * title, message and claim button from the amount alone. A claim goes to the view model, which
 * posts an effect; GiftEffectHandler turns that effect into popping the back stack. The content
 * composables receive only the amount and a callback, so they can be previewed or reused without
 * the view model.
 */
package gift

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Button
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import app.R
import app.ui.theme.ColorTokens
import org.orbitmvi.orbit.compose.collectAsState
import org.orbitmvi.orbit.compose.collectSideEffect

/**
 * Content of the root route "gift". The view model belongs to the back stack entry, so it lives as
 * long as the route.
 */
fun GiftRouteContent(
    navController: NavHostController,
): @Composable AnimatedVisibilityScope.(NavBackStackEntry) -> Unit = { _ ->
    GiftScreen(navController, hiltViewModel())
}

/**
 * The gift screen: the amount of the view model's state, and claiming the gift. The plain version
 * of giftScreen in pending/hb/MiscUtils.kt.
 */
@Composable
fun GiftScreen(navController: NavHostController, viewModel: GiftViewModel) {
    // The state starts as GiftUiState(0), and the screen recomposes with the stored amount once
    // the view model's onCreate has read it.
    val uiState by viewModel.collectAsState()
    // The handler only pops the back stack, so a claim closes the screen.
    viewModel.collectSideEffect(sideEffect = GiftEffectHandler(navController, null))
    // The method reference keeps GiftContent free of any dependency on the view model.
    GiftContent(uiState.amount, viewModel::onClaimGift)
}

/** giftContent: the header in the middle of the screen and the claim button under it. */
@Composable
fun GiftContent(amount: Int, onClaimGift: () -> Unit) {
    // Centering both ways keeps the header and button together in the middle of the screen,
    // whatever its height.
    Column(
        modifier = Modifier.fillMaxSize().background(MaterialTheme.colors.background).padding(24.dp),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        GiftHeader(Modifier.fillMaxWidth(), amount)
        // The top padding comes after fillMaxWidth. It adds 48 dp of space above the button
        // without narrowing it.
        Button(onClick = onClaimGift, modifier = Modifier.fillMaxWidth().padding(top = 48.dp)) {
            Text(stringResource(R.string.gift_claim))
        }
    }
}

/**
 * giftHeader: the gift picture (an icon over a rounded image), the title in the gradient and the
 * message with [amount], 32 dp apart.
 */
@Composable
fun GiftHeader(modifier: Modifier, amount: Int) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.spacedBy(32.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // The clip applies to the whole box, so both the cropped image and the icon are cut to the
        // 16 dp rounded corners.
        Box(modifier = Modifier.size(64.dp).clip(RoundedCornerShape(16.dp)), contentAlignment = Alignment.Center) {
            // Crop scales the picture to cover the 64 dp square and cuts off what overflows. The
            // picture is decorative, hence the null content description.
            Image(
                painter = painterResource(R.drawable.home_banner_instagram),
                contentDescription = null,
                modifier = Modifier.fillMaxSize(),
                contentScale = ContentScale.Crop,
            )
            // Drawn after the image, the white 32 dp icon sits on top of it, centered by the box's
            // contentAlignment.
            Icon(painterResource(R.drawable.gift_icon), null, Modifier.size(32.dp), tint = Color.White)
        }
        // With no offsets given, linearGradient runs from the top-left to the bottom-right of the
        // area it fills.
        val gradient = Brush.linearGradient(listOf(ColorTokens.gradientStart, ColorTokens.gradientEnd))
        // Copying h4 with a brush fills the glyphs with the gradient, and the copy also sets the
        // size to 26 sp.
        Text(
            text = stringResource(R.string.gift_title),
            style = MaterialTheme.typography.h4.copy(brush = gradient, fontSize = 26.sp),
            textAlign = TextAlign.Center,
        )
        // The amount fills the placeholder in the gift_message format string.
        Text(
            text = stringResource(R.string.gift_message, amount),
            style = MaterialTheme.typography.body1.copy(fontWeight = FontWeight.Medium),
            textAlign = TextAlign.Center,
        )
    }
}
