/*
 * Merges six flows into one stream of actor bundles, which re-emits whenever any input emits. The
 * flows array must hold, in this order: actor records, actor images by id, top releases by actor
 * id, release actors, release images and subscribed actor ids. If the order is wrong, the casts
 * below fail at collection time. On each emission, actors are mapped to contributor entries, and
 * each entry is paired with its mapped top releases.
 */
package actor2

import app.data.ActorTopReleaseRecord
import app.data.ImageEntity
import app.data.ReleaseActorRecord
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.combine
import app.mapping.ListMapper
import app.mapping.ContentMappers
import app.mapping.ReleaseDetailMapper2
import app.mapping.ReleaseEntityMappingContainer
import app.model.ReleaseDetailsActorBundle

class CombinedActorFlow(private val flows: Array<Flow<*>>) : Flow<ReleaseDetailsActorBundle> {
    override suspend fun collect(collector: FlowCollector<ReleaseDetailsActorBundle>) {
        combine(*flows) { flows: Array<Any?> ->
            @Suppress("UNCHECKED_CAST")
            val actors = flows[0] as List<ReleaseActorRecord>
            @Suppress("UNCHECKED_CAST")
            val actorImages = flows[1] as Map<String, List<ImageEntity>>
            @Suppress("UNCHECKED_CAST")
            val actorReleases = flows[2] as Map<String, List<ActorTopReleaseRecord>>
            @Suppress("UNCHECKED_CAST")
            val releaseActors = flows[3] as Map<String, List<ReleaseActorRecord>>
            @Suppress("UNCHECKED_CAST")
            val releaseImages = flows[4] as Map<String, List<ImageEntity>>
            @Suppress("UNCHECKED_CAST")
            val subscribedActorIds = flows[5] as List<String>

            // One container is shared by every top-release mapping in this emission, and it
            // receives the subscribed ids as finishedReleases.
            val releaseContainer = ReleaseEntityMappingContainer(
                images = releaseImages,
                actors = releaseActors,
                finishedReleases = subscribedActorIds
            )
            val topReleases = actorReleases.mapValues {
                it.value.map { topRelease ->
                    ReleaseDetailMapper2(topRelease.release, releaseContainer)
                }
            }
            ReleaseDetailsActorBundle(
                ListMapper(ContentMappers.contributorEntryMapper)(actors, actorImages).associateWith {
                    // An actor with no entry in the top-release map gets an empty list rather than
                    // being dropped.
                    topReleases[it.actor.id] ?: emptyList()
                }
            )
        }.collect(collector)
    }
}
