/*
 * Returns the repository's profile flow for a user id when invoked.
 */
package app.profile

import kotlinx.coroutines.flow.Flow

class ProfileLookupReference(
    private val receiver: ProfileInteractor,
) {
    suspend operator fun invoke(userId: String): Flow<Any?>? =
        receiver.profileRepository.getProfileFlow(
            userId,
        )
}
