/*
 * Presenter subclass holding a single result path string and nothing else.
 */
package app.cropper.ui

class ExportToPath(val resultPath: String) : Presenter()
