/*
 * Builds a cache key from a Uri, adding the current night-mode bits to android.resource URIs so
 * that their day and night variants get separate keys.
 */
package app.imagecache

import android.content.ContentResolver
import android.content.res.Configuration
import android.net.Uri
import app.request.RequestContext

class UriCacheKeyer : CacheKeyer
{
  override fun key(data : Any, requestContext : RequestContext) : String
  {
    val uri = data as Uri

    return if (uri.scheme == ContentResolver.SCHEME_ANDROID_RESOURCE)
      "$uri-${requestContext.context.resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK}"
    else
      uri.toString()
  }
}
