package app.release.details

import app.model.ReleaseAlternate
import kotlinx.coroutines.flow.FlowCollector

// Passes a list on only when its alternates cover more than one release type.
class DistinctReleaseFilter<T : Any>(private val downstream: FlowCollector<T>) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        val uniqueReleases = (value as List<ReleaseAlternate>)
            .distinctBy(ReleaseAlternate::type)
        // A list with two or more distinct types passes unchanged, while three alternates sharing
        // one type emit nothing.
        if (uniqueReleases.size > 1) {
            downstream.emit(value)
        }
    }
}
