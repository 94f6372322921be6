/*
 * Reads the cached profile on every request, so a login or logout applies from the next call
 * without rebuilding the client.
 */
package app.network

import app.cache.ProfileCache
import okhttp3.Interceptor
import okhttp3.Response

/**
 * Adds the backend's authorization to every request: the token of the cached profile as a bearer
 * token. Requests go out unchanged while no profile with a token is cached, as registration does.
 */
class AppHeadersInterceptor(
    private val profileCache: ProfileCache
) : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val token = profileCache.profile?.token
        // A null, empty or blank token counts as none, so "Bearer " is never sent with nothing
        // after it.
        val request = if (token.isNullOrBlank()) {
            chain.request()
        } else {
            // header() replaces any Authorization the caller already set rather than adding a
            // second one.
            chain.request().newBuilder()
                .header("Authorization", "Bearer $token")
                .build()
        }
        return chain.proceed(request)
    }
}
