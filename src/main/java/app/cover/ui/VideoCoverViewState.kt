/*
 * Holds, as an immutable data class with value equality, the length, path, drawables, gallery path
 * and frame values.
 */
package app.cover.ui

import android.graphics.drawable.Drawable

data class VideoCoverViewState(
  val length: Long,
  val path: String,
  val preview: Drawable?,
  val thumbnail: Drawable?,
  val galleryChosenPath: String?,
  val thumbnailFrameMs: Long,
  val thumbnails: List<Drawable>,
  val framePlaceholders: Int
)
