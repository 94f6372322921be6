package com.apps.bralerex.ui.main

import android.content.Intent
import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.rememberCoroutineScope
import androidx.core.splashscreen.SplashScreen.Companion.installSplashScreen
import androidx.core.util.Consumer
import androidx.navigation.NavHostController
import androidx.navigation.compose.rememberNavController
import com.google.firebase.ktx.Firebase
import com.google.firebase.remoteconfig.ktx.remoteConfig
import dagger.hilt.android.AndroidEntryPoint
import domain.GetPaywallAfterOnboardingFinishedUseCase
import javax.inject.Inject
import notificationbar.NotificationBar
import notificationbar.rememberNotificationBarController
import app.settings.UserPreferences
import premium.GetBecamePremiumUseCase
import app.remoteconfig.RemoteConfigRepository
import systembars.rememberSystemBarsController
import theme.ColorTokens

@AndroidEntryPoint
class MainActivity : ComponentActivity() {

    @Inject
    lateinit var remoteConfigFetcher: RemoteConfigRepository

    @Inject
    lateinit var getBecamePremiumUseCase: GetBecamePremiumUseCase

    @Inject
    lateinit var becamePremiumRepository: UserPreferences

    @Inject
    lateinit var getPaywallAfterOnboardingFinishedUseCase: GetPaywallAfterOnboardingFinishedUseCase

    override fun onCreate(
        savedInstanceState: Bundle?
    ) {
        // The splash screen is installed before super.onCreate. A condition of false dismisses it
        // at the first frame.
        val splashScreen = installSplashScreen()
        splashScreen.setKeepOnScreenCondition { false }

        super.onCreate(savedInstanceState)

        setContent {
            val navController = rememberNavController()
            SystemBarsAppearance()
            BecamePremiumNotification()
            DeepLinkHandler(navController)
            PaywallAfterOnboardingHandler(navController)
        }
        // The fetcher's work is a plain fetch-and-activate of Firebase Remote Config
        remoteConfigFetcher.run { Firebase.remoteConfig.fetchAndActivate() }
    }

    @Composable
    private fun BecamePremiumNotification() {
        val coroutineScope = rememberCoroutineScope()
        val notificationBarController = rememberNotificationBarController()
        // Starts as false, so nothing is shown until the use case emits true.
        val becamePremium = getBecamePremiumUseCase().collectAsState(initial = false)
        if (becamePremium.value) {
            // Keyed on the value, so the bar is shown again each time it changes back to true.
            LaunchedEffect(becamePremium.value) {
                notificationBarController.showBecamePremium(coroutineScope)
            }
        }
        NotificationBar(
            data = notificationBarController.state.value,
            backgroundColor = ColorTokens.NotificationBarBackground,
            contentColor = ColorTokens.NotificationBarContent,
            onDismiss = {}
        )
    }

    @Composable
    private fun DeepLinkHandler(
        navController: NavHostController,
    ) {
        // The Unit key registers the listener once. Disposal removes it, so navController is not
        // held after the content leaves.
        DisposableEffect(Unit) {
            val listener = Consumer<Intent> { intent -> navController.handleDeepLink(intent) }
            addOnNewIntentListener(listener)
            onDispose { removeOnNewIntentListener(listener) }
        }
    }

    @Composable
    private fun PaywallAfterOnboardingHandler(
        navController: NavHostController,
    ) {
        // Starts as null, so there is no navigation until a route is emitted.
        val paywallRoute = getPaywallAfterOnboardingFinishedUseCase().collectAsState(initial = null)
        // Re-runs only when the route changes. Emitting an equal route again does not navigate
        // twice.
        LaunchedEffect(paywallRoute.value) {
            paywallRoute.value?.let { navController.navigate(it) }
        }
    }

    @Composable
    private fun SystemBarsAppearance() {
        val systemBarsController = rememberSystemBarsController()
        // Dark icons are used on a light theme. SideEffect reapplies this after every composition,
        // so it follows theme switches.
        val useDarkIcons = !isSystemInDarkTheme()
        SideEffect {
            systemBarsController.setDarkIcons(useDarkIcons)
        }
    }
}
