/*
 * A cold flow that maps each upstream profile with ReleaseMappers.highlightMapper, whose second
 * argument is null. A null profile passes through as null.
 */
package app.browse

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import app.mapping3.ReleaseMappers
import app.model.UserProfile
import profiles.ProfileViewData

class MappedStatusFlow(private val src: Flow<UserProfile?>) : Flow<ProfileViewData?> {

    override suspend fun collect(collector: FlowCollector<ProfileViewData?>) {
        src.collect {
            collector.emit(it?.let { ReleaseMappers.highlightMapper(it, null) })
        }
    }

}
