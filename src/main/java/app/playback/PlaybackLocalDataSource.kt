/*
 * Holds the database and listing repository, and takes the speed DAO from the database once, at
 * construction.
 */
package app.playback

import app.data.dao.PlaybackSpeedDao
import repository.ListingRepository
import no.rensavo.data.common.db.BeatDatabase

class PlaybackLocalDataSource(
    internal val db: BeatDatabase,
    internal val sessionStore: ListingRepository
) {
    internal val speedDao: PlaybackSpeedDao = db.playbackSpeedDao()
}
