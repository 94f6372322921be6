package app.di;

import android.app.Application;

import app.codec.ResourceWrapper;

import app.analytics.events.AnalyticsDispatcher;

import app.settings.UserPreferences;

import analytics.attribution.AttributionContext;

import config.AppConfigHolder;

import kotlinx.coroutines.CoroutineScope;

import storage.StorageTask;

import com.apps.bralerex.App;

import dagger.hilt.android.internal.managers.ApplicationComponentManager;

public abstract class HiltBaseApplication extends Application implements generated.GeneratedComponentManager {
    /**
     * Guards the injection block so fields are assigned at most once per instance.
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
        // A repeated onCreate call skips injection but still reaches super.onCreate.
        if (!this.initialized) {
            this.initialized = true;
            ApplicationInjector injector = (ApplicationInjector) this.componentManager.generatedComponent();
            // Any subclass must be App, or this cast throws ClassCastException.
            App app = (App) this;
            AppComponent appComponent = (AppComponent) injector;
            app.appConfig = (AppConfigHolder) appComponent.appConfigProvider.get();
            app.analyticsSender = (AnalyticsDispatcher) appComponent.analyticsDispatcherProvider.get();
            app.coroutineScope = (CoroutineScope) appComponent.coroutineScopeProvider.get();
            app.appComponent = new StorageTask(appComponent.getFilesDirPath(), 7);
            app.appsFlyerWrapper = (AttributionContext) appComponent.attributionContextProvider.get();
            app.preferenceManager = (UserPreferences) appComponent.userPreferencesProvider.get();
            // Assigned last, after the other App fields are populated.
            app.sessionManager = appComponent.createInitUseCase();
        }
        // Runs only after injection, so Application.onCreate already sees the fields filled in.
        super.onCreate();
    }
}
