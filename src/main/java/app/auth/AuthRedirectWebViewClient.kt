package app.auth

import android.webkit.CookieManager
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class AuthRedirectWebViewClient(val viewModel: InstagramLoginViewModel) : WebViewClient() {
    /**
     * A null url is never intercepted and loads normally.
     */
    override fun shouldOverrideUrlLoading(view: WebView, url: String?): Boolean {
        // Check if the URL matches our specified URL
        if (url?.startsWith("https://app.example/auth?") == true) {
            // Load the access token from the redirect URL
            viewModel.viewModelScope.launch(Dispatchers.IO) {
                InstagramProfileFetcher(viewModel, url)
            }

            // Cookies are cleared only after the redirect is caught, so later WebView loads start
            // without the cookies of this login.
            CookieManager.getInstance().removeAllCookies(null)
            // flush persists the cleared cookie store right away.
            CookieManager.getInstance().flush()

            // Return true to stop the WebView from loading the URL
            return true
        }

        // Return false to allow the WebView to load the URL
        return false
    }
}
