/*
 * Declares the Retrofit endpoints of the app's own backend as suspend functions, each giving its
 * decoded body wrapped in ResultWrapper. Most calls write one profile field or action and answer
 * with the updated NetworkProfile, so a caller can refresh its profile copy from any of them.
 * Captions are requested from a description and their status is read by caption id in a separate
 * call, and templates are read in pages and marked as used.
 */
package app.network.api

import com.apps.bralerex.data.ResultWrapper
import com.apps.bralerex.data.model.generation.DaltaLorStatusResponse
import com.apps.bralerex.data.model.generation.GenerateDescriptionResponse
import com.apps.bralerex.data.model.profile.NetworkProfile
import com.apps.bralerex.data.model.profile.NetworkReferrerRequest
import com.apps.bralerex.data.model.profile.NetworkRegisterRequest
import com.apps.bralerex.data.model.profile.NetworkUpdateRequest
import com.apps.bralerex.data.model.profile.TemplateResponse
import com.apps.bralerex.data.model.profile.UseTemplateRequest
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query

interface BralerexApi {

    /**
     * The five id and token updates share NetworkUpdateRequest as body and differ only in the path
     * they PUT to.
     */
    @PUT("profile/firebase-instance-id")
    suspend fun updateFirebaseInstanceId(
        @Body request: NetworkUpdateRequest,
    ): ResultWrapper<NetworkProfile>

    @PUT("profile/pushwoosh-id")
    suspend fun updatePushwooshId(
        @Body request: NetworkUpdateRequest,
    ): ResultWrapper<NetworkProfile>

    @PUT("profile/fcm-token")
    suspend fun updateFcmToken(
        @Body request: NetworkUpdateRequest,
    ): ResultWrapper<NetworkProfile>

    @PUT("profile/appsflyer-id")
    suspend fun updateAppsFlyerId(
        @Body request: NetworkUpdateRequest,
    ): ResultWrapper<NetworkProfile>

    @PUT("profile/gaid")
    suspend fun updateGaid(
        @Body request: NetworkUpdateRequest,
    ): ResultWrapper<NetworkProfile>

    @PUT("profile/referrer")
    suspend fun updateReferrer(
        @Body request: NetworkReferrerRequest,
    ): ResultWrapper<NetworkProfile>

    @POST("auth/register")
    suspend fun registerUser(
        @Body request: NetworkRegisterRequest
    ): ResultWrapper<NetworkProfile>

    /**
     * Sends no body and answers with the whole profile, like getNetworkProfile but as a POST.
     */
    @POST("transaction/check-purchases")
    suspend fun checkPurchases(): ResultWrapper<NetworkProfile>

    @GET("profile")
    suspend fun getNetworkProfile(): ResultWrapper<NetworkProfile>

    /**
     * All four arguments go into the query string, so a long description lengthens the URL itself;
     * maxCharacters is sent as its decimal text.
     */
    @GET("captions")
    suspend fun generateCaption(
        @Query("description") description: String,
        @Query("language") language: String,
        @Query("toneOfVoice") toneOfVoice: String,
        @Query("maxCharacters") maxCharacters: Int
    ): ResultWrapper<GenerateDescriptionResponse>

    @GET("captions/{captionId}/status")
    suspend fun getCaptionStatus(
        @Path("captionId") captionId: String
    ): ResultWrapper<DaltaLorStatusResponse>

    /**
     * Kotlin names differ from the wire names: from is sent as offset and count as limit, so from
     * = 40 and count = 20 give offset=40&limit=20.
     */
    @GET("templates")
    suspend fun getTemplates(
        @Query("offset") from: Int,
        @Query("limit") count: Int
    ): ResultWrapper<TemplateResponse>

    @PUT("templates/use")
    suspend fun useTemplate(
        @Body request: UseTemplateRequest
    ): ResultWrapper<Unit>

    /**
     * The status string fills the single path segment after profile/action/.
     */
    @DELETE("profile/action/{referralStatus}")
    suspend fun deleteReferralAction(
        @Path("referralStatus") referralStatus: String
    ): ResultWrapper<NetworkProfile>

}
