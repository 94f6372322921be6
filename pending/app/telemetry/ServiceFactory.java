/*
 * Provider with two modes, fixed by the constructor used: kind 0 builds an EventStore and kind 1
 * builds a DefaultScheduler. Each get call asks every wrapped provider for its value and
 * constructs a new object, so nothing is cached here.
 */
package app.telemetry;

import app.inject.Provider;
import app.transport.clock.Clock;
import app.transport.clock.ClockHolder;
import app.transport.guard.ClockSource;
import app.transport.guard.ExecutionGuard;
import app.transport.store.DefaultScheduler;
import app.transport.store.EventStore;
import app.transport.store.StoreHelper;
import app.transport.upload.Uploader;

import android.content.Context;

import java.util.concurrent.Executor;

public final class ServiceFactory implements Provider {
    public final int kind;
    public final Provider first;
    public final Provider second;
    public final Provider third;
    public final Provider fourth;

    public ServiceFactory(Provider provider, Provider provider2, ServiceFactory serviceFactory, Provider provider3) {
        this.kind = 1;
        this.first = provider;
        this.second = provider2;
        this.third = serviceFactory;
        this.fourth = provider3;
    }

    /**
     * The fourth slot is always ClockHolder.DEFAULT in this mode, so callers supply only the other
     * three providers.
     */
    public ServiceFactory(ContextProvider contextProvider, Provider provider, ContextProvider contextProvider2) {
        this.kind = 0;
        ClockSource clockSource = ClockHolder.DEFAULT;
        this.first = contextProvider;
        this.second = provider;
        this.third = contextProvider2;
        this.fourth = clockSource;
    }

    @Override
    public final Object get() {
        switch (this.kind) {
            case 0:
                // Each provider's value is cast to the type the constructor needs; a provider that
                // yields another type throws ClassCastException.
                Context context = (Context) this.first.get();
                ExecutionGuard executionGuard = (ExecutionGuard) this.second.get();
                StoreHelper storeHelper = (StoreHelper) this.third.get();
                Clock clock = (Clock) this.fourth.get();
                return new EventStore(context, executionGuard, storeHelper);
            // Any kind other than 0 takes this branch. The third provider, typed as
            // ServiceFactory, must yield an EventStore, as a kind 0 factory does.
            default:
                Executor executor = (Executor) this.first.get();
                return new DefaultScheduler(executor, (ExecutionGuard) this.second.get(), (EventStore) this.third.get(), (Uploader) this.fourth.get());
        }
    }
}
