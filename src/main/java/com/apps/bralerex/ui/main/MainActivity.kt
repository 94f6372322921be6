package com.apps.bralerex.ui.main

import android.os.Bundle
import androidx.compose.animation.ExperimentalAnimationApi
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.core.splashscreen.SplashScreen.Companion.installSplashScreen
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.navigation.NavHostController
import androidx.navigation.compose.rememberNavController
import app.main.ActivityInjector
import app.main.NavHostRoutes
import app.main.StatusBarUpdater
import app.settings.StoreSuspendLambda
import app.settings.UserData
import app.settings.UserPreferences
import app.ui.systembars.SystemBars.rememberSystemBarsController
import app.ui.theme.AppTheme
import app.ui.theme.ColorTokens
import com.google.accompanist.navigation.animation.AnimatedNavHost
import dagger.hilt.android.AndroidEntryPoint
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories
import dagger.hilt.android.internal.managers.ActivityComponentManager
import dagger.hilt.android.internal.managers.SavedStateHandleHolder
import dagger.hilt.internal.GeneratedComponentManagerHolder
import domain.GetPaywallAfterOnboardingFinishedUseCase
import javax.inject.Inject
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import notificationbar.NotificationBar
import notificationbar.rememberNotificationBarController
import notificationbar.showBecamePremium
import premium.GetBecamePremiumUseCase
import app.remoteconfig.RemoteConfigRepository

/**
 * Whether the app runs for the first time, read from the store on the calling thread. An unset
 * flag counts as a first launch.
 */
fun UserPreferences.isFirstLaunchBlockingGet(): Boolean = (runBlocking(block = StoreSuspendLambda(this)) as UserData).isFirstLaunch

@OptIn(ExperimentalAnimationApi::class)
@AndroidEntryPoint
class MainActivity : ComponentActivity(), GeneratedComponentManagerHolder {

    @Inject
    lateinit var remoteConfigFetcher: RemoteConfigRepository

    @Inject
    lateinit var getBecamePremiumUseCase: GetBecamePremiumUseCase

    @Inject
    lateinit var becamePremiumRepository: UserPreferences

    @Inject
    lateinit var getPaywallAfterOnboardingFinishedUseCase: GetPaywallAfterOnboardingFinishedUseCase

    /** Set by ActivityInjector once the fields above are injected, so they are injected once. */
    @JvmField
    var injected = false

    private val componentManager = ActivityComponentManager(this)

    /** Null until onCreate; cleared when the activity is destroyed. */
    private var savedStateHandleHolder: SavedStateHandleHolder? = null

    init {
        // The fields are injected as soon as the context is available, inside super.onCreate.
        addOnContextAvailableListener(ActivityInjector(this, 0))
    }

    override fun componentManager(): ActivityComponentManager = componentManager

    override fun generatedComponent(): Any = componentManager.generatedComponent()

    /** View models of this activity are made by the activity's component. */
    override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() = DefaultViewModelFactories.getActivityFactory(this, super.defaultViewModelProviderFactory)

    override fun onCreate(
        savedInstanceState: Bundle?
    ) {
        // The splash screen is installed before super.onCreate. A condition of false dismisses it
        // at the first frame.
        val splashScreen = installSplashScreen()
        splashScreen.setKeepOnScreenCondition { false }

        super.onCreate(savedInstanceState)
        // The retained component's saved state reads this activity's creation extras.
        savedStateHandleHolder = componentManager.savedStateHandleHolder.also {
            if (it.isInvalid) it.setExtras(defaultViewModelCreationExtras)
        }

        setContent {
            // The app keeps its light colours; only the bottom bar follows the system theme.
            AppTheme(false) {
                SystemBarsAppearance()
                Surface(modifier = Modifier.fillMaxSize(), color = MaterialTheme.colors.background) {
                    val navController = rememberNavController()
                    PaywallAfterOnboardingHandler(navController)
                    Box(modifier = Modifier.fillMaxSize()) {
                        // "main" is the start; on a first launch the main route opens the
                        // onboarding over it.
                        AnimatedNavHost(navController, "main") {
                            NavHostRoutes(navController, becamePremiumRepository::isFirstLaunchBlockingGet, 1)(this)
                        }
                        // Drawn after the nav host, so the bar lies over every screen.
                        BecamePremiumNotification()
                    }
                    DeepLinkHandler(navController)
                }
            }
        }
        // The fetch runs while the activity lives; its failures are ignored by the fetcher.
        lifecycleScope.launch { remoteConfigFetcher.fetchAndActivate() }
    }

    override fun onDestroy() {
        super.onDestroy()
        savedStateHandleHolder?.clear()
    }

    @Composable
    internal fun BecamePremiumNotification() {
        val coroutineScope = rememberCoroutineScope()
        val notificationBarController = rememberNotificationBarController()
        // Starts as false, so nothing is shown until the use case emits true. The flow is made
        // once, so recomposing doesn't restart its collection.
        val becamePremium = remember { getBecamePremiumUseCase() }.collectAsState(initial = false)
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
    internal fun DeepLinkHandler(
        navController: NavHostController,
    ) {
        // The Unit key registers the listener once. Disposal removes it, so navController is not
        // held after the content leaves.
        DisposableEffect(Unit) {
            val listener = app.main.DeepLinkHandler(navController)
            addOnNewIntentListener(listener)
            onDispose { removeOnNewIntentListener(listener) }
        }
    }

    @Composable
    internal fun PaywallAfterOnboardingHandler(
        navController: NavHostController,
    ) {
        // Starts as null, so there is no navigation until a route is emitted.
        val paywallRoute = remember { getPaywallAfterOnboardingFinishedUseCase() }.collectAsState(initial = null)
        // Re-runs only when the route changes. Emitting an equal route again does not navigate
        // twice.
        LaunchedEffect(paywallRoute.value) {
            paywallRoute.value?.let { navController.navigate(it) }
        }
    }

    @Composable
    internal fun SystemBarsAppearance() {
        val systemBarsController = rememberSystemBarsController()
        // Dark icons are used on a light theme. SideEffect reapplies this after every composition,
        // so it follows theme switches.
        val useDarkIcons = !isSystemInDarkTheme()
        SideEffect(StatusBarUpdater(systemBarsController, useDarkIcons, 0))
    }
}
