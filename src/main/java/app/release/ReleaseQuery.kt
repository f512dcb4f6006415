package app.release

import app.model.SortType

/**
 * What to observe of the stored releases: the releases of criteria.releaseContext with the extra
 * data the criteria ask for, in sortType order; the include flags add the release groups'
 * releases, their series and their bundles.
 */
data class ReleaseQuery(
    val criteria: ReleaseSelectionCriteria,
    val sortType: SortType,
    val includeReleases: Boolean = false,
    val includeSeries: Boolean = false,
    val includeBundles: Boolean = false,
)
