package profiles

/**
 * Profile rows plus a flag for whether adding one is allowed.
 */
internal data class ProfilesViewData(
    val profiles: List<ProfileViewData>,
    val profileAddAllowed: Boolean
)
