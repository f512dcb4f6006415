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
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.transformLatest
import logging.logError
import mapper.ListMapper2
import mapping.toListMapper
import app.model.Avatar
import app.model.EntityType
import app.model.UserProfile as User
import no.rensavo.data.common.model.dto.AvatarDto
import app.session2.UserIdFlow

@OptIn(ExperimentalCoroutinesApi::class)
class UserProfileRepository(
    val localDataSource: ProfileLocalDataSource,
    val remoteDataSource: ProfileRemoteDataSource
) : ProfileRepository {

    override fun getProfileFlow(userId: String): Flow<User?> {
        // transformLatest cancels the avatar observation of the previous entity each time the
        // profile row changes, so only the latest entity is ever mapped.
        return localDataSource.observeProfile(userId)
            .transformLatest { entity ->
                val userFlow: Flow<User?> = if (entity == null) {
                    flowOf(null)
                } else {
                    val avatarId = entity.referenceId
                    if (avatarId != null) {
                        // onStart emits null first, so the user is emitted at once without an
                        // avatar instead of waiting for the avatar row to appear.
                        localDataSource.avatarDao
                            .observe(avatarId, userId, EntityType.AVATAR)
                            .onStart { emit(null) }
                            .map { avatar -> ContentMappers.userMapper.map(entity, avatar) }
                    } else {
                        flowOf(ContentMappers.userMapper.map(entity, null))
                    }
                }
                emitAll(userFlow)
            }
    }

    override suspend fun fetchProfile(userId: String?): Result<Unit> {
        // Without a user id the caller is a guest, so this fails before any network call.
        if (userId == null) return Result.Error(GuestForbiddenError())

        val result = remoteDataSource.fetchUserProfiles()
        // Remote failures are passed on unchanged as a Unit result, and nothing is written
        // locally.
        if (result !is Result.Success) return result.asUnitResult()

        val profiles = result.data
        // Profiles are only persisted once a master user id is known
        val currentMasterUserId = getMasterUserIdFlow().firstOrNull()
        if (currentMasterUserId != null) {
            // associate keeps the last entry per avatar id, so profiles sharing an avatar store
            // its images once.
            val avatarImages = profiles
                .mapNotNull { it.avatar }
                .associate { avatar ->
                    avatar.id to ContentMappers.imageMapper.map(
                        avatar.images,
                        ImageDtoMappingContainer(avatar.id, EntityType.AVATAR)
                    )
                }
            localDataSource.saveAvatars(avatarImages)
            val entities = ListMapper2(ContentMappers.userProfileMapper)(profiles, currentMasterUserId)
            localDataSource.saveProfiles(entities)
        } else {
            // The remote fetch still counts as a success even though nothing was cached.
            logError { "Unable to persist profiles: no master user id available" }
        }

        return result.asUnitResult()
    }

    override suspend fun deleteUserProfile(userId: String): Result<Unit> {
        val result = remoteDataSource.deleteUserProfile(userId)
        if (result is Result.Success) {
            // The local row is removed only after the remote delete succeeds; on failure it stays.
            localDataSource.profileDao.delete(userId)
        }
        return result
    }

    override fun getMasterUserIdFlow(): Flow<String?> {
        return localDataSource.preferences.masterUserId.flow.distinctUntilChanged()
    }

    override fun observeActiveUserProfile(activeUserId: UserIdFlow): Flow<User?> {
        // Switching the active user cancels the previous user's profile flow.
        return activeUserId.transformLatest { userId -> emitAll(getProfileFlow(userId)) }
    }

    override fun observeProfiles(masterUserId: String?): Flow<List<User>> {
        if (masterUserId == null) return flowOf(emptyList())
        return localDataSource.profileDao.observeUserProfiles(masterUserId)
            .map { entities -> entities.map { ContentMappers.userProfileMapper.map(it, null) } }
    }

    override suspend fun isProfileSetupCompleted(): Boolean? {
        // Returns null if the preference flow ends without emitting.
        return localDataSource.preferences.profileSetupCompleted.flow.distinctUntilChanged().firstOrNull()
    }

    override suspend fun setProfileSetupCompleted() {
        localDataSource.preferences.profileSetupCompleted.set(true)
    }

    override suspend fun fetchAvatars(): Result<List<Avatar>> {
        val result = remoteDataSource.fetchAvatars()
        val avatarMapper = ContentMappers.avatarMapper
        val listMapper = toListMapper(avatarMapper, avatarMapper)
        return when (result) {
            is Result.Success -> Result.Success(listMapper(result.data))
            is Result.Error -> result
        }
    }

    override suspend fun updateProfileDetails(
        userId: String,
        updatedFirstName: String?,
        updatedLastName: String?
    ): Result<Unit> {
        val updateResult = remoteDataSource.updateUserProfile(userId, updatedFirstName, updatedLastName)

        if (updateResult !is Result.Success) return updateResult.asUnitResult()

        val profile = updateResult.data
        // Local names come from the arguments, not from the returned profile.
        localDataSource.profileDao.updateNames(userId, updatedFirstName, updatedLastName)
        profile.avatar?.let { saveAvatar(it) }
        return updateResult.asUnitResult()
    }

    override suspend fun setProfileVisibility(userId: String, value1: Boolean, value2: String?): Result<Unit> {
        val updateResult = remoteDataSource.updateProfileVisibility(userId, value1, value2)

        if (updateResult !is Result.Success) return updateResult.asUnitResult()

        val profile = updateResult.data
        val currentMasterUserId = getMasterUserIdFlow().firstOrNull()
        // The remote change is already applied, so the result still reports success.
        if (currentMasterUserId == null) {
            logError { "Unable to persist profile: no master user id available" }
            return updateResult.asUnitResult()
        }

        val domainUser = ContentMappers.userProfileMapper.map(profile, currentMasterUserId)
        localDataSource.profileDao.upsert(domainUser)
        profile.avatar?.let { saveAvatar(it) }
        return updateResult.asUnitResult()
    }

    suspend fun saveAvatar(profileDto: AvatarDto) {
        val avatarList = ContentMappers.imageMapper.map(profileDto.images, ImageDtoMappingContainer(profileDto.id, EntityType.AVATAR))
        localDataSource.avatarDao.persist(profileDto.id, EntityType.AVATAR, avatarList)
    }
}
