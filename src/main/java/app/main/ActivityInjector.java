/*
 * Runs setup work when the activity's context becomes available, and kind chooses the work. Kind 0
 * fills MainActivity's fields from the AppComponent inside its retained component. Any other kind
 * prepares the AppCompat delegate of the target. Both target and kind are fixed at construction,
 * so each listener does one job.
 */
package app.main;

import android.content.Context;
import androidx.activity.ComponentActivity;
import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegate;
import app.di.AppComponent;
import app.di.RetainedComponentImpl;
import app.remoteconfig.RemoteConfigRepository;
import domain.GetPaywallAfterOnboardingFinishedUseCase;
import kotlinx.coroutines.CoroutineScope;
import app.settings.UserPreferences;
import com.apps.bralerex.ui.main.MainActivity;
import premium.GetBecamePremiumUseCase;

public final class ActivityInjector implements OnContextAvailableListener {
    public final int kind;
    public final ComponentActivity target;

    public ActivityInjector(ComponentActivity target, int kind) {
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
                    // The flag is set before any provider is queried. If a provider throws, later
                    // callbacks still skip injection and the fields stay unset.
                    if (!mainActivity.injected) {
                        mainActivity.injected = true;
                        // The cast to RetainedComponentImpl throws ClassCastException if
                        // generatedComponent returns any other type.
                        AppComponent component = ((RetainedComponentImpl) mainActivity.generatedComponent()).component;
                        CoroutineScope scope = (CoroutineScope) component.provideExternalScopeIOProvider.get();
                        mainActivity.remoteConfigFetcher = (RemoteConfigRepository) component.provideRemoteConfigRepositoryProvider.get();
                        component.createInitUseCase();
                        mainActivity.becamePremiumRepository = (UserPreferences) component.provideUserPreferencesProvider.get();
                        // Both use cases are built here around a UserPreferences obtained from the
                        // provider, rather than taken ready-made from the component.
                        mainActivity.getBecamePremiumUseCase = new GetBecamePremiumUseCase((UserPreferences) component.provideUserPreferencesProvider.get());
                        mainActivity.getPaywallAfterOnboardingFinishedUseCase = new GetPaywallAfterOnboardingFinishedUseCase((UserPreferences) component.provideUserPreferencesProvider.get());
                    }
                    return;
                }
            default:
                {
                    // The cast fails if the target is not an AppCompatActivity. installViewFactory
                    // runs before the saved-state lookup under the key below, and onCreate runs last.
                    AppCompatActivity activity = (AppCompatActivity) this.target;
                    AppCompatDelegate delegate = activity.getDelegate();
                    delegate.installViewFactory();
                    // consumeRestoredStateForKey returns null when nothing was saved under that
                    // key, as on a first launch. It also removes the entry once read, so a second
                    // call would get null.
                    delegate.onCreate(activity.getSavedStateRegistry().consumeRestoredStateForKey("androidx:appcompat"));
                    return;
                }
        }
    }
}
