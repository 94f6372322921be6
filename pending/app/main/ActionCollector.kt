/*
 * Hands the given scope and the single MarkerObject instance to r4.l.s.
 */
package app.main

internal class ActionCollector {

    suspend fun run(scope: xb.b_2) {
        r4.l.s(scope, MarkerObject.instance)
    }
}
