package app.content3

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import ro.echo.R

/**
 * Empty-state placeholder of a personal release collection: the icon, title and subtitle that its
 * placeholder view shows.
 */
enum class ReleasePlaceholder(
    @DrawableRes val icon: Int,
    @StringRes val title: Int,
    @StringRes val subtitle: Int,
) {
    WISHLIST(R.drawable.ic_placeholder_wishlist, R.string.tv_placeholder_wishlist_title, R.string.tv_placeholder_wishlist_subtitle),
    FAVORITE(R.drawable.ic_placeholder_favorites, R.string.tv_placeholder_favorites_title, R.string.tv_placeholder_favorites_subtitle),
    FINISHED(R.drawable.ic_finished, R.string.tv_placeholder_finished_title, R.string.tv_placeholder_finished_subtitle),
    BORROWED(R.drawable.ic_borrowed, R.string.tv_placeholder_borrowed_title, R.string.tv_placeholder_borrowed_subtitle),
    DOWNLOADED(R.drawable.ic_download, R.string.tv_placeholder_downloaded_title, R.string.tv_placeholder_downloaded_subtitle),
    PURCHASED(R.drawable.ic_purchased, R.string.tv_placeholder_purchased_title, R.string.tv_placeholder_purchased_subtitle),
    REVIEWED(R.drawable.ic_rated, R.string.tv_placeholder_reviewed_title, R.string.tv_placeholder_reviewed_subtitle),
    /** A catalogue list (all, new, popular, latest, recommended) with nothing in it. */
    RELEASES(R.drawable.placeholder_release_cover, R.string.tv_placeholder_releases_title, R.string.tv_placeholder_releases_subtitle);

    companion object {
        /** The placeholder of a My Books list opened as a release group; catalogue lists have none. */
        fun forReleaseGroupType(type: ReleaseGroupType): ReleasePlaceholder? = when (type) {
            ReleaseGroupType.WANT_TO_READ -> BORROWED
            ReleaseGroupType.DOWNLOADED -> DOWNLOADED
            ReleaseGroupType.PURCHASED -> PURCHASED
            ReleaseGroupType.FINISHED -> FINISHED
            ReleaseGroupType.REVIEWED -> REVIEWED
            else -> null
        }

        /** The placeholder of a release list of the given type; catalogue lists share one. */
        fun from(type: ReleaseCollectionType): ReleasePlaceholder = forReleaseGroupType(type) ?: RELEASES
    }
}
