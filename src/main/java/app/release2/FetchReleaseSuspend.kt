/*
 * Fetches one release with its release-avatar preset widths and a comma-joined list of ApiHeader
 * values, dropping the tracks header when tracks are not wanted.
 */
package app.release2

import api2.ApiHeader
import api2.ListenerSet
import app.content2.AvatarSource
import app.content2.ImagePresets
import release2.ReleaseRemoteDataSource

@JvmSuppressWildcards
internal suspend fun fetchReleaseSuspend(remoteDataSource: ReleaseRemoteDataSource, releaseId: String, includeTracks: Boolean): Any? {
    val includes = ListenerSet()
    includes.headers.addAll(ApiHeader.values())
    // Starting from every value and removing tracks means any other header value is requested by
    // default.
    if (!includeTracks) includes.headers.remove(ApiHeader.TRACKS)
    return remoteDataSource.apiClient.getRelease(releaseId, (remoteDataSource.mapper as ImagePresets).presetWidths((AvatarSource.AvatarType.RELEASE)), includes.headers.joinToString((",")) {
        it.value
    } )
}
