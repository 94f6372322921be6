package app.templates

/**
 * Suspends for as long as the flow emits; each value says whether the invite dialog is due.
 */
suspend fun TemplatesViewModel.`CollectInviteState`() =
    checkShowInviteDialogUseCase.observe()
      .collect { isSubscribed = it }
