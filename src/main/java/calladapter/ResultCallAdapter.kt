/*
 * Retrofit reads the body as responseType and calls adapt for each call; every adapted call gets
 * its own DelegatingCall, and the only thing the calls share is the immutable flag.
 */
package calladapter

import com.apps.bralerex.data.ResultWrapper
import java.lang.reflect.Type
import retrofit2.Call
import retrofit2.CallAdapter

/**
 * Adapts a call whose body is read as responseType into a call of ResultWrapper. The flag is
 * handed to the wrapping call and tells whether a Success carries the whole Response.
 */
class ResultCallAdapter<T>(
    private val responseType: Type,
    private val enabled: Boolean
) : CallAdapter<T, Call<ResultWrapper<T>>> {
    override fun responseType(): Type {
        return responseType
    }

    /**
     * The enabled flag is read once here and fixed in the wrapping call.
     */
    override fun adapt(call: Call<T>): Call<ResultWrapper<T>> {
        return DelegatingCall(call, enabled)
    }
}
