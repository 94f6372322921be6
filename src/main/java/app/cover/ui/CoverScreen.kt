/*
 * Builds the cover-picking screen in Compose: a large preview of the current cover, a strip of
 * frame thumbnails under a draggable slider, and a row that opens the gallery. CoverRoute connects
 * the screen to CoverViewModel through Orbit. It collects state to render CoverContent, pops the
 * back stack on every side effect, and passes a path picked from the gallery to onFileSelected.
 * CoverContent stacks TopBar, CoverPreview and GalleryPanel. Slider moves and save taps go
 * straight to the view model, which sends preview, thumbnail, thumbnails and framePlaceholders
 * back through state.
 */
package app.cover.ui

import android.graphics.drawable.Drawable
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Done
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController
import app.R
import app.theme.cBlack
import app.theme.cLightGrey
import app.theme.cPanelDark
import app.theme.cPanelLight
import app.ui.compose2.AppComposables.BackButton
import app.ui.common.GalleryResultHandler
import app.ui.common.clickableNoRipple
import app.ui.slider.ThumbSlider
import coil.compose.AsyncImage
import coil.request.ImageRequest
import com.google.accompanist.drawablepainter.rememberDrawablePainter
import org.orbitmvi.orbit.compose.collectAsState
import org.orbitmvi.orbit.compose.collectSideEffect

/**
 * Sizes are kept as floats and turned into dp where they are used. SPACING also serves as the
 * slider's corner radius.
 */
const val HORIZONTAL_PADDING = 38f
const val SLIDER_HEIGHT = 68f
const val SPACING = 8f

