/*
 * Retrofit declaration of token-endpoint calls: every method posts a form-encoded body to the
 * relative path token. They differ in which credential fields they send beside grant_type,
 * client_id and client_secret. Each suspends and returns the raw Response, so callers check the
 * HTTP status themselves, and the caller supplies the grant_type string.
 */
package app.network.api

import no.rensavo.sdk.android.apiclient.data.model.dto.OAuthCredentialDto
import no.rensavo.sdk.android.apiclient.data.model.dto.OAuthRefreshTokenDto
import retrofit2.Response
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

/**
 * Provides OAuth auth mechanisms
 */
internal interface OAuthApi {

    /**
     * Sends no user identity, only the client id and secret pair.
     */
    @FormUrlEncoded
    @POST("token")
    suspend fun requestClientToken(
        @Field("grant_type") grantType: String,
        @Field("client_id") clientId: String,
        @Field("client_secret") clientSecret: String
    ): Response<OAuthCredentialDto>

    /**
     * Pairs the msisdn with a verification code sent under the form key code.
     */
    @FormUrlEncoded
    @POST("token")
    suspend fun requestMsisdnToken(
        @Field("grant_type") grantType: String,
        @Field("msisdn") msisdn: String,
        @Field("code") verificationCode: String,
        @Field("client_id") clientId: String,
        @Field("client_secret") clientSecret: String
    ): Response<OAuthCredentialDto>

    /**
     * Sends username and password as plain form fields in the body.
     */
    @FormUrlEncoded
    @POST("token")
    suspend fun requestPasswordToken(
        @Field("grant_type") grantType: String,
        @Field("username") userName: String,
        @Field("password") password: String,
        @Field("client_id") clientId: String,
        @Field("client_secret") clientSecret: String
    ): Response<OAuthCredentialDto>

    @FormUrlEncoded
    @POST("token")
    suspend fun requestHandleToken(
        @Field("grant_type") grantType: String,
        @Field("handle") handle: String,
        @Field("client_id") clientId: String,
        @Field("client_secret") clientSecret: String
    ): Response<OAuthCredentialDto>

    /**
     * Sends an existing access token together with a user id.
     */
    @FormUrlEncoded
    @POST("token")
    suspend fun requestAccessToken(
        @Field("grant_type") grantType: String,
        @Field("access_token") accessToken: String,
        @Field("user_id") userId: String,
        @Field("client_id") clientId: String,
        @Field("client_secret") clientSecret: String
    ): Response<OAuthCredentialDto>

    /**
     * The only call that returns OAuthRefreshTokenDto rather than OAuthCredentialDto.
     */
    @FormUrlEncoded
    @POST("token")
    suspend fun refreshToken(
        @Field("grant_type") grantType: String,
        @Field("refresh_token") refreshToken: String,
        @Field("client_id") clientId: String,
        @Field("client_secret") clientSecret: String
    ): Response<OAuthRefreshTokenDto>

}
