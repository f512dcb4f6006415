package app.model

/**
 * Kind of entity an image, link or banner belongs to; stored by name.
 */
enum class EntityType {
    ACTOR,
    AVATAR,
    BANNER,
    BANNER_GROUP,
    PAGINATED_RELEASE_GROUP,
    RELEASE,
    RELEASES_BY_BANNER_GROUP,
    RELEASE_GROUP,
    SERIES,
    URL,
    UNKNOWN
}
