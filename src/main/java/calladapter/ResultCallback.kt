/*
 * Every HTTP reply and every transport failure reaches callback.onResponse as a 200 success whose
 * body is Success or Failure, so callback.onFailure is never called from here.
 */
package calladapter

import app.error.InvalidTokenException
import app.errors.SessionExpiredException
import app.result.Failure
import app.result.Success
import com.apps.bralerex.data.ResultWrapper
import retrofit2.Call
import retrofit2.Callback
import retrofit2.HttpException
import retrofit2.Response

/**
 * Turns the outcome of the wrapped call into a ResultWrapper and hands it to callback as a
 * successful response, so callers never see a thrown HTTP or I/O error. When wholeResponse is set,
 * a Success carries the Response itself rather than its body.
 */
class ResultCallback<T>(
    private val call: DelegatingCall<T>,
    private val callback: Callback<ResultWrapper<T>>,
    private val wholeResponse: Boolean
) : Callback<T> {
    override fun onResponse(call: Call<T>, response: Response<T>) {
        // this.call, the wrapper, is reported rather than the raw Retrofit call.
        callback.onResponse(this.call, Response.success(toResult(response, wholeResponse)))
    }

    override fun onFailure(call: Call<T>, t: Throwable) {
        callback.onResponse(this.call, Response.success(Failure(t)))
    }

    companion object {
        @Suppress("UNCHECKED_CAST")
        fun <T> toResult(response: Response<T>, wholeResponse: Boolean): ResultWrapper<T> {
            // Worked cases: a 500 reply gives Failure(HttpException); a 204 with wholeResponse
            // false has a null body and gives Failure(IllegalStateException("Response 204 has no
            // body")); with wholeResponse true the Response itself is cast to T unchecked.
            if (!response.isSuccessful) {
                return Failure(httpError(response))
            }
            if (wholeResponse) {
                return Success(response as T)
            }
            val body = response.body()
                ?: return Failure(IllegalStateException("Response ${response.code()} has no body"))
            return Success(body)
        }

        /**
         * The backend answers 401 to an unknown or expired profile token. Instagram answers an
         * invalid or expired access token with an OAuthException error body.
         */
        private fun httpError(response: Response<*>): Throwable {
            // string() consumes the error body, and a missing body becomes "". The 401 test comes
            // first, so a 401 whose body mentions OAuthException still becomes
            // SessionExpiredException.
            val errorBody = response.errorBody()?.string().orEmpty()
            return when {
                response.code() == 401 -> SessionExpiredException(errorBody)
                errorBody.contains("OAuthException") -> InvalidTokenException(errorBody)
                else -> HttpException(response)
            }
        }
    }
}
