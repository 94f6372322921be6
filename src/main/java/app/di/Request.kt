/*
 * Serves as one provider class for many bindings: get() chooses what to build from the pair of
 * kind and id, and throws for a pair it does not know. Kind 0 yields holders and assisted
 * factories that keep this Request, so they can reach component and context later. Any other kind
 * yields a view model assembled from app-wide providers and from activity-level helpers on an
 * ActivityComponent context. For example, kind 0 with id 3 returns a
 * PublicationEditAssistedFactory, while kind 1 or kind 2 with id 3 both return a HomeViewModel,
 * since every non-zero kind takes the same branch.
 */
package app.di

import app.analytics.events.AnalyticsDispatcher
import analytics2.AnalyticsEvents
import account.sync.AccountPostRepositories
import account.sync.AccountUpdater
import account.sync.InstagramAccountSource
import app.devoptions.DevOptionsViewModel
import app.gallery.PostGalleryController
import app.codec.ResourceWrapper
import app.entry.query.TaggedHolder
import app.media2.TutorialActionHandler
import app.multi.MultiUseHolder
import app.paywall3.ConfigDependencies
import app.paywall3.PaywallDependencies
import app.paywall3.PaywallTypeSource
import app.bralerex.instagram.PaywallRepository
import app.bralerex.instagram.InstagramRepository
import app.bralerex.instagram.PlannerRepository
import app.bralerex.instagram.ProfileRepository
import app.bralerex.instagram.PublicationRepository
import app.bralerex.instagram.TemplatesRepository
import app.bralerex.instagram.PreferenceHolder
import app.remoteconfig.RemoteConfigRepository
import app.settings.UserPreferences
import app.settings2.SettingsViewModel
import app.captions.DaltaLorViewModel
import app.captions2.CaptionsViewModel
import app.generation.CanGenerateDescriptionUseCase
import app.generation.GenerationUseCase
import app.templates.TemplatesViewModel
import app.ui.HomeViewModel
import app.ui.home.HiddenViewModel
import app.main.MainViewModel
import app.onboarding.ReferralViewModel
import app.paywall.PaywallViewModel
import gift.GiftViewModel
import app.paywall.ShowPaywallOnRestartUseCase
import app.palette.PaletteLogHolder
import app.palette.PaletteStateHolder
import app.network.NetworkMonitor
import referral.ProfileRepositoryHolder
import app.cache.ProfileCache
import app.invite.InviteHandler
import app.invite.InviteViewModel
import subscription.SubscriptionChecker
import profile.ProfileViewModel
import com.apps.bralerex.domain.model.config.PaywallPlace
import accounts.AccountSyncDependencies
import planner.PlannerQueryHolder
import dagger.hilt.internal.GeneratedComponent
import dagger.internal.Preconditions
import dagger.internal.Provider
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableSharedFlow

/**
 * Every branch casts to T without a runtime check, since T is erased. A wrong kind and id pair for
 * the requested type fails only where the caller first uses the value.
 */
