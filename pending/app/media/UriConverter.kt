/*
 * Turns one request data value into another form chosen by type: a ByteBuffer, a File, a
 * ParsedUrl's URL, an android.resource URI or a parsed string. It returns null when the input does
 * not fit the conversion.
 */
package app.media

import android.content.ContentResolver.SCHEME_ANDROID_RESOURCE
import android.content.ContentResolver.SCHEME_FILE
import android.content.res.Resources.NotFoundException
import android.net.Uri
import app.network.ParsedUrl
import app.request.RequestContext
import app.util.isContentUri
import java.io.File
import java.nio.ByteBuffer

/**
 * Converts request data into another form. [type] selects the conversion: byte arrays,
 * file URIs, parsed URLs, resource ids, resource URIs or strings.
 */
internal class UriConverter(val type: Int) {
   /**
    * data is cast without checks, so a value of the wrong type for the chosen code throws
    * ClassCastException.
    */
   fun convert(data: Any, context: RequestContext): Any? = when (type) {
        0 -> {
            ByteBuffer.wrap(data as ByteArray)
        }
        1 -> {
            val uri = data as Uri
            when {
                uri.isContentUri -> null
                uri.scheme == SCHEME_FILE || uri.scheme == null -> {
                    when {
                        // Only absolute paths with at least one segment become a File; content
                        // URIs and any other scheme yield null.
                        uri.path?.startsWith('/') != true -> null
                        uri.pathSegments.firstOrNull() == null -> null
                        else -> {
                            // A URI without a scheme is a literal path, kept whole.
                            File(if (uri.scheme != null) uri.path!! else uri.toString())
                        }
                    }
                }
                else -> null
            }
        }
        2 -> {
            (data as ParsedUrl).url
        }
        3 -> {
            val resId = (data as Int)
            // Looking up the entry name checks that the id exists in this app's resources; a
            // missing id returns null instead of throwing.
            try {
                context.context.resources.getResourceEntryName(resId) ?: return null
            }  catch (e: NotFoundException) {
                return null
            }
            Uri.parse("$SCHEME_ANDROID_RESOURCE://${context.context.packageName}/$resId")
        }
        4 ->{
            val uri = data as Uri
            // Expects exactly a type segment and a name segment after the package authority. The
            // name is resolved to a numeric id, and an id of 0 raises IllegalStateException
            // through error().
            if (uri.scheme == SCHEME_ANDROID_RESOURCE && !uri.authority.isNullOrBlank() && uri.pathSegments.size == 2) {
                val packageName = uri.authority ?: ""
                val packageResources = context.context.packageManager.getResourcesForApplication(packageName)
                val resourceType = uri.pathSegments[0]
                val resourceName = uri.pathSegments[1]
                val resId = packageResources.getIdentifier(resourceName, resourceType, packageName)
                if (resId == 0) error("Invalid android.resource URI: $uri")
                Uri.parse("$SCHEME_ANDROID_RESOURCE://$packageName/$resId")
            } else {
                null
            }
        }
        else -> {
            Uri.parse(data as String)
        }
    }
}
