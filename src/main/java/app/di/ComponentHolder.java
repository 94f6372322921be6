/*
 * Activity-retained component that keeps the app component and a single retained lifecycle. Its
 * activity component builder produces RetainedComponentImpl objects over the app component and
 * this holder. getActivityRetainedLifecycle hands the same lifecycle object to every caller.
 */
package app.di;

import android.app.Activity;
import dagger.hilt.android.ActivityRetainedLifecycle;
import dagger.hilt.android.internal.builders.ActivityComponentBuilder;

public final class ComponentHolder implements dagger.hilt.android.internal.managers.ActivityComponentManager.ActivityComponentBuilderEntryPoint,
        dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint,
        dagger.hilt.android.components.ActivityRetainedComponent, dagger.hilt.internal.GeneratedComponent {
    /**
     * Lets the anonymous builder pass this holder to each RetainedComponentImpl it builds.
     */
    public final ComponentHolder self = this;
    public final AppComponent appComponent;
    public final dagger.internal.Provider provider;

    public ComponentHolder(AppComponent component) {
        this.appComponent = component;
        // DoubleCheck creates the RetainedLifecycleImpl on the first get() and returns that same
        // instance afterwards, even when called from several threads.
        this.provider = dagger.internal.DoubleCheck.provider(new ObjectFactory());
    }

    /**
     * Each build() makes a new activity component over this retained one; the activity itself is
     * not kept.
     */
    @Override
    public ActivityComponentBuilder activityComponentBuilder() {
        return new ActivityComponentBuilder() {
            @Override
            public ActivityComponentBuilder activity(Activity activity) {
                return this;
            }

            @Override
            public dagger.hilt.android.components.ActivityComponent build() {
                return new RetainedComponentImpl(appComponent, self);
            }
        };
    }

    @Override
    public ActivityRetainedLifecycle getActivityRetainedLifecycle() {
        return (ActivityRetainedLifecycle) provider.get();
    }
}
