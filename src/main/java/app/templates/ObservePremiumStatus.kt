/*
 * Never returns: it collects the premium-state flow and reduces each value through its own intent.
 */
package app.templates

suspend fun TemplatesViewModel.`ObservePremiumStatus`(): Nothing =
    observePremiumUseCase.profileRepository.premiumState
      .collect { isPremium -> intent { ApplyPremiumFilter(isPremium) } }
