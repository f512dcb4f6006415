package pagination

import app.release.PaginatedReleasesInteractor
import app.series.SeriesInteractor

/**
 * What the paginated release lists page through: the releases of a release group, search, banner
 * or series, and the series details that a series list shows its name from.
 */
class PaginationDependency(
    val releasesInteractor: PaginatedReleasesInteractor,
    val seriesInteractor: SeriesInteractor,
)

/** The name the paginated releases screen knows the same dependencies by. */
typealias ReleasesDependencies = PaginationDependency
