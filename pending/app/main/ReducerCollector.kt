/*
 * Passes r4.l.t a kind-0 ReduceToValues, so filter lands in MainViewState.
 */
package app.main

import app.model.DescriptionLength

internal class ReducerCollector(
    private val filter: DescriptionLength,
) {

    suspend fun run(scope: xb.b_2) {
        val reducer = ReduceToValues(filter, 0)
        r4.l.t(scope, reducer)
    }
}
