/*
 * Fetches the user's features for the current user id, which is taken from the id source's flow.
 */
package app.profile

import app.profile.ProfileApi as UserRepository
import app.session2.UserIdFlowFactory
import app.logging.Logger2
import kotlinx.coroutines.flow.first
import result.Result

class UserInteractor(
    internal val authRepository: UserRepository,
    internal val userIdSource: UserIdFlowFactory,
    private val eventTracker: Logger2,
) {
    suspend fun fetchUserFeatures(): Result<Unit> {
        // first() suspends until an id is emitted, then stops collecting.
        val userId = userIdSource.userIdFlow()
            .first()
        // The repository's Result is returned unchanged.
        return authRepository.fetchUserFeatures(
            profileId = userId,
        )
    }
}
