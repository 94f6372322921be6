/*
 * Runs Play's review request and its launch one after the other, suspending on each Task.
 */
package app.review

import android.app.Activity
import android.content.Context
import com.google.android.play.core.review.ReviewManager
import com.google.android.play.core.review.ReviewManagerFactory
import kotlinx.coroutines.tasks.await

/**
 * Play's in-app review: asks for a review flow and shows it over the activity.
 */
class ActivityFlowCoordinator(private val context: Context) {

    /**
     * Returns once the flow is over, whether the person rated or not (Play does not tell). Without
     * a [reviewManager] the one for [context] is used.
     */
    suspend fun launchReviewFlow(activity: Activity?, reviewManager: ReviewManager?) {
        val manager = reviewManager ?: ReviewManagerFactory.create(context)
        // The flow must be requested first, because launching needs the ReviewInfo this returns;
        // await throws if the request fails.
        val reviewInfo = manager.requestReviewFlow().await()
        // A null activity throws IllegalArgumentException here, after the request has already been
        // made.
        manager.launchReviewFlow(requireNotNull(activity), reviewInfo).await()
    }
}
