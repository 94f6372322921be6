/*
 * Holds the application-wide object graph as Provider fields keyed by numeric ids, plus methods
 * that assemble objects from them. The earlier fields come from ProviderFactory.create(this, id).
 * From provideInstagramWebApiProvider onward, each field wraps a SwitchingProvider in
 * DoubleCheck.provider, so that object is built once on the first get() and then reused. The
 * factory methods call get() and cast the Any result to the type they need, so a provider whose id
 * yields another type fails with ClassCastException at that call. Activities get retained
 * components built from this instance through retainedComponentBuilder().
 */
package app.di

import account.sync.AccountUpdater
import dagger.internal.Preconditions
import dagger.hilt.internal.GeneratedComponent
import app.config.ConfigStore
import app.context.ContextProvider
import app.intercom.IntercomLogin
import app.bralerex.instagram.InstagramRepository
import app.bralerex.instagram.PaywallRepository
import app.bralerex.instagram.ProfileRepository
import app.cache.ProfileCache
import app.remoteconfig.RemoteConfigRepository
import app.settings.AdvertisingIdFetcher
import app.settings.UserPreferences
import app.network.NetworkMonitor
import app.intercom.ProfileSyncer
import app.inject.ProviderFactory
import app.usecase.InitUseCase
import dagger.internal.DoubleCheck
import dagger.internal.Provider
import kotlinx.coroutines.CoroutineScope
import app.paywall3.LoadPaywallsUseCase
import notifications.NotificationHandler
import dagger.hilt.android.components.ActivityRetainedComponent
import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint
import dagger.hilt.android.internal.managers.SavedStateHandleHolder

