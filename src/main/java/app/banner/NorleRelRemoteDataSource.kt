/*
 * Groups the API service, the call handler and the image-width source that the repository and
 * `RemoteFetchNorleRel` read when fetching a group.
 */
package app.banner

import api2.BeatApiService
import api2.CommonApiCallHandler
import app.content2.AvatarSource

class NorleRelRemoteDataSource(
    internal val apiClient: BeatApiService,
    internal val remoteCache: CommonApiCallHandler,
    internal val queryProvider: AvatarSource,
)