@Suppress("unchecked_cast")
class Request<T : Any>(
    @JvmField val component: AppComponent,
    @JvmField val context: GeneratedComponent,
    @JvmField val id: Int,
    @JvmField val kind: Int,
) : Provider<T> {
    /**
     * Nothing is cached here, so each call to get() builds a new object. Dependencies pulled
     * through other providers' get() are shared only if those providers share them.
     */
    override fun get(): T = when (kind) {
        // Kind 0 builds holders that take this provider itself as their only argument.
        0 -> when (id) {
            // No kind-0 branch casts context, so a kind-0 Request may carry any
            // GeneratedComponent. Objects that need a particular context type check it themselves
            // when they run, as the gallery and calendar factories do.
            0 -> ServiceHolderL(this) as T
            // GalleryPickerAssistedFactory.create casts service.context to RetainedComponentImpl,
            // so a Request for id 1 must carry that context or the first create throws
            // ClassCastException.
            1 -> GalleryPickerAssistedFactory(this) as T
            // The calendar factory makes the same RetainedComponentImpl cast in create, so id 2
            // has the same requirement as id 1.
            2 -> CalendarAssistedFactory(this) as T
            // The publication-edit factory reads only service.component, and so do the factories
            // for ids 4 to 6. For ids 3 to 6 the context is stored but never read.
            3 -> PublicationEditAssistedFactory(this) as T
            // Each create of this factory wraps one freshly fetched repository in two controllers,
            // so previews built one after another do not share controllers.
            4 -> GalleryPreviewAssistedFactory(this) as T
            // Building this factory only stores the Request. The ImageLoader and the repositories
            // are built only when its create runs, once per view model.
            5 -> CoverAssistedFactory(this) as T
            // The source string given to create is passed straight to InstagramLoginViewModel as
            // its first argument.
            6 -> InstagramLoginAssistedFactory(this) as T
            // ProviderEight and ProviderNine, at ids 7 and 8, expose this Request through their
            // public service field and have no other members.
            7 -> ProviderEight(this) as T
            8 -> ProviderNine(this) as T
            // Id 9 is the last kind-0 id. Negative ids and ids from 10 up fall to the else branch
            // and throw AssertionError carrying the id, without touching context.
            9 -> ServiceHolderK(this) as T
            else -> throw AssertionError(id)
        }

        else -> {
            // c is only a shorter name for component. Branches mix sources: DevOptionsViewModel
            // and GiftViewModel take everything from c, while MainViewModel reaches the same
            // providers through activityCime.component. The two are read separately, so which
            // instance each argument gets follows from how each of the two components provides it.
            val c = component
            // Any kind other than 0 needs context to be an ActivityComponent. Otherwise this cast
            // throws ClassCastException before id is checked, so even an unknown id fails here
            // rather than with AssertionError.
            val activityCime = context as ActivityComponent
            // Ids outside 0 to 13 throw AssertionError carrying the id.
            when (id) {
                // DevOptionsViewModel uses nothing from activityCime, yet the ActivityComponent
                // cast above still runs first, so a view-model Request for it needs that context
                // too.
                0 -> DevOptionsViewModel(
                    c.provideProfileRepositoryProvider.get() as ProfileRepository,
                    c.provideUserPreferencesProvider.get() as UserPreferences) as T
                // Both AnalyticsEvents arguments have the same type and differ only by their
                // integer. Swapping them still compiles but changes which one the view model gets.
                1 -> ReferralViewModel(
                    c.provideUserPreferencesProvider.get() as UserPreferences,
                    AnalyticsEvents(
                        activityCime.component.provideAnalyticsDispatcherProvider.get() as AnalyticsDispatcher, 11),
                    AnalyticsEvents(activityCime.component.provideAnalyticsDispatcherProvider.get() as AnalyticsDispatcher, 7)) as T

                // HiddenViewModel gets a navigator from createNavigator(). HomeViewModel and
                // MainViewModel also call it once per view model built, so whether they share a
                // navigator depends on createNavigator. Its controller uses the integer 17, the
                // same integer as one of HomeViewModel's controllers, and its
                // AccountPostRepositories uses 6, while MainViewModel's uses 0.
                2 -> HiddenViewModel(
                    activityCime.createNavigator(),
                    PostGalleryController(activityCime.component.providePublicationRepositoryProvider.get() as PublicationRepository, 17),
                    AccountPostRepositories(
                        activityCime.component.provideInstagramRepositoryProvider.get() as InstagramRepository,
                        activityCime.component.providePublicationRepositoryProvider.get() as PublicationRepository,
                        6),
                    AnalyticsEvents(activityCime.component.provideAnalyticsDispatcherProvider.get() as AnalyticsDispatcher, 5)) as T

                // Arguments are positional, and the four PostGalleryController values differ only
                // by their integer, so their order must match the constructor. createSyncClient()
                // and createSessionStore() are each called twice, once here and once inside
                // SubscriptionChecker. Whether both receive the same instance depends on those
                // methods.
                3 -> HomeViewModel(
                    activityCime.cachedSupplier.get() as ComponentRef,
                    PostGalleryController(activityCime.component.providePublicationRepositoryProvider.get() as PublicationRepository, 14),
                    activityCime.createNavigator(),
                    PostGalleryController(activityCime.component.providePublicationRepositoryProvider.get() as PublicationRepository, 5),
                    AnalyticsEvents(activityCime.component.provideAnalyticsDispatcherProvider.get() as AnalyticsDispatcher, 3),
                    PostGalleryController(activityCime.component.providePublicationRepositoryProvider.get() as PublicationRepository, 17),
                    PostGalleryController(activityCime.component.providePublicationRepositoryProvider.get() as PublicationRepository, 18),
                    c.networkMonitorProvider.get() as NetworkMonitor,
                    activityCime.createSessionStore(),
                    activityCime.createSyncClient(),
                    ActivityComponent.createRepository(activityCime),
                    SubscriptionChecker(activityCime.component.subscriptionManager.get() as PaywallTypeSource,
                        activityCime.createSyncClient(),
                        activityCime.createSessionStore(),
                        PreferenceHolder(activityCime.component.provideUserPreferencesProvider.get() as UserPreferences, 3)),
                    c.paletteStateHolder.get() as PaletteStateHolder,
                    c.settingsRepository.get() as PaletteLogHolder) as T

                // This is the same kind of self-referencing object that HomeViewModel receives
                // through cachedSupplier.
                4 -> ComponentRef(this) as T
                // Many arguments share a type, such as AnalyticsEvents, PostGalleryController and
                // PlannerQueryHolder, and differ only by an integer. Reordering them compiles
                // silently, so keep them in step with the MainViewModel constructor.
                5 -> MainViewModel(
                    activityCime.createSessionStore(),
                    InstagramAccountSource(activityCime.component.provideInstagramRepositoryProvider.get() as InstagramRepository),
                    AccountPostRepositories(activityCime.component.provideInstagramRepositoryProvider.get() as InstagramRepository,
                        activityCime.component.providePublicationRepositoryProvider.get() as PublicationRepository,
                        0),
                    TaggedHolder(c.provideUserPreferencesProvider.get() as UserPreferences, c.provider2.get() as CoroutineScope,
                        c.provideRemoteConfigRepositoryProvider.get() as RemoteConfigRepository),
                    AccountSyncDependencies(0).apply {
                        // These properties are assigned inside apply, after the
                        // AccountSyncDependencies constructor has run. Code in that constructor
                        // cannot see them, but they are all set before MainViewModel receives the
                        // object.
                        accountRepository = activityCime.component.provideInstagramRepositoryProvider.get() as InstagramRepository
                        // Each assignment calls its provider's get() again. The publication and
                        // Instagram repositories here are fetched separately from those passed to
                        // MainViewModel's other arguments.
                        postRepository = activityCime.component.providePublicationRepositoryProvider.get() as PublicationRepository
                        // getTokenExpiredShown is an AccountUpdater built with 3. It is distinct
                        // from the AccountUpdater built with 5 that MainViewModel takes directly a
                        // few arguments later.
                        getTokenExpiredShown = AccountUpdater(activityCime.component.provideInstagramRepositoryProvider.get() as InstagramRepository, 3)
                        // This remote config comes from activityCime.component, while the
                        // TaggedHolder argument above takes its remote config from c.
                        remoteConfigFetcher = activityCime.component.provideRemoteConfigRepositoryProvider.get() as RemoteConfigRepository
                        // This preference object is a separate get() from the ones wrapped in the
                        // PreferenceHolder, TutorialActionHandler and ShowPaywallOnRestartUseCase
                        // arguments.
                        preferenceManager = activityCime.component.provideUserPreferencesProvider.get() as UserPreferences
                        // The scope comes from provideExternalScopeIOProvider, not from the view
                        // model, so jobs launched on it live as long as that scope does. The
                        // TaggedHolder argument above receives c.provider2 instead.
                        coroutineScope = activityCime.component.provideExternalScopeIOProvider.get() as CoroutineScope
                        // With no arguments, MutableSharedFlow keeps no replay and no buffer. So
                        // emit suspends until every current subscriber has taken the value, and a
                        // value emitted with no subscriber is lost. Each MainViewModel built gets
                        // its own flow.
                        events = MutableSharedFlow()
                    },
                    AnalyticsEvents(activityCime.component.provideAnalyticsDispatcherProvider.get() as AnalyticsDispatcher, 3),
                    AnalyticsEvents(activityCime.component.provideAnalyticsDispatcherProvider.get() as AnalyticsDispatcher, 1),
                    AnalyticsEvents(activityCime.component.provideAnalyticsDispatcherProvider.get() as AnalyticsDispatcher, 9),
                    AnalyticsEvents(activityCime.component.provideAnalyticsDispatcherProvider.get() as AnalyticsDispatcher, 14),
                    PostGalleryController(activityCime.component.providePublicationRepositoryProvider.get() as PublicationRepository, 6),
                    PostGalleryController(activityCime.component.providePublicationRepositoryProvider.get() as PublicationRepository, 5),
                    AccountUpdater(activityCime.component.provideInstagramRepositoryProvider.get() as InstagramRepository, 5),
                    PreferenceHolder(activityCime.component.provideUserPreferencesProvider.get() as UserPreferences, 1),
                    AnalyticsEvents(activityCime.component.provideAnalyticsDispatcherProvider.get() as AnalyticsDispatcher, 15),
                    TaggedHolder(PreferenceHolder(activityCime.component.provideUserPreferencesProvider.get() as UserPreferences, 0),
                        activityCime.component.provideInstagramRepositoryProvider.get() as InstagramRepository,
                        activityCime.createNavigator()),
                    TutorialActionHandler(PreferenceHolder(activityCime.component.provideUserPreferencesProvider.get() as UserPreferences, 0), 1),
                    ProfileRepositoryHolder(activityCime.component.provideProfileRepositoryProvider.get() as ProfileRepository, 0),
                    AnalyticsEvents(activityCime.component.provideAnalyticsDispatcherProvider.get() as AnalyticsDispatcher, 11),
                    ShowPaywallOnRestartUseCase(activityCime.component.provideUserPreferencesProvider.get() as UserPreferences,
                        activityCime.component.provideRemoteConfigRepositoryProvider.get() as RemoteConfigRepository,
                        activityCime.createSyncClient(),
                        activityCime.component.provideProfileRepositoryProvider.get() as ProfileRepository),
                    MultiUseHolder(PlannerQueryHolder(activityCime.component.plannerRepositoryProvider.get() as PlannerRepository, 1)),
                    PlannerQueryHolder(activityCime.component.plannerRepositoryProvider.get() as PlannerRepository, 2),
                    PlannerQueryHolder(activityCime.component.plannerRepositoryProvider.get() as PlannerRepository, 3),
                    activityCime.createSyncClient(),
                    ActivityComponent.createRepository(activityCime),
                    c.paletteStateHolder.get() as PaletteStateHolder,
                    c.settingsRepository.get() as PaletteLogHolder) as T

                // ProfileViewModel takes the preferences and the cache from c and only the
                // analytics dispatcher from activityCime.component. Its analytics events use 7, as
                // ReferralViewModel's second one does.
                6 -> ProfileViewModel(
                    c.provideUserPreferencesProvider.get() as UserPreferences,
                    AnalyticsEvents(activityCime.component.provideAnalyticsDispatcherProvider.get() as AnalyticsDispatcher, 7),
                    c.provideProfileCacheProvider.get() as ProfileCache) as T

                // The two PreferenceHolder arguments are built with 5 and then 4 and differ only
                // by that integer, so their order must match the SettingsViewModel constructor.
                // The preferences object is also passed on its own, fetched from c. The
                // subscription manager also comes from c, whereas HomeViewModel's
                // SubscriptionChecker reads it through activityCime.component.
                7 -> SettingsViewModel(
                    AnalyticsEvents(activityCime.component.provideAnalyticsDispatcherProvider.get() as AnalyticsDispatcher, 13),
                    PreferenceHolder(activityCime.component.provideUserPreferencesProvider.get() as UserPreferences, 5),
                    PreferenceHolder(activityCime.component.provideUserPreferencesProvider.get() as UserPreferences, 4),
                    c.provideUserPreferencesProvider.get() as UserPreferences,
                    activityCime.createSyncClient(),
                    c.subscriptionManager.get() as PaywallTypeSource) as T

                // Arguments are evaluated left to right, so Preconditions.checkNotNullFromProvides runs on
                // the context value after the first three arguments are built and before
                // createSyncClient(). It runs again every time this view model is created.
                8 -> TemplatesViewModel(
                    ResourceWrapper(
                        activityCime.component.templatesRepository.get() as TemplatesRepository
                    ),
                    TaggedHolder(
                        activityCime.component.provideInstagramRepositoryProvider.get() as InstagramRepository,
                        activityCime.component.providePublicationRepositoryProvider.get() as PublicationRepository,
                        activityCime.component.templatesRepository.get() as TemplatesRepository
                    ),
                    AnalyticsEvents(
                        activityCime.component.provideAnalyticsDispatcherProvider.get() as AnalyticsDispatcher,
                        14
                    ),
                    c.applicationContextModule.context.also { Preconditions.checkNotNullFromProvides(it) },
                    activityCime.createSyncClient(),
                    ActivityComponent.createRepository(activityCime)
                ) as T

                // The two MultiUseHolder values differ: the first only lists the languages, the
                // second, with the planner repository, generates. Keep them in the constructor's
                // order.
                9 -> DaltaLorViewModel(
                    MultiUseHolder(PlannerQueryHolder(activityCime.component.plannerRepositoryProvider.get() as PlannerRepository, 1)),
                    MultiUseHolder(activityCime.component.plannerRepositoryProvider.get() as PlannerRepository,
                        PlannerQueryHolder(activityCime.component.plannerRepositoryProvider.get() as PlannerRepository,
                            activityCime.createSyncClient(), 1)),
                    PlannerQueryHolder(activityCime.component.plannerRepositoryProvider.get() as PlannerRepository, 2),
                    PlannerQueryHolder(activityCime.component.plannerRepositoryProvider.get() as PlannerRepository, 3),
                    GenerationUseCase(activityCime.component.plannerRepositoryProvider.get() as PlannerRepository),
                    AnalyticsEvents(activityCime.component.provideAnalyticsDispatcherProvider.get() as AnalyticsDispatcher, 4),
                    CanGenerateDescriptionUseCase(c.provideUserPreferencesProvider.get() as UserPreferences,
                        activityCime.createSyncClient()),
                    GenerationUseCase(activityCime.component.plannerRepositoryProvider.get() as PlannerRepository),
                    ActivityComponent.createRepository(activityCime)) as T

                // The first argument is built exactly like the second MultiUseHolder of
                // DaltaLorViewModel. createSyncClient() runs three times per CaptionsViewModel:
                // inside the PlannerQueryHolder, inside CanGenerateDescriptionUseCase, and as the
                // last argument. Its analytics events are the only ones built with 0.
                10 -> CaptionsViewModel(
                    MultiUseHolder(activityCime.component.plannerRepositoryProvider.get() as PlannerRepository,
                        PlannerQueryHolder(activityCime.component.plannerRepositoryProvider.get() as PlannerRepository,
                            activityCime.createSyncClient(), 1)),
                    GenerationUseCase(activityCime.component.plannerRepositoryProvider.get() as PlannerRepository),
                    AnalyticsEvents(activityCime.component.provideAnalyticsDispatcherProvider.get() as AnalyticsDispatcher, 0),
                    CanGenerateDescriptionUseCase(c.provideUserPreferencesProvider.get() as UserPreferences,
                        activityCime.createSyncClient()),
                    ActivityComponent.createRepository(activityCime),
                    activityCime.createSyncClient()) as T

                // isPaying is the route argument, which reaches the view-model component through
                // the back stack entry's SavedStateHandle as text ("false") or as a Boolean.
                11 -> InviteViewModel(
                    activityCime.savedStateHandle?.get<Any?>("isPaying")?.toString().toBoolean(),
                    InviteHandler(
                        c.applicationContextModule.context.also { Preconditions.checkNotNullFromProvides(it) },
                        c.provideProfileCacheProvider.get() as ProfileCache,
                        c.provideUserPreferencesProvider.get() as UserPreferences),
                    AnalyticsEvents(activityCime.component.provideAnalyticsDispatcherProvider.get() as AnalyticsDispatcher, 11),
                    c.provideProfileCacheProvider.get() as ProfileCache,
                    c.provideRemoteConfigRepositoryProvider.get() as RemoteConfigRepository) as T

                // The place is the paywall route's paywall_place argument, which the back stack
                // entry puts into the view model's SavedStateHandle.
                12 -> PaywallViewModel(
                    PaywallPlace.valueOf(activityCime.savedStateHandle.get<String>("paywall_place")!!),
                    PaywallDependencies(c.paywallRepositoryProvider.get() as PaywallRepository,
                        c.provideProfileRepositoryProvider.get() as ProfileRepository),
                    PaywallDependencies(c.paywallRepositoryProvider.get() as PaywallRepository,
                        c.provideProfileRepositoryProvider.get() as ProfileRepository),
                    PaywallDependencies(c.paywallRepositoryProvider.get() as PaywallRepository,
                        c.provideProfileRepositoryProvider.get() as ProfileRepository),
                    ConfigDependencies(c.provideUserPreferencesProvider.get() as UserPreferences,
                        c.provideExternalScopeIOProvider.get() as CoroutineScope,
                        c.provideRemoteConfigRepositoryProvider.get() as RemoteConfigRepository),
                    PreferenceHolder(c.provideUserPreferencesProvider.get() as UserPreferences, 2),
                    c.subscriptionManager.get() as PaywallTypeSource) as T
                // GiftViewModel takes a single UserPreferences from c. Id 13 is the highest
                // view-model id, so a new view model needs its own branch here before else.
                13 -> GiftViewModel(c.provideUserPreferencesProvider.get() as UserPreferences) as T
                else -> throw AssertionError(id)
            }
        }
    }
}
