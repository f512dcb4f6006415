package actors

import app.data.ImageEntity
import kotlinx.coroutines.flow.FlowCollector

/**
 * Groups the stored images of a release's actors by actor id (the image's entity id), the form in
 * which actor2.CombinedActorFlow reads the actors' images; emits one map per list.
 */
class ActorsTransform : suspend (FlowCollector<Map<String, List<ImageEntity>>>, List<ImageEntity>) -> Unit {
    override suspend fun invoke(collector: FlowCollector<Map<String, List<ImageEntity>>>, images: List<ImageEntity>) {
        collector.emit(images.groupBy { it.entityId })
    }
}
