/*
 * Asks rateUs for a review, then clears needRateUs in a view-model intent through
 * StartupCollector.
 */
package app.main

import android.app.Activity
import android.content.Context

class ActivityLauncher(
    private val viewModel: MainViewModel,
    private val context: Context,
    private val activity: Activity,
) {
    suspend fun launch() {
        viewModel.rateUs.requestReview(context, activity)
        viewModel.intent { StartupCollector().run(this) }
    }
}
