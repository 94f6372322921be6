/*
 * Exchanges an OAuth authorization code for a short-lived token by POSTing the client credentials,
 * code, grant type and redirect URI as form fields rather than query parameters.
 */
package app.network.api

import com.apps.bralerex.data.ResultWrapper
import com.apps.bralerex.data.model.authorization.ShortLivedTokenResponse
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.Headers
import retrofit2.http.POST

interface FacebookOAuthApi {

    @Headers("Content-Type: application/x-www-form-urlencoded")
    @FormUrlEncoded
    @POST("oauth/access_token")
    suspend fun getShortLivedToken(
        @Field("client_id") clientId: Long,
        @Field("client_secret") clientSecret: String,
        @Field("code") code: String,
        @Field("grant_type") grantType: String,
        @Field("redirect_uri") redirectUri: String,
    ): ResultWrapper<ShortLivedTokenResponse>

}
