/*
 * Shows a legal document in a WebView for the terms route. TermsRouteContent turns the route
 * argument into a TermsType, and TermsScreen resolves that type's title and address strings and
 * loads the address under a top bar.
 */
package app.terms

import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.annotation.StringRes
import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material.MaterialTheme
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.viewinterop.AndroidView
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import app.R
import app.ui.components.TopBar

/**
 * The documents the route "terms/{termsType}" shows, by the names the paywall's footer links
 * navigate with: the title and the address of each.
 */
enum class TermsType(@StringRes val title: Int, @StringRes val url: Int) {
    /**
     * valueOf matches the route argument against these names case-sensitively, so renaming an
     * entry breaks every link that navigates with the old name.
     */
    TERMS_OF_USE(R.string.paywall_terms_of_use, R.string.terms_of_use_url),
    PRIVACY_POLICY(R.string.paywall_privacy_policy, R.string.privacy_policy_url),
}

/**
 * Content of the root route "terms/{termsType}". The argument must name a TermsType, or valueOf
 * throws IllegalArgumentException.
 */
fun TermsRouteContent(
    navController: NavHostController,
): @Composable AnimatedVisibilityScope.(NavBackStackEntry) -> Unit = { entry ->
    TermsScreen(navController, TermsType.valueOf(entry.arguments?.getString("termsType").orEmpty()))
}

/**
 * The document of [type] in a web view under a top bar with its title; the back arrow pops the
 * route.
 */
@Composable
fun TermsScreen(navController: NavHostController, type: TermsType) {
    // The address is a string resource, so it is resolved for the current locale like any other
    // text.
    val url = stringResource(type.url)
    Column(Modifier.fillMaxSize().background(MaterialTheme.colors.background)) {
        TopBar({ navController.popBackStack() }, stringResource(type.title), Icons.Filled.ArrowBack)
        // AndroidView calls factory once per view, so the address is loaded once; each route entry
        // has its own type and gets its own view.
        AndroidView(
            factory = { context ->
                WebView(context).apply {
                    // Links open inside the web view instead of a browser.
                    webViewClient = WebViewClient()
                    loadUrl(url)
                }
            },
            modifier = Modifier.fillMaxWidth().weight(1f),
        )
    }
}
