package app.release2

import release2.ReleaseRemoteDataSource

/** Requests one page of releases for [norleRel]. */
private suspend fun fetchNorleRelPage(
    service: ReleaseRemoteDataSource,
    norleRel: String,
    after: String,
    orderedIds: String,
) = service.apiClient.getReleasesByNorleRel(norleRel, after, orderedIds)
