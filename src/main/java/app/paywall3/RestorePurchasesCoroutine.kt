/*
 * Restores purchases through Adapty and checks the outcome against a freshly loaded profile. An
 * Adapty failure is returned with its throwable, a profile load failure is passed on, and only a
 * premium profile yields Success(Unit).
 */
package app.paywall3

import app.account.Profile
import app.errors.NotPremiumException
import app.bralerex.instagram.AdaptyRestoreCallback
import app.result.Failure
import app.result.Success
import com.adapty.Adapty
import com.apps.bralerex.data.ResultWrapper
import kotlin.coroutines.suspendCoroutine

/**
 * Restores purchases through Adapty, then checks that the reloaded profile is premium.
 */
suspend fun restorePurchases(deps: PaywallDependencies): ResultWrapper<Unit> {
    // Suspends until the restore callback resumes the continuation with a Success or a Failure.
    val adaptyResult: ResultWrapper<Unit> = suspendCoroutine { continuation ->
        Adapty.restorePurchases(AdaptyRestoreCallback(continuation))
    }

    return when (adaptyResult) {
        is Success -> {
            // Validate premium status after restore
            when (val profileResult = deps.profileRepository.getProfile()) {
                is Failure -> ResultWrapper.failure(profileResult.throwable as Throwable)
                is Success<*> -> {
                    val profile = profileResult.data as Profile
                    if (profile.isPremium) {
                        Success(Unit)
                    } else {
                        // The restore finished but the profile is still not premium, so a
                        // NotPremiumException tells the caller that nothing premium was restored.
                        ResultWrapper.failure(NotPremiumException())
                    }
                }
            }
        }
        is Failure -> {
            ResultWrapper.failure(adaptyResult.throwable as Throwable)
        }
    }
}
