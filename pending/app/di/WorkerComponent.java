/*
 * Worker-side component that stores only the app component it is built over and adds no methods.
 */
package app.di;

public final class WorkerComponent implements work.WorkerEntryPoint, generated.ComponentContext {
    public final AppComponent component;

    public WorkerComponent(AppComponent component) {
        this.component = component;
    }

}
