package app.templates

/**
 * Returns Nothing: this collection never completes, so it ends only by cancellation or exception.
 */
suspend fun TemplatesViewModel.`ObservePremiumStatus`(): Nothing =
    observePremiumUseCase.profileRepository.isPremium
      .collect(TemplatesCollector(this, 1))
