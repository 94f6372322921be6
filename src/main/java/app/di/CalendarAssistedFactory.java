/*
 * Builds a CalendarViewModel on demand from two sources: app-wide providers on the Request's
 * component and the retained component held as the Request's context. Each create makes new
 * controller, analytics and updater objects, so two view models never share these wrappers.
 */
package app.di;

import account.sync.AccountPostRepositories;
import account.sync.AccountUpdater;
import analytics2.AnalyticsEvents;
import app.analytics.events.AnalyticsDispatcher;
import app.bralerex.instagram.InstagramRepository;
import app.bralerex.instagram.PublicationRepository;
import app.calendar3.CalendarViewModel;
import app.calendar3.GetMonthsCalendarUseCase;
import app.gallery.PostGalleryController;

/**
 * Wraps exactly one Request. The field cannot be reassigned later. It is the calendar's assisted
 * factory: every create builds a new CalendarViewModel for the given calendar id.
 */
public final class CalendarAssistedFactory implements CalendarViewModel.Factory {
    public final Request service;

    public CalendarAssistedFactory(Request request) {
        this.service = request;
    }

    /**
     * Arguments are positional, and the two PostGalleryController and two AnalyticsEvents values
     * differ only by their integer, so their order must match the constructor.
     */
    @Override
    public CalendarViewModel create(long calendarId) {
        AppComponent component = service.component;
        // This cast throws ClassCastException if the Request was built with any other
        // GeneratedComponent, so this factory works only for Requests whose context is a
        // RetainedComponentImpl.
        RetainedComponentImpl retainedComponent = (RetainedComponentImpl) service.context;
        // The remote-config repository and the profile repository holder come from the retained
        // component, not from component, so which instances arrive here is decided by
        // RetainedComponentImpl.
        return new CalendarViewModel(calendarId,
                new PostGalleryController((PublicationRepository) component.providePublicationRepositoryProvider.get(), 2),
                new AccountPostRepositories((InstagramRepository) component.provideInstagramRepositoryProvider.get(),
                        (PublicationRepository) component.providePublicationRepositoryProvider.get(), 3),
                new AnalyticsEvents((AnalyticsDispatcher) component.provideAnalyticsDispatcherProvider.get(), 2),
                new GetMonthsCalendarUseCase(),
                new AnalyticsEvents((AnalyticsDispatcher) component.provideAnalyticsDispatcherProvider.get(), 4),
                new PostGalleryController((PublicationRepository) component.providePublicationRepositoryProvider.get(), 3),
                new AccountUpdater((InstagramRepository) component.provideInstagramRepositoryProvider.get(), 1),
                RetainedComponentImpl.createRemoteConfigRepository(retainedComponent),
                retainedComponent.profileRepositoryHolder());
    }
}
