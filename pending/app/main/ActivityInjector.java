package app.main;

import android.content.Context;
import app.appcompat.CompatActivity;
import app.appcompat.CompatDelegate;
import app.contextaware.ContextAvailableListener;
import app.di.AppComponent;
import app.di.RetainedComponentImpl;
import app.bralerex.instagram.PreferenceHolder;
import app.remoteconfig.RemoteConfigRepository;
import kotlinx.coroutines.CoroutineScope;
import app.settings.UserPreferences;
import com.apps.bralerex.ui.main.MainActivity;
import messenger.GetMediaFoldersUseCase;

/**
 * Runs setup once the activity's context is available. Kind 0 injects MainActivity fields, and any
 * other kind prepares the compat delegate.
 */
public final class ActivityInjector implements ContextAvailableListener {
    public final int kind;
    public final androidx.activity.j_2 target;

    public ActivityInjector(androidx.activity.j_2 target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onContextAvailable(Context context) {
        switch (this.kind) {
            case 0:
                {
                    // Field injection of the main activity, done once
                    MainActivity mainActivity = (MainActivity) this.target;
                    // The flag is set before injecting, so a later context callback does not
                    // inject a second time.
                    if (!mainActivity.injected) {
                        mainActivity.injected = true;
                        AppComponent component = ((RetainedComponentImpl) (MainActivityInjector) mainActivity.generatedComponent()).component;
                        CoroutineScope scope = (CoroutineScope) component.coroutineScopeProvider.get();
                        mainActivity.remoteConfigFetcher = (RemoteConfigRepository) component.remoteConfigProvider.get();
                        component.createInitUseCase();
                        mainActivity.becamePremiumRepository = (UserPreferences) component.userPreferencesProvider.get();
                        // Each holder gets whatever instance the preferences provider returns;
                        // whether they share one depends on that provider.
                        mainActivity.becamePremiumUseCase = new GetMediaFoldersUseCase((UserPreferences) component.userPreferencesProvider.get());
                        mainActivity.paywallAfterOnboardingFinishedUseCase = new PreferenceHolder((UserPreferences) component.userPreferencesProvider.get(), 2);
                    }
                    return;
                }
            default:
                {
                    // The cast fails if the target is not a CompatActivity. prepare runs before
                    // the saved-state lookup under the key below, and create runs last.
                    CompatActivity activity = (CompatActivity) this.target;
                    CompatDelegate delegate = activity.getDelegate();
                    delegate.prepare();
                    activity.getSavedStateRegistry().a("androidx:appcompat");
                    delegate.create();
                    return;
                }
        }
    }
}
