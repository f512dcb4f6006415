package app.auth3

import app.model.AuthResult
import result.Result

/**
 * Signs the user in again with the stored access token, for the profile the region names.
 */
interface AuthRepository {
    suspend fun authenticateWithAccessToken(region: String): Result<AuthResult>
}
