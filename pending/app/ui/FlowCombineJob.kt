/*
 * Suspends in Ja.C0_2.k, given Ja.s0_2 over mainMultiselect.d and mainPalette.d with
 * ValueCombiner, and a PairCollector.
 */
package app.ui

class FlowCombineJob(val viewModel: FeedViewModel) {
    suspend fun run() {
        Ja.C0_2.k(
            Ja.s0_2(
                viewModel.mainMultiselect.d,
                viewModel.mainPalette.d,
                ValueCombiner(3, 1, null),
                0,
            ),
            PairCollector(viewModel, null),
        )
    }
}
