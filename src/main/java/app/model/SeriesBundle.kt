/*
 * Pairs a series with its release bundles; two bundles are equal only when the series and the
 * ordered release lists both match.
 */
package app.model

class SeriesBundle(
    val series: Series,
    val releases: List<ReleaseBundle>
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SeriesBundle) return false

        if (series != other.series) return false
        // List equality is positional, so the same release bundles in another order make two
        // series bundles unequal.
        if (releases != other.releases) return false

        return true
    }

    override fun hashCode(): Int {
        var result = series.hashCode()
        result = 31 * result + releases.hashCode()
        return result
    }

    override fun toString(): String {
        return "SeriesBundle(series=$series, releases=$releases)"
    }
}
