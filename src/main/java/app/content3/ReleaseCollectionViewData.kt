/*
 * Pairs a ReleasePlaceholder with the list of release bundles to show.
 */
package app.content3

import app.model.ReleaseBundle

data class ReleaseCollectionViewData(
        val placeholder: ReleasePlaceholder,
        val releases: List<ReleaseBundle>
)
