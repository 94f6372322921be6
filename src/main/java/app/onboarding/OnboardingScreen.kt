/*
 * Shows a fixed run of onboarding pages in a pager and, on the last continue, ends the onboarding
 * for good. The page enum drives both the pager and the indicator, so a new entry adds both a page
 * and a dot. Analytics, the onboarding use case and the preferences are all reached through the
 * view model the route content passes in. The pager state holds the only position, and continue,
 * back and swipes all change it.
 */
package app.onboarding

import android.app.Activity
import androidx.activity.compose.BackHandler
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.datastore.preferences.core.edit
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import app.R
import app.analytics.events.OnboardingEvent
import app.navigation.NavTransitionAnimations
import app.ui.theme.ColorTokens
import kotlinx.coroutines.launch

/**
 * A page of the onboarding: its picture, title and text.
 */
enum class OnboardingPage(@DrawableRes val image: Int, @StringRes val title: Int, @StringRes val text: Int) {
    /**
     * Entry order is page order: PLAN is page 0 and is logged as page 1.
     */
    PLAN(R.drawable.onb_page_plan, R.string.onboarding_plan_title, R.string.onboarding_plan_text),
    SCHEDULE(R.drawable.onb_page_schedule, R.string.onboarding_schedule_title, R.string.onboarding_schedule_text),
    CAPTIONS(R.drawable.onb_page_captions, R.string.onboarding_captions_title, R.string.onboarding_captions_text),
}

/**
 * Content of the root route "onboarding", which the main route opens on a first launch. The view
 * model belongs to the back stack entry.
 */
fun OnboardingRouteContent(
    navController: NavHostController,
): @Composable AnimatedVisibilityScope.(NavBackStackEntry) -> Unit = { _ ->
    OnboardingScreen(navController, hiltViewModel())
}

/**
 * The onboarding pages with their indicator and a continue button. Continue logs the page and
 * turns to the next one; on the last page it ends the onboarding: the view model logs the end,
 * the first-launch flag is cleared, and the app goes to a new "main" (the old one popped with it),
 * so the main route does not open the onboarding again. Back turns to the previous page, and on
 * the first page leaves the app, since "main" behind would only open the onboarding again.
 */
@Composable
fun OnboardingScreen(navController: NavHostController, viewModel: ReferralViewModel) {
    val pages = OnboardingPage.entries
    // The page count comes from the enum, so it is fixed for the screen's whole life.
    val pagerState = rememberPagerState { pages.size }
    val scope = rememberCoroutineScope()
    // This is null when the context is not an Activity. Back on the first page then does nothing.
    val activity = LocalContext.current as? Activity
    // Set once the last continue is tapped, so further taps don't end the onboarding twice.
    var finishing by remember { mutableStateOf(false) }
    // Keyed on Unit, so the start event is sent when the screen first enters composition. It is
    // sent again only if the screen leaves composition and comes back.
    LaunchedEffect(Unit) {
        viewModel.onboardingUseCase.analyticsSender.sendEvent(OnboardingEvent("onboarding_start"))
    }
    // Always enabled, so system back never pops this route: it only turns pages or finishes the
    // activity.
    BackHandler {
        if (pagerState.currentPage > 0) {
            scope.launch { pagerState.animateScrollToPage(pagerState.currentPage - 1) }
        } else {
            activity?.finish()
        }
    }
    Column(
        modifier = Modifier.fillMaxSize().background(MaterialTheme.colors.background),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // weight(1f) gives the pager all the height left after the indicator, spacers and button.
        HorizontalPager(state = pagerState, modifier = Modifier.weight(1f)) { index ->
            OnboardingPageContent(pages[index])
        }
        // Reads currentPage, so the wide dot moves whenever the pager's current page changes.
        PageIndicator(pages.size, pagerState.currentPage)
        Spacer(Modifier.height(24.dp))
        // With three pages, continue on index 0 or 1 logs 1 or 2 and scrolls on. On index 2 it
        // logs 3 and, on the first such tap only, finishes. Every tap is logged, before the page
        // check.
        Button(
            onClick = {
                val page = pagerState.currentPage
                // Pages are reported from 1.
                viewModel.onboardingUseCase.logOnboardingContinue(page + 1)
                if (page < pages.size - 1) {
                    // The scroll is a suspend call, so it runs in the scope remembered with this
                    // composition.
                    scope.launch { pagerState.animateScrollToPage(page + 1) }
                } else if (!finishing) {
                    finishing = true
                    // The end is reported once, before the flag write and the navigation begin.
                    viewModel.onOnboardingFinished()
                    // The DataStore edit suspends until it is written; navigate runs only after it
                    // returns.
                    scope.launch {
                        val preferences = viewModel.preferenceManager
                        // Written before leaving: the main route reads the flag when it shows.
                        preferences.dataStore.edit { it[preferences.isFirstLaunchKey] = false }
                        // The remembered scope is cancelled if the screen leaves composition
                        // during the write, and then navigate never runs.
                        navController.navigate("main", NavTransitionAnimations.navigateToMain)
                    }
                }
            },
            modifier = Modifier.padding(horizontal = 32.dp).fillMaxWidth().height(56.dp),
            shape = RoundedCornerShape(16.dp),
            colors = ButtonDefaults.buttonColors(backgroundColor = ColorTokens.gradientStart),
        ) {
            Text(stringResource(R.string.continue_action), color = ColorTokens.buttonText, fontSize = 17.sp)
        }
        Spacer(Modifier.height(40.dp))
    }
}

/** The page's picture over its title and text. */
@Composable
private fun OnboardingPageContent(page: OnboardingPage) {
    // fillMaxSize inside a pager page centres the content over the page's full height.
    Column(
        modifier = Modifier.fillMaxSize().padding(horizontal = 32.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
        verticalArrangement = Arrangement.Center,
    ) {
        // A null content description leaves screen readers with the title and text only.
        Image(painterResource(page.image), contentDescription = null, modifier = Modifier.size(240.dp))
        Spacer(Modifier.height(32.dp))
        Text(
            text = stringResource(page.title),
            style = MaterialTheme.typography.h5.copy(fontWeight = FontWeight.Bold),
            color = ColorTokens.titleText,
            textAlign = TextAlign.Center,
        )
        Spacer(Modifier.height(12.dp))
        Text(
            text = stringResource(page.text),
            style = MaterialTheme.typography.body1,
            color = ColorTokens.captionText,
            textAlign = TextAlign.Center,
        )
    }
}

/** One dot per page; the current page's is wider and coloured. */
@Composable
private fun PageIndicator(count: Int, current: Int) {
    Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
        repeat(count) { index ->
            val selected = index == current
            // Only the selected dot is 24 dp wide. CircleShape on an 8 dp-high box rounds its ends
            // into a pill.
            Box(
                Modifier
                    .size(width = if (selected) 24.dp else 8.dp, height = 8.dp)
                    .background(if (selected) ColorTokens.gradientStart else ColorTokens.checkboxBorder, CircleShape)
            )
        }
    }
}
