/*
 * Maps each actor bundle to a list of release bundles tied to it.
 */
package app.model

data class ReleaseDetailsActorBundle(
    val actorReleases: Map<ReleaseActorBundle, List<ReleaseBundle>>,
)
