package app.user.profile

import androidx.room.withTransaction
import app.mapping.ContentMappers
import app.profile.ProfileApi
import domain.ProfileSnapshot
import domain.UserProfileDto
import errors.GuestForbiddenError
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.transformLatest
import mapper.ListMapper
import no.rensavo.data.common.model.dto.EmailDto
import repository.ListingRepository
import result.Result
import result.toUnitResult

class DefaultUserRepository(
    val queryFactory: DatabaseQueries,
    val userDataSource: UserRemoteDataSource,

) : ProfileApi {

    /**
     * The observe methods run the same query and differ only in the key string they pass.
     */
    override fun observeActivity(user: ListingRepository): Flow<ProfileSnapshot?> {
        return queryFactory.fetchPurchasedRelease("profiles", user)
    }

    override fun observeBlocked(user: ListingRepository): Flow<ProfileSnapshot?> {
        return queryFactory.fetchPurchasedRelease("borrowing", user)
    }

    /**
     * Each new value from user cancels the work started for the previous one, so only the latest
     * user's friends are emitted.
     */
    @OptIn(ExperimentalCoroutinesApi::class)
    override fun observeFriends(user: ListingRepository): Flow<UserProfileDto> {
        return user.transformLatest(
            LoadProfilesFlatMapContinuation(
                null, queryFactory))
    }

    override fun observeAccount(user: ListingRepository): Flow<ProfileSnapshot?> {
        return queryFactory.fetchPurchasedRelease("wishlist", user)
    }

    override fun observeSettings(user: ListingRepository): Flow<ProfileSnapshot?> {
        return queryFactory.fetchPurchasedRelease("favourites", user)
    }

    override suspend fun submitEmail(
        newPassword: String,
        accessToken: String?
    ): Result<Unit> {
        // A null token means a guest session, so no request is made and GuestForbiddenError is
        // returned.
        return accessToken?.let { token ->
            userDataSource.dispatcher.performApiCall(SubmitEmailFunction(2, null)) {
                userDataSource.apiClient.addUserEmail(
                    token,
                    EmailDto(email = newPassword)
                )
            }
        } ?: Result.Error(GuestForbiddenError())
    }

    override fun observeNotifications(user: ListingRepository): Flow<ProfileSnapshot?> {
        return queryFactory.fetchPurchasedRelease("purchases", user)
    }

    override suspend fun deleteAccount(confirmationCode: String): Result<Unit> {
        return userDataSource.submitMsisdn(confirmationCode)
    }

    override suspend fun fetchUserFeatures(profileId: String): Result<Unit> {
        val result = userDataSource.dispatcher.performApiCall(
            FetchUserFeaturesFunction(2, null),
            FetchUserFeaturesLambda(userDataSource, null)
        )
        // Features are stored only on success, inside one database transaction so a failed write
        // leaves no partial set. The payload is dropped from the returned result either way.
        if (result is Result.Success) {
            val features = ListMapper(ContentMappers.userFeatureMapper).invoke(result.value, profileId)
            queryFactory.db.withTransaction(
                PersistUserFeaturesTransaction(queryFactory, profileId, features, null)
            )
        }
        return result.toUnitResult()
    }

}
