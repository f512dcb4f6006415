/*
 * Adapts an untyped upstream flow into a flow of release bundles, starting a new upstream
 * collection for each downstream collector.
 */
package app.release2

import app.mapping.ContentMappers
import app.model.ReleaseBundle
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import app.mapping.ListMapper
import app.mapping.ReleaseDetailMapper
import no.rensavo.data.common.model.dto.ReleaseDto

// Maps every list from the upstream flow to release bundles.
class RecommendedReleasesFlow(private val upstream: Flow<Any?>): Flow<List<ReleaseBundle>> {
	
	override suspend fun collect(collector: FlowCollector<List<ReleaseBundle>>): Unit {
		upstream.collect(Collector(collector))
		return
	}
	
	class Collector(private val collector: FlowCollector<List<ReleaseBundle>>): FlowCollector<Any?> {
		
		override suspend fun emit(value: Any?): Unit {
			// A null or non-list value throws at this cast and ends the collection.
			collector.emit((ListMapper(ReleaseDetailMapper).invoke(value as List<ReleaseDto>, null)))
			return
		}
	}
}
