/*
 * Builds a CoverViewModel for one session id. It gives the view model the application context, an
 * image loader that can decode video frames, and three helpers that read or write the publication
 * repository and the files directory.
 */
package app.di;

import android.content.Context;
import app.bralerex.instagram.PublicationRepository;
import app.cover.ui.CoverViewModel;
import app.cover.ui.UpdateEditSessionCoverUseCase;
import app.gallery.PostGalleryController;
import coil.ComponentRegistry;
import coil.ImageLoader;
import coil.decode.VideoFrameDecoder;
import storage.StorageTask;

/**
 * Stores one Request. The field is final once the constructor returns. It is the video cover's
 * assisted factory: every create builds a new CoverViewModel for the given gallery item index.
 */
public final class CoverAssistedFactory implements CoverViewModel.Factory {
    public final Request service;

    public CoverAssistedFactory(Request request) {
        this.service = request;
    }

    /**
     * The image loader decodes video frames, so the timeline can show them.
     */
    @Override
    public CoverViewModel create(int sessionId) {
        AppComponent component = service.component;
        Context context = component.getApplicationContextModule().getContext();
        // A new loader is built on every create, so nothing in it is shared with other
        // CoverViewModel instances.
        ImageLoader imageLoader = new ImageLoader.Builder(context)
                .components(new ComponentRegistry.Builder().add(new VideoFrameDecoder.Factory()).build())
                .build();
        // This is fetched once, so the gallery controller and the cover use case in this call work
        // on the same repository object. Both the use case and StorageTask also get the same files
        // directory path.
        PublicationRepository publicationRepository = (PublicationRepository) component.providePublicationRepositoryProvider.get();
        return new CoverViewModel(sessionId, context, imageLoader,
                new PostGalleryController(publicationRepository, 9),
                new UpdateEditSessionCoverUseCase(publicationRepository, component.getFilesDirPath()),
                new StorageTask(component.getFilesDirPath(), 7));
    }
}
