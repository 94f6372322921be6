/*
 * Builds an InstagramLoginViewModel for a source string, reading only from the Request's component
 * and never from its context.
 */
package app.di;

import analytics2.AnalyticsEvents;
import app.analytics.events.AnalyticsDispatcher;
import app.auth.InstagramLoginViewModel;
import app.bralerex.instagram.InstagramRepository;
import app.bralerex.instagram.PublicationRepository;
import usecase.InstagramAccountConnector;

/**
 * Wraps a single Request, fixed for the lifetime of the holder. It is the Instagram login's
 * assisted factory: every create builds a new InstagramLoginViewModel for the given source.
 */
public final class InstagramLoginAssistedFactory implements InstagramLoginViewModel.Factory {
    public final Request service;

    public InstagramLoginAssistedFactory(Request request) {
        this.service = request;
    }

    @Override
    public InstagramLoginViewModel create(String source) {
        // The account connector gets both the InstagramRepository and the PublicationRepository,
        // each fetched through its provider for this call. The analytics events wrap the
        // component's dispatcher with the integer 6.
        AppComponent component = service.component;
        return new InstagramLoginViewModel(source,
                new InstagramAccountConnector((InstagramRepository) component.provideInstagramRepositoryProvider.get(),
                        (PublicationRepository) component.providePublicationRepositoryProvider.get()),
                new AnalyticsEvents((AnalyticsDispatcher) component.provideAnalyticsDispatcherProvider.get(), 6));
    }
}
