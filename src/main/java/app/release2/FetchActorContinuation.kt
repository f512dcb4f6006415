/*
 * Looks up the preset avatar width for actors and requests that actor from the API with it,
 * returning the raw result.
 */
package app.release2

import app.content2.AvatarSource.AvatarType
import release2.ReleaseRemoteDataSource

suspend fun fetchActor(dataSource: ReleaseRemoteDataSource, id: String): Any? {
	val avatarWidth = dataSource.mapper.presetWidths(AvatarType.ACTOR)
	return dataSource.apiClient.getArtist(
		actorId = id, preferredImageWidth = avatarWidth,
	)
}
