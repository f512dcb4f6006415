/*
 * Pairs a release group with a list of release bundles.
 */
package app.model

data class ReleaseGroupBundle(
    val releaseGroup: ReleaseGroup,
    val releases: List<ReleaseBundle>,
)