class AppComponent(val appModule: ConfigStore, applicationContextModule: ContextProvider) : ApplicationInjector, NotificationHandler, GeneratedComponent,
    HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint {
    val applicationContextModule: ContextProvider
    val self: AppComponent
    
    /**
     * Runs before every provider field below, because Kotlin executes init blocks and property
     * initializers in declaration order. Each provider is therefore given a component whose self
     * and applicationContextModule are already set.
     */
    init {
        this.self = this
        this.applicationContextModule = applicationContextModule
    }

    // Each provider is bound to the binding that SwitchingProvider creates for its id.
    @JvmField val provider0: Provider<Any> = ProviderFactory.create(this, 0)
    /**
     * These fields pass this and an id to ProviderFactory.create with no DoubleCheck wrapper, so
     * this class does not memoize these bindings itself.
     */
    @JvmField val provider2: Provider<Any> = ProviderFactory.create(this, 2)
    @JvmField val provideProfileCacheProvider: Provider<Any> = ProviderFactory.create(this, 3)
    /**
     * Ids do not follow declaration order: id 1 is declared after ids 2 and 3, and id 4 comes
     * further down, so a field's position says nothing about its id.
     */
    @JvmField val provideAnalyticsDispatcherProvider: Provider<Any> = ProviderFactory.create(this, 1)
    @JvmField val provideAdvertisingIdFetcherProvider: Provider<Any> = ProviderFactory.create(this, 6)
    @JvmField val provideUserPreferencesProvider: Provider<Any> = ProviderFactory.create(this, 5)
    @JvmField val provideInterceptorProvider: Provider<Any> = ProviderFactory.create(this, 11)
    @JvmField val provideLoggerProvider: Provider<Any> = ProviderFactory.create(this, 12)
    @JvmField val provideHttpClientProvider: Provider<Any> = ProviderFactory.create(this, 10)
    @JvmField val provideMoshiProvider: Provider<Any> = ProviderFactory.create(this, 13)
    @JvmField val provideRetrofitProvider: Provider<Any> = ProviderFactory.create(this, 9)
    @JvmField val provideBralerexApiProvider: Provider<Any> = ProviderFactory.create(this, 8)
    @JvmField val provideProfileRepositoryProvider: Provider<Any> = ProviderFactory.create(this, 7)
    @JvmField val attributionContextProvider: Provider<Any> = ProviderFactory.create(this, 4)
    @JvmField val networkMonitorProvider: Provider<Any> = ProviderFactory.create(this, 14)
    @JvmField val provideExternalScopeIOProvider: Provider<Any> = ProviderFactory.create(this, 15)
    @JvmField val provideInstagramHeadersInterceptorProvider: Provider<Any> = ProviderFactory.create(this, 20)
    @JvmField val provideOauthHttpProvider: Provider<Any> = ProviderFactory.create(this, 19)
    @JvmField val provideOauthProvider: Provider<Any> = ProviderFactory.create(this, 18)
    @JvmField val provideFacebookOAuthApiProvider: Provider<Any> = ProviderFactory.create(this, 17)
    @JvmField val graphHttpProvider: Provider<Any> = ProviderFactory.create(this, 23)
    @JvmField val provideGraphProvider: Provider<Any> = ProviderFactory.create(this, 22)
    @JvmField val provideInstagramGraphApiProvider: Provider<Any> = ProviderFactory.create(this, 21)
    @JvmField val webHttpProvider: Provider<Any> = ProviderFactory.create(this, 26)
    @JvmField val provideWebProvider: Provider<Any> = ProviderFactory.create(this, 25)
    /**
     * DoubleCheck.provider calls the wrapped SwitchingProvider on the first get() only, under a
     * lock. It returns that same instance on later calls, including calls from other threads.
     */
    @JvmField val provideInstagramWebApiProvider: Provider<Any> = DoubleCheck.provider(SwitchingProvider(this, 24))
    @JvmField val provideDbProvider: Provider<Any> = DoubleCheck.provider(SwitchingProvider(this, 27))
    @JvmField val provideInstagramRepositoryProvider: Provider<Any> = DoubleCheck.provider(SwitchingProvider(this, 16))
    @JvmField val provideRemoteConfigRepositoryProvider: Provider<Any> = DoubleCheck.provider(SwitchingProvider(this, 28))
    @JvmField val paywallRepositoryProvider: Provider<Any> = DoubleCheck.provider(SwitchingProvider(this, 29))
    @JvmField val providePublicationRepositoryProvider: Provider<Any> = DoubleCheck.provider(SwitchingProvider(this, 30))
    @JvmField val provideMainScopeProvider: Provider<Any> = DoubleCheck.provider(SwitchingProvider(this, 31))
    @JvmField val provider32: Provider<Any> = DoubleCheck.provider(SwitchingProvider(this, 32))
    @JvmField val mediaStoreSourceProvider: Provider<Any> = DoubleCheck.provider(SwitchingProvider(this, 33))
    @JvmField val provider34: Provider<Any> = DoubleCheck.provider(SwitchingProvider(this, 34))
    @JvmField val contentResolverProvider: Provider<Any> = DoubleCheck.provider(SwitchingProvider(this, 35))
    @JvmField val provideAppConfHolderProvider: Provider<Any> = DoubleCheck.provider(SwitchingProvider(this, 36))
    @JvmField val subscriptionManager: Provider<Any> = DoubleCheck.provider(SwitchingProvider(this, 37))
    @JvmField val plannerRepositoryProvider: Provider<Any> = DoubleCheck.provider(SwitchingProvider(this, 38))
    @JvmField val paletteStateHolder: Provider<Any> = DoubleCheck.provider(SwitchingProvider(this, 39))
    @JvmField val settingsRepository: Provider<Any> = DoubleCheck.provider(SwitchingProvider(this, 40))
    @JvmField val templatesRepository: Provider<Any> = DoubleCheck.provider(SwitchingProvider(this, 41))
    
    /**
     * A new AccountUpdater is built on every call. Its InstagramRepository is the single memoized
     * instance, and it is passed the value 2.
     */
    fun accountUpdater(): AccountUpdater {
        return AccountUpdater(provideInstagramRepositoryProvider.get() as InstagramRepository, 2)
    }
    
    /**
     * Each call builds fresh ProfileSyncer, AccountUpdater and LoadPaywallsUseCase objects. The
     * account, remote config and paywall repositories are memoized, so the same
     * RemoteConfigRepository goes to both InitUseCase and LoadPaywallsUseCase. This
     * AccountUpdater is passed 4, not the 2 used by accountUpdater().
     */
    fun createInitUseCase(): InitUseCase {
        // Arguments are positional: InitUseCase gets the ProfileSyncer, then the AccountUpdater,
        // the RemoteConfigRepository and the LoadPaywallsUseCase. provideUserPreferencesProvider
        // is read twice, once for ProfileSyncer and once for IntercomLogin, and it has no
        // DoubleCheck wrapper in this class. Whether both get one instance depends on what
        // ProviderFactory returns for id 5.
        return InitUseCase(ProfileSyncer(provideProfileRepositoryProvider.get() as ProfileRepository, provideProfileCacheProvider.get() as ProfileCache, provideUserPreferencesProvider.get() as UserPreferences, networkMonitorProvider.get() as NetworkMonitor,
                IntercomLogin(provideUserPreferencesProvider.get() as UserPreferences), provideExternalScopeIOProvider.get() as CoroutineScope, provideAdvertisingIdFetcherProvider.get() as AdvertisingIdFetcher), AccountUpdater(provideInstagramRepositoryProvider.get() as InstagramRepository, 4),
            provideRemoteConfigRepositoryProvider.get() as RemoteConfigRepository, LoadPaywallsUseCase(provideRemoteConfigRepositoryProvider.get() as RemoteConfigRepository, paywallRepositoryProvider.get() as PaywallRepository))
    }
    
    /**
     * Each build() makes a new retained component for one activity; the saved-state holder is not
     * kept.
     */
    override fun retainedComponentBuilder(): ActivityRetainedComponentBuilder = object : ActivityRetainedComponentBuilder {
        // Returns the same builder so that a caller can chain build() after it.
        override fun savedStateHandleHolder(holder: SavedStateHandleHolder): ActivityRetainedComponentBuilder = this
        // this@AppComponent passes the outer component, since a bare this here is the anonymous
        // builder.
        override fun build(): ActivityRetainedComponent = ComponentHolder(this@AppComponent)
    }

    /**
     * Returns the path of the application context's app-private files directory. Both the context
     * and the path pass Preconditions.checkNotNullFromProvides before the path is returned.
     */
    fun getFilesDirPath(): String {
        // The context is read from applicationContextModule on each call, and nothing is cached,
        // so a null context makes checkNotNullFromProvides throw.
        val applicationContext = applicationContextModule.context
        Preconditions.checkNotNullFromProvides(applicationContext)
        val path = applicationContext.filesDir.path
        Preconditions.checkNotNullFromProvides(path)
        return path
    }
}
