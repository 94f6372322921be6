/*
 * Runnable that carries up to four objects and runs one of four actions picked by kind. It either
 * schedules an encoded event for upload, passes its fields to AFj1rSDK.b, initializes an
 * AnalyticsClient once, or dispatches a pending call. The general constructor takes the kind last;
 * the three-argument one fixes kind 2 and leaves first null. What receiver, first, second and
 * third hold differs per kind and is set only by the casts in run.
 */
package app.telemetry;

import app.analytics.AnalyticsClient;
import app.analytics.AnalyticsException;
import app.analytics.AnalyticsStore;
import app.analytics.LazyCallFactory;
import app.calls.CallDispatcher;
import app.calls.CallRequest;
import app.calls.PendingCall;
import app.http.CallFactory;
import app.lazy.LazyValue;
import messenger.GetMediaFoldersUseCase;
import app.result.ResultCallback;
import app.transport.EncodedEvent;
import app.transport.EventContext;
import app.transport.backend.TransportBackend;
import app.transport.encoding.EncodingBackend;
import app.transport.guard.UploadScheduler;
import app.transport.send.EventSendTask;
import app.transport.task.TaskCallback;
import app.transport.upload.Uploader;

import android.content.Context;
import android.util.Log;

import com.appsflyer.internal.AFc1bSDK;
import com.appsflyer.internal.AFj1rSDK;
import com.bumptech.glide.manager.n_2;

import java.util.logging.Logger;

public final class Task2 implements Runnable {
    public final int kind;
    public final Object receiver;
    public final Object first;
    public final Object second;
    public final Object third;

    public Task2(Object obj, Object obj2, Object obj3, Object obj4, int i) {
        this.kind = i;
        this.receiver = obj;
        this.first = obj2;
        this.second = obj3;
        this.third = obj4;
    }

