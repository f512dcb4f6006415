/*
 * Provides per-user feature toggles and a few account actions for the profile API, backed by a
 * local query source and a remote data source. The observe methods read a stored feature from the
 * local source, selected by a fixed key, for whichever user id the flow currently carries. Remote
 * actions go through the data source's dispatcher and return Result<Unit>. A missing token or
 * profile id yields GuestForbiddenError without any network call. After a successful fetch,
 * features are mapped to entities and saved before the result is returned.
 */
package app.user.profile

import androidx.room.withTransaction
import app.mapping.ContentMappers
import app.profile.ProfileApi
import app.model.FeatureToggle
import app.session2.UserIdFlow
import errors.GuestForbiddenError
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.transformLatest
import app.mapping.ListMapper
import no.rensavo.data.common.model.dto.UserFeaturesCollectionResultDto
import no.rensavo.data.common.model.dto.UserFeatureDto
import okhttp3.ResponseBody
import no.rensavo.data.common.model.dto.EmailDto
import result.Result
import result.toUnitResult

class DefaultUserRepository(
    val queryFactory: UserLocalDataSource,
    val userDataSource: UserRemoteDataSource,

) : ProfileApi {

    override fun observeActivity(user: UserIdFlow): Flow<FeatureToggle.UserProfiles?> {
        // The string key chooses which stored feature is read; the same call pattern with other
        // keys backs the remaining observe methods.
        return queryFactory.fetchPurchasedRelease("profiles", user)
    }

    override fun observeBlocked(user: UserIdFlow): Flow<FeatureToggle.Borrowing?> {
        return queryFactory.fetchPurchasedRelease("borrowing", user)
    }

    @OptIn(ExperimentalCoroutinesApi::class)
    override fun observeFriends(user: UserIdFlow): Flow<FeatureToggle.UserProfiles?> {
        // transformLatest cancels the load for the previous user as soon as a new id arrives, so
        // only the current user's profiles reach the collector.
        return user.transformLatest { userId ->
            // Without a user there is no stored feature to load.
            if (userId == null) emit(null) else LoadProfilesFlatMapContinuation(this, userId, queryFactory)()
        }
    }

    override fun observeAccount(user: UserIdFlow): Flow<FeatureToggle.Wishlist?> {
        return queryFactory.fetchPurchasedRelease("wishlist", user)
    }

    override fun observeSettings(user: UserIdFlow): Flow<FeatureToggle.Favorites?> {
        return queryFactory.fetchPurchasedRelease("favourites", user)
    }

    override suspend fun submitEmail(
        newPassword: String,
        accessToken: String?
    ): Result<Unit> {
        // A null token skips the request entirely and produces GuestForbiddenError; the value
        // passed as newPassword is what gets sent in the EmailDto.
        return accessToken?.let { token ->
            userDataSource.dispatcher.performApiCall(null, SubmitEmailFunction(2, null) as suspend (ResponseBody) -> Unit) {
                userDataSource.apiClient.addUserEmail(
                    token,
                    EmailDto(email = newPassword)
                )
            }
        } ?: Result.Error(GuestForbiddenError())
    }

    override fun observeNotifications(user: UserIdFlow): Flow<FeatureToggle.Purchases?> {
        return queryFactory.fetchPurchasedRelease("purchases", user)
    }

    override suspend fun deleteAccount(confirmationCode: String): Result<Unit> {
        // Forwards the code to submitMsisdn, which makes two remote calls and no local changes.
        return userDataSource.submitMsisdn(confirmationCode)
    }

    override suspend fun fetchUserFeatures(profileId: String?): Result<Unit> {
        // A null profile id returns the guest error before anything is fetched.
        val userId = profileId ?: return Result.Error(GuestForbiddenError())
        val result = userDataSource.dispatcher.performApiCall(
            null, FetchUserFeaturesFunction(2, null) as suspend (UserFeaturesCollectionResultDto) -> List<UserFeatureDto>
        ) { fetchUserFeaturesLambda(userDataSource.apiClient) }
        // Only a successful fetch is stored; on error the local data stays untouched and the error
        // is returned as is.
        if (result is Result.Success) {
            val features = ListMapper(ContentMappers.userFeatureEntityMapper).invoke(result.data, userId)
            // Room's withTransaction rolls back every write in the block if any step throws, so
            // features are never half-saved.
            queryFactory.db.withTransaction { persistUserFeatures(queryFactory, userId, features) }
        }
        // The fetched list is dropped; callers only learn whether the fetch succeeded.
        return result.toUnitResult()
    }

}
