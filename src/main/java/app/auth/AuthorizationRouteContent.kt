/*
 * Builds the Instagram login route. The route lambda reads the source argument, gets a view model
 * scoped to the back stack entry, and shows a screen that hosts the login page in a WebView. The
 * view model drives the screen: its state gives the URL, the WebView client reports redirects to
 * it, and its side effects become navigation. The system back and the top bar's button go through
 * one remembered action.
 */
package app.auth

import android.view.ViewGroup
import android.webkit.WebView
import androidx.activity.compose.BackHandler
import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.viewinterop.AndroidView
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.lifecycle.viewmodel.initializer
import androidx.lifecycle.viewmodel.viewModelFactory
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import app.R
import app.di.AssistedViewModelFactories
import app.ui.common.findActivity
import app.ui.compose2.AppComposables.BackButton
import dagger.hilt.android.EntryPointAccessors
import org.orbitmvi.orbit.compose.collectAsState
import org.orbitmvi.orbit.compose.collectSideEffect

/**
 * Content of the root route "authorization/{source}": the Instagram login. The source names the
 * place the login was opened from, for the login events.
 */
fun AuthorizationRouteContent(
    navController: NavHostController,
): @Composable AnimatedVisibilityScope.(NavBackStackEntry) -> Unit = { entry ->
    val source = entry.arguments?.getString("source").orEmpty()
    AuthorizationScreen(navController, instagramLoginViewModel(entry, source))
}

/**
 * The route's view model, kept by its back stack entry and built by the activity component's
 * assisted factory.
 */
@Composable
fun instagramLoginViewModel(entry: NavBackStackEntry, source: String): InstagramLoginViewModel {
    // The Hilt entry point is looked up on the hosting activity, so this must be composed within
    // an activity's context.
    val activity = LocalContext.current.findActivity()
    val factory = remember(activity) {
        EntryPointAccessors.fromActivity(activity, AssistedViewModelFactories::class.java).instagramLoginViewModelFactory()
    }
    // Kept by entry, the view model outlives recomposition and stays while the route is on the
    // back stack. The initializer runs only when no instance exists, so a later source for the
    // same entry is ignored.
    return viewModel(viewModelStoreOwner = entry, factory = viewModelFactory { initializer { factory.create(source) } })
}

/**
 * A top bar and Instagram's login page in a WebView. The WebView's client catches the redirect
 * with the code, and the screen returns once the account is connected; the back button and the
 * system back give the login up.
 */
@Composable
fun AuthorizationScreen(navController: NavHostController, viewModel: InstagramLoginViewModel) {
    // Each side effect is handed to AuthNavigationCollector together with the controller.
    viewModel.collectSideEffect { AuthNavigationCollector(it, navController) }
    val state by viewModel.collectAsState()
    // Remembered per view model, so both back paths share one action object across recompositions.
    val close = remember(viewModel) { LogoutAction(viewModel) }
    BackHandler(onBack = close)

    Column(Modifier.fillMaxSize()) {
        BackButton(onClick = close, text = stringResource(R.string.authorization_title))
        AndroidView(
            modifier = Modifier.fillMaxSize(),
            factory = { context ->
                WebView(context).apply {
                    layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
                    // Instagram's login page needs scripts and DOM storage.
                    settings.javaScriptEnabled = true
                    settings.domStorageEnabled = true
                    webViewClient = AuthRedirectWebViewClient(viewModel)
                    // The factory runs once, when the view is created, so the URL is read only
                    // then; later state changes don't reload the page.
                    loadUrl(state.authorizationUrl)
                }
            },
        )
    }
}
