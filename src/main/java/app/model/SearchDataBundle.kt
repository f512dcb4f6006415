/*
 * Collects up to three paginated search result sets, releases, actors and series, any of which may
 * be absent, and compares bundles by all three.
 */
package app.model

import app.content.PaginatedCollection

class SearchDataBundle(
    val releases: PaginatedCollection<ReleaseBundle>?,
    val actors: PaginatedCollection<Actor>?,
    val series: PaginatedCollection<Series>?
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SearchDataBundle) return false

        // Each comparison goes through PaginatedCollection's own equals, and null equals only
        // null.
        if (releases != other.releases) return false
        if (actors != other.actors) return false
        if (series != other.series) return false

        return true
    }

    override fun hashCode(): Int {
        // Starts from the releases hash, or 0 if absent; a bundle with all three null works out to
        // 0 at every step and hashes to 0.
        var result = releases?.hashCode() ?: 0
        result = 31 * result + (actors?.hashCode() ?: 0)
        result = 31 * result + (series?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "SearchDataBundle(releases=$releases, actors=$actors, series=$series)"
    }
}
