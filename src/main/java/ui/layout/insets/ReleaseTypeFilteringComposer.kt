/*
 * Groups releases by type, reports the types present as filter options and returns the releases
 * for the selected filter.
 */
package ui.layout.insets

import app.content3.MyBooksFilterType
import app.mapping3.ReleaseMappers
import app.model.ReleaseBundle
import app.util3.PairFactory

internal class ReleaseTypeFilteringComposer {
    suspend fun combineFiltering(
        releases: List<ReleaseBundle>,
        selectedType: MyBooksFilterType,
        onEmpty: suspend () -> Unit,
        onFilter: suspend (List<MyBooksFilterType>) -> Unit,
    ) = releases
        .groupBy {
            it.release.type
        }.let { group ->
            val domainType = ReleaseMappers.mediaTypeToDomain.map(selectedType)
            // Filter options are reported only on this branch, when the selection maps to null or
            // matches a type that is present.
            if (domainType == null || group.containsKey(domainType)) {
                onFilter(
                        PairFactory.wrap(
                                ReleaseMappers.mediaTypeToView,
                                ReleaseMappers.mediaTypeToView
                        ).invoke(
                                group.keys.toList()
                        )
                )

                if (selectedType == MyBooksFilterType.NONE) {
                    releases
                } else {
                    // A lookup miss, such as a null domain type with a selection other than NONE,
                    // yields an empty list.
                    group[domainType]
                } ?: emptyList()
            } else {
                // The selected type is absent, so no options are reported and the whole list is
                // returned.
                onEmpty()
                releases
            }
        }
}
