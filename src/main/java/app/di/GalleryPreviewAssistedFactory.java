/*
 * Builds a GalleryPreviewViewModel for one edit session and gallery item, using only the Request's
 * component.
 */
package app.di;

import app.bralerex.instagram.PublicationRepository;
import app.feature.media.GalleryPreviewViewModel;
import app.gallery.PostGalleryController;

/**
 * Keeps one Request in a final field assigned at construction.
 * It is the preview's assisted factory: every create builds a new GalleryPreviewViewModel for the
 * route's post and item.
 */
public final class GalleryPreviewAssistedFactory implements GalleryPreviewViewModel.Factory {
    public final Request service;

    public GalleryPreviewAssistedFactory(Request request) {
        this.service = request;
    }

    @Override
    public GalleryPreviewViewModel create(long editSessionId, int galleryItemId) {
        // One repository is fetched and shared by both controllers. They differ only by their
        // integer, 5 then 6, which must follow the constructor's order.
        PublicationRepository repository = (PublicationRepository) service.component.providePublicationRepositoryProvider.get();
        return new GalleryPreviewViewModel(editSessionId, galleryItemId,
                new PostGalleryController(repository, 5),
                new PostGalleryController(repository, 6));
    }
}
