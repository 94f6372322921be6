package app.di

import Ga.G_2
import Ja.C0_2
import O8.a_2
import P8.c_2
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
import app.paywall3.PaywallTypeSource
import app.bralerex.instagram.InstagramRepository
import app.bralerex.instagram.PlannerRepository
import app.bralerex.instagram.ProfileRepository
import app.bralerex.instagram.PublicationRepository
import app.bralerex.instagram.TemplatesRepository
import app.bralerex.instagram.PreferenceHolder
import app.remoteconfig.RemoteConfigRepository
import app.settings.UserPreferences
import app.settings2.SettingsViewModel
import app.templates.TemplatesViewModel
import app.ui.HomeViewModel
import app.ui.home.HiddenViewModel
import app.main.MainViewModel
import app.onboarding.ReferralViewModel
import app.ui2.LayoutModifierHelper
import app.util2.PolymorphicHolder
import app.palette.PaletteLogHolder
import app.palette.PaletteStateHolder
import app.network.NetworkMonitor
import referral.ProfileRepositoryHolder
import cache.ProfileCache
import subscription.SubscriptionChecker
import profile.ProfileViewModel
import accounts.AccountSyncDependencies
import planner.PlannerQueryHolder

/**
 * Every branch casts to T without a runtime check, since T is erased. A wrong kind and id pair for
 * the requested type fails only where the caller first uses the value.
 */