    /**
     * Because first is null, kind 2 run from this constructor always builds the lazily created
     * default call factory.
     */
    public Task2(AnalyticsClient client, String userId, AnalyticsClient target) {
        this.kind = 2;
        this.receiver = client;
        this.first = null;
        this.second = userId;
        this.third = target;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                // These casts run before the try, so a field of the wrong type throws out of run
                // instead of reaching the callback.
                EventContext eventContext = (EventContext) this.first;
                TaskCallback taskCallback = (TaskCallback) this.second;
                EncodedEvent encodedEvent = (EncodedEvent) this.third;
                EventScheduler eventScheduler = (EventScheduler) this.receiver;
                Logger logger = EventScheduler.LOGGER;
                try {
                    TransportBackend backend = eventScheduler.backends.get(eventContext.backendName);
                    // An unregistered backend name is reported to the callback as an
                    // IllegalArgumentException, and nothing is scheduled.
                    if (backend == null) {
                        String str = "Transport backend '" + eventContext.backendName + "' is not registered";
                        logger.warning(str);
                        taskCallback.onComplete(new IllegalArgumentException(str));
                        break;
                    } else {
                        // The backend is cast to EncodingBackend and the uploader to
                        // UploadScheduler. The prepared event, not the raw one, goes into the send
                        // task.
                        EncodedEvent preparedEvent = ((EncodingBackend) backend).prepare(encodedEvent);
                        Uploader uploader = eventScheduler.uploader;
                        EventSendTask task = new EventSendTask(eventScheduler, eventContext, preparedEvent, 1);
                        ((UploadScheduler) uploader).schedule(task);
                        // Success is reported as soon as schedule returns.
                        taskCallback.onComplete(null);
                        break;
                    }
                } catch (Exception e) {
                    // Any exception from lookup, preparation or scheduling is logged and passed to
                    // the callback.
                    logger.warning("Error scheduling event " + e.getMessage());
                    taskCallback.onComplete(e);
                    break;
                }
            case 1:
                // Kind 1 only forwards its four fields to AFj1rSDK.b.
                AFj1rSDK.b((AFj1rSDK) this.receiver, (Context) this.first, (Runnable) this.second, (AFc1bSDK) this.third);
                break;
            case 2:
                AnalyticsClient amplitude = (AnalyticsClient) this.receiver;
                CallFactory config = (CallFactory) this.first;
                String userId = (String) this.second;
                AnalyticsClient target = (AnalyticsClient) this.third;
                // An already initialized client is left untouched. initialized becomes true only
                // after every step below succeeds, so a caught AnalyticsException leaves it false
                // and clears the target's key.
                if (!amplitude.initialized) {
                    try {
                        // without a supplied factory, a lazily created default one is used
                        if (config == null) {
                            com.google.firebase.remoteconfig.d_2 initializer = new com.google.firebase.remoteconfig.d_2(11);
                            LazyValue lazyValue = new LazyValue();
                            lazyValue.value = LazyValue.UNINITIALIZED;
                            lazyValue.initializer = initializer;
                            config = new LazyCallFactory(lazyValue);
                        }
                        amplitude.callFactory = config;
                        Context context = amplitude.context;
                        n_2 deviceInfo = new n_2(10, false);
                        deviceInfo.c = context;
                        deviceInfo.b = amplitude.deviceSettings;
                        amplitude.deviceInfo = deviceInfo;
                        amplitude.deviceId = amplitude.loadDeviceId();
                        amplitude.deviceInfo.f();
                        // A supplied user id is set on the target and saved under user_id;
                        // otherwise the target takes the stored user_id.
                        if (userId != null) {
                            target.userId = userId;
                            amplitude.database.putValue("user_id", userId);
                        } else {
                            AnalyticsStore userStore = amplitude.database;
                            String storedUserId;
                            // Each read locks the store, so it cannot interleave with other code
                            // synchronized on the same store.
                            synchronized (userStore) {
                                storedUserId = (String) userStore.queryValue("store", "user_id");
                            }
                            target.userId = storedUserId;
                        }
                        AnalyticsStore longStore = amplitude.database;
                        Long optOut;
                        synchronized (longStore) {
                            optOut = (Long) longStore.queryValue("long_store", "opt_out");
                        }
                        // Opt-out holds only when the stored long is exactly 1; a missing value or
                        // any other number means not opted out.
                        amplitude.optOut = optOut != null && optOut.longValue() == 1L;
                        // A stored previous session id of 1700 also becomes the current session
                        // id. A value below zero, such as the default of -1, leaves sessionId
                        // unchanged.
                        long previousSessionId = amplitude.readLong(-1L, "previous_session_id");
                        amplitude.previousSessionId = previousSessionId;
                        if (previousSessionId >= 0L) {
                            amplitude.sessionId = previousSessionId;
                        }
                        // The defaults here are 0 for sequence_number and -1 for the id and time
                        // entries.
                        amplitude.sequenceNumber = amplitude.readLong(0L, "sequence_number");
                        amplitude.lastEventId = amplitude.readLong(-1L, "last_event_id");
                        amplitude.lastIdentifyId = amplitude.readLong(-1L, "last_identify_id");
                        amplitude.lastEventTime = amplitude.readLong(-1L, "last_event_time");
                        amplitude.database.listener = new GetMediaFoldersUseCase(19, amplitude, target, false);
                        amplitude.initialized = true;
                    } catch (AnalyticsException e) {
                        String message = "Failed to initialize Amplitude SDK due to: " + e.getMessage();
                        Log.e("j3.i", message);
                        target.key = null;
                    }
                    break;
                }
                break;
            default:
                // Any kind other than 0, 1 and 2 lands here and dispatches the pending call's id
                // with the request and the result callback.
                PendingCall call = (PendingCall) this.receiver;
                int id = call.id;
                ((CallDispatcher) this.first).dispatch(id, (CallRequest) this.second, (ResultCallback) this.third);
                break;
        }
    }
}
