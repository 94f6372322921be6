/*
 * Exposes the six assisted factory types that the CalendarAssistedFactory, CoverAssistedFactory
 * and sibling classes implement; Request.get() builds those classes for kind 0, ids 1 to 6. A
 * caller gets a factory here and passes the per-screen arguments to its create, which builds a new
 * view model on every call.
 */
package app.di

import app.calendar3.CalendarViewModel
import app.cover.ui.CoverViewModel
import app.gallery.GalleryPickerViewModel
import app.auth.InstagramLoginViewModel
import app.composer.PublicationEditViewModel
import app.feature.media.GalleryPreviewViewModel

/**
 * Entry point of the activity component (RetainedComponentImpl) that hands out the assisted
 * view-model factories, which the routes build their view models with from their arguments.
 */
interface AssistedViewModelFactories {
    fun calendarViewModelFactory(): CalendarViewModel.Factory

    fun coverViewModelFactory(): CoverViewModel.Factory

    fun galleryViewModelFactory(): GalleryPickerViewModel.Factory

    fun instagramLoginViewModelFactory(): InstagramLoginViewModel.Factory

    fun publicationEditViewModelFactory(): PublicationEditViewModel.Factory

    fun galleryPreviewViewModelFactory(): GalleryPreviewViewModel.Factory
}
