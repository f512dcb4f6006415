package no.rensavo.presentation.series

import app.data.SeriesEntity
import app.data.dao.SeriesDao
import app.release.ReleaseListKey
import app.release.ReleaseSelectionCriteria
import app.release2.ReleaseRepositoryImpl
import app.model.ReleaseBundle
import app.model.SortType
import app.series2.SeriesLocalDataSource
import kotlinx.coroutines.flow.Flow

/*
 * The calls SeriesDetailsViewModel makes, in the form it makes them, on the classes that do the
 * work.
 */

internal val SeriesLocalDataSource.dao: SeriesDao get() = seriesDao

/** The stored series row as it changes, null while it is not stored. */
@Suppress("UNCHECKED_CAST")
internal fun SeriesDao.observeSeries(seriesId: String): Flow<SeriesEntity?> = findSeriesById(seriesId) as Flow<SeriesEntity?>

/** The criteria of the series' releases; progress comes with the media info. */
internal fun ReleaseSelectionCriteria(
    releaseContext: ReleaseListKey,
    sortType: SortType,
    includePrice: Boolean,
    includeFeatures: Boolean,
    includeProgress: Boolean,
) = ReleaseSelectionCriteria(
    releaseContext = releaseContext,
    sortType = sortType,
    includePrice = includePrice,
    includeFeatures = includeFeatures,
    includeMediaInfo = includeProgress,
)

internal fun ReleaseRepositoryImpl.observeReleases(userIdFlow: Flow<String?>, criteria: ReleaseSelectionCriteria): Flow<List<ReleaseBundle>> =
    observeByContext(userIdFlow, criteria)

/** The series repository that the series screen's own fetch goes to. */
internal val SeriesDetailsViewModel.api: app.series.SeriesRepository get() = dependencies.api
