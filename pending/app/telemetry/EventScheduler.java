/*
 * Scheduler implementation that only bundles its collaborators: an executor, the registry of
 * transport backends, an event store, an execution guard and an uploader. Task2 with kind 0 uses
 * an instance as its receiver. It looks up backends there, hands prepared events to the uploader
 * and logs through LOGGER, which is named after Transport.
 */
package app.telemetry;

import app.transport.Transport;
import app.transport.backend.BackendRegistry;
import app.transport.guard.ExecutionGuard;
import app.transport.store.EventStore;
import app.transport.upload.Uploader;

import java.util.concurrent.Executor;
import java.util.logging.Logger;

public final class EventScheduler implements Scheduler {
    public static final Logger LOGGER = Logger.getLogger(Transport.class.getName());

    public final Executor executor;

    public final BackendRegistry backends;

    public final EventStore eventStore;

    public final ExecutionGuard executionGuard;

    public final Uploader uploader;

    public EventScheduler(Executor executor, BackendRegistry backendRegistry, EventStore eventStore, ExecutionGuard executionGuard, Uploader uploader) {
        this.executor = executor;
        this.backends = backendRegistry;
        this.eventStore = eventStore;
        this.executionGuard = executionGuard;
        this.uploader = uploader;
    }
}
