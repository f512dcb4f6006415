/*
 * Runs guest authentication through the repository's remote source and returns its result.
 */
package app.data.repository

class GuestAuthJob(private val handler: ReleaseSearchRepository) {
	suspend fun authenticate() = handler.remoteSource.authenticateGuest()
}
