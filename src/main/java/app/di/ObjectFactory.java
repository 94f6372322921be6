/*
 * Makes a new RetainedLifecycleImpl on each get(); ComponentHolder's DoubleCheck keeps only the
 * first.
 */
package app.di;

public final class ObjectFactory implements dagger.internal.Provider {
    @Override // dagger.internal.Provider
    public final Object get() {
        return new dagger.hilt.android.internal.lifecycle.RetainedLifecycleImpl();
    }
}
