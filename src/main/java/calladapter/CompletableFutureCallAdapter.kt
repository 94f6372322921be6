/*
 * adapt starts the call asynchronously and returns a future that the Retrofit callback completes
 * later; every kind other than 3 takes the body path. With kind 3 a 404 still completes normally
 * with that Response, while any other kind fails it with HttpException, and a successful reply
 * without a body completes with null.
 */
package calladapter

import java.lang.reflect.Type
import java.util.concurrent.CompletableFuture
import retrofit2.Call
import retrofit2.CallAdapter
import retrofit2.Callback
import retrofit2.HttpException
import retrofit2.Response

/**
 * Adapts a call into a CompletableFuture. Kind 2 completes with the body and fails with an
 * HttpException on an HTTP error; kind 3 completes with the whole Response. Cancelling the future
 * cancels the call.
 */
class CompletableFutureCallAdapter<R>(
    private val kind: Int,
    private val responseType: Type
) : CallAdapter<R, CompletableFuture<*>> {
    override fun responseType(): Type {
        return responseType
    }

    override fun adapt(call: Call<R>): CompletableFuture<*> {
        val future = CallCancelFuture<Any?>(call)
        call.enqueue(object : Callback<R> {
            override fun onResponse(call: Call<R>, response: Response<R>) {
                if (kind == 3) {
                    future.complete(response)
                } else if (response.isSuccessful) {
                    future.complete(response.body())
                } else {
                    future.completeExceptionally(HttpException(response))
                }
            }

            override fun onFailure(call: Call<R>, t: Throwable) {
                future.completeExceptionally(t)
            }
        })
        return future
    }

    private class CallCancelFuture<T>(private val call: Call<*>) : CompletableFuture<T>() {
        /**
         * Only cancel(true) cancels the call; after cancel(false) the call keeps running, and its
         * later complete is ignored because the future is already done.
         */
        override fun cancel(mayInterruptIfRunning: Boolean): Boolean {
            if (mayInterruptIfRunning) {
                call.cancel()
            }
            return super.cancel(mayInterruptIfRunning)
        }
    }
}
