package app.paywall3

import android.app.Activity
import app.account.Profile
import app.bralerex.instagram.AdaptyWrapperCallback
import app.result.Failure
import app.result.Success
import com.adapty.Adapty
import com.adapty.models.AdaptyPaywallProduct
import com.apps.bralerex.data.ResultWrapper
import kotlin.coroutines.suspendCoroutine

/**
 * Makes the Adapty purchase, then reloads the profile and, if it is premium,
 * saves it locally.
 */
suspend fun purchaseProduct(
    deps: PaywallDependencies,
    activity: Activity,
    product: AdaptyPaywallProduct
): ResultWrapper<Unit> {
    // Suspend until the Adapty purchase callback fires
    suspendCoroutine<ResultWrapper<*>> { continuation ->
        Adapty.makePurchase(activity, product, callback = AdaptyWrapperCallback(continuation))
    }.let { result ->
        if (result is Failure) {
            result.throwable
        }
    }

    // Validate premium status
    return when (val profileResult = deps.profileRepository.getProfile()) {
        is Failure -> ResultWrapper.failure(profileResult.throwable)
        is Success<*> -> {
            // Success depends on the reloaded profile being premium. Only then is it saved
            // locally, so a non-premium profile is never stored here.
            val profile = profileResult.data as Profile
            if (profile.isPremium) {
                deps.profileRepository.saveProfileLocally(profile)
                Success(Unit)
            } else {
                // A profile that loads but is not premium is reported as a failure with the
                // message "Not purchased".
                ResultWrapper.failure(Throwable("Not purchased"))
            }
        }
    }
}
