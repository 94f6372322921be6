/*
 * Hands out lazily created bindings of the app component, each looked up by its integer id through
 * a SwitchingProvider.
 */
package app.inject

import app.di.AppComponent
import app.di.SwitchingProvider
import dagger.internal.Provider
import dagger.internal.SingleCheck

object ProviderFactory {
    /**
     * The binding [id] of [component], created on the first get() and kept for the later ones.
     */
    fun create(component: AppComponent, id: Int): Provider<Any> =
        SingleCheck.provider(SwitchingProvider<Any>(component, id))
}
