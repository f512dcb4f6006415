/*
 * Saves a speed for the item through the DAO, putting the item id in the entity's userId field.
 */
package app.playback

import app.data.PlaybackSpeedEntity

class SetPlaybackSpeedLambda(
    private val source: PlaybackLocalDataSource,
    private val itemId: String,
    private val speed: Float
) {
    suspend fun invoke() {
        source.speedDao.replacePlaybackSpeed(PlaybackSpeedEntity(userId = itemId, speed = speed))
    }
}
