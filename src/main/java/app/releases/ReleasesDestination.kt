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
}
