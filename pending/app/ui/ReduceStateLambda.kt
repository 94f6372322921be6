/*
 * Reducer that puts a countdown value into the remainingTime field of one of three state types,
 * chosen by kind, and returns the copied state.
 */
package app.ui

import app.countdown.CountdownTime
import app.cropper.ui.GalleryState
import app.mvi.ReduceScope
import app.paywall.SubscriptionViewState

    class ReduceStateLambda(private val remaining: CountdownTime, private val kind: Int) :
        Function1<Any, Any> {

        override operator fun invoke(v: Any): Any {
            // Kind 0 expects MVIState, 1 SubscriptionViewState and any other GalleryState; a
            // mismatched state throws ClassCastException.
            return if (this.kind == 0) {
                ((v as ReduceScope).state as MVIState).copy(remainingTime = remaining)
            } else if (this.kind == 1) {
                ((v as ReduceScope).state as SubscriptionViewState).copy(remainingTime = remaining)
            } else {
                ((v as ReduceScope).state as GalleryState).copy(remainingTime = remaining)
            }
        }
    }
