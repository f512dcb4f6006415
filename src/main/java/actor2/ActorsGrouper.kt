/*
 * Drops records whose release id equals excludedId, then groups the rest by actor id, keeping
 * input order.
 */
package actor2

import app.data.ActorTopReleaseRecord

class ActorsGrouper(
    private val excludedId: String,
) {
    fun group(actors: List<ActorTopReleaseRecord>): Map<String, List<ActorTopReleaseRecord>> =
        actors
            .filter { it.release.releaseId != excludedId }
            .groupBy { it.actorId }
}
