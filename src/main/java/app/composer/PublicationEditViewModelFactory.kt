/*
 * ViewModelProvider factory that ignores the requested class. It returns the view model that
 * component builds from the stored id, type and draft flag, cast unchecked to T.
 */
package app.composer

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.post.PostType

@Suppress("UNCHECKED_CAST")
class PublicationEditViewModelFactory(
  private val component: PublicationEditViewModel.Factory,
  private val publicationId: Long,
  private val type: PostType,
  private val isDraft: Boolean,
) : ViewModelProvider.Factory {

  override fun <T : ViewModel> create(modelClass: Class<T>): T {
    return component.create(
      publicationId,
      type,
      isDraft,
    ) as T
  }
}
