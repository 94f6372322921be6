package app.di

import account.sync.AccountUpdater
import app.checks.NullChecks
import app.component.ComponentContext
import app.config.ConfigStore
import app.context.ContextProvider
import app.inject.ProviderFactory
import app.intercom.IntercomLogin
import app.lazy.LazyProvider
import app.bralerex.instagram.AccountRepository
import app.bralerex.instagram.InstagramRepository
import app.bralerex.instagram.PaywallRepository
import app.profile.ProfileCache
import app.remoteconfig.RemoteConfigRepository
import app.settings.AdvertisingIdFetcher
import app.settings.UserPreferences
import app.sync.PreferenceSource
import app.intercom.ProfileSyncer
import app.usecase.NotFoundClasses
import dagger.hilt.android.internal.managers.c_2
import dagger.hilt.android.internal.managers.g_2
import dagger.internal.DoubleCheck
import dagger.internal.Provider
import kotlinx.coroutines.CoroutineScope
import messenger.GetMediaFoldersUseCase
import notifications.NotificationHandler

/**
 * Holds the app's binding providers and exposes factory methods that assemble use cases from them.
 */
class AppComponent(val configStore: ConfigStore, contextProvider: ContextProvider, val preferencesLazy: LazyProvider<Any?>, val notificationLazy: LazyProvider<Any?>, val billingLazy: LazyProvider<Any?>, val syncLazy: LazyProvider<Any?>, val analyticsLazy: LazyProvider<Any?>, val repositoryLazy: LazyProvider<Any?>, val useCaseLazy: LazyProvider<Any?>) : AppGraph, NotificationHandler, c_2, g_2, ComponentContext {
    val contextProvider: ContextProvider
    val self: AppComponent
    
    init {
        // Keeps a reference to this component under a separate name.
        this.self = this
        this.contextProvider = contextProvider
    }

    // Each provider is bound to the binding that SwitchingProvider creates for its id.
    val provider0: Provider<Any> = ProviderFactory.create(this, 0)
    val provider2: Provider<Any> = ProviderFactory.create(this, 2)
    val profileCacheProvider: Provider<Any> = ProviderFactory.create(this, 3)
    val provider1: Provider<Any> = ProviderFactory.create(this, 1)
    val advertisingIdFetcherProvider: Provider<Any> = ProviderFactory.create(this, 6)
    val userPreferencesProvider: Provider<Any> = ProviderFactory.create(this, 5)
    val provider11: Provider<Any> = ProviderFactory.create(this, 11)
    val provider12: Provider<Any> = ProviderFactory.create(this, 12)
    val provider10: Provider<Any> = ProviderFactory.create(this, 10)
    val provider13: Provider<Any> = ProviderFactory.create(this, 13)
    val provider9: Provider<Any> = ProviderFactory.create(this, 9)
    val provider8: Provider<Any> = ProviderFactory.create(this, 8)
    val instagramRepositoryProvider: Provider<Any> = ProviderFactory.create(this, 7)
    val provider4: Provider<Any> = ProviderFactory.create(this, 4)
    val intercomLoginProvider: Provider<Any> = ProviderFactory.create(this, 14)
    val coroutineScopeProvider: Provider<Any> = ProviderFactory.create(this, 15)
    val provider20: Provider<Any> = ProviderFactory.create(this, 20)
    val provider19: Provider<Any> = ProviderFactory.create(this, 19)
    val provider18: Provider<Any> = ProviderFactory.create(this, 18)
    val provider17: Provider<Any> = ProviderFactory.create(this, 17)
    val provider23: Provider<Any> = ProviderFactory.create(this, 23)
    val provider22: Provider<Any> = ProviderFactory.create(this, 22)
    val provider21: Provider<Any> = ProviderFactory.create(this, 21)
    val provider26: Provider<Any> = ProviderFactory.create(this, 26)
    val provider25: Provider<Any> = ProviderFactory.create(this, 25)
    /**
     * DoubleCheck memoizes, so each binding from here on is created at most once and the same
     * instance is returned to every caller.
     */
    val provider24: Provider<Any> = DoubleCheck.provider(SwitchingProvider(this, 24))
    val provider27: Provider<Any> = DoubleCheck.provider(SwitchingProvider(this, 27))
    val accountRepositoryProvider: Provider<Any> = DoubleCheck.provider(SwitchingProvider(this, 16))
    val remoteConfigRepositoryProvider: Provider<Any> = DoubleCheck.provider(SwitchingProvider(this, 28))
    val paywallRepositoryProvider: Provider<Any> = DoubleCheck.provider(SwitchingProvider(this, 29))
    val provider30: Provider<Any> = DoubleCheck.provider(SwitchingProvider(this, 30))
    val provider31: Provider<Any> = DoubleCheck.provider(SwitchingProvider(this, 31))
    val provider32: Provider<Any> = DoubleCheck.provider(SwitchingProvider(this, 32))
    val provider33: Provider<Any> = DoubleCheck.provider(SwitchingProvider(this, 33))
    val provider34: Provider<Any> = DoubleCheck.provider(SwitchingProvider(this, 34))
    val provider35: Provider<Any> = DoubleCheck.provider(SwitchingProvider(this, 35))
    val provider36: Provider<Any> = DoubleCheck.provider(SwitchingProvider(this, 36))
    val provider37: Provider<Any> = DoubleCheck.provider(SwitchingProvider(this, 37))
    val provider38: Provider<Any> = DoubleCheck.provider(SwitchingProvider(this, 38))
    val provider39: Provider<Any> = DoubleCheck.provider(SwitchingProvider(this, 39))
    val provider40: Provider<Any> = DoubleCheck.provider(SwitchingProvider(this, 40))
    val provider41: Provider<Any> = DoubleCheck.provider(SwitchingProvider(this, 41))
    
    /**
     * A new AccountUpdater is built on every call. Its AccountRepository is the single memoized
     * instance, and it is passed the value 2.
     */
    fun accountUpdater(): AccountUpdater {
        return AccountUpdater(accountRepositoryProvider.get() as AccountRepository, 2)
    }
    
    /**
     * Each call builds fresh ProfileSyncer, AccountUpdater and GetMediaFoldersUseCase objects. The
     * account, remote config and paywall repositories are memoized, so the same
     * RemoteConfigRepository goes to both NotFoundClasses and GetMediaFoldersUseCase. This
     * AccountUpdater is passed 4, not the 2 used by accountUpdater().
     */
    fun initUseCase(): NotFoundClasses {
        return NotFoundClasses(ProfileSyncer(instagramRepositoryProvider.get() as InstagramRepository, profileCacheProvider.get() as ProfileCache, userPreferencesProvider.get() as UserPreferences, intercomLoginProvider.get() as IntercomLogin,
                PreferenceSource(userPreferencesProvider.get() as UserPreferences), coroutineScopeProvider.get() as CoroutineScope, advertisingIdFetcherProvider.get() as AdvertisingIdFetcher), AccountUpdater(accountRepositoryProvider.get() as AccountRepository, 4),
            remoteConfigRepositoryProvider.get() as RemoteConfigRepository, GetMediaFoldersUseCase(remoteConfigRepositoryProvider.get() as RemoteConfigRepository, paywallRepositoryProvider.get() as PaywallRepository))
    }
    
    /**
     * Returns the path of the application context's app-private files directory. Both the context
     * and the path pass NullChecks.requireProvided before the path is returned.
     */
    fun getFilesDirPath(): String {
        val applicationContext = contextProvider.got
        NullChecks.requireProvided(applicationContext)
        val path = applicationContext.filesDir.path
        NullChecks.requireProvided(path)
        return path
    }
}