@Composable
fun CoverPreview(drawable: Drawable?, modifier: Modifier) {
    val configuration = LocalConfiguration.current
    // Preview takes 53% of the screen height; width follows a 1:1.53 aspect ratio
    val (width, height) = remember {
        // remember has no keys, so the size is worked out once while this composable stays in
        // composition and does not follow later changes to screenHeightDp. For example, an 800 dp
        // screen gives a height of 424 dp and a width of 424 / 1.53, about 277 dp.
        val screenHeightDp = configuration.screenHeightDp * 0.53f
        val finalHeight = screenHeightDp.dp
        val finalWidth = (screenHeightDp / 1.53f).dp
        finalWidth to finalHeight
    }
    val imageState = rememberDrawablePainter(drawable)
    Column(
        modifier = modifier.padding(top = 16.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // The image box has a fixed size, so Crop fills it and trims the edges when the drawable's
        // shape differs from 1:1.53.
        Image(
            painter = imageState,
            contentDescription = null,
            modifier = Modifier
                .width(width = width)
                .height(height = height),
            contentScale = ContentScale.Crop
        )
        Spacer(modifier = Modifier.height(32.dp))
        Text(
            text = stringResource(R.string.cover_preview_text),
            modifier = Modifier.padding(horizontal = HORIZONTAL_PADDING.dp),
            color = cLightGrey,
            textAlign = TextAlign.Center,
            style = MaterialTheme.typography.body2.copy(fontWeight = FontWeight.Normal)
        )
    }
}

@Composable
fun ThumbnailSlider(
    drawable: Drawable?,
    thumbnails: List<Drawable>,
    sliderPositionFraction: Int,
    onSliderMoved: (Float) -> Unit
) {
    Box(
        modifier = Modifier
            .height(SLIDER_HEIGHT.dp)
            .clip(RoundedCornerShape(SPACING.dp))
    ) {
        // Holds the pixel width of one thumbnail. It stays 0 until the Row below reports its first
        // size.
        var sliderLayoutSize by remember { mutableStateOf(0) }
        // The Row fills the whole slider box, and its measured width is split evenly by
        // sliderPositionFraction, the placeholder count from CoverContent. For example, 320 px
        // over 8 placeholders gives 40 px each. A count of 0 or less gives 0 instead of dividing
        // by zero.
        Row(
            modifier = Modifier
                .fillMaxSize()
                .onSizeChanged { size ->
                    // Width in pixels that each thumbnail gets
                    sliderLayoutSize = if (sliderPositionFraction > 0) size.width / sliderPositionFraction else 0
                }
        ) {
            // Every thumbnail gets the same width, converted from pixels to dp with the current
            // density. Before the first size callback they all have zero width.
            for (thumbnail in thumbnails) {
                ImagePreview(
                    drawable = thumbnail,
                    modifier = Modifier
                        .fillMaxHeight()
                        .then(Modifier.width(with(LocalDensity.current) { sliderLayoutSize.toDp() }))
                )
            }
        }
        // Box draws later children on top, so this half-transparent black layer dims the
        // thumbnails while the slider drawn after it stays clear.
        Box(
            modifier = Modifier
                .fillMaxSize()
                .background(color = cBlack.copy(alpha = 0.5f), shape = RectangleShape)
        )
        // The slider position lives only here, starts at 0f and is never read back from the view
        // model. Each move updates it and also forwards the same value to onSliderMoved.
        var sliderPositionState by remember { mutableStateOf(0f) }
        ThumbSlider(
            sliderPositionState,
            { value ->
                sliderPositionState = value
                onSliderMoved(value)
            },
            Modifier.fillMaxSize(),
            null,
            0,
            null,
            48.dp
        ) {
            // The trailing content draws the currently selected frame at 48 dp high on the slider.
            // Nothing is drawn while drawable is null.
            drawable?.let {
                ImagePreview(
                    drawable = it,
                    modifier = Modifier
                        .height(48.dp)
                )
            }
        }
    }
}

@Composable
fun ImagePreview(drawable: Drawable, modifier: Modifier) {
    val context = LocalContext.current
    // A new Coil request is built from the Drawable on every recomposition. Crossfade is off, so a
    // changed frame shows at once without fading.
    val request = ImageRequest.Builder(context)
        .data(drawable)
        .crossfade(false)
        .build()
    AsyncImage(
        model = request,
        contentDescription = "",
        modifier = modifier,
        contentScale = ContentScale.Crop
    )
}

@Composable
fun GalleryPanel(
    drawable: Drawable?,
    thumbnails: List<Drawable>,
    sliderPositionFraction: Int,
    onSliderMoved: (Float) -> Unit,
    onGalleryClicked: () -> Unit
) {
    // The panel colour follows the system dark theme, and navigationBarsPadding keeps the slider
    // and gallery row above the navigation bar.
    Column(
        modifier = Modifier
            .background(color = if (isSystemInDarkTheme()) cPanelDark else cPanelLight, shape = RectangleShape)
            .navigationBarsPadding()
            .padding(horizontal = 16.dp)
            .padding(top = 16.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        ThumbnailSlider(
            drawable = drawable,
            thumbnails = thumbnails,
            sliderPositionFraction = sliderPositionFraction,
            onSliderMoved = onSliderMoved
        )
        // The whole icon-and-text row is one click target without a ripple, and tapping it calls
        // onGalleryClicked.
        Row(
            modifier = Modifier
                .padding(top = 26.dp, bottom = 52.dp)
                .clickableNoRipple(onGalleryClicked),
            horizontalArrangement = Arrangement.spacedBy(8.dp)
        ) {
            Icon(
                painter = painterResource(R.drawable.ic_gallery),
                contentDescription = null,
                tint = MaterialTheme.colors.onBackground
            )
            Text(
                text = stringResource(R.string.cover_gallery_text),
                style = MaterialTheme.typography.subtitle1.copy(fontWeight = FontWeight.Medium)
            )
        }
    }
}

@Composable
fun CoverRoute(
    navController: NavController,
    viewModel: CoverViewModel
) {
    val context = LocalContext.current
    // A path returned under the "cover_from_gallery" key is passed to the view model together with
    // the current context.
    GalleryResultHandler(navController, "cover_from_gallery") { path: String ->
        viewModel.onFileSelected(context, path)
    }
    val state by viewModel.collectAsState()
    // Every side effect leads back, whatever its value, so any effect the view model posts closes
    // this screen.
    viewModel.collectSideEffect {
        navController.popBackStack()
    }
    CoverContent(
        state = state,
        viewModel = viewModel,
        onNavigateBack = { navController.popBackStack() },
        // The gallery opens for picking one image, which comes back as the cover.
        onGalleryClicked = { navController.navigate("gallery/REELS/false/true/false/null/null/IMAGE/null/null/false") }
    )
}

@Composable
fun TopBar(onNavigateBack: () -> Unit, onSavePostClicked: () -> Unit) {
    // The back button carries the save-post label, and its trailing Done icon calls
    // onSavePostClicked, which CoverContent binds to onSaveCover.
    BackButton(
        onClick = onNavigateBack,
        text = stringResource(R.string.common_save_post)
    ) {
        IconButton(onClick = onSavePostClicked) {
            Icon(imageVector = Icons.Default.Done, contentDescription = null)
        }
    }
}

@Composable
fun CoverContent(
    state: VideoCoverViewState,
    viewModel: CoverViewModel,
    onNavigateBack: () -> Unit,
    onGalleryClicked: () -> Unit
) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
    ) {
        TopBar(
            onNavigateBack = onNavigateBack, onSavePostClicked = viewModel::onSaveCover
        )
        // weight(1f) gives the preview all the height left after TopBar and GalleryPanel. The
        // image inside still keeps its own fixed size, set at the top.
        CoverPreview(
            drawable = state.preview,
            modifier = Modifier
                .weight(1f)
        )
        // state.thumbnail becomes the image on the slider, and state.framePlaceholders is the
        // count that splits the strip's width among the thumbnails.
        GalleryPanel(
            drawable = state.thumbnail,
            thumbnails = state.thumbnails,
            sliderPositionFraction = state.framePlaceholders,
            onSliderMoved = viewModel::onSliderMoved,
            onGalleryClicked = onGalleryClicked
        )
    }
}
