/*
 * Reads Instagram Graph profile and media data and manages its access tokens: getProfile and
 * getMedia each take a token and a fields selector, while the two token calls turn a token into a
 * long-lived one and later refresh it.
 */
package app.network.api

import com.apps.bralerex.data.ResultWrapper
import com.apps.bralerex.data.model.authorization.LongLivedTokenResponse
import com.apps.bralerex.data.model.insta.MediaResponse
import com.apps.bralerex.data.model.profile.InstagramProfileResponse
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query
import retrofit2.http.Url

interface InstagramGraphApi {

    @GET("{userId}/media")
    suspend fun getMedia(
        @Path("userId") userId: Long,
        @Query("access_token") accessToken: String,
        @Query("fields") fields: String
    ): ResultWrapper<MediaResponse>

    @GET("me")
    suspend fun getProfile(
        @Query("access_token") accessToken: String,
        @Query("fields") fields: String
    ): ResultWrapper<InstagramProfileResponse>

    /**
     * Unlike the form POST in FacebookOAuthApi, this exchange sends the client secret as a query
     * parameter of a GET.
     */
    @GET("access_token")
    suspend fun exchangeForLongLivedToken(
        @Query("access_token") accessToken: String,
        @Query("grant_type") grantType: String,
        @Query("client_secret") clientSecret: String
    ): ResultWrapper<LongLivedTokenResponse>

    @GET("refresh_access_token")
    suspend fun refreshLongLivedToken(
        @Query("access_token") accessToken: String,
        @Query("grant_type") grantType: String
    ): ResultWrapper<LongLivedTokenResponse>

    @GET
    suspend fun getMediaByUrl(
        @Url url: String,
    ): ResultWrapper<MediaResponse>

}
