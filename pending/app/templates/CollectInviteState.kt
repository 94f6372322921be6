package app.templates

/**
 * Suspends for as long as the flow emits; mode 0 here, 1 for premium.
 */
suspend fun TemplatesViewModel.`CollectInviteState`() =
    checkShowInviteDialogUseCase.observe()
      .collect(TemplatesCollector(this, 0))
