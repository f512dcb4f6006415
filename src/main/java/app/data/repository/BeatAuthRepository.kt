package app.data.repository

import apiconfig.AuthConfiguration
import app.auth.AuthApiClient
import app.mapper2.ModelMappers
import app.network.api.OAuthApi
import app.network.api.SyncStore

/**
 * Each method sends one OAuth grant type through apiExecutor with the configured client id and
 * secret, and errorMapper is null in every call.
 */
class BeatAuthRepository(
    private val remoteDataSource: OAuthApi,
    private val config: AuthConfiguration,
    private val apiExecutor: SyncStore,
) : AuthApiClient {

    override suspend fun authenticateWithAccessToken(
        msisdn: String,
        password: String,
    ) = apiExecutor.execute(
        errorMapper = null,
        responseMapper = ModelMappers.credentialMapper,
    ) {
        // The account_user grant passes the msisdn in the email field.
        remoteDataSource.requestAccessToken(
            grantType = "account_user",
            email = msisdn,
            password = password,
            clientId = config.clientId,
            clientSecret = config.clientSecret,
        )
    }

    override suspend fun authenticateWithRefreshToken(
        oldRefreshToken: String,
        userName: String,
    ) = apiExecutor.execute(
        errorMapper = null,
        responseMapper = RefreshTokenSessionMapper(userName, oldRefreshToken),
    ) {
        remoteDataSource.refreshToken(
            grantType = "refresh_token",
            userId = oldRefreshToken,
            clientId = config.clientId,
            clientSecret = config.clientSecret,
        )
    }

    override suspend fun authenticateWithOpenIdHandle(handle: String) = apiExecutor.execute(
        errorMapper = null,
        responseMapper = OpenIdCredentialMapper,
    ) {
        remoteDataSource.requestHandleToken(
            grantType = "openid_handle",
            openId = handle,
            clientId = config.clientId,
            clientSecret = config.clientSecret,
        )
    }

    override suspend fun authenticateWithUserName(userName: String, password: String) =
        apiExecutor.execute(
            errorMapper = null,
            responseMapper = UserNameCredentialMapper,
        ) {
            remoteDataSource.requestPasswordToken(
                grantType = "password",
                userId = userName,
                password = password,
                clientId = config.clientId,
                clientSecret = config.clientSecret,
            )
        }

    /**
     * The guest grant sends only the client id and secret, with no user fields.
     */
    override suspend fun authenticateGuest() = apiExecutor.execute(
        errorMapper = null,
        responseMapper = GuestCredentialMapper,
    ) {
        remoteDataSource.requestClientToken(
            grantType = "client_credentials",
            clientId = config.clientId,
            clientSecret = config.clientSecret,
        )
    }

    override suspend fun authenticateWithMsisdn(msisdn: String, verificationCode: String) =
        apiExecutor.execute(
            errorMapper = null,
            responseMapper = MsisdnCredentialMapper,
        ) {
            // The verification code goes in the password field, and the msisdn goes in the
            // phone-number username field.
            remoteDataSource.requestMsisdnToken(
                grantType = "verification_code",
                usernameAsPhone = msisdn,
                password = verificationCode,
                clientId = config.clientId,
                clientSecret = config.clientSecret,
            )
        }
}
