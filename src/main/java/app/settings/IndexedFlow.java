/*
 * Wraps an upstream Flow so that collecting it collects the upstream into a SettingsCollector.
 * That collector holds the downstream collector, the UserPreferences instance and an index fixed
 * at construction. collect uses the switch to pick the index, builds a new SettingsCollector on
 * each call and hands it to upstream.collect with the caller's continuation, so the whole
 * collection runs inside that one call. Indexes 0 to 28 pass through unchanged and every other
 * value becomes 29. The result is either the suspension marker, passed back untouched so the
 * caller suspends, or Unit once upstream collection finishes.
 */
package app.settings;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowCollector;

/**
 * The wrapper does not change after construction: its three fields are final and collect only
 * reads them.
 */
public final class IndexedFlow implements Flow {
    /**
     * Selects which SettingsCollector variant is built. Only collect reads it: values 0 to 28 are
     * passed on as they are, and any other value, negative or 29 and above, is replaced by 29.
     */
    public final int index;
    /**
     * Source flow, collected once per call to collect. IndexedFlow adds no buffering or sharing of
     * its own.
     */
    public final Flow upstream;
    /**
     * Handed unchanged to every SettingsCollector built here. IndexedFlow itself never reads it.
     */
    public final UserPreferences repository;

    /**
     * The arguments arrive as flow, preferences, index, which is not the field order. All three
     * fields are final, so an instance keeps the same index and sources for its lifetime.
     */
    public IndexedFlow(Flow flow, UserPreferences userPreferences, int i) {
        this.index = i;
        this.upstream = flow;
        this.repository = userPreferences;
    }

