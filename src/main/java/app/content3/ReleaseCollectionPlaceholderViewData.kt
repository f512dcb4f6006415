package app.content3

/**
 * The placeholder shown for a release collection of the given type.
 */
data class ReleaseCollectionPlaceholderViewData(val type: ReleaseCollectionType) {
    companion object {
        fun from(type: ReleaseCollectionType) = ReleaseCollectionPlaceholderViewData(type)
    }
}
