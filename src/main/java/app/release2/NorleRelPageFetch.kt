package app.release2

/** Requests one page of releases for [norleRel]. */
private suspend fun fetchNorleRelPage(
    service: ReleaseRemoteDataSource,
    norleRel: String,
    after: String?,
    orderedIds: String?,
) = service.apiClient.getReleasesByNorleRel(norleRel, after, orderedIds)
