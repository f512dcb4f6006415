/*
 * Sorts each release list emitted by the combined flow using the criteria's sort type. It forwards
 * exactly one sorted list per upstream emission, in order.
 */
package app.release2

import app.release.ReleaseSelectionCriteria
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import app.model.ReleaseBundle
import sorting.sortReleases

class MappedReleaseFlow(
	private val source: CombinedReleaseFlow,
	private val options: ReleaseSelectionCriteria,
) : Flow<List<ReleaseBundle>> {
	override suspend fun collect(collector: FlowCollector<List<ReleaseBundle>>) {
		source.collect {
			val releases = it.sortReleases(options.sortType)
			collector.emit(releases)
		}
	}
}
