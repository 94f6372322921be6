/*
 * Builds the settings screen in Compose. SettingsScreen reads state and side effects from
 * SettingsViewModel, picks a banner variant from the state's banner type, and then draws the item
 * list and a version label. Each row click goes to the view model first and then to navigation.
 * Each paywall side effect is passed to the nav controller. Rows get a locally provided ripple
 * configuration, and SettingsList places dividers only between rows.
 */
package app.settings2

import androidx.compose.foundation.clickable
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.material.Divider
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.LocalRippleConfiguration
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavController
import app.ui.theme.AppColors
import app.ui.theme.AppShapes
import org.orbitmvi.orbit.compose.collectAsState
import org.orbitmvi.orbit.compose.collectSideEffect

@Composable
fun SettingsScreen(
    navController: NavController,
    viewModel: SettingsViewModel = hiltViewModel()
) {
    // The `by` delegate reads the container's current state, so the screen recomposes whenever a
    // reduce in the view model produces a new state.
    val state by viewModel.collectAsState()
    // onSubscriptionClick posts each OpenPaywall side effect, and this block passes it straight to
    // openPaywall.
    viewModel.collectSideEffect { sideEffect ->
        navController.openPaywall(sideEffect)
    }
    val context = LocalContext.current
    // The click is recorded in the view model before navigation starts, and both calls use the
    // same settingType from the clicked item.
    val onItemClick: (SettingsItem) -> Unit = { item ->
        viewModel.onSettingClick(item.settingType)
        navController.openSetting(context, item.settingType)
    }

    Column(
        modifier = Modifier.fillMaxSize(),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // The first banner type shows no banner.
        when (state.bannerType.ordinal) {
            // Ordinal 1 draws the card variant and ordinal 2 draws the section variant. Any
            // ordinal other than 1 or 2 also draws nothing.
            1 -> ProBannerCard(onProBannerClick = viewModel::onSubscriptionClick)
            2 -> ProBannerSection(onProBannerClick = viewModel::onSubscriptionClick)
        }

        SettingsList(state = state, onItemClick = onItemClick)

        // The label is the resource string followed by a fixed literal suffix, so it does not
        // follow any build setting.
        Text(
            text = stringResource(2131887138) + " 8.4(920)",
            modifier = Modifier.padding(top = 24.dp),
            color = AppColors.VersionText,
            style = MaterialTheme.typography.subtitle2
        )
    }
}

/**
 * The opt-in is needed because LocalRippleConfiguration is an experimental Material API.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
fun SettingsItemRow(
    settingType: SettingType,
    onClick: () -> Unit,
    isIndicated: Boolean
) {
    // The system dark-theme flag is read here and passed down, so the content does not query it
    // again.
    val isDarkTheme = isSystemInDarkTheme()
    // Every clickable inside this provider gets SettingsRippleTheme instead of the default ripple.
    CompositionLocalProvider(LocalRippleConfiguration provides SettingsRippleTheme) {
        SettingsItemContent(settingType, onClick, isDarkTheme, isIndicated)
    }
}

@Composable
fun ProBannerSection(onProBannerClick: () -> Unit) {
    // Modifier order matters here. Padding comes before height, shadow and clickable, so the 64dp
    // height, the shadow and the click area all sit inside the margins. The shadow uses the same
    // 12dp shape as the card.
    Card(
        modifier = Modifier
            .fillMaxWidth()
            .padding(start = 10.dp, top = 16.dp, end = 10.dp, bottom = 24.dp)
            .height(64.dp)
            .shadow(elevation = 18.dp, shape = RoundedCornerShape(12.dp), spotColor = AppColors.BannerShadow)
            .clickable(onClick = onProBannerClick),
        shape = RoundedCornerShape(12.dp),
        elevation = 8.dp
    ) {
        Column(
            modifier = Modifier.padding(paddingDefault),
            verticalArrangement = Arrangement.spacedBy(smallSpace)
        ) {
            Subtitle(
                title = Strings.Settings.ProBanner.title,
                modifier = Modifier
            )
            Body(
                text = Strings.Settings.ProBanner.description,
            )
        }
    }
}

@Composable
fun ProBannerCard(onProBannerClick: () -> Unit) {
    // The layout matches ProBannerSection, except that the card shape comes from AppShapes.banner
    // while the shadow outline is a 10dp rounded shape.
    Card(
        modifier = Modifier
            .fillMaxWidth()
            .padding(start = 10.dp, top = 16.dp, end = 10.dp, bottom = 24.dp)
            .height(64.dp)
            .shadow(elevation = 18.dp, shape = RoundedCornerShape(10.dp), spotColor = AppColors.BannerShadow)
            .clickable(onClick = onProBannerClick),
        shape = AppShapes.banner,
        elevation = 8.dp
    ) {
        Column(
            modifier = Modifier.padding(paddingDefault),
            verticalArrangement = Arrangement.spacedBy(smallSpace)
        ) {
            Subtitle(
                title = Strings.Settings.ProBanner.title,
                modifier = Modifier
            )
            Body(
                text = Strings.Settings.ProBanner.description,
            )
        }
    }
}

@Composable
fun SettingsList(state: SettingsState, onItemClick: (SettingsItem) -> Unit) {
    Column(verticalArrangement = Arrangement.SpaceBetween) {
        state.items.forEachIndexed { index, it ->
            val onClick = remember(onItemClick, it) { { onItemClick(it) } }
            SettingsItemRow(it.settingType, onClick, it.isIndicated)
            // No divider after the last item.
            if (index != state.items.size - 1) {
                // With three items, dividers appear after index 0 and index 1 only. Each divider
                // is inset 64dp from the start, and its color follows the system dark theme.
                Divider(
                    modifier = Modifier.padding(start = 64.dp),
                    color = if (isSystemInDarkTheme()) AppColors.DividerDark else AppColors.DividerLight
                )
            }
        }
    }
}
