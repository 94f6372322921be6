/*
 * Wraps a Retrofit Call so that its results arrive as ResultWrapper. The request, timeout, cancel
 * and state methods forward straight to the wrapped call. enqueue and execute route each response
 * through ResultCallback together with the enabled flag. clone copies the flag, so a retried call
 * converts its results the same way.
 */
package calladapter

import app.result.Failure
import com.apps.bralerex.data.ResultWrapper
import okhttp3.Request
import okio.Timeout
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import java.io.IOException

class DelegatingCall<T>(
    private val proxy: Call<T>,
    private val enabled: Boolean
) : Call<ResultWrapper<T>> {
    override fun clone(): Call<ResultWrapper<T>> {
        return DelegatingCall(proxy.clone(), this.enabled)
    }

    override fun request(): Request {
        return proxy.request()
    }

    override fun timeout(): Timeout {
        return proxy.timeout()
    }

    override fun enqueue(callback: Callback<ResultWrapper<T>>) {
        // It passes this wrapper, not the proxy, to ResultCallback along with the caller's
        // callback.
        proxy.enqueue(ResultCallback(this, callback, this.enabled))
    }

    /**
     * Runs the call on the calling thread; like enqueue, an HTTP error or an I/O failure becomes a
     * Failure in a successful response.
     */
    override fun execute(): Response<ResultWrapper<T>> {
        // Only an IOException is caught; any other exception from the proxy or from toResult
        // propagates. Because Response.success always wraps the result, callers must inspect the
        // wrapper rather than isSuccessful.
        val result = try {
            ResultCallback.toResult(proxy.execute(), enabled)
        } catch (e: IOException) {
            Failure(e)
        }
        return Response.success(result)
    }

    override fun isExecuted(): Boolean {
        return proxy.isExecuted()
    }

    override fun cancel() {
        proxy.cancel()
    }

    override fun isCanceled(): Boolean {
        return proxy.isCanceled()
    }
}
