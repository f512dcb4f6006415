package app.release.details

import app.content3.ReleaseAlternateInfoViewData

// Marks the alternate whose release id equals the selected id as the current one.
object MarkSelectedReleasesFunction :
    Function2<String, List<@kotlin.jvm.JvmSuppressWildcards ReleaseAlternateInfoViewData>, @kotlin.jvm.JvmSuppressWildcards List<ReleaseAlternateInfoViewData>> {
    override fun invoke(
        selectedId: String,
        info: List<ReleaseAlternateInfoViewData>
    ): List<ReleaseAlternateInfoViewData> {
        // Every entry is copied, and selected is true only where releaseId equals selectedId, so
        // no entry is current when nothing matches.
        return info.mapTo(ArrayList(info.size)) {
            it.copy(selected = it.releaseId == selectedId)
        }
    }
}
