package profiles

/**
 * Profile rows plus a flag for whether adding one is allowed.
 */
data class ProfilesViewData(
    val profiles: List<ProfileViewData>,
    val profileAddAllowed: Boolean,
    /** The profile list's scroll state to restore, if one was saved. */
    val layoutManagerState: android.os.Parcelable? = null
)
