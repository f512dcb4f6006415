package app.series

import app.data.SeriesEntity
import app.model.Series
import app.series2.SeriesLocalDataSource
import kotlinx.coroutines.flow.Flow

/** A series as the series screen shows it: the stored series row and its details with images. */
interface SeriesApi {
    /** The local store the series rows are observed in. */
    val store: SeriesLocalDataSource

    /** The series with its stored images as they change; null while the series is not stored. */
    fun seriesDetails(series: SeriesEntity?, seriesId: String): Flow<Series?>
}
