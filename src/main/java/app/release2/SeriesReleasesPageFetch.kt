/*
 * Fetches one page of a series' releases from the remote API. The optional start and end bounds
 * are folded into a single range string before the call, and sort and order, given per call, are
 * passed on as they are, possibly null.
 */
package app.release2

import release2.ReleaseRemoteDataSource

internal class SeriesReleasesPageFetch(remoteSource: ReleaseRemoteDataSource, seriesId: String, rangeStart: Int?, rangeEnd: Int?) {
    private val rangeStart: Int?
    private val rangeEnd: Int?
    private val remoteSource: ReleaseRemoteDataSource
    /**
     * Declared nullable, but the constructor only accepts a non-null String, so it is set to a
     * non-null value in init.
     */
    private val seriesId: String?
    suspend operator fun invoke(sort: String?, order: String?): APIResult<StandardResponse<ListResultContainer<ArtistReleaseDto>>> {
        // "start-end", "start-" or "-end"; null when neither bound is set
        val range: String? =
            rangeStart?.let { start ->
                rangeEnd?.let { end ->
                    return@let "$start-$end"
                } ?: "$start-"
            } ?: rangeEnd?.let { end ->
                "-$end"
            }

        // Example: rangeStart 20 with no rangeEnd sends "20-", and no bounds at all sends a null
        // range.
        return remoteSource.apiClient.getReleasesInSeries(
                seriesId,
                range,
                sort,
                order)
    }

    init {
        this.remoteSource = remoteSource
        this.seriesId = seriesId
        this.rangeStart = rangeStart
        this.rangeEnd = rangeEnd
    }
}
