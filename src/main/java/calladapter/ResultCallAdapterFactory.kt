/*
 * Chooses a call adapter by kind. Kind 0 handles Call<ResultWrapper<...>> return types, and any
 * other kind handles CompletableFuture<...> return types. A null result tells Retrofit to try its
 * next factory. The body type is taken from the innermost type argument, unwrapping a Response
 * layer when there is one.
 */
package calladapter

import com.apps.bralerex.data.ResultWrapper
import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type
import java.util.concurrent.CompletableFuture
import retrofit2.Call
import retrofit2.CallAdapter
import retrofit2.Response
import retrofit2.Retrofit

class ResultCallAdapterFactory(val kind : Int) : CallAdapter.Factory() {
    override fun get(
        type: Type,
        annotations: Array<out Annotation>,
        retrofit: Retrofit
    ): CallAdapter<*, *>? {
        when(this.kind) {
            0 -> {
                // For example, Call<ResultWrapper<User>> gives ResultCallAdapter(User, false),
                // Call<ResultWrapper<Response<User>>> gives (User, true), and Call<String> or a
                // raw Call gives null.
                return if (getRawType(type) != Call::class.java) null
                else if (type is ParameterizedType) {
                    val upperBound = getParameterUpperBound(0, type)
                    if (getRawType(upperBound) == ResultWrapper::class.java) {
                        // A raw ResultWrapper has no body type, so Void is used.
                        if (upperBound !is ParameterizedType) ResultCallAdapter<Any?>(Void::class.java, false) else {
                            var bodyType = getParameterUpperBound(0, upperBound)
                            val rawType = getRawType(bodyType)
                            var isBodyNullable = false
                            if (rawType == Response::class.java) {

                                // A raw Response here throws IllegalArgumentException through
                                // require, instead of returning null.
                                require(bodyType is ParameterizedType) { "Response must be parameterized as Response<Foo> or Response<? extends Foo>" }
                                bodyType = getParameterUpperBound(0, bodyType)
                                isBodyNullable = true
                            }

                            ResultCallAdapter<Any?>(bodyType, isBodyNullable)
                        }
                    } else null
                } else {
                    null
                }
            }
            else -> {
                // A raw CompletableFuture throws IllegalStateException through check.
                // CompletableFuture<User> yields mode 2 with User, and
                // CompletableFuture<Response<User>> yields mode 3 with User.
                if (getRawType(type) != CompletableFuture::class.java) return null
                check(type is ParameterizedType) { "CompletableFuture return type must be parameterized as CompletableFuture<Foo> or CompletableFuture<? extends Foo>" }
                val responseType = getParameterUpperBound(0, type)
                if (getRawType(responseType) != Response::class.java) {
                    return CompletableFutureCallAdapter<Any?>(2, responseType)
                }
                check(responseType is ParameterizedType) { "Response must be parameterized as Response<Foo> or Response<? extends Foo>" }
                val body = getParameterUpperBound(0, responseType)
                return CompletableFutureCallAdapter<Any?>(3, body)
            }
        }
    }
}
