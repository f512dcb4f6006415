/*
 * Emits into the given collector a stream that pairs a user's profile rows with that user's avatar
 * images. The avatar list first passes through mapLatest, and combine then merges the two streams,
 * recomputing whenever either side emits a new value.
 */
package app.user.profile

import app.data.ImageEntity
import app.data.UserProfileEntity
import app.model.EntityType
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.mapLatest

class FlatMapLatestCollector(
    val repository: UserProfileRepository,
) {

    @OptIn(ExperimentalCoroutinesApi::class)
    suspend operator fun invoke(collector: FlowCollector<Any?>, userId: String) {
        collector.emitAll(
            repository.localDataSource.profileDao.observeUserProfiles(userId).combine(
                repository.localDataSource.avatarDao.getUserAvatar(userId, EntityType.AVATAR)!!
                    .mapLatest(LoadProfilesAvatarsFunction(2, null) as suspend (List<ImageEntity?>?) -> Any?),
                LoadUserProfilesFunction(3, null) as suspend (List<UserProfileEntity>, Any?) -> Any?
            )
        )
    }

}
