package app.di;

public final class ComponentHolder implements dagger.hilt.android.internal.managers.a_2,
        dagger.hilt.android.internal.managers.e_2, generated.ComponentContext {
    /**
     * Points to this same instance.
     */
    public final ComponentHolder self = this;
    public final AppComponent appComponent;
    public final inject.Provider provider;

    public ComponentHolder(AppComponent component) {
        this.appComponent = component;
        // ObjectFactory makes a new object per call. Callers go through this DoubleCheck wrapper
        // instead.
        this.provider = inject.DoubleCheck.provider(new ObjectFactory());
    }

}
