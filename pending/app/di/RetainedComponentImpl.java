package app.di;

import app.bralerex.instagram.ProfileRepository;

import app.bralerex.instagram.InstagramRepository;

import app.bralerex.instagram.PlannerRepository;

import app.bralerex.instagram.PublicationRepository;

import app.settings.UserPreferences;

import app.gallery.PostCreator;

import app.gallery.PostGalleryController;

import app.multi.MultiUseHolder;

import referral.ProfileRepositoryHolder;

import messenger.GetMediaFoldersUseCase;

import app.remoteconfig.RemoteConfigRepository;

import media.MediaStoreSource;

import planner.PlannerDataSource;

import android.content.ContentResolver;

/**
 * Ten requests, all passing 0 as their last argument, each wrapped in LazyProvider.of.
 * ActivityComponent uses 1 for its requests.
 */
public final class RetainedComponentImpl implements screen.ScreenInjector, host.HostInjector,
        lifecycle.ViewModelFactoryEntryPoint, lifecycle.ViewModelCreatorEntryPoint, generated.ComponentContext {
    public final AppComponent component;
    public final ComponentHolder activityComponent;
    public final inject.Provider provider;
    public final inject.Provider provider1;
    public final inject.Provider provider2;
    public final inject.Provider provider3;
    public final inject.Provider provider4;
    public final inject.Provider provider5;
    public final inject.Provider provider6;
    public final inject.Provider provider7;
    public final inject.Provider provider8;
    public final inject.Provider provider9;

    public RetainedComponentImpl(AppComponent component, ComponentHolder componentHolder) {
        this.component = component;
        this.activityComponent = componentHolder;
        // Ids 0 to 9 map one-to-one onto provider to provider9. A new id needs a new field here.
        this.provider = inject.LazyProvider.of(new Request(component, this, 0, 0));
        this.provider1 = inject.LazyProvider.of(new Request(component, this, 1, 0));
        this.provider2 = inject.LazyProvider.of(new Request(component, this, 2, 0));
        this.provider3 = inject.LazyProvider.of(new Request(component, this, 3, 0));
        this.provider4 = inject.LazyProvider.of(new Request(component, this, 4, 0));
        this.provider5 = inject.LazyProvider.of(new Request(component, this, 5, 0));
        this.provider6 = inject.LazyProvider.of(new Request(component, this, 6, 0));
        this.provider7 = inject.LazyProvider.of(new Request(component, this, 7, 0));
        this.provider8 = inject.LazyProvider.of(new Request(component, this, 8, 0));
        this.provider9 = inject.LazyProvider.of(new Request(component, this, 9, 0));
    }

    /**
     * Same construction as ActivityComponent.createRemoteConfigRepository. A new instance is made
     * per call.
     */
    public static RemoteConfigRepository createRemoteConfigRepository(RetainedComponentImpl retainedComponent) {
        AppComponent appComponent = retainedComponent.component;
        return new RemoteConfigRepository((UserPreferences) appComponent.userPreferencesProvider.get(),
                (GetMediaFoldersUseCase) appComponent.mediaFoldersUseCaseProvider.get());
    }

    /**
     * plannerRepositoryProvider.get() is called twice, once for the holder and once for the data
     * source. Sharing one repository therefore depends on that provider. A new
     * ProfileRepositoryHolder is also built for every call.
     */
    public static MultiUseHolder createMultiUseHolder(RetainedComponentImpl retainedComponent) {
        AppComponent appComponent = retainedComponent.component;
        return new MultiUseHolder((PlannerRepository) appComponent.plannerRepositoryProvider.get(),
                new PlannerDataSource((PlannerRepository) appComponent.plannerRepositoryProvider.get(),
                        retainedComponent.profileRepositoryHolder(), 1));
    }

    /**
     * Differs from galleryPostCreator only in the trailing 12 versus 11.
     */
    public static PostCreator createPostCreator(RetainedComponentImpl retainedComponent) {
        return new PostCreator((PublicationRepository) retainedComponent.component.publicationRepositoryProvider.get(), 12);
    }

    /**
     * The last argument comes from galleryPostCreator, built with 11, not from createPostCreator,
     * which uses 12.
     */
    public final PostGalleryController postGalleryController() {
        AppComponent appComponent = this.component;
        return new PostGalleryController(appComponent.getFilesDirPath(),
                (MediaStoreSource) appComponent.mediaStoreSourceProvider.get(),
                (ContentResolver) appComponent.contentResolverProvider.get(),
                (PublicationRepository) appComponent.publicationRepositoryProvider.get(),
                (InstagramRepository) appComponent.instagramRepositoryProvider.get(),
                (UserPreferences) appComponent.userPreferencesProvider.get(), galleryPostCreator());
    }

    public final inject.ClassKeyMap createHiltMap() {
        // The 8 must equal the number of put calls below. Adding or removing a key means updating
        // both this and the builder size.
        collect.CollectPreconditions.checkNonnegative(8, "expectedSize");
        builders.MapBuilder builder = new builders.MapBuilder(8, 1);
        Boolean bool = Boolean.TRUE;
        // Every key maps to TRUE. The keys themselves are the only information in this map.
        builder.put("t4.w", bool);
        builder.put("D4.m", bool);
        builder.put("z4.s", bool);
        builder.put("A4.x0", bool);
        builder.put("E4.G1", bool);
        builder.put("J4.l", bool);
        builder.put("Q4.s", bool);
        builder.put("R4.N", bool);
        // Wraps the built map. The builder is not used again after build.
        return new inject.ClassKeyMap(builder.build(), 0);
    }

    public final ProfileRepositoryHolder profileRepositoryHolder() {
        return new ProfileRepositoryHolder((ProfileRepository) this.component.profileRepositoryProvider.get(), 1);
    }

    /**
     * A new PostCreator is made per call. The repository is the shared app-level one.
     */
    public final PostCreator galleryPostCreator() {
        return new PostCreator((PublicationRepository) this.component.publicationRepositoryProvider.get(), 11);
    }
}
