package app.templates

import analytics2.AnalyticsEvents
import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.entry.query.TaggedHolder
import messenger.GetMediaFoldersUseCase
import kotlinx.coroutines.launch
import app.paywall.SwitchLambda
import org.orbitmvi.orbit.Container
import org.orbitmvi.orbit.ContainerHost
import org.orbitmvi.orbit.viewmodel.container
import app.codec.ResourceWrapper
import referral.ProfileRepositoryHolder

class TemplatesViewModel(
    val loadMoreTemplatesUseCase: ResourceWrapper,
    val addTemplateUseCase: TaggedHolder,
    val logTemplatePaletteUseCase: AnalyticsEvents,
    val context: Context,
    val observePremiumUseCase: ProfileRepositoryHolder,
    val checkShowInviteDialogUseCase: GetMediaFoldersUseCase
) : ViewModel(), ContainerHost<TemplatesViewState, Any> {

  /**
   * Decides which branch reloadTemplates takes; false until set, so the error path runs first.
   */
  var isSubscribed: Boolean = false

  // Initial state starts with no templates, photos shown and the current premium value
  override val container: Container<TemplatesViewState, Any> = container(
      TemplatesViewState(
          emptyList(),
          emptyMap(),
          emptyMap(),
          emptyMap(),
          true,
          false,
          observePremiumUseCase.profileRepository.isPremium.value
      ),
      onCreate = SwitchLambda(16, this)
  )

  fun reloadTemplates() {
    if (isSubscribed) {
      intent { `EmitLoadingEffect`() }
    } else {
      intent { `EmitErrorEffect`() }
      // Cancelled with viewModelScope when the ViewModel is cleared; runs apart from the error
      // intent.
      viewModelScope.launch { `CheckInviteDialog`() }
    }
  }
}
