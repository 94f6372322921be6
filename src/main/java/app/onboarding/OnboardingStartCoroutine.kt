/*
 * Clears the paying flag first, then logs the end of onboarding.
 */
package app.onboarding

suspend fun ReferralViewModel.onboardingStartCoroutine() {
    preferenceManager.setPaying(false)
    onboardingUseCase.logOnboardingEnd()
}
