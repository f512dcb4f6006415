package app.releases

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * Parcelable so a destination can travel as the "entity_type" fragment argument.
 */
sealed interface ReleasesDestination : Parcelable {
    @Parcelize
    data class Series(val seriesId: String) : ReleasesDestination

    @Parcelize
    data class NorleRelReleases(
        val title: String?,
        val norleRelId: String
    ) : ReleasesDestination

    @Parcelize
    data class ReleaseGroup(
        val title: String?,
        val releaseGroupId: String
    ) : ReleasesDestination

    /**
     * No title here, because the fragment shows a fixed search title for this case.
     */
    @Parcelize
    data class Search(
        val query: String
    ) : ReleasesDestination

    companion object {
        /** A series' releases, as a banner opens them; the series list shows no banner title. */
        @Suppress("FunctionName", "UNUSED_PARAMETER")
        fun SeriesReleasesDestination(title: String?, seriesId: String): ReleasesDestination = Series(seriesId)

        /** The releases of an arc, as a banner opens them: its release list under the banner's title. */
        @Suppress("FunctionName")
        fun ArcReleasesDestination(title: String?, arcId: String): ReleasesDestination = ReleaseGroup(title, arcId)
    }
}
