/*
 * Pairs a release bundle with a series, and either one may be null.
 */
package app.mapping

import app.model.ReleaseBundle
import app.model.Series

data class NextReleaseAvailabilityContainer(
    val releaseBundle: ReleaseBundle?,
    val series: Series?
)
