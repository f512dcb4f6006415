/*
 * Gathers a release with its actors and optional catalog and per-user data, with most fields
 * nullable. The role lookups below are recomputed from actors on every read and are not cached.
 */
package app.model

data class ReleaseBundle(
    val release: Release,
    val actors: List<ReleaseActorBundle>,
    val seriesEntry: SeriesEntry?,
    val rating: AggregatedRating?,
    val mediaInfo: ProgressInfo?,
    val downloadStatus: DownloadStatus?,
    val activeDownloadProgress: Int?,
    val isFinished: Boolean?,
    val isInWishlist: Boolean?,
    val isFavorite: Boolean?,
    val prices: List<Price>?,
    val genres: List<List<String>>?,
    val externalIds: Map<String, String>?,
    val features: List<ReleaseAccess>?,
    val isProtectionSupported: Boolean?,
    val isPurchasable: Boolean?
) {

    /**
     * Keeps every AUTHOR in list order and is empty when there is none.
     */
    val authors: List<Actor>
        get() = actors.filter { it.role == ActorRole.AUTHOR }.map { it.actor }

    /**
     * Gives only the first AUTHOR, or null, the same as authors.firstOrNull().
     */
    val author: Actor?
        get() = actors.find { it.role == ActorRole.AUTHOR }?.actor

    /**
     * Gives the first NARRATOR in actors order, or null if there is none.
     */
    val narrator: Actor?
        get() = actors.find { it.role == ActorRole.NARRATOR }?.actor
}
