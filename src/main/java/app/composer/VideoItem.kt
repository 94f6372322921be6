/*
 * Video entry holding its id, Uri and selection flag, typed as a PublicationSideEffect.
 */
package app.composer

import android.net.Uri

class VideoItem(
  val id: Long,
  val path: Uri,
  val isSelected: Boolean,
) : PublicationSideEffect()
