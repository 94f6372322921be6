/*
 * Sets one header on each request before passing it down the chain.
 */
package app.network

import okhttp3.Interceptor
import okhttp3.Response

/**
 * Asks Instagram's endpoints for JSON, which is all the client reads from them.
 */
class InstagramHeadersInterceptor : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        // header() replaces any Accept the request already had rather than appending another.
        val request = chain.request().newBuilder()
            .header("Accept", "application/json")
            .build()
        return chain.proceed(request)
    }
}
