/*
 * Builds each app-wide object on demand by switching on providerId, and each branch gets its
 * inputs through the component's other providers, so an object is built only when some get()
 * reaches it. Network access is layered: an OkHttpClient with its interceptors feeds a Retrofit
 * instance that uses the shared Moshi parser and a result call adapter, Retrofit.create turns that
 * into an API interface, and repositories combine those APIs with UserPreferences, the Room
 * database and the profile cache. The only state kept across calls is the preferences DataStore
 * held by the app module's delegate; every other branch builds a new object on each call.
 */
package app.di

import coil.ComponentRegistry
import coil.ImageLoader
import coil.decode.VideoFrameDecoder
import okhttp3.CookieJar
import okhttp3.OkHttpClient
import retrofit2.converter.moshi.MoshiConverterFactory
import calladapter.ResultCallAdapterFactory
import app.network.NetworkMonitor
import com.squareup.moshi.Moshi
import app.bralerex.instagram.InstagramRepository
import app.bralerex.instagram.PaywallRepository
import app.bralerex.instagram.PlannerRepository
import app.bralerex.instagram.ProfileRepository
import app.bralerex.instagram.PublicationRepository
import app.bralerex.instagram.TemplatesRepository
import app.palette.PaletteLogHolder
import app.palette.PaletteStateHolder
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import androidx.datastore.preferences.preferencesDataStoreFile
import app.settings.AdvertisingIdFetcher
import app.settings.UserPreferences
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import app.analytics.events.AnalyticsDispatcher
import dagger.internal.Preconditions
import dagger.internal.Provider
import app.network.AppHeadersInterceptor
import app.network.InstagramHeadersInterceptor
import app.gallery.domain.BitmapLoader
import account.sync.AccountPostRepositories
import analytics2.AnalyticsEvents
import androidx.room.Room
import com.apps.bralerex.data.db.PlannerDatabase
import com.apps.bralerex.data.network.adapter.entities.GenerateDescriptionStatusAdapter
import com.apps.bralerex.data.network.adapter.entities.ProfileActionAdapter
import com.apps.bralerex.data.network.adapter.entities.ReferralStatusAdapter
import app.network.api.FacebookOAuthApi
import app.network.api.InstagramGraphApi
import app.network.api.InstagramWebApi
import app.network.api.BralerexApi
import app.cache.ProfileCache
import app.remoteconfig.RemoteConfigRepository
import retrofit2.Retrofit
import app.entry.query.SchemaVersions
import analytics.attribution.AttributionContext
import app.media4.BucketLoader
import app.media4.MediaPageLoader
import app.paywall3.ConfigDependencies
import app.paywall3.PaywallTypeSource
import okhttp3.logging.HttpLoggingInterceptor
import java.util.ArrayList
import android.content.pm.ApplicationInfo

/**
 * Creates the dependency selected by [providerId] from the providers and modules of [component].
 */
