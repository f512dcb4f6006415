/*
 * Runs each AuthApiClient sign-in flow as one OAuth token request on OAuthApi, handed to
 * SyncStore.callMapped together with a mapper that builds an OAuthCredential from the response
 * DTO. Every request sends a fixed grant type string plus the client id and secret from
 * AuthConfiguration, and no call passes an error parser. The class keeps no mutable state, so its
 * methods can be called in any order.
 */
package app.data.repository

import apiconfig.AuthConfiguration
import app.auth.AuthApiClient
import app.mapper2.ModelMappers
import app.network.api.OAuthApi
import app.network.api.SyncStore

/**
 * remoteDataSource builds the token requests, while apiExecutor receives each request lambda
 * together with the mapper for its response.
 */
internal class BeatAuthRepository(
    private val remoteDataSource: OAuthApi,
    private val config: AuthConfiguration,
    private val apiExecutor: SyncStore,
) : AuthApiClient {

    override suspend fun authenticateWithAccessToken(
        msisdn: String,
        password: String,
    ) = apiExecutor.callMapped(
        errorParser = null,
        mapper = ModelMappers.credentialMapper,
    ) {
        // The account_user grant passes the access token and the id of the user to act as.
        remoteDataSource.requestAccessToken(
            grantType = "account_user",
            accessToken = msisdn,
            userId = password,
            clientId = config.clientId,
            clientSecret = config.clientSecret,
        )
    }

    /**
     * A new mapper is built on each call to carry userName and oldRefreshToken into the mapped
     * credential; userName itself is never sent in the request.
     */
    override suspend fun authenticateWithRefreshToken(
        oldRefreshToken: String,
        userName: String,
    ) = apiExecutor.callMapped(
        errorParser = null,
        mapper = RefreshTokenSessionMapper(userName, oldRefreshToken),
    ) {
        remoteDataSource.refreshToken(
            grantType = "refresh_token",
            refreshToken = oldRefreshToken,
            clientId = config.clientId,
            clientSecret = config.clientSecret,
        )
    }

    /**
     * Exchanges the given handle for a token under the openid_handle grant; its mapper only
     * delegates to the shared credentialMapper.
     */
    override suspend fun authenticateWithOpenIdHandle(handle: String) = apiExecutor.callMapped(
        errorParser = null,
        mapper = OpenIdCredentialMapper,
    ) {
        remoteDataSource.requestHandleToken(
            grantType = "openid_handle",
            handle = handle,
            clientId = config.clientId,
            clientSecret = config.clientSecret,
        )
    }

    /**
     * Password grant that sends userName and password alongside the client id and secret.
     */
    override suspend fun authenticateWithUserName(userName: String, password: String) =
        apiExecutor.callMapped(
            errorParser = null,
            mapper = UserNameCredentialMapper,
        ) {
            remoteDataSource.requestPasswordToken(
                grantType = "password",
                userName = userName,
                password = password,
                clientId = config.clientId,
                clientSecret = config.clientSecret,
            )
        }

    /**
     * Guest access sends only the client id and secret, with no user fields at all.
     */
    override suspend fun authenticateGuest() = apiExecutor.callMapped(
        errorParser = null,
        mapper = GuestCredentialMapper,
    ) {
        remoteDataSource.requestClientToken(
            grantType = "client_credentials",
            clientId = config.clientId,
            clientSecret = config.clientSecret,
        )
    }

    /**
     * Pairs msisdn with verificationCode under the verification_code grant.
     */
    override suspend fun authenticateWithMsisdn(msisdn: String, verificationCode: String) =
        apiExecutor.callMapped(
            errorParser = null,
            mapper = MsisdnCredentialMapper,
        ) {
            remoteDataSource.requestMsisdnToken(
                grantType = "verification_code",
                msisdn = msisdn,
                verificationCode = verificationCode,
                clientId = config.clientId,
                clientSecret = config.clientSecret,
            )
        }
}
