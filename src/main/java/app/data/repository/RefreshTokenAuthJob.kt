package app.data.repository

class RefreshTokenAuthJob(
		private val handler: AutoCredentialsRefreshHandler,
		private val refreshToken: String,
		private val clientKey: String
) {
	/**
	 * Passes the held refresh token and client key to the handler's remote source.
	 */
	suspend fun authenticate() = handler.remoteSource.authWithRefreshToken(refreshToken, clientKey)
}
