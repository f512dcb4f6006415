/*
 * Orders releases by when each was last played and observes them from the local database in that
 * order, re-sorting every distinct list the DAO emits.
 */
package app.release2

import java.time.OffsetDateTime
import app.data.MediaProgressEntity
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.mapLatest
import app.data.ReleaseEntity

// The later of the two position change times, null when both are missing
private val MediaProgressEntity.lastPlayedAt
    get():OffsetDateTime? = if (compareValues(localPositionChangedAt, remotePositionChangedAt) < 0) remotePositionChangedAt else localPositionChangedAt
// Observation helpers
private fun loadOrderedRecentReleases(
    groupedReleases: Map<String, List<MediaProgressEntity>>,
    repository: ReleaseRepositoryImpl,
):Flow<List<ReleaseEntity>> = flow {
    // Takes each release's latest play time; the ids then run nulls first, then oldest to newest,
    // e.g. C(none), B 09:00, A 10:00.
    val lastPlayedAtMap = groupedReleases.mapValues {
        it.value.mapNotNull { it.lastPlayedAt }.maxOrNull()
    }.toList()
    .sortedBy { it.second }.map { it.first }

    // A release whose id is missing from the sorted list gets index -1 and lands first.
    emitAll(
        @Suppress("UNCHECKED_CAST") (repository.localDataSource.releaseDao.getReleasesByIds(ArrayList(lastPlayedAtMap)) as Flow<List<ReleaseEntity>>)
            .distinctUntilChanged()
            // Keeps the order of the sorted ids
            .mapLatest { releases -> releases.sortedBy { lastPlayedAtMap.indexOf(it.releaseId) } }
    )
}
