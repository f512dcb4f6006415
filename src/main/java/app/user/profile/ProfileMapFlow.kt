/*
 * A cold flow that emits one mapped UserProfile for every image map the upstream emits. Each
 * output pairs the same fixed entity with the latest images, and collection ends when the upstream
 * completes.
 */
package app.user.profile

import app.data.ImageEntity
import app.data.UserProfileEntity
import app.mapping.ContentMappers
import app.model.UserProfile
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class ProfileMapFlow(
    val upstream: Flow<Map<String, List<ImageEntity>>>,
    val entity: UserProfileEntity
) : Flow<UserProfile> {

    override suspend fun collect(collector: FlowCollector<UserProfile>) {
        upstream.collect(object : FlowCollector<Map<String, List<ImageEntity>>> {
            override suspend fun emit(value: Map<String, List<ImageEntity>>) {
                collector.emit(ContentMappers.userProfileMapper.transform(entity, value))
            }
        })
    }

}
