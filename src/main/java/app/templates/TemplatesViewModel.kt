package app.templates

import analytics2.AnalyticsEvents
import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.entry.query.TaggedHolder
import app.invite.CheckShowInviteDialogUseCase
import java.io.IOException
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch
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
    val checkShowInviteDialogUseCase: CheckShowInviteDialogUseCase
) : ViewModel(), ContainerHost<TemplatesViewState, TemplatesSideEffect> {

  /**
   * Decides which branch reloadTemplates takes; false until set, so the error path runs first.
   */
  var isSubscribed: Boolean = false

  // Initial state starts with no templates, photos shown and the current premium value
  override val container: Container<TemplatesViewState, TemplatesSideEffect> = container(
      TemplatesViewState(
          emptyList(),
          emptyMap(),
          emptyMap(),
          emptyMap(),
          true,
          false,
          observePremiumUseCase.profileRepository.premiumState.value
      )
  ) {
      // The premium status, the first page and the invite state are loaded side by side.
      viewModelScope.launch { ObservePremiumStatus() }
      collectStateJob()
      viewModelScope.launch { loadMore() }
      viewModelScope.launch { CollectInviteState() }
  }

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

  fun addTemplate(detail: DetailState) {
    viewModelScope.launch { AddTemplateToFeed(detail) }
  }

  /**
   * Appends the next page of templates with their images, the offset being the templates already
   * shown. On failure only the progress ends.
   */
  suspend fun loadMore() {
    try {
      coroutineScope { loadGallery(this@TemplatesViewModel) }
    } catch (e: IOException) {
      // A template image that failed to load ends the progress as a failed request does.
      intent { refreshStateJob() }
    }
  }
}
