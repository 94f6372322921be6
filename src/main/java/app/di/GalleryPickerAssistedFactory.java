/*
 * Builds a GalleryPickerViewModel for the given GalleryArgs. It draws on app-wide providers from
 * the Request's component and on gallery pieces built from the retained component in the Request's
 * context.
 */
package app.di;

import android.content.ContentResolver;
import app.bralerex.instagram.PublicationRepository;
import app.gallery.GalleryArgs;
import app.gallery.GalleryItemResolver;
import app.gallery.GalleryPickerViewModel;
import app.gallery.domain.BitmapLoader;
import app.media4.BucketLoader;
import app.media4.MediaPageLoader;

/**
 * Carries one Request and exposes it through a final field.
 * It is the gallery's assisted factory: every create builds a new GalleryPickerViewModel for the
 * route's arguments.
 */
public final class GalleryPickerAssistedFactory implements GalleryPickerViewModel.Factory {
    public final Request service;

    public GalleryPickerAssistedFactory(Request request) {
        this.service = request;
    }

    @Override
    public GalleryPickerViewModel create(GalleryArgs args) {
        AppComponent component = service.component;
        // This cast requires the Request's context to be a RetainedComponentImpl. Any other
        // context throws ClassCastException here, before any provider is called.
        RetainedComponentImpl retainedComponent = (RetainedComponentImpl) service.context;
        // GalleryItemResolver is the only helper assembled here from raw parts. The post gallery
        // controller and the post creator come ready made from the retained component.
        return new GalleryPickerViewModel(args,
                component.getApplicationContextModule().getContext(),
                (BucketLoader) component.provider32.get(),
                (MediaPageLoader) component.mediaStoreSourceProvider.get(),
                RetainedComponentGalleryKt.postGalleryController(retainedComponent),
                new GalleryItemResolver((PublicationRepository) component.providePublicationRepositoryProvider.get(),
                        component.getFilesDirPath(),
                        (BitmapLoader) component.provider34.get(),
                        (ContentResolver) component.contentResolverProvider.get()),
                retainedComponent.galleryPostCreator());
    }
}
