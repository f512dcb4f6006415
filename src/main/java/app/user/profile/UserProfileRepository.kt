/*
 * Keeps user profiles in step between a remote source and a local store, and serves them as flows.
 * Reads come only from the local data source: a stored profile row is joined with its avatar's
 * images and mapped to a domain user, and it is mapped again whenever either changes. Writes go to
 * the remote source first. Only on success are the returned profiles and avatar images stored
 * locally, keyed by the master user id read from the session store. A local row is deleted only
 * after the remote delete succeeds.
 */
package app.user.profile

import app.mapping.ContentMappers
import app.mapping.ImageDtoMappingContainer
import result.Result
import app.profile.ProfileRepository
import errors.GuestForbiddenError
import result.toUnitResult as asUnitResult
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.transformLatest
import logging.logError
import app.mapping.AvatarMapper
import app.mapping.RoleListMapper
import app.data.ImageEntity
import repository.ListingRepository
import app.model.Avatar
import app.model.EntityType
import app.model.UserProfile as User
import no.rensavo.data.common.model.dto.AvatarDto
import no.rensavo.data.common.model.dto.UserProfileDto
import app.session2.UserIdFlow

@OptIn(ExperimentalCoroutinesApi::class)
class UserProfileRepository(
    val localDataSource: ProfileLocalDataSource,
    val remoteDataSource: ProfileRemoteDataSource
) : ProfileRepository {

    override fun getProfileFlow(userId: String): Flow<User?> {
        // transformLatest cancels the avatar-image collection of the previous row each time the
        // stored row changes, so a new avatar id starts a fresh image query.
        return localDataSource.observeProfile(userId)
            .transformLatest { entity ->
                val userFlow: Flow<User?> = if (entity == null) {
                    flowOf(null)
                } else {
                    val avatarId = entity.avatarId
                    if (avatarId != null) {
                        // The leading null lets the user be emitted at once with no image map,
                        // before the image query yields. Each later image list maps the same
                        // entity again under its avatar id.
                        avatarImages(avatarId)
                            .onStart<List<ImageEntity>?> { emit(null) }
                            .map { images -> ContentMappers.userProfileMapper.map(entity, images?.let { mapOf(avatarId to it) }) }
                    } else {
                        flowOf(ContentMappers.userProfileMapper.map(entity, null))
                    }
                }
                emitAll(userFlow)
            }
    }

    override suspend fun fetchProfile(userId: String?): Result<Unit> {
        // A guest with no user id gets an error without any remote call.
        if (userId == null) return Result.Error(GuestForbiddenError())

        val result = remoteDataSource.fetchUserProfiles(userId)
        // On a remote failure the error is returned and the local store is left untouched.
        if (result !is Result.Success) return result.asUnitResult()

        val profiles = result.data
        // Profiles are only persisted once a master user id is known
        val currentMasterUserId = getMasterUserIdFlow().firstOrNull()
        if (currentMasterUserId != null) {
            // Builds one image list per avatar id. If two profiles share avatar "a", associate
            // keeps a single entry for "a", taken from the last such profile.
            val avatarImages = profiles
                .mapNotNull { it.avatar }
                .associate { avatar ->
                    avatar.id to RoleListMapper(
                        avatar.images,
                        ImageDtoMappingContainer(avatar.id, EntityType.AVATAR)
                    )
                }
            // Avatar images are stored first, then every fetched profile, each tagged with the
            // current master user id.
            PersistProfileAvatarsCoroutine(avatarImages, localDataSource)()
            val entities = profiles.map { ContentMappers.userProfileEntityMapper.map(it, currentMasterUserId) }
            PersistUserProfilesCoroutine(localDataSource, entities)()
        } else {
            logError { "Unable to persist profiles: no master user id available" }
        }

        // Success is returned even when nothing was stored because no master user id was known.
        return result.asUnitResult()
    }

    override suspend fun deleteUserProfile(userId: String): Result<Unit> {
        val result = remoteDataSource.deleteUserProfile(userId)
        if (result is Result.Success) {
            // The local row goes only after the server confirms the deletion. On error the local
            // copy stays, and the error is returned.
            localDataSource.profileDao.deleteUserProfile(userId)
        }
        return result
    }

    override fun getMasterUserIdFlow(): Flow<String?> {
        // distinctUntilChanged keeps a repeated identical id from restarting downstream
        // collectors.
        return localDataSource.sessionStore.masterUserId().flow.distinctUntilChanged()
    }

    override fun observeActiveUserProfile(activeUserId: UserIdFlow): Flow<User?> {
        // Switches to the profile flow of each newly active id. A null id yields a single null.
        return activeUserId.transformLatest { userId -> emitAll(userId?.let(::getProfileFlow) ?: flowOf(null)) }
    }

    override fun observeProfiles(masterUserId: String?): Flow<List<User>> {
        // Without a master user id, one empty list is emitted and no local query runs.
        if (masterUserId == null) return flowOf(emptyList())
        // Each profile is mapped with the avatar images of the account's profiles.
        @Suppress("UNCHECKED_CAST")
        return flow<Any?> { FlatMapLatestCollector(this@UserProfileRepository)(this, masterUserId) } as Flow<List<User>>
    }

    override suspend fun isProfileSetupCompleted(): Boolean? {
        // firstOrNull gives null when the stored flag's flow completes without emitting.
        return profileSetupCompleted().flow.firstOrNull() as Boolean?
    }

    override suspend fun setProfileSetupCompleted() {
        profileSetupCompleted().set(true)
    }

    override suspend fun fetchAvatars(): Result<List<Avatar>> {
        val result = remoteDataSource.fetchAvatars()
        // On success each avatar DTO is mapped through AvatarMapper. An error passes through
        // unchanged.
        return when (result) {
            is Result.Success -> Result.Success(result.data.map(AvatarMapper))
            is Result.Error -> result
        }
    }

    override suspend fun updateProfileDetails(
        userId: String,
        username: String,
        avatarId: String?
    ): Result<Unit> {
        val updateResult = remoteDataSource.updateUserProfile(userId, username, avatarId)

        // Only a successful update reaches the local store.
        if (updateResult !is Result.Success) return updateResult.asUnitResult()

        // The profile as the server returns it replaces the stored one.
        saveProfile(updateResult.data)
        return updateResult.asUnitResult()
    }

    override suspend fun setProfileVisibility(username: String, child: Boolean, avatarId: String?): Result<Unit> {
        // Creates the profile remotely, then stores the returned profile the same way
        // updateProfileDetails does.
        val updateResult = remoteDataSource.createUserProfile(username, child, avatarId)

        if (updateResult !is Result.Success) return updateResult.asUnitResult()

        saveProfile(updateResult.data)
        return updateResult.asUnitResult()
    }

    /**
     * Stores the profile and its avatar under the current master user; without one nothing is
     * stored, yet the remote change is already applied.
     */
    private suspend fun saveProfile(profile: UserProfileDto) {
        val currentMasterUserId = getMasterUserIdFlow().firstOrNull()
        if (currentMasterUserId == null) {
            logError { "Unable to persist profile: no master user id available" }
            return
        }
        val entity = ContentMappers.userProfileEntityMapper.map(profile, currentMasterUserId)
        // The insert replaces a stored row of the same profile.
        localDataSource.profileDao.insertUserProfiles(listOf(entity))
        // A profile without an avatar leaves all stored avatar images untouched.
        profile.avatar?.let { saveAvatar(it) }
    }

    /**
     * Replaces the stored images for this avatar id under the AVATAR entity type with the mapped
     * list from the DTO.
     */
    suspend fun saveAvatar(profileDto: AvatarDto) {
        val avatarList = RoleListMapper(profileDto.images, ImageDtoMappingContainer(profileDto.id, EntityType.AVATAR))
        localDataSource.avatarDao.replaceImages(profileDto.id, EntityType.AVATAR, avatarList.toMutableList())
    }

    /** The images of one avatar. */
    private fun avatarImages(avatarId: String): Flow<List<ImageEntity>> =
        (localDataSource.avatarDao.getEntityImages(avatarId, EntityType.AVATAR) ?: flowOf(emptyList()))
            .map { images -> images.orEmpty().filterNotNull() }

    /** Whether the profile selection was completed once; a stored flag of the session store. */
    private fun profileSetupCompleted() = (localDataSource.sessionStore as ListingRepository).senaryQuery()
}
