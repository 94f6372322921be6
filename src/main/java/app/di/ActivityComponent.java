/*
 * Acts as the view-model component that RetainedComponentImpl's view-model builder makes on each
 * build() call, and keeps the saved state it was given. The constructor makes fourteen Request
 * objects over the app component and this component, with ids 0 to 13 and a last argument of 1.
 * Thirteen of them are published in getHiltViewModelMap under view-model class names. Id 4 is kept
 * only as a cached Provider. The create methods build helpers from app-level providers and make a
 * new object on every call.
 */
package app.di;

import app.bralerex.instagram.ProfileRepository;

import app.settings.UserPreferences;

import account.sync.AccountPostRepositories;

import account.sync.AccountUpdater;

import referral.ProfileRepositoryHolder;

import app.bralerex.instagram.InstagramRepository;

import app.bralerex.instagram.PublicationRepository;

import app.invite.CheckShowInviteDialogUseCase;

import app.remoteconfig.RemoteConfigRepository;

import java.util.Collections;

import java.util.Map;

public final class ActivityComponent implements dagger.hilt.android.components.ViewModelComponent, dagger.hilt.internal.GeneratedComponent,
        dagger.hilt.android.internal.lifecycle.HiltViewModelFactory.ViewModelFactoriesEntryPoint {
    /**
     * App-level component whose providers supply the repositories and preferences that the create
     * methods read.
     */
    public final AppComponent component;
    /**
     * Each bare Request field from here on is put into getHiltViewModelMap as the provider for
     * exactly one view-model class name.
     */
    public final Request sessionHolder;
    public final Request repositoryHolder;
    public final Request settingsHolder;
    public final dagger.internal.Provider cachedSupplier;
    public final Request dispatcherHolder;
    public final Request analyticsHolder;
    public final Request billingHolder;
    public final Request adaptyHolder;
    public final Request remoteConfigHolder;
    public final Request daltaLorHolder;
    public final Request captionsHolder;
    public final Request inviteHolder;
    public final Request paywallHolder;
    public final Request giftHolder;
    /** The saved state of the view model being built; for a route, its arguments. */
    public final androidx.lifecycle.SavedStateHandle savedStateHandle;

    public ActivityComponent(AppComponent component, ComponentHolder componentHolder, androidx.lifecycle.SavedStateHandle savedStateHandle) {
        this.component = component;
        this.savedStateHandle = savedStateHandle;
        // Ids 0 to 13 are each used exactly once. Id 4 is assigned before id 3, which is harmless
        // because each request is stored in its own field.
        this.sessionHolder = new Request(component, this, 0, 1);
        this.repositoryHolder = new Request(component, this, 1, 1);
        this.settingsHolder = new Request(component, this, 2, 1);
        // Only this request is wrapped in SingleCheck.provider and held as a Provider. The others stay
        // bare Request objects.
        this.cachedSupplier = dagger.internal.SingleCheck.provider(new Request(component, this, 4, 1));
        this.dispatcherHolder = new Request(component, this, 3, 1);
        this.analyticsHolder = new Request(component, this, 5, 1);
        this.billingHolder = new Request(component, this, 6, 1);
        this.adaptyHolder = new Request(component, this, 7, 1);
        this.remoteConfigHolder = new Request(component, this, 8, 1);
        this.daltaLorHolder = new Request(component, this, 9, 1);
        this.captionsHolder = new Request(component, this, 10, 1);
        this.inviteHolder = new Request(component, this, 11, 1);
        this.paywallHolder = new Request(component, this, 12, 1);
        this.giftHolder = new Request(component, this, 13, 1);
    }

    /**
     * Builds a new invite-dialog check on every call from two app-level providers.
     * RetainedComponentImpl has the same factory.
     */
    public static CheckShowInviteDialogUseCase createRepository(ActivityComponent activityComponent) {
        AppComponent appComponent = activityComponent.component;
        return new CheckShowInviteDialogUseCase((UserPreferences) appComponent.provideUserPreferencesProvider.get(),
                (RemoteConfigRepository) appComponent.provideRemoteConfigRepositoryProvider.get());
    }

    /**
     * Makes a new AccountPostRepositories on each call from the app's Instagram and publication
     * repository providers, with a trailing argument of 2.
     */
    public final AccountPostRepositories createNavigator() {
        AppComponent appComponent = this.component;
        return new AccountPostRepositories((InstagramRepository) appComponent.provideInstagramRepositoryProvider.get(),
                (PublicationRepository) appComponent.providePublicationRepositoryProvider.get(), 2);
    }

    /**
     * Makes a new AccountUpdater on each call over the app's Instagram repository provider, with 0
     * as the last argument.
     */
    public final AccountUpdater createSessionStore() {
        return new AccountUpdater((InstagramRepository) this.component.provideInstagramRepositoryProvider.get(), 0);
    }

    /**
     * Same construction as RetainedComponentImpl.profileRepositoryHolder: a new holder on each
     * call, with 1 as the last argument.
     */
    public final ProfileRepositoryHolder createSyncClient() {
        return new ProfileRepositoryHolder((ProfileRepository) this.component.provideProfileRepositoryProvider.get(), 1);
    }

    /**
     * The view-model requests by class name, in the order of RetainedComponentImpl.getViewModelKeys.
     */
    @Override
    public Map<Class<?>, javax.inject.Provider<androidx.lifecycle.ViewModel>> getHiltViewModelMap() {
        // Sized for exactly the thirteen entries below. Each name here also appears in
        // RetainedComponentImpl.getViewModelKeys, so the two lists have to be kept in step when a
        // view model is added or removed.
        dagger.internal.MapBuilder<String, javax.inject.Provider<androidx.lifecycle.ViewModel>> builder =
                dagger.internal.MapBuilder.newMapBuilder(13);
        builder.put("app.devoptions.DevOptionsViewModel", sessionHolder);
        builder.put("app.onboarding.ReferralViewModel", repositoryHolder);
        builder.put("app.ui.home.HiddenViewModel", settingsHolder);
        builder.put("app.ui.HomeViewModel", dispatcherHolder);
        builder.put("app.main.MainViewModel", analyticsHolder);
        builder.put("profile.ProfileViewModel", billingHolder);
        builder.put("app.settings2.SettingsViewModel", adaptyHolder);
        builder.put("app.templates.TemplatesViewModel", remoteConfigHolder);
        builder.put("app.captions.DaltaLorViewModel", daltaLorHolder);
        builder.put("app.captions2.CaptionsViewModel", captionsHolder);
        builder.put("app.invite.InviteViewModel", inviteHolder);
        builder.put("app.paywall.PaywallViewModel", paywallHolder);
        builder.put("gift.GiftViewModel", giftHolder);
        // The builder's keys are class-name strings; LazyClassKeyMap.of exposes them as the
        // Class-keyed map that this method returns.
        return dagger.internal.LazyClassKeyMap.of(builder.build());
    }

    /**
     * None of these view models takes assisted arguments.
     */
    @Override
    public Map<Class<?>, Object> getHiltViewModelAssistedMap() {
        return Collections.emptyMap();
    }
}
