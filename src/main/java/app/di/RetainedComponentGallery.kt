/*
 * Builds the gallery's PostCreator from the retained component's app component. Each dependency
 * comes from one of that component's providers and is cast to the constructor's parameter type, so
 * a provider that yields another type fails here with a ClassCastException.
 */
package app.di

import android.content.ContentResolver
import app.bralerex.instagram.InstagramRepository
import app.bralerex.instagram.PublicationRepository
import app.gallery.PostCreator
import app.gallery.domain.BitmapLoader
import app.settings.UserPreferences

/**
 * RetainedComponentImpl's factory of the gallery's PostCreator, kept apart until PostCreator
 * builds. The last argument comes from galleryPostCreator, built with 11, not from
 * createPostCreator, which uses 12.
 */
fun RetainedComponentImpl.postGalleryController(): PostCreator {
    val appComponent = this.component
    // Arguments follow the constructor's order; the files path is read directly, not through a
    // provider.
    return PostCreator(appComponent.getFilesDirPath(),
        appComponent.provider34.get() as BitmapLoader,
        appComponent.contentResolverProvider.get() as ContentResolver,
        appComponent.providePublicationRepositoryProvider.get() as PublicationRepository,
        appComponent.provideInstagramRepositoryProvider.get() as InstagramRepository,
        appComponent.provideUserPreferencesProvider.get() as UserPreferences, galleryPostCreator())
}
