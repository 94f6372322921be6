package app.media4

import android.webkit.MimeTypeMap

/**
 * Mime types of gallery files, looked up from their file extension.
 */
object MimeTypes {
    /**
     * The mime type for the extension of path, or null when it has none or the type is unknown.
     */
    fun getMimeType(path: String?): String? {
        val extension = MimeTypeMap.getFileExtensionFromUrl(path ?: return null)
        if (extension.isNullOrEmpty()) return null
        return MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension.lowercase())
    }
}