    /**
     * Every branch repeats one pattern. A change to how collection is wrapped must be made in all
     * thirty branches, including default, or some indexes will behave differently from the rest.
     */
    @Override
    public final Object collect(FlowCollector flowCollector, Continuation continuation) {
        // Example: index 7 reaches case 7 and builds SettingsCollector(flowCollector, repository,
        // 7). Index 29, 40 or -1 all fall to default and build the collector with 29.
        switch (index) {
            // Cases 0 through 28 differ only in the literal handed to SettingsCollector, and that
            // literal always equals the case label.
            case 0: {
                // A collector is built fresh on each collect call, so two collections of this flow
                // never receive the same SettingsCollector object.
                SettingsCollector settingsCollector = new SettingsCollector(flowCollector, repository, 0);
                // The caller's continuation goes straight to upstream.collect, with no
                // continuation object of IndexedFlow's own. There is no try or catch, so
                // exceptions from upstream or from the collector reach the caller unchanged.
                Object collect = upstream.collect(settingsCollector, continuation);
                // COROUTINE_SUSPENDED must be returned as is, so the caller suspends and is
                // resumed later. Any other value means collection completed, and it is replaced by
                // Unit.INSTANCE, the value a completed collect yields.
                return collect != CoroutineSingletons.COROUTINE_SUSPENDED ? Unit.INSTANCE : collect;
            }
            case 1: {
                SettingsCollector settingsCollector = new SettingsCollector(flowCollector, repository, 1);
                Object collect = upstream.collect(settingsCollector, continuation);
                return collect != CoroutineSingletons.COROUTINE_SUSPENDED ? Unit.INSTANCE : collect;
            }
            case 2: {
                SettingsCollector settingsCollector = new SettingsCollector(flowCollector, repository, 2);
                Object collect = upstream.collect(settingsCollector, continuation);
                return collect != CoroutineSingletons.COROUTINE_SUSPENDED ? Unit.INSTANCE : collect;
            }
            case 3: {
                SettingsCollector settingsCollector = new SettingsCollector(flowCollector, repository, 3);
                Object collect = upstream.collect(settingsCollector, continuation);
                return collect != CoroutineSingletons.COROUTINE_SUSPENDED ? Unit.INSTANCE : collect;
            }
            case 4: {
                SettingsCollector settingsCollector = new SettingsCollector(flowCollector, repository, 4);
                Object collect = upstream.collect(settingsCollector, continuation);
                return collect != CoroutineSingletons.COROUTINE_SUSPENDED ? Unit.INSTANCE : collect;
            }
            case 5: {
                SettingsCollector settingsCollector = new SettingsCollector(flowCollector, repository, 5);
                Object collect = upstream.collect(settingsCollector, continuation);
                return collect != CoroutineSingletons.COROUTINE_SUSPENDED ? Unit.INSTANCE : collect;
            }
            case 6: {
                SettingsCollector settingsCollector = new SettingsCollector(flowCollector, repository, 6);
                Object collect = upstream.collect(settingsCollector, continuation);
                return collect != CoroutineSingletons.COROUTINE_SUSPENDED ? Unit.INSTANCE : collect;
            }
            case 7: {
                SettingsCollector settingsCollector = new SettingsCollector(flowCollector, repository, 7);
                Object collect = upstream.collect(settingsCollector, continuation);
                return collect != CoroutineSingletons.COROUTINE_SUSPENDED ? Unit.INSTANCE : collect;
            }
            case 8: {
                SettingsCollector settingsCollector = new SettingsCollector(flowCollector, repository, 8);
                Object collect = upstream.collect(settingsCollector, continuation);
                return collect != CoroutineSingletons.COROUTINE_SUSPENDED ? Unit.INSTANCE : collect;
            }
            case 9: {
                SettingsCollector settingsCollector = new SettingsCollector(flowCollector, repository, 9);
                Object collect = upstream.collect(settingsCollector, continuation);
                return collect != CoroutineSingletons.COROUTINE_SUSPENDED ? Unit.INSTANCE : collect;
            }
            case 10: {
                SettingsCollector settingsCollector = new SettingsCollector(flowCollector, repository, 10);
                Object collect = upstream.collect(settingsCollector, continuation);
                return collect != CoroutineSingletons.COROUTINE_SUSPENDED ? Unit.INSTANCE : collect;
            }
            case 11: {
                SettingsCollector settingsCollector = new SettingsCollector(flowCollector, repository, 11);
                Object collect = upstream.collect(settingsCollector, continuation);
                return collect != CoroutineSingletons.COROUTINE_SUSPENDED ? Unit.INSTANCE : collect;
            }
            case 12: {
                SettingsCollector settingsCollector = new SettingsCollector(flowCollector, repository, 12);
                Object collect = upstream.collect(settingsCollector, continuation);
                return collect != CoroutineSingletons.COROUTINE_SUSPENDED ? Unit.INSTANCE : collect;
            }
            case 13: {
                SettingsCollector settingsCollector = new SettingsCollector(flowCollector, repository, 13);
                Object collect = upstream.collect(settingsCollector, continuation);
                return collect != CoroutineSingletons.COROUTINE_SUSPENDED ? Unit.INSTANCE : collect;
            }
            case 14: {
                SettingsCollector settingsCollector = new SettingsCollector(flowCollector, repository, 14);
                Object collect = upstream.collect(settingsCollector, continuation);
                return collect != CoroutineSingletons.COROUTINE_SUSPENDED ? Unit.INSTANCE : collect;
            }
            case 15: {
                SettingsCollector settingsCollector = new SettingsCollector(flowCollector, repository, 15);
                Object collect = upstream.collect(settingsCollector, continuation);
                return collect != CoroutineSingletons.COROUTINE_SUSPENDED ? Unit.INSTANCE : collect;
            }
            case 16: {
                SettingsCollector settingsCollector = new SettingsCollector(flowCollector, repository, 16);
                Object collect = upstream.collect(settingsCollector, continuation);
                return collect != CoroutineSingletons.COROUTINE_SUSPENDED ? Unit.INSTANCE : collect;
            }
            case 17: {
                SettingsCollector settingsCollector = new SettingsCollector(flowCollector, repository, 17);
                Object collect = upstream.collect(settingsCollector, continuation);
                return collect != CoroutineSingletons.COROUTINE_SUSPENDED ? Unit.INSTANCE : collect;
            }
            case 18: {
                SettingsCollector settingsCollector = new SettingsCollector(flowCollector, repository, 18);
                Object collect = upstream.collect(settingsCollector, continuation);
                return collect != CoroutineSingletons.COROUTINE_SUSPENDED ? Unit.INSTANCE : collect;
            }
            case 19: {
                SettingsCollector settingsCollector = new SettingsCollector(flowCollector, repository, 19);
                Object collect = upstream.collect(settingsCollector, continuation);
                return collect != CoroutineSingletons.COROUTINE_SUSPENDED ? Unit.INSTANCE : collect;
            }
            case 20: {
                SettingsCollector settingsCollector = new SettingsCollector(flowCollector, repository, 20);
                Object collect = upstream.collect(settingsCollector, continuation);
                return collect != CoroutineSingletons.COROUTINE_SUSPENDED ? Unit.INSTANCE : collect;
            }
            case 21: {
                SettingsCollector settingsCollector = new SettingsCollector(flowCollector, repository, 21);
                Object collect = upstream.collect(settingsCollector, continuation);
                return collect != CoroutineSingletons.COROUTINE_SUSPENDED ? Unit.INSTANCE : collect;
            }
            case 22: {
                SettingsCollector settingsCollector = new SettingsCollector(flowCollector, repository, 22);
                Object collect = upstream.collect(settingsCollector, continuation);
                return collect != CoroutineSingletons.COROUTINE_SUSPENDED ? Unit.INSTANCE : collect;
            }
            case 23: {
                SettingsCollector settingsCollector = new SettingsCollector(flowCollector, repository, 23);
                Object collect = upstream.collect(settingsCollector, continuation);
                return collect != CoroutineSingletons.COROUTINE_SUSPENDED ? Unit.INSTANCE : collect;
            }
            case 24: {
                SettingsCollector settingsCollector = new SettingsCollector(flowCollector, repository, 24);
                Object collect = upstream.collect(settingsCollector, continuation);
                return collect != CoroutineSingletons.COROUTINE_SUSPENDED ? Unit.INSTANCE : collect;
            }
            case 25: {
                SettingsCollector settingsCollector = new SettingsCollector(flowCollector, repository, 25);
                Object collect = upstream.collect(settingsCollector, continuation);
                return collect != CoroutineSingletons.COROUTINE_SUSPENDED ? Unit.INSTANCE : collect;
            }
            case 26: {
                SettingsCollector settingsCollector = new SettingsCollector(flowCollector, repository, 26);
                Object collect = upstream.collect(settingsCollector, continuation);
                return collect != CoroutineSingletons.COROUTINE_SUSPENDED ? Unit.INSTANCE : collect;
            }
            case 27: {
                SettingsCollector settingsCollector = new SettingsCollector(flowCollector, repository, 27);
                Object collect = upstream.collect(settingsCollector, continuation);
                return collect != CoroutineSingletons.COROUTINE_SUSPENDED ? Unit.INSTANCE : collect;
            }
            // 28 is the highest index passed through as it is. The value 29 is produced only by
            // the default branch.
            case 28: {
                SettingsCollector settingsCollector = new SettingsCollector(flowCollector, repository, 28);
                Object collect = upstream.collect(settingsCollector, continuation);
                return collect != CoroutineSingletons.COROUTINE_SUSPENDED ? Unit.INSTANCE : collect;
            }
            // Covers every index outside 0 to 28, so collect accepts any int. Out-of-range values
            // behave exactly like index 29.
            default: {
                // 29 here is a fixed literal, not the stored index, so an index of 100 still
                // yields a collector tagged 29.
                SettingsCollector settingsCollector = new SettingsCollector(flowCollector, repository, 29);
                Object collect = upstream.collect(settingsCollector, continuation);
                // Same completion rule as the numbered branches: the suspension marker passes
                // through and any other result becomes Unit.
                return collect != CoroutineSingletons.COROUTINE_SUSPENDED ? Unit.INSTANCE : collect;
            }
        }
    }
}
