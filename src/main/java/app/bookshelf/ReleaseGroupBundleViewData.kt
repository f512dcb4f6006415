/*
 * Holds a named group of release bundles for display.
 */
package app.bookshelf

import app.model.ReleaseBundle

data class ReleaseGroupBundleViewData constructor(
    val name: String,
    val releases: List<ReleaseBundle>
)
