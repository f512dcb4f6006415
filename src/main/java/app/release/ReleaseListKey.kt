/*
 * Identifies which list of releases to load. Fixed lists are singleton objects, and parameterised
 * lists carry an id, query, limit or flag.
 */
package app.release

/**
 * Data-class keys compare by their fields, so two Search keys with the same query are equal.
 */
sealed interface ReleaseListKey {
    object NewReleases : ReleaseListKey
    object Popular : ReleaseListKey
    object Trending : ReleaseListKey
    object Upcoming : ReleaseListKey
    object Latest : ReleaseListKey
    object Charts : ReleaseListKey
    object Featured : ReleaseListKey
    object Recommended : ReleaseListKey
    object Downloaded : ReleaseListKey
    object Reviewed : ReleaseListKey
    data class Purchased(val elviTec: Boolean = false) : ReleaseListKey
    data class NorleRel(val groupId: String) : ReleaseListKey
    data class Top(val actorId: String) : ReleaseListKey
    data class Search(val query: String) : ReleaseListKey
    data class Series(val seriesId: String, val limit: Int?) : ReleaseListKey
    data class ReleaseGroup(val groupId: String) : ReleaseListKey
    data class Related(val releaseId: String) : ReleaseListKey
}
