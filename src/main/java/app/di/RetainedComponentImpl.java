package app.di;

import app.bralerex.instagram.ProfileRepository;

import app.bralerex.instagram.InstagramRepository;

import app.bralerex.instagram.PlannerRepository;

import app.bralerex.instagram.PublicationRepository;

import app.settings.UserPreferences;

import app.gallery.PostGalleryController;

import app.multi.MultiUseHolder;

import referral.ProfileRepositoryHolder;

import app.invite.CheckShowInviteDialogUseCase;

import app.calendar3.CalendarViewModel;

import app.cover.ui.CoverViewModel;

import app.gallery.GalleryPickerViewModel;
import app.auth.InstagramLoginViewModel;
import app.composer.PublicationEditViewModel;
import app.feature.media.GalleryPreviewViewModel;

import app.remoteconfig.RemoteConfigRepository;

import planner.PlannerQueryHolder;

import dagger.hilt.android.internal.builders.ViewModelComponentBuilder;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories_InternalFactoryFactory_Factory;

import java.util.Map;

/**
 * Ten requests, all passing 0 as their last argument, each wrapped in SingleCheck.provider.
 * ActivityComponent uses 1 for its requests.
 */
public final class RetainedComponentImpl implements dagger.hilt.android.components.ActivityComponent,
        DefaultViewModelFactories.ActivityEntryPoint,
        dagger.hilt.android.internal.lifecycle.HiltWrapper_HiltViewModelFactory_ActivityCreatorEntryPoint,
        dagger.hilt.internal.GeneratedComponent, AssistedViewModelFactories {
    public final AppComponent component;
    public final ComponentHolder activityComponent;
    public final dagger.internal.Provider provider;
    public final dagger.internal.Provider provider1;
    public final dagger.internal.Provider provider2;
    public final dagger.internal.Provider provider3;
    public final dagger.internal.Provider provider4;
    public final dagger.internal.Provider provider5;
    public final dagger.internal.Provider provider6;
    public final dagger.internal.Provider provider7;
    public final dagger.internal.Provider provider8;
    public final dagger.internal.Provider provider9;

    public RetainedComponentImpl(AppComponent component, ComponentHolder componentHolder) {
        this.component = component;
        this.activityComponent = componentHolder;
        // Ids 0 to 9 map one-to-one onto provider to provider9. A new id needs a new field here.
        this.provider = dagger.internal.SingleCheck.provider(new Request(component, this, 0, 0));
        this.provider1 = dagger.internal.SingleCheck.provider(new Request(component, this, 1, 0));
        this.provider2 = dagger.internal.SingleCheck.provider(new Request(component, this, 2, 0));
        this.provider3 = dagger.internal.SingleCheck.provider(new Request(component, this, 3, 0));
        this.provider4 = dagger.internal.SingleCheck.provider(new Request(component, this, 4, 0));
        this.provider5 = dagger.internal.SingleCheck.provider(new Request(component, this, 5, 0));
        this.provider6 = dagger.internal.SingleCheck.provider(new Request(component, this, 6, 0));
        this.provider7 = dagger.internal.SingleCheck.provider(new Request(component, this, 7, 0));
        this.provider8 = dagger.internal.SingleCheck.provider(new Request(component, this, 8, 0));
        this.provider9 = dagger.internal.SingleCheck.provider(new Request(component, this, 9, 0));
    }

    /**
     * Same construction as ActivityComponent.createRepository. A new instance is made
     * per call.
     */
    public static CheckShowInviteDialogUseCase createRemoteConfigRepository(RetainedComponentImpl retainedComponent) {
        AppComponent appComponent = retainedComponent.component;
        return new CheckShowInviteDialogUseCase((UserPreferences) appComponent.provideUserPreferencesProvider.get(),
                (RemoteConfigRepository) appComponent.provideRemoteConfigRepositoryProvider.get());
    }

    /**
     * plannerRepositoryProvider.get() is called twice, once for the holder and once for the data
     * source. Sharing one repository therefore depends on that provider. A new
     * ProfileRepositoryHolder is also built for every call.
     */
    public static MultiUseHolder createMultiUseHolder(RetainedComponentImpl retainedComponent) {
        AppComponent appComponent = retainedComponent.component;
        return new MultiUseHolder((PlannerRepository) appComponent.plannerRepositoryProvider.get(),
                new PlannerQueryHolder((PlannerRepository) appComponent.plannerRepositoryProvider.get(),
                        retainedComponent.profileRepositoryHolder(), 1));
    }

    /**
     * Differs from galleryPostCreator only in the trailing 12 versus 11.
     */
    public static PostGalleryController createPostCreator(RetainedComponentImpl retainedComponent) {
        return new PostGalleryController((PublicationRepository) retainedComponent.component.providePublicationRepositoryProvider.get(), 12);
    }

    /**
     * The view models that hiltViewModel() may create from this activity, keyed by class name.
     */
    @Override
    public final Map<Class<?>, Boolean> getViewModelKeys() {
        dagger.internal.MapBuilder<String, Boolean> builder = dagger.internal.MapBuilder.newMapBuilder(13);
        Boolean bool = Boolean.TRUE;
        // Every key maps to TRUE. The keys themselves are the only information in this map.
        builder.put("app.devoptions.DevOptionsViewModel", bool);
        builder.put("app.onboarding.ReferralViewModel", bool);
        builder.put("app.ui.home.HiddenViewModel", bool);
        builder.put("app.ui.HomeViewModel", bool);
        builder.put("app.main.MainViewModel", bool);
        builder.put("profile.ProfileViewModel", bool);
        builder.put("app.settings2.SettingsViewModel", bool);
        builder.put("app.templates.TemplatesViewModel", bool);
        builder.put("app.captions.DaltaLorViewModel", bool);
        builder.put("app.captions2.CaptionsViewModel", bool);
        builder.put("app.invite.InviteViewModel", bool);
        builder.put("app.paywall.PaywallViewModel", bool);
        builder.put("gift.GiftViewModel", bool);
        // Wraps the built map. The builder is not used again after build.
        return dagger.internal.LazyClassKeyMap.of(builder.build());
    }

    /**
     * Each build() makes a new view-model component over the app component and this activity's
     * retained component, with the saved state given to it; the lifecycle is not used.
     */
    @Override
    public final ViewModelComponentBuilder getViewModelComponentBuilder() {
        return new ViewModelComponentBuilder() {
            private androidx.lifecycle.SavedStateHandle savedStateHandle;

            @Override
            public ViewModelComponentBuilder savedStateHandle(androidx.lifecycle.SavedStateHandle handle) {
                this.savedStateHandle = handle;
                return this;
            }

            @Override
            public ViewModelComponentBuilder viewModelLifecycle(dagger.hilt.android.ViewModelLifecycle lifecycle) {
                return this;
            }

            @Override
            public dagger.hilt.android.components.ViewModelComponent build() {
                return new ActivityComponent(component, activityComponent, savedStateHandle);
            }
        };
    }

    @Override
    public final DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
        return DefaultViewModelFactories_InternalFactoryFactory_Factory.newInstance(getViewModelKeys(), getViewModelComponentBuilder());
    }

    /**
     * The calendar's assisted factory, id 2. The same factory is returned on every call.
     */
    @Override
    public final CalendarViewModel.Factory calendarViewModelFactory() {
        return (CalendarViewModel.Factory) provider2.get();
    }

    /**
     * The video cover's assisted factory, id 5. The same factory is returned on every call.
     */
    @Override
    public final CoverViewModel.Factory coverViewModelFactory() {
        return (CoverViewModel.Factory) provider5.get();
    }

    /**
     * The gallery's assisted factory, id 1. The same factory is returned on every call.
     */
    @Override
    public final GalleryPickerViewModel.Factory galleryViewModelFactory() {
        return (GalleryPickerViewModel.Factory) provider1.get();
    }

    /**
     * The Instagram login's assisted factory, id 6. The same factory is returned on every call.
     */
    @Override
    public final InstagramLoginViewModel.Factory instagramLoginViewModelFactory() {
        return (InstagramLoginViewModel.Factory) provider6.get();
    }

    /**
     * The publication editor's assisted factory, id 3. The same factory is returned on every call.
     */
    @Override
    public final PublicationEditViewModel.Factory publicationEditViewModelFactory() {
        return (PublicationEditViewModel.Factory) provider3.get();
    }

    /**
     * The preview's assisted factory, id 4. The same factory is returned on every call.
     */
    @Override
    public final GalleryPreviewViewModel.Factory galleryPreviewViewModelFactory() {
        return (GalleryPreviewViewModel.Factory) provider4.get();
    }

    public final ProfileRepositoryHolder profileRepositoryHolder() {
        return new ProfileRepositoryHolder((ProfileRepository) this.component.provideProfileRepositoryProvider.get(), 1);
    }

    /**
     * A new PostGalleryController is made per call. The repository is the shared app-level one.
     */
    public final PostGalleryController galleryPostCreator() {
        return new PostGalleryController((PublicationRepository) this.component.providePublicationRepositoryProvider.get(), 11);
    }
}
