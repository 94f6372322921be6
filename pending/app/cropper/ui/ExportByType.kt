/*
 * Presenter subclass holding only a PostType, with no other state.
 */
package app.cropper.ui

import app.post.PostType

class ExportByType(val publicationType: PostType) : Presenter()
