package app.di;

import app.bralerex.instagram.ProfileRepository;

import app.settings.UserPreferences;

import account.sync.AccountPostRepositories;

import account.sync.AccountUpdater;

import referral.ProfileRepositoryHolder;

import app.bralerex.instagram.InstagramRepository;

import app.bralerex.instagram.PublicationRepository;

import messenger.GetMediaFoldersUseCase;

import app.remoteconfig.RemoteConfigRepository;

/**
 * Every Request here passes 1 as its last argument, while RetainedComponentImpl passes 0 for its
 * own requests.
 */
public final class ActivityComponent implements lifecycle.ComponentBase, generated.ComponentContext {
    public final AppComponent component;
    public final Request sessionHolder;
    public final Request repositoryHolder;
    public final Request settingsHolder;
    public final inject.Provider cachedSupplier;
    public final Request dispatcherHolder;
    public final Request analyticsHolder;
    public final Request billingHolder;
    public final Request adaptyHolder;
    public final Request remoteConfigHolder;

    public ActivityComponent(AppComponent component, ComponentHolder componentHolder) {
        this.component = component;
        // Ids 0 to 8 are each used exactly once. Id 4 is assigned before id 3, which is harmless
        // because each request is stored in its own field.
        this.sessionHolder = new Request(component, this, 0, 1);
        this.repositoryHolder = new Request(component, this, 1, 1);
        this.settingsHolder = new Request(component, this, 2, 1);
        // Only this request is wrapped in LazyProvider.of and held as a Provider. The others stay
        // bare Request objects.
        this.cachedSupplier = inject.LazyProvider.of(new Request(component, this, 4, 1));
        this.dispatcherHolder = new Request(component, this, 3, 1);
        this.analyticsHolder = new Request(component, this, 5, 1);
        this.billingHolder = new Request(component, this, 6, 1);
        this.adaptyHolder = new Request(component, this, 7, 1);
        this.remoteConfigHolder = new Request(component, this, 8, 1);
    }

    /**
     * Builds a new repository on every call from two app-level providers. RetainedComponentImpl
     * has the same factory.
     */
    public static RemoteConfigRepository createRemoteConfigRepository(ActivityComponent activityComponent) {
        AppComponent appComponent = activityComponent.component;
        return new RemoteConfigRepository((UserPreferences) appComponent.userPreferencesProvider.get(),
                (GetMediaFoldersUseCase) appComponent.mediaFoldersUseCaseProvider.get());
    }

    /**
     * Returns a new instance per call. Both repositories come from the shared app component.
     */
    public final AccountPostRepositories accountPostRepositories() {
        AppComponent appComponent = this.component;
        return new AccountPostRepositories((InstagramRepository) appComponent.instagramRepositoryProvider.get(),
                (PublicationRepository) appComponent.publicationRepositoryProvider.get(), 2);
    }

    public final AccountUpdater accountUpdater() {
        return new AccountUpdater((InstagramRepository) this.component.instagramRepositoryProvider.get(), 0);
    }

    /**
     * Matches RetainedComponentImpl.profileRepositoryHolder, including the trailing 1.
     */
    public final ProfileRepositoryHolder profileRepositoryHolder() {
        return new ProfileRepositoryHolder((ProfileRepository) this.component.profileRepositoryProvider.get(), 1);
    }
}
