/*
 * Fetches an account page as a raw ResponseBody, which the caller must read and close itself.
 */
package app.network.api

import okhttp3.ResponseBody
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.Path

interface InstagramWebApi {

    @Headers("Content-Type: application/x-www-form-urlencoded")
    @GET("{accountName}/?__a=1")
    suspend fun getAccountInfo(
        @Path("accountName") accountName: String,
    ): ResponseBody

}
