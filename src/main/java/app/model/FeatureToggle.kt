package app.model

/**
 * Closed set of feature switches, each with an enabled flag, so a when expression over them can be
 * exhaustive without else.
 */
sealed interface FeatureToggle {
    data class Borrowing(val enabled: Boolean) : FeatureToggle

    data class Favorites(val enabled: Boolean) : FeatureToggle

    data class Purchases(val enabled: Boolean) : FeatureToggle

    /**
     * Only variant carrying extra data, and its properties may be null.
     */
    data class UserProfiles(
        val enabled: Boolean,
        val properties: UserState.UserProfiles?
    ) : FeatureToggle

    data class Wishlist(
        val enabled: Boolean
    ) : FeatureToggle
}
