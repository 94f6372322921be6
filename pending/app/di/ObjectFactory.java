package app.di;

public final class ObjectFactory implements inject.Provider {
    @Override // inject.Provider
    public final Object get() {
        // Creates a new instance on every get. Nothing is cached here.
        return new lifecycle.RetainedLifecycleImpl();
    }
}
