/*
 * Presenter subclass holding a Long timestamp and a PostType, nothing more.
 */
package app.cropper.ui

import app.post.PostType

class ExportAtTime(val timestamp: Long, val publicationType: PostType) : Presenter()
