/*
 * Describes how releases are to be selected: an optional list key, a sort order that defaults to
 * SortType.NONE, and include flags that all default to false.
 */
package app.release

import app.model.SortType

/**
 * As a data class it compares by value, and copy() can switch on single flags.
 */
data class ReleaseSelectionCriteria(
    val releaseContext: ReleaseListKey? = null,
    val sortType: SortType = SortType.NONE,
    val includeMediaInfo: Boolean = false,
    val includeDownloadStatus: Boolean = false,
    val includeActiveDownloadsProgress: Boolean = false,
    val includeFinishedStatus: Boolean = false,
    val includePrice: Boolean = false,
    val includeRating: Boolean = false,
    val includeWishlistStatus: Boolean = false,
    val includeFavoriteStatus: Boolean = false,
    val includeGenres: Boolean = false,
    val includeExternalIds: Boolean = false,
    val includeFeatures: Boolean = false,
    val includeProtectionSupportedStatus: Boolean = false
)
