/*
 * Builds a CaptionsViewModel by pulling each dependency out of the app's dependency graph. The
 * view-model component's retained component supplies the use cases and profile repositories, and
 * its singleton component supplies the repository and analytics providers. The session key and
 * result type given to the constructor go straight through to the view model, which is built
 * whatever modelClass is passed.
 */
package app.captions2

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.analytics.AnalyticsInteractor
import analytics2.AnalyticsEvents
import app.daltalor.DaltaLorGenerateResult
import app.bralerex.instagram.PlannerRepository
import app.bralerex.instagram.PublicationRepository
import app.di.AppComponent
import app.di.RetainedComponentImpl
import app.gallery.PostGalleryController
import referral.ProfileRepositoryHolder
import app.profile.ProfileRepositoryReader

/**
 * ViewModelProvider.Factory for [CaptionsViewModel].
 */
public class ViewModelFactory(
    public val appComponent: AppComponent,
    public val sessionKey: Long,
    public val modelType: DaltaLorGenerateResult
) : ViewModelProvider.Factory {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        val viewModelComponent = appComponent.viewModelComponent
        // The use-case factories are static helpers that take RetainedComponentImpl, so the
        // retained component is cast to that implementation first.
        val generateCaptionsUseCase = RetainedComponentImpl.generateCaptionsUseCase(viewModelComponent.retainedComponent as RetainedComponentImpl)
        val retainedComponent = viewModelComponent.retainedComponent as RetainedComponentImpl
        val publicationRepository = retainedComponent.singletonComponent.publicationRepositoryProvider.get() as PublicationRepository
        val postGalleryController = PostGalleryController(publicationRepository, 4)
        val singletonComponent = retainedComponent.singletonComponent
        val analyticsInteractor = singletonComponent.analyticsInteractorProvider.get() as AnalyticsInteractor
        // Two separate AnalyticsEvents are built, each from its own provider lookup and with a
        // different integer argument, and both are handed to the view model.
        val analyticsEvents = AnalyticsEvents(analyticsInteractor, 0)
        val plannerRepository = singletonComponent.plannerRepositoryProvider.get() as PlannerRepository
        val profileRepository = retainedComponent.profileRepository()
        val profileRepositoryHolder = ProfileRepositoryHolder(plannerRepository, profileRepository, 0)
        // The planner repository is fetched from its provider a second time for the reader instead
        // of reusing the holder's instance. Whether both are one object depends on the provider's
        // scope.
        val readerPlannerRepository = singletonComponent.plannerRepositoryProvider.get() as PlannerRepository
        val profileRepositoryReader = ProfileRepositoryReader(readerPlannerRepository, 4)
        val getMediaFoldersUseCase = RetainedComponentImpl.getMediaFoldersUseCase(retainedComponent)
        val secondAnalyticsInteractor = singletonComponent.analyticsInteractorProvider.get() as AnalyticsInteractor
        val secondAnalyticsEvents = AnalyticsEvents(secondAnalyticsInteractor, 3)
        val secondProfileRepository = retainedComponent.profileRepository()
        val key = sessionKey
        val type = modelType
        // The argument order must match the CaptionsViewModel constructor, since the first and
        // second analytics events and profile repositories share types but fill different
        // parameters.
        return CaptionsViewModel(
            key,
            type,
            generateCaptionsUseCase,
            postGalleryController,
            analyticsEvents,
            profileRepositoryHolder,
            profileRepositoryReader,
            getMediaFoldersUseCase,
            secondAnalyticsEvents,
            secondProfileRepository
        ) as T
    }
}