@Suppress("unchecked_cast")
class SwitchingProvider<T : Any>(
    @JvmField val component: AppComponent,
    @JvmField val context: a_2,
    @JvmField val id: Int,
    @JvmField val kind: Int,
) : c_2<T> {
    /**
     * Nothing is cached here, so each call to get() builds a new object. Dependencies pulled
     * through other providers' get() are shared only if those providers share them.
     */
    override fun get(): T = when (kind) {
        // Kind 0 builds holders that take this provider itself as their only argument.
        0 -> when (id) {
            0 -> ServiceHolderL(this) as T
            1 -> ServiceHolderM(this) as T
            2 -> ServiceHolderN(this) as T
            3 -> ServiceHolderO(this) as T
            4 -> ServiceHolderP(this) as T
            5 -> ServiceHolderQ(this) as T
            6 -> ServiceHolderR(this) as T
            7 -> ProviderEight(this) as T
            8 -> ProviderNine(this) as T
            9 -> ServiceHolderK(this) as T
            else -> throw AssertionError(id)
        }

        else -> {
            val c = component
            // Any kind other than 0 needs context to be an ActivityComponent. Otherwise this cast
            // throws ClassCastException before id is checked, so even an unknown id fails here
            // rather than with AssertionError.
            val activityCime = context as ActivityComponent
            // Ids outside 0 to 8 throw AssertionError carrying the id.
            when (id) {
                0 -> DevOptionsViewModel(
                    c.equalQueryHolder.get() as ProfileRepository,
                    c.userPreferences.get() as UserPreferences) as T
                // Both AnalyticsEvents arguments have the same type and differ only by their
                // integer. Swapping them still compiles but changes which one the view model gets.
                1 -> ReferralViewModel(
                    c.userPreferences.get() as UserPreferences,
                    AnalyticsEvents(
                        activityCime.component.eventRecorder.get() as AnalyticsDispatcher, 11),
                    AnalyticsEvents(activityCime.component.eventRecorder.get() as AnalyticsDispatcher, 7)) as T

                2 -> HiddenViewModel(
                    activityCime.createNavigator(),
                    PostGalleryController(activityCime.component.publicationRepository.get() as PublicationRepository, 17),
                    AccountPostRepositories(
                        activityCime.component.accountRepository.get() as InstagramRepository,
                        activityCime.component.publicationRepository.get() as PublicationRepository,
                        6),
                    AnalyticsEvents(activityCime.component.eventRecorder.get() as AnalyticsDispatcher, 5)) as T

                // Arguments are positional, and the four PostGalleryController values differ only
                // by their integer, so their order must match the constructor. createSyncClient()
                // and createSessionStore() are each called twice, once here and once inside
                // SubscriptionChecker. Whether both receive the same instance depends on those
                // methods.
                3 -> HomeViewModel(
                    activityCime.cachedSupplier.get() as ComponentRef,
                    PostGalleryController(activityCime.component.publicationRepository.get() as PublicationRepository, 14),
                    activityCime.createNavigator(),
                    PostGalleryController(activityCime.component.publicationRepository.get() as PublicationRepository, 5),
                    AnalyticsEvents(activityCime.component.eventRecorder.get() as AnalyticsDispatcher, 3),
                    PostGalleryController(activityCime.component.publicationRepository.get() as PublicationRepository, 17),
                    PostGalleryController(activityCime.component.publicationRepository.get() as PublicationRepository, 18),
                    c.networkMonitor.get() as NetworkMonitor,
                    activityCime.createSessionStore(),
                    activityCime.createSyncClient(),
                    ActivityComponent.createRepository(activityCime),
                    SubscriptionChecker(activityCime.component.subscriptionManager.get() as PaywallTypeSource,
                        activityCime.createSyncClient(),
                        activityCime.createSessionStore(),
                        PreferenceHolder(activityCime.component.userPreferences.get() as UserPreferences, 3)),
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
                    InstagramAccountSource(activityCime.component.accountRepository.get() as InstagramRepository),
                    AccountPostRepositories(activityCime.component.accountRepository.get() as InstagramRepository,
                        activityCime.component.publicationRepository.get() as PublicationRepository,
                        0),
                    TaggedHolder(c.userPreferences.get() as UserPreferences, c.applicationScope.get() as G_2,
                        c.remoteConfigRepository.get() as RemoteConfigRepository),
                    AccountSyncDependencies(0).apply {
                        // These properties are assigned inside apply, after the
                        // AccountSyncDependencies constructor has run. Code in that constructor
                        // cannot see them, but they are all set before MainViewModel receives the
                        // object.
                        accountRepository = activityCime.component.accountRepository.get() as InstagramRepository
                        postRepository = activityCime.component.publicationRepository.get() as PublicationRepository
                        getTokenExpiredShown = AccountUpdater(activityCime.component.accountRepository.get() as InstagramRepository, 3)
                        remoteConfigFetcher = activityCime.component.remoteConfigRepository.get() as RemoteConfigRepository
                        preferenceManager = activityCime.component.userPreferences.get() as UserPreferences
                        coroutineScope = activityCime.component.coroutineScope.get() as G_2
                        events = C0_2.b(0, 0, 0, 7)
                    },
                    AnalyticsEvents(activityCime.component.eventRecorder.get() as AnalyticsDispatcher, 3),
                    AnalyticsEvents(activityCime.component.eventRecorder.get() as AnalyticsDispatcher, 1),
                    AnalyticsEvents(activityCime.component.eventRecorder.get() as AnalyticsDispatcher, 9),
                    AnalyticsEvents(activityCime.component.eventRecorder.get() as AnalyticsDispatcher, 14),
                    PostGalleryController(activityCime.component.publicationRepository.get() as PublicationRepository, 6),
                    PostGalleryController(activityCime.component.publicationRepository.get() as PublicationRepository, 5),
                    AccountUpdater(activityCime.component.accountRepository.get() as InstagramRepository, 5),
                    PreferenceHolder(activityCime.component.userPreferences.get() as UserPreferences, 1),
                    AnalyticsEvents(activityCime.component.eventRecorder.get() as AnalyticsDispatcher, 15),
                    TaggedHolder(PreferenceHolder(activityCime.component.userPreferences.get() as UserPreferences, 0),
                        activityCime.component.accountRepository.get() as InstagramRepository,
                        activityCime.createNavigator()),
                    TutorialActionHandler(PreferenceHolder(activityCime.component.userPreferences.get() as UserPreferences, 0), 1),
                    ProfileRepositoryHolder(activityCime.component.equalQueryHolder.get() as ProfileRepository, 0),
                    AnalyticsEvents(activityCime.component.eventRecorder.get() as AnalyticsDispatcher, 11),
                    PolymorphicHolder(activityCime.component.userPreferences.get() as UserPreferences,
                        activityCime.component.remoteConfigRepository.get() as RemoteConfigRepository,
                        activityCime.createSyncClient(),
                        activityCime.component.equalQueryHolder.get() as ProfileRepository),
                    MultiUseHolder(PlannerQueryHolder(activityCime.component.plannerRepository.get() as PlannerRepository, 1)),
                    PlannerQueryHolder(activityCime.component.plannerRepository.get() as PlannerRepository, 2),
                    PlannerQueryHolder(activityCime.component.plannerRepository.get() as PlannerRepository, 3),
                    activityCime.createSyncClient(),
                    ActivityComponent.createRepository(activityCime),
                    c.paletteStateHolder.get() as PaletteStateHolder,
                    c.settingsRepository.get() as PaletteLogHolder) as T

                6 -> ProfileViewModel(
                    c.userPreferences.get() as UserPreferences,
                    AnalyticsEvents(activityCime.component.eventRecorder.get() as AnalyticsDispatcher, 7),
                    c.deviceKey.get() as ProfileCache) as T

                7 -> SettingsViewModel(
                    AnalyticsEvents(activityCime.component.eventRecorder.get() as AnalyticsDispatcher, 13),
                    PreferenceHolder(activityCime.component.userPreferences.get() as UserPreferences, 5),
                    PreferenceHolder(activityCime.component.userPreferences.get() as UserPreferences, 4),
                    c.userPreferences.get() as UserPreferences,
                    activityCime.createSyncClient(),
                    c.subscriptionManager.get() as PaywallTypeSource) as T

                // Arguments are evaluated left to right, so LayoutModifierHelper.configure runs on
                // the context value after the first three arguments are built and before
                // createSyncClient(). It runs again every time this view model is created.
                8 -> TemplatesViewModel(
                    ResourceWrapper(
                        activityCime.component.templatesRepository.get() as TemplatesRepository
                    ),
                    TaggedHolder(
                        activityCime.component.accountRepository.get() as InstagramRepository,
                        activityCime.component.publicationRepository.get() as PublicationRepository,
                        activityCime.component.templatesRepository.get() as TemplatesRepository
                    ),
                    AnalyticsEvents(
                        activityCime.component.eventRecorder.get() as AnalyticsDispatcher,
                        14
                    ),
                    c.provideContextProvider.b.also { LayoutModifierHelper.configure(it) },
                    activityCime.createSyncClient(),
                    ActivityComponent.createRepository(activityCime)
                ) as T
                else -> throw AssertionError(id)
            }
        }
    }
}
