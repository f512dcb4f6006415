/*
 * Groups actors and release bundles under one ActorSectionType for a release's details.
 */
package app.content3

import app.model.Actor
import app.model.ReleaseBundle

data class ReleaseDetailsActorSectionViewData(
        val actorSectionType: ActorSectionType,
        val actors: List<Actor>,
        val releases: List<ReleaseBundle>
)
