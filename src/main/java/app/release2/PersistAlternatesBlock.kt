/*
 * Hands the given alternate entities to the playback DAO, which replaces the stored release
 * alternates with them.
 */
package app.release2

import app.data.ReleaseAlternateEntity

class PersistAlternatesBlock(
    private val contentRepository: ReleaseLocalDataSource,
    private val savedReleases: List<ReleaseAlternateEntity>
) {
    suspend operator fun invoke() {
        val albumsResult2 = contentRepository.playbackDao
        albumsResult2.replaceReleaseAlternates(savedReleases)
    }
}
