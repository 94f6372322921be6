/*
 * Runs the invite use case's check, which reloadTemplates launches when isSubscribed is false.
 */
package app.templates

suspend fun TemplatesViewModel.`CheckInviteDialog`() {
      checkShowInviteDialogUseCase.check()
    }
