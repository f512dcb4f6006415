package mappers

import app.model.UserProfile
import profiles.ProfileMapper
import profiles.ProfileViewData

/** A profile list with the current profile's id, as the manage-profiles screen shows it. */
class ProfileListMapper(private val mapper: ProfileMapper) : (List<UserProfile>, String?) -> List<ProfileViewData> {
    override fun invoke(profiles: List<UserProfile>, currentProfileId: String?): List<ProfileViewData> =
        mapper.mapUserProfilesEntities(profiles, currentProfileId)
}
