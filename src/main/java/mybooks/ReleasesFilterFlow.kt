/*
 * Adapts a flow of release bundle lists into view data for a wrapped collector. Each emitted list
 * is filtered by the release type mapped from the selected filter, then wrapped with a placeholder
 * mapped from the group type.
 */
package mybooks

import app.content3.MyBooksFilterType
import app.content3.ReleaseCollectionViewData
import app.content3.ReleaseGroupType
import kotlinx.coroutines.flow.FlowCollector
import app.mapping3.ReleaseMappers
import app.model.ReleaseBundle
import app.model.ReleaseType

/**
 * A collector that emits ReleaseCollectionViewData objects downstream, filtering the releases by MyBooksFilterType.
 * */
internal class ReleasesFilterFlow(
    private val upstream: FlowCollector<ReleaseCollectionViewData>,
    private val options: ReleaseGroupType,
    private val selection: MyBooksFilterType,
) : FlowCollector<List<ReleaseBundle>> {

    override suspend fun emit(value: List<ReleaseBundle>) {
        upstream.emit(
            value = ReleaseCollectionViewData(
                placeholder = ReleaseMappers.placeholderMapper.mapper.invoke(options),
                releases = value.applyFilter(type = ReleaseMappers.mediaTypeToDomain.mapper.invoke(selection)),
            ),
        )
    }

    private fun List<ReleaseBundle>.applyFilter(type: ReleaseType?): List<ReleaseBundle> {
        // A null mapped type means no filtering, so the same list is forwarded and three bundles
        // stay three. Otherwise only bundles whose release type equals the mapped type are kept.
        return if (type == null) {
            this
        } else {
            filter { it.release.type == type }
        }
    }
}
