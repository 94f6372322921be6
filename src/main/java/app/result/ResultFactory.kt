/*
 * Creates Failure results; a CancellationException is rethrown by the Failure constructor rather
 * than returned.
 */
package app.result

public object ResultFactory {

    public fun failure(throwable: Throwable): Failure = Failure(throwable)
}
