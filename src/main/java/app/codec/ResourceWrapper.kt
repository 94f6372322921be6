package app.codec

import android.app.Application
import app.config.ConfigStore
import app.context.ContextProvider
import app.di.AppComponent
import dagger.hilt.android.internal.managers.ComponentSupplier

/**
 * Kind 20 supplies the app component of the application given as [payload].
 */
class ResourceWrapper(val kind: Int, val payload: Any) : ComponentSupplier {
    override fun get(): Any = when (kind) {
        20 -> AppComponent(ConfigStore(), ContextProvider(payload as Application))
        else -> throw AssertionError(kind)
    }
}
