/*
 * Performs one remote series request, sending the series id along with the preset widths for
 * series avatars from the remote data source's header provider.
 */
package app.series2

import app.content2.AvatarSource
import app.content2.ImagePresets

class FetchSeriesLambda(
    private val remoteDataSource: SeriesRemoteDataSource,
    private val seriesId: String,
) : suspend () -> Any? {
    override suspend fun invoke(): Any? {
        return remoteDataSource.apiClient.getSeries(
            seriesId,
            (remoteDataSource.headerProvider as ImagePresets).presetWidths(AvatarSource.AvatarType.SERIES)
        )
    }
}
