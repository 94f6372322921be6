// Stand-in for Google Play's in-app review library (com.google.android.play:review), which is served
// only from Google's Maven, not here, and needs the Play Store: only the members that the app calls.
// Where Play would show its review sheet over the activity, this shows a plain dialog with the
// app's name and five stars; the flow completes when the dialog is closed. While one is showing, a
// second request gets the same flow, as Play shows its sheet once.
package com.google.android.play.core.review

import android.app.Activity
import android.app.AlertDialog
import android.content.Context
import android.view.Gravity
import android.widget.FrameLayout
import android.widget.RatingBar
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.TaskCompletionSource
import com.google.android.gms.tasks.Tasks

/** A review flow that may be launched. */
class ReviewInfo internal constructor()

interface ReviewManager {
    fun requestReviewFlow(): Task<ReviewInfo>

    fun launchReviewFlow(activity: Activity, reviewInfo: ReviewInfo): Task<Void>
}

object ReviewManagerFactory {
    @JvmStatic
    fun create(context: Context): ReviewManager = StandInReviewManager

    private object StandInReviewManager : ReviewManager {
        private var shown: Pair<AlertDialog, Task<Void>>? = null

        /**
         * Always succeeds here; Play's request fails when the Play Store is missing.
         */
        override fun requestReviewFlow(): Task<ReviewInfo> = Tasks.forResult(ReviewInfo())

        override fun launchReviewFlow(activity: Activity, reviewInfo: ReviewInfo): Task<Void> {
            shown?.takeIf { it.first.isShowing }?.let { return it.second }
            val done = TaskCompletionSource<Void>()
            // Any way of closing the dialog completes the task and the stars go unread, as Play
            // never tells whether a review was given.
            val dialog = AlertDialog.Builder(activity)
                .setTitle(activity.applicationInfo.loadLabel(activity.packageManager))
                .setMessage("Rate this app on Google Play")
                .setView(FrameLayout(activity).apply {
                    addView(RatingBar(activity).apply { numStars = 5; stepSize = 1f }, FrameLayout.LayoutParams(-2, -2, Gravity.CENTER))
                })
                .setNegativeButton("Not now", null)
                .setPositiveButton("Submit", null)
                .setOnDismissListener { done.trySetResult(null) }
                .show()
            shown = dialog to done.task
            return done.task
        }
    }
}
