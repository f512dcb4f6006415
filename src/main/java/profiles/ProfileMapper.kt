package profiles

import app.mapping3.ReleaseMappers
import app.model.UserProfile

/**
 * Maps the account's profiles to the view data of the profile lists (settings, manage profiles):
 * each profile through ReleaseMappers.highlightMapper, the one with the active id marked active.
 */
class ProfileMapper {
    fun translateActiveProfile(profile: UserProfile, activeId: String?): ProfileViewData =
        ReleaseMappers.highlightMapper(profile, activeId)

    /** The profiles in their order, the one whose id is [activeId] active. */
    fun mapUserProfilesEntities(profiles: List<UserProfile>, activeId: String?): List<ProfileViewData> =
        profiles.map { translateActiveProfile(it, activeId) }
}

/** The profile mapper, as the settings screen reads it from the release mappers. */
val ReleaseMappers.profileMapper: ProfileMapper get() = mapping.Mappers.profileMapper
