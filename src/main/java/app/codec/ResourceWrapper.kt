/*
 * Pairs a kind code with a payload: as a ComponentSupplier, kind 20 builds an AppComponent from
 * the Application payload, while invoke, for kind 21, asks the TemplatesRepository payload for a
 * page of templates.
 */
package app.codec

import android.app.Application
import app.bralerex.instagram.TemplatesRepository
import app.config.ConfigStore
import app.context.ContextProvider
import app.di.AppComponent
import app.templates.DetailState
import com.apps.bralerex.data.ResultWrapper
import dagger.hilt.android.internal.managers.ComponentSupplier

/**
 * Kind 20 supplies the app component of the application given as [payload]. Kind 21 loads more
 * templates from the TemplatesRepository given as [payload].
 */
class ResourceWrapper(val kind: Int, val payload: Any) : ComponentSupplier {

    /**
     * This constructor always sets kind 21, so the cast in invoke holds for wrappers built this
     * way.
     */
    constructor(templatesRepository: TemplatesRepository) : this(21, templatesRepository)

    /**
     * Every kind but 20, kind 21 included, throws AssertionError carrying the kind.
     */
    override fun get(): Any = when (kind) {
        20 -> AppComponent(ConfigStore(), ContextProvider(payload as Application))
        else -> throw AssertionError(kind)
    }

    /**
     * Kind 21: the page of templates after the first [offset].
     */
    suspend operator fun invoke(offset: Int): ResultWrapper<List<DetailState>> =
        (payload as TemplatesRepository).getTemplate(offset)
}
