package app.content3

/**
 * The kind of a release list screen (app/releasegroup2, My Books): catalogue lists and the user's
 * collections. Passed as the "release_group_type" argument.
 */
enum class ReleaseGroupType {
    ALL,
    NEW_RELEASES,
    POPULAR,
    LATEST,
    RECOMMENDED,
    WANT_TO_READ,
    DOWNLOADED,
    PURCHASED,
    FINISHED,
    REVIEWED
}
