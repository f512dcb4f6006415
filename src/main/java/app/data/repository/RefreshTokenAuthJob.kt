/*
 * Authenticates through the repository's remote source with the refresh token and client key this
 * job was created with.
 */
package app.data.repository

class RefreshTokenAuthJob(
		private val handler: ReleaseSearchRepository,
		private val refreshToken: String,
		private val clientKey: String
) {
	suspend fun authenticate() = handler.remoteSource.authenticateWithRefreshToken(refreshToken, clientKey)
}
