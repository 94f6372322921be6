/*
 * Base application that owns the Hilt component manager and injects the App subclass by hand on
 * the first onCreate. The manager is created in the constructor with a ResourceWrapper over this
 * application, and both generatedComponent and onCreate go through it. onCreate reads each
 * dependency from the AppComponent's providers or factory methods and stores it in App's fields,
 * and only after that calls the platform onCreate.
 */
package app.di;

import android.app.Application;

import app.codec.ResourceWrapper;

import app.analytics.events.AnalyticsDispatcher;

import app.settings.UserPreferences;

import analytics.attribution.AttributionContext;

import app.paywall3.ConfigDependencies;

import kotlinx.coroutines.CoroutineScope;

import storage.StorageTask;

import com.apps.bralerex.App;

import dagger.hilt.android.internal.managers.ApplicationComponentManager;

public abstract class HiltBaseApplication extends Application implements dagger.hilt.internal.GeneratedComponentManager<Object> {
    /**
     * Guards injection so that a second onCreate call leaves the fields as they are.
     */
    public boolean initialized;
    public final ApplicationComponentManager componentManager;

    public HiltBaseApplication() {
        this.initialized = false;
        this.componentManager = new ApplicationComponentManager(new ResourceWrapper(20, this));
    }

    @Override
    public final Object generatedComponent() {
        return this.componentManager.generatedComponent();
    }

    @Override
    public void onCreate() {
        if (!this.initialized) {
            this.initialized = true;
            ApplicationInjector injector = (ApplicationInjector) this.componentManager.generatedComponent();
            // The cast requires the running application to be App; any other subclass fails here
            // with ClassCastException.
            App app = (App) this;
            AppComponent appComponent = (AppComponent) injector;
            app.appConfig = (ConfigDependencies) appComponent.provideAppConfHolderProvider.get();
            app.analyticsSender = (AnalyticsDispatcher) appComponent.provideAnalyticsDispatcherProvider.get();
            app.coroutineScope = (CoroutineScope) appComponent.provideExternalScopeIOProvider.get();
            // Built directly rather than taken from a provider, over the app's files directory
            // path, with 7 as the second argument.
            app.deleteAllTempFilesUseCase = new StorageTask(appComponent.getFilesDirPath(), 7);
            app.appsFlyerWrapper = (AttributionContext) appComponent.attributionContextProvider.get();
            app.preferenceManager = (UserPreferences) appComponent.provideUserPreferencesProvider.get();
            app.initUseCase = appComponent.createInitUseCase();
        }
        super.onCreate();
    }
}