class SwitchingProvider<T>(
  val component: AppComponent,
  val providerId: Int
) : Provider<T> {
  /**
   * Because T is erased, every `as T` below is unchecked and nothing is verified here; if an id is
   * wired to the wrong type, the ClassCastException appears where the caller uses the value, not
   * in this method.
   */
  @Suppress("UNCHECKED_CAST")
  override fun get(): T = when (providerId) {
    // The image loader's only added component is the video frame decoder.
    0 -> {
      val context = component.applicationContextModule.context
      // checkNotNull throws NullPointerException when the module has no context; its return value
      // is ignored, so it only guards the context before it reaches the builder.
      Preconditions.checkNotNull(context)
      val builder = ImageLoader.Builder(context)
      builder.components(ComponentRegistry.Builder().add(VideoFrameDecoder.Factory()).build())
      builder.build() as T
    }
    1 -> {
      val context = component.applicationContextModule.context
      Preconditions.checkNotNull(context)
      // This is the same external scope provider that the attribution context and both palette
      // holders read.
      val scope = component.provideExternalScopeIOProvider.get() as CoroutineScope
      val profileCache = component.provideProfileCacheProvider.get() as ProfileCache
      AnalyticsDispatcher(context, scope, profileCache) as T
    }
    2 -> {
      // Each call makes a new Job, so scopes from separate get() calls are cancelled
      // independently. This one runs on Dispatchers.Default.
      val job = SupervisorJob()
      // With a SupervisorJob, one failing child coroutine does not cancel the scope or its other
      // children, while cancelling this job still cancels all of them.
      val context = Dispatchers.Default + job
      val handlerKey = CoroutineExceptionHandler
      // The ExceptionHandler built on the CoroutineExceptionHandler key is added to the context, so
      // coroutines started in this scope report failures there.
      CoroutineScope(context + ExceptionHandler(handlerKey, 0)) as T
    }
    // The cache needs no inputs; the dispatcher, the profile repository and the headers
    // interceptor each read it through provideProfileCacheProvider, so whether they share one
    // cache depends on that provider.
    3 -> ProfileCache() as T
    4 -> {
      val scope = component.provideExternalScopeIOProvider.get() as CoroutineScope
      val preferenceManager = component.provideUserPreferencesProvider.get() as UserPreferences
      val profileRepository = component.provideProfileRepositoryProvider.get() as ProfileRepository
      // This is the same provider as preferenceManager, and it is paired
      // with the profile repository.
      val referrerPreferences = component.provideUserPreferencesProvider.get() as UserPreferences
      val setReferrerUseCase = Pair(profileRepository, referrerPreferences)
      AttributionContext(scope, preferenceManager, setReferrerUseCase) as T
    }
    5 -> {
      val appModule = component.appModule
      val context = component.applicationContextModule.context
      Preconditions.checkNotNull(context)
      // The fetcher is read before the store exists; only its getAndroidId reference is passed on
      // below.
      val deviceInfoProvider = component.provideAdvertisingIdFetcherProvider.get() as AdvertisingIdFetcher
      val delegate = appModule.dataStoreDelegate
      // The preferences store is created once and shared afterwards.
      val dataStore = delegate.dataStore ?: synchronized(delegate.lock) {
        if (delegate.dataStore == null) {
          val applicationContext = context.applicationContext
          // Migrations and the file both use context.applicationContext, so the long-lived store
          // holds only the application context.
          val migrations = delegate.produceMigrations.invoke(applicationContext)
          val scope = delegate.scope
          // The null argument leaves the corruption handler unset; the file is named after
          // delegate.name, so renaming it points the store at a different file and the earlier
          // preferences are no longer read.
          delegate.dataStore = PreferenceDataStoreFactory.create(null, migrations, scope) {
            applicationContext.preferencesDataStoreFile(delegate.name)
          }
        }
        // The store is non-null here because either an earlier caller set it or the block just
        // above did.
        delegate.dataStore!!
      }
      // A bound method reference is passed, so getAndroidId runs each time UserPreferences invokes
      // it, not once now.
      UserPreferences(dataStore, deviceInfoProvider::getAndroidId) as T
    }
    6 -> {
      val context = component.applicationContextModule.context
      Preconditions.checkNotNull(context)
      AdvertisingIdFetcher(context) as T
    }
    7 -> {
      val bralerexApi = component.provideBralerexApiProvider.get() as BralerexApi
      val preferenceManager = component.provideUserPreferencesProvider.get() as UserPreferences
      val profileCache = component.provideProfileCacheProvider.get() as ProfileCache
      ProfileRepository(bralerexApi, preferenceManager, profileCache) as T
    }
    8 -> {
      val retrofit = component.provideRetrofitProvider.get() as Retrofit
      // Retrofit.create returns a proxy whose annotated methods send requests through this
      // Retrofit's base URL, client and converters; it throws IllegalArgumentException if the
      // class is not an interface.
      val api = retrofit.create(BralerexApi::class.java)
      Preconditions.checkNotNull(api)
      api as T
    }
    9 -> {
      val httpClient = component.provideHttpClientProvider.get() as OkHttpClient
      val jsonParser = component.provideMoshiProvider.get() as Moshi
      val builder = Retrofit.Builder()
      // When the system property is set, it replaces the default base URL. Retrofit requires the
      // URL to end with a slash and throws IllegalArgumentException otherwise, and relative
      // endpoint paths resolve against it.
      builder.baseUrl(System.getProperty("bralerex.api.url", "https://api-v2.service.example/v1/"))
      builder.client(httpClient)
      builder.addConverterFactory(MoshiConverterFactory.create(jsonParser))
      val callAdapterFactory = ResultCallAdapterFactory(0)
      // callAdapterFactories() exposes the builder's own mutable list, so adding to it registers
      // the factory for this Retrofit only.
      builder.callAdapterFactories().add(callAdapterFactory)
      builder.build() as T
    }
    10 -> {
      val interceptor = component.provideInterceptorProvider.get() as AppHeadersInterceptor
      val logger = component.provideLoggerProvider.get() as HttpLoggingInterceptor
      val builder = OkHttpClient.Builder()
      // Application interceptors run in the order they were added, so the logger sees each request
      // after the headers interceptor has changed it, and sees each response before that
      // interceptor does.
      builder.addInterceptor(interceptor)
      builder.addInterceptor(logger)
      builder.build() as T
    }
    11 -> {
      val profileCache = component.provideProfileCacheProvider.get() as ProfileCache
      AppHeadersInterceptor(profileCache) as T
    }
    12 -> HttpLoggingInterceptor().apply {
      // BODY logs the full headers and bodies of every request and response on clients that use
      // this logger. It is used only in debuggable builds; other builds log nothing.
      val appFlags = component.applicationContextModule.context.applicationInfo.flags
      // Masking with FLAG_DEBUGGABLE reads the manifest's debuggable attribute at run time, and
      // any nonzero result selects BODY. Unlike the other branches, this one reads the context
      // without a checkNotNull.
      val debuggable = (appFlags and ApplicationInfo.FLAG_DEBUGGABLE) != 0
      level = if (debuggable) HttpLoggingInterceptor.Level.BODY else HttpLoggingInterceptor.Level.NONE
    } as T
    13 -> {
      val builder = Moshi.Builder()
      builder.add(GenerateDescriptionStatusAdapter())
      builder.add(ReferralStatusAdapter())
      builder.add(ProfileActionAdapter())
      val standardAdapters = KotlinJsonAdapterFactory()
      // Moshi looks up factories added with add() first, then its built-in adapters, then those
      // added with addLast, so the reflective Kotlin factory handles only the types that none of
      // the three entity adapters or the built-ins claim.
      builder.addLast(standardAdapters)
      builder.build() as T
    }
    14 -> {
      val context = component.applicationContextModule.context
      Preconditions.checkNotNull(context)
      NetworkMonitor(context) as T
    }
    15 -> {
      // Same construction as the default scope, but this one runs on Dispatchers.IO.
      val job = SupervisorJob()
      val context = Dispatchers.IO + job
      val handlerKey = CoroutineExceptionHandler
      CoroutineScope(context + ExceptionHandler(handlerKey, 0)) as T
    }
    16 -> {
      val api = component.provideFacebookOAuthApiProvider.get() as FacebookOAuthApi
      val graphApi = component.provideInstagramGraphApiProvider.get() as InstagramGraphApi
      val preferenceManager = component.provideUserPreferencesProvider.get() as UserPreferences
      val instagramWebApi = component.provideInstagramWebApiProvider.get() as InstagramWebApi
      val database = component.provideDbProvider.get() as PlannerDatabase
      InstagramRepository(api, graphApi, preferenceManager, instagramWebApi, database) as T
    }
    17 -> {
      val retrofit = component.provideOauthProvider.get() as Retrofit
      val api = retrofit.create(FacebookOAuthApi::class.java)
      Preconditions.checkNotNull(api)
      api as T
    }
    18 -> {
      val httpClient = component.provideOauthHttpProvider.get() as OkHttpClient
      val jsonParser = component.provideMoshiProvider.get() as Moshi
      val builder = Retrofit.Builder()
      // The setup matches the main API's Retrofit, but with the OAuth client and its own property;
      // each of the four Retrofit branches reads a separate property, so overriding one base URL
      // does not move the others.
      builder.baseUrl(System.getProperty("bralerex.instagram.oauth.url", "https://api.instagram.com/"))
      builder.client(httpClient)
      builder.addConverterFactory(MoshiConverterFactory.create(jsonParser))
      val callAdapterFactory = ResultCallAdapterFactory(0)
      builder.callAdapterFactories().add(callAdapterFactory)
      builder.build() as T
    }
    19 -> {
      val interceptor = component.provideInstagramHeadersInterceptorProvider.get() as InstagramHeadersInterceptor
      val logger = component.provideLoggerProvider.get() as HttpLoggingInterceptor
      val builder = OkHttpClient.Builder()
      builder.addInterceptor(interceptor)
      builder.addInterceptor(logger)
      val cookieJar = CookieJar.NO_COOKIES
      // With NO_COOKIES, Set-Cookie headers in responses are dropped and no cookies are sent, so
      // requests carry no session state between calls.
      builder.cookieJar(cookieJar)
      builder.build() as T
    }
    20 -> InstagramHeadersInterceptor() as T
    21 -> {
      val retrofit = component.provideGraphProvider.get() as Retrofit
      val api = retrofit.create(InstagramGraphApi::class.java)
      Preconditions.checkNotNull(api)
      api as T
    }
    22 -> {
      val httpClient = component.graphHttpProvider.get() as OkHttpClient
      val jsonParser = component.provideMoshiProvider.get() as Moshi
      val builder = Retrofit.Builder()
      builder.baseUrl(System.getProperty("bralerex.instagram.graph.url", "https://graph.instagram.com/"))
      builder.client(httpClient)
      builder.addConverterFactory(MoshiConverterFactory.create(jsonParser))
      val callAdapterFactory = ResultCallAdapterFactory(0)
      builder.callAdapterFactories().add(callAdapterFactory)
      builder.build() as T
    }
    23 -> {
      val logger = component.provideLoggerProvider.get() as HttpLoggingInterceptor
      val builder = OkHttpClient.Builder()
      // Unlike the OAuth and main clients, this client adds no header interceptor, so the logger
      // is its only interceptor.
      builder.addInterceptor(logger)
      val cookieJar = CookieJar.NO_COOKIES
      builder.cookieJar(cookieJar)
      builder.build() as T
    }
    24 -> {
      val retrofit = component.provideWebProvider.get() as Retrofit
      val api = retrofit.create(InstagramWebApi::class.java)
      Preconditions.checkNotNull(api)
      api as T
    }
    25 -> {
      val httpClient = component.webHttpProvider.get() as OkHttpClient
      val jsonParser = component.provideMoshiProvider.get() as Moshi
      val builder = Retrofit.Builder()
      builder.baseUrl(System.getProperty("bralerex.instagram.web.url", "https://www.instagram.com/"))
      builder.client(httpClient)
      builder.addConverterFactory(MoshiConverterFactory.create(jsonParser))
      val callAdapterFactory = ResultCallAdapterFactory(0)
      builder.callAdapterFactories().add(callAdapterFactory)
      builder.build() as T
    }
    26 -> {
      val logger = component.provideLoggerProvider.get() as HttpLoggingInterceptor
      // This builds the same client as the Graph branch, but as a separate instance, so a change
      // to one branch does not reach the other.
      val builder = OkHttpClient.Builder()
      builder.addInterceptor(logger)
      val cookieJar = CookieJar.NO_COOKIES
      builder.cookieJar(cookieJar)
      builder.build() as T
    }
    27 -> {
      val context = component.applicationContextModule.context
      Preconditions.checkNotNull(context)
      // The name is the database file in the app's database directory, and changing it opens a
      // new, empty database. build() does not open the file; Room opens it on first access and
      // throws then if the stored version has no migration path, SchemaVersions.migration
      // included.
      val databaseBuilder = Room.databaseBuilder(context, PlannerDatabase::class.java, "database-planner")
      databaseBuilder.addMigrations(SchemaVersions.migration)
      databaseBuilder.build() as T
    }
    28 -> {
      val jsonParser = component.provideMoshiProvider.get() as Moshi
      RemoteConfigRepository(jsonParser) as T
    }
    29 -> {
      val jsonParser = component.provideMoshiProvider.get() as Moshi
      PaywallRepository(jsonParser) as T
    }
    30 -> {
      val database = component.provideDbProvider.get() as PlannerDatabase
      val graphApi = component.provideInstagramGraphApiProvider.get() as InstagramGraphApi
      PublicationRepository(database, graphApi) as T
    }
    31 -> {
      // Same construction as the other scopes, but coroutines here run on
      // Dispatchers.Main.
      val job = SupervisorJob()
      // If no main-dispatcher implementation is present, as in plain JVM unit tests,
      // Dispatchers.Main fails when work is first dispatched, not when this scope is built.
      val context = Dispatchers.Main + job
      val handlerKey = CoroutineExceptionHandler
      CoroutineScope(context + ExceptionHandler(handlerKey, 0)) as T
    }
    32 -> {
      val context = component.applicationContextModule.context
      Preconditions.checkNotNull(context)
      BucketLoader(context) as T
    }
    33 -> {
      val context = component.applicationContextModule.context
      Preconditions.checkNotNull(context)
      MediaPageLoader(context) as T
    }
    34 -> {
      val context = component.applicationContextModule.context
      Preconditions.checkNotNull(context)
      val configHolder = component.provideAppConfHolderProvider.get() as ConfigDependencies
      BitmapLoader(context, configHolder) as T
    }
    35 -> {
      val context = component.applicationContextModule.context
      Preconditions.checkNotNull(context)
      // The context's own ContentResolver is returned; checkNotNull stops a null from reaching the
      // component.
      val contentResolver = context.contentResolver
      Preconditions.checkNotNull(contentResolver)
      contentResolver as T
    }
    36 -> {
      // The config dependencies get the scope from provideMainScopeProvider, unlike the external
      // scope the palette holders and dispatcher read.
      val scope = component.provideMainScopeProvider.get() as CoroutineScope
      val configRepository = component.provideRemoteConfigRepositoryProvider.get() as RemoteConfigRepository
      val preferenceManager = component.provideUserPreferencesProvider.get() as UserPreferences
      ConfigDependencies(preferenceManager, scope, configRepository) as T
    }
    37 -> {
      val configRepository = component.provideRemoteConfigRepositoryProvider.get() as RemoteConfigRepository
      PaywallTypeSource(configRepository) as T
    }
    38 -> {
      val api = component.provideBralerexApiProvider.get() as BralerexApi
      val preferenceManager = component.provideUserPreferencesProvider.get() as UserPreferences
      val database = component.provideDbProvider.get() as PlannerDatabase
      PlannerRepository(preferenceManager, api, database) as T
    }
    39 -> {
      val instagramRepository = component.provideInstagramRepositoryProvider.get() as InstagramRepository
      val publicationRepository = component.providePublicationRepositoryProvider.get() as PublicationRepository
      // Each call wraps the two repositories in a new AccountPostRepositories, and branch 40
      // builds its own, so the state holder and the log holder never share one wrapper.
      val repositories = AccountPostRepositories(instagramRepository, publicationRepository, 5)
      val scope = component.provideExternalScopeIOProvider.get() as CoroutineScope
      PaletteStateHolder(repositories, scope) as T
    }
    40 -> {
      val instagramRepository = component.provideInstagramRepositoryProvider.get() as InstagramRepository
      val publicationRepository = component.providePublicationRepositoryProvider.get() as PublicationRepository
      val repositories = AccountPostRepositories(instagramRepository, publicationRepository, 5)
      val analyticsDispatcher = component.provideAnalyticsDispatcherProvider.get() as AnalyticsDispatcher
      // The events wrapper is also built anew on each call, around whatever the dispatcher
      // provider returns.
      val analyticsEvents = AnalyticsEvents(analyticsDispatcher, 8)
      val scope = component.provideExternalScopeIOProvider.get() as CoroutineScope
      PaletteLogHolder(repositories, analyticsEvents, scope) as T
    }
    41 -> {
      val api = component.provideBralerexApiProvider.get() as BralerexApi
      TemplatesRepository(api) as T
    }
    else -> throw AssertionError(providerId)
  }
}
