/*
 * Builds a PublicationEditViewModel for a publication id, type and draft flag, using only the
 * Request's component. Within one create, the repository and the preferences are each fetched once
 * and reused. The Instagram repository, analytics dispatcher, bitmap loader and remote config are
 * each fetched at the single argument that needs them.
 */
package app.di;

import account.sync.AccountUpdater;
import app.analytics.events.AnalyticsDispatcher;
import app.bralerex.instagram.InstagramRepository;
import app.bralerex.instagram.PublicationRepository;
import app.composer.PublicationEditViewModel;
import app.gallery.PostGalleryController;
import app.gallery.TutorialUseCase;
import app.gallery.domain.BitmapLoader;
import app.logging.PublicationLogger;
import app.post.PostType;
import app.remoteconfig.RemoteConfigRepository;
import app.settings.UserPreferences;

/**
 * Holds a single Request reference, set in the constructor.
 * It is the publication editor's assisted factory: every create builds a new
 * PublicationEditViewModel for the route's post.
 */
public final class PublicationEditAssistedFactory implements PublicationEditViewModel.Factory {
    public final Request service;

    public PublicationEditAssistedFactory(Request request) {
        this.service = request;
    }

    /**
     * Arguments are positional; the use cases share the type PostGalleryController and all work on
     * the one publication repository, whose current publication is the edit session.
     */
    @Override
    public PublicationEditViewModel create(long publicationId, PostType publicationType, boolean isDraft) {
        AppComponent component = service.component;
        // This is read once into a local, so all eleven PostGalleryController arguments in this
        // call hold the same repository object, whatever the provider returns on later calls.
        PublicationRepository repository = (PublicationRepository) component.providePublicationRepositoryProvider.get();
        // This is shared by the two TutorialUseCase arguments. They are built identically, so only
        // their position tells them apart.
        UserPreferences preferences = (UserPreferences) component.provideUserPreferencesProvider.get();
        // The controller with the integer 2 comes near the end, after the tutorial use cases, not
        // in numeric order. Place new arguments by the constructor's order, not by their integers.
        return new PublicationEditViewModel(publicationId, publicationType, isDraft,
                new PostGalleryController(repository, 1),
                new PostGalleryController(repository, 3),
                new PostGalleryController(repository, 4),
                new PostGalleryController(repository, 7),
                new PostGalleryController(repository, 8),
                new PostGalleryController(repository, 9),
                new PostGalleryController(repository, 10),
                new AccountUpdater((InstagramRepository) component.provideInstagramRepositoryProvider.get(), 1),
                new PostGalleryController(repository, 13),
                new PostGalleryController(repository, 15),
                new PostGalleryController(repository, 16),
                new PublicationLogger((AnalyticsDispatcher) component.provideAnalyticsDispatcherProvider.get()),
                (BitmapLoader) component.provider34.get(),
                new TutorialUseCase(preferences),
                new TutorialUseCase(preferences),
                new PostGalleryController(repository, 2),
                (RemoteConfigRepository) component.provideRemoteConfigRepositoryProvider.get());
    }
}
