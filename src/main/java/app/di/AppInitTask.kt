/*
 * Runs startup steps in order: tracking, Adapty activation with the device id, the fallback
 * launch, then the init use case on the IO dispatcher.
 */
package app.di

import app.bootstrap.InitializeUseCase
import com.adapty.Adapty
import com.adapty.utils.FileLocation
import com.apps.bralerex.App
import com.apps.bralerex.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class AppInitTask(
    private val app: App,
    private val deviceId: String
) {
    suspend fun init() {
        App.initTracking(app, deviceId)
        val applicationContext = app.applicationContext
        Adapty.activate(applicationContext, "YOUR_ADAPTY_PUBLIC_SDK_KEY", false, deviceId)
        val location = FileLocation.fromResId(app, R.raw.ads_hot_print_apps)
        @Suppress("UNCHECKED_CAST")
        app.coroutineScope.launch(block = AdaptyFallbackSetter(location, null) as suspend CoroutineScope.() -> Unit)
        val initUseCase = app.initUseCase
        withContext(Dispatchers.IO, InitializeUseCase(initUseCase))
    }
}
