/*
 * Declares the Retrofit HTTP endpoints for releases, tracks, series, artists, groups, banners,
 * users, ratings, progress, bookmarks, codes and charges. Each method is a suspend function
 * returning a retrofit2 Response, so a non-2xx status comes back as a value and callers must check
 * success themselves. Paths are relative to the Retrofit base URL, except headStream, which takes
 * a full URL. Image sizes, paging and embedded data are sent as request headers such as
 * X-Release-Cover-Sizes, Range and X-Include, with string values built by the caller. Every
 * mutating call on groups, releases, ratings and bookmarks sends a change id in X-Base-Change and
 * a timestamp in X-Change-Timestamp.
 */
package api2

import no.rensavo.data.common.model.dto.ActorsCollectionResultDto
import no.rensavo.data.common.model.dto.AvatarCollectionResultDto
import no.rensavo.data.common.model.dto.BalanceCollectionResultDto
import no.rensavo.data.common.model.dto.BookmarkCollectionResultDto
import no.rensavo.data.common.model.dto.BookmarkMutationDto
import no.rensavo.data.common.model.dto.ChangeCollectionResultDto
import no.rensavo.data.common.model.dto.ChargeBodyDto
import no.rensavo.data.common.model.dto.CollectionRatingResultDto
import no.rensavo.data.common.model.dto.EmailDto
import no.rensavo.data.common.model.dto.MsisdnDto
import no.rensavo.data.common.model.dto.ProgressCollectionResultDto
import no.rensavo.data.common.model.dto.RatingCreateDto
import no.rensavo.data.common.model.dto.RatingUpdateDto
import no.rensavo.data.common.model.dto.ReleaseFeaturesCollectionResultDto
import no.rensavo.data.common.model.dto.ReleaseGroupPatchDto
import no.rensavo.data.common.model.dto.ReleaseGroupsCollectionResultDto
import no.rensavo.data.common.model.dto.ReleaseIdDto
import no.rensavo.data.common.model.dto.ReleaseMutationDto
import no.rensavo.data.common.model.dto.ReleasesAlternateCollectionResultDto
import no.rensavo.data.common.model.dto.ReleasesCollectionResultDto
import no.rensavo.data.common.model.dto.ReleasesIdCollectionResultDto
import no.rensavo.data.common.model.dto.SeriesCollectionResultDto
import no.rensavo.data.common.model.dto.SingleActorBioDto
import no.rensavo.sdk.android.apiclient.data.model.dto.SingleActorResultDto
import no.rensavo.sdk.android.apiclient.data.model.dto.SingleNorleRelResultDto
import no.rensavo.data.common.model.dto.SingleBookmarkResultDto
import no.rensavo.data.common.model.dto.SingleLayoutResultDto
import no.rensavo.sdk.android.apiclient.data.model.dto.SingleRatingResultDto
import no.rensavo.data.common.model.dto.SingleReleaseGroupPatchDto
import no.rensavo.data.common.model.dto.SingleReleaseGroupResultDto
import no.rensavo.data.common.model.dto.SingleReleaseResultDto
import no.rensavo.data.common.model.dto.SingleSeriesResultDto
import no.rensavo.data.common.model.dto.SingleTrackResultDto
import no.rensavo.data.common.model.dto.SingleUserResultDto
import no.rensavo.data.common.model.dto.UserFeaturesCollectionResultDto
import no.rensavo.data.common.model.dto.UserProfilePatchDto
import no.rensavo.data.common.model.dto.UserProfilesCollectionResultDto
import okhttp3.ResponseBody
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.HEAD
import retrofit2.http.Header
import retrofit2.http.Headers
import retrofit2.http.PATCH
import retrofit2.http.Path
import retrofit2.http.POST
import retrofit2.http.Query
import retrofit2.http.Url

interface BeatApiService {

    /**
     * Free-text search on the releases collection. The same GET releases path is reused further
     * down with series_id, release_group_id, banner_group_id or rated_by filters in place of
     * query, so the query parameters alone decide which list comes back.
     */
    @GET("releases")
    suspend fun searchReleases(
        @Query("query") query: String,
        @Header("Range") range: String,
        @Header("X-Release-Cover-Sizes") preferredCoverWidth: String
    ): Response<ReleasesCollectionResultDto>

    /**
     * The X-Include and cover-size values are sent exactly as given. Joinable.joinItems can build
     * a comma-joined value from a list.
     */
    @GET("releases/{releaseId}")
    suspend fun getRelease(
        @Path("releaseId") releaseId: String,
        @Header("X-Release-Cover-Sizes") preferredCoverWidth: String,
        @Header("X-Include") inclusionHeaders: String
    ): Response<SingleReleaseResultDto>

    /**
     * Uses the same path slot as getRelease, plus a fixed ns=isbn query written into the relative
     * URL. Retrofit keeps that static query and adds no cover-size or X-Include headers here.
     */
    @GET("releases/{isbn}?ns=isbn")
    suspend fun getReleaseByIsbn(
        @Path("isbn") isbn: String
    ): Response<SingleReleaseResultDto>

    /**
     * The static X-Include: release header goes out on every call, so callers cannot choose
     * different embedded data for a track.
     */
    @GET("tracks/{trackId}")
    @Headers("X-Include: release")
    suspend fun getTrack(
        @Path("trackId") trackId: String
    ): Response<SingleTrackResultDto>

    /**
     * Returns the bookmarks for one release's tracks, one Range-selected page at a time.
     */
    @GET("releases/{releaseId}/tracks/bookmarks")
    suspend fun getTrackBookmarks(
        @Path("releaseId") releaseId: String,
        @Header("Range") range: String
    ): Response<BookmarkCollectionResultDto>

    @GET("releases/{releaseId}/recommended/releases")
    suspend fun getRecommendedReleases(
        @Path("releaseId") releaseId: String,
        @Header("X-Release-Cover-Sizes") preferredImageWidths: String
    ): Response<ReleasesCollectionResultDto>

    @GET("releases/{releaseId}/related/releases")
    suspend fun getRelatedReleases(
        @Path("releaseId") releaseId: String,
        @Header("X-Release-Cover-Sizes") preferredImageWidths: String
    ): Response<ReleasesCollectionResultDto>

    @HEAD
    suspend fun headStream(
        @Url streamUrl: String
    ): Response<Void>


    @GET("series/{seriesId}")
    suspend fun getSeries(
        @Path("seriesId") seriesId: String,
        @Header("X-Series-Image-Sizes") preferredCoverWidth: String
    ): Response<SingleSeriesResultDto>

    @GET("series")
    suspend fun searchSeries(
        @Query("query") query: String,
        @Header("Range") range: String,
        @Header("X-Series-Image-Sizes") preferredCoverWidth: String
    ): Response<SeriesCollectionResultDto>

    /**
     * release_number is passed through unchanged as a query value. Range still controls paging
     * within the filtered result.
     */
    @GET("releases")
    suspend fun getReleasesInSeries(
        @Query("series_id") seriesId: String,
        @Query("release_number") releaseNumberRange: String,
        @Header("X-Release-Cover-Sizes") preferredImageWidths: String,
        @Header("Range") range: String
    ): Response<ReleasesCollectionResultDto>


    /**
     * The artist endpoints take an actorId. The path says artists, while the parameters and DTOs
     * say actor.
     */
    @GET("artists/{actorId}")
    suspend fun getArtist(
        @Path("actorId") actorId: String,
        @Header("X-Artist-Image-Sizes") preferredImageWidth: String
    ): Response<SingleActorResultDto>

    @GET("artists/{actorId}/bio")
    suspend fun getArtistBio(
        @Path("actorId") actorId: String
    ): Response<SingleActorBioDto>

    @GET("artists")
    suspend fun searchArtists(
        @Query("query") query: String,
        @Header("Range") range: String,
        @Header("X-Artist-Image-Sizes") preferredCoverWidth: String
    ): Response<ActorsCollectionResultDto>

    @GET("artists/{actorId}/releases/top")
    suspend fun getArtistTopReleases(
        @Path("actorId") actorId: String,
        @Header("X-Release-Cover-Sizes") preferredCoverWidth: String
    ): Response<ReleasesCollectionResultDto>

    @GET("avatars")
    suspend fun getAvatars(
        @Header("X-Avatar-Image-Sizes") preferredImageWidths: String
    ): Response<AvatarCollectionResultDto>


    @GET("releases/groups/{groupId}")
    suspend fun getReleaseGroup(
        @Path("groupId") groupId: String,
        @Header("X-Release-Cover-Sizes") preferredImageWidths: String
    ): Response<SingleReleaseGroupResultDto>

    /**
     * Creates a group from the same ReleaseGroupPatchDto that patchReleaseGroup sends, but the
     * result type differs: this returns SingleReleaseGroupResultDto and the patch returns
     * SingleReleaseGroupPatchDto. The Long changeId is sent as its decimal text.
     */
    @POST("releases/groups")
    suspend fun createReleaseGroup(
        @Body userReleaseGroup: ReleaseGroupPatchDto,
        @Header("X-Base-Change") changeId: Long,
        @Header("X-Change-Timestamp") timestamp: String
    ): Response<SingleReleaseGroupResultDto>

    @PATCH("releases/groups/{groupId}")
    suspend fun patchReleaseGroup(
        @Path("groupId") groupId: String,
        @Body patch: ReleaseGroupPatchDto,
        @Header("X-Base-Change") changeId: Long,
        @Header("X-Change-Timestamp") timestamp: String
    ): Response<SingleReleaseGroupPatchDto>

    /**
     * The release id is wrapped in a ReleaseIdDto body rather than put in the path. The raw
     * ResponseBody is returned unparsed, and the caller must consume or close it to free the
     * connection.
     */
    @POST("releases/groups/{groupId}/releases")
    suspend fun addReleaseToGroup(
        @Path("groupId") groupId: String,
        @Body releaseId: ReleaseIdDto,
        @Header("X-Base-Change") changeId: Long,
        @Header("X-Change-Timestamp") timestamp: String
    ): Response<ResponseBody>

    @DELETE("releases/groups/{groupId}/releases/{releaseId}")
    suspend fun deleteGroupRelease(
        @Path("groupId") groupId: String,
        @Path("releaseId") releaseId: String,
        @Header("X-Base-Change") changeId: Long,
        @Header("X-Change-Timestamp") timestamp: String
    ): Response<ResponseBody>

    /**
     * The Unit result tells Retrofit not to parse any body on success.
     */
    @DELETE("releases/groups/{releaseGroupId}")
    suspend fun deleteReleaseGroup(
        @Path("releaseGroupId") releaseGroupId: String,
        @Header("X-Base-Change") changeId: Long,
        @Header("X-Change-Timestamp") timestamp: String
    ): Response<Unit>

    /**
     * Patches one release with a ReleaseMutationDto under the same change headers as the group
     * calls. Nothing is parsed from a successful response.
     */
    @PATCH("releases/{releaseId}")
    suspend fun patchRelease(
        @Path("releaseId") releaseId: String,
        @Body body: ReleaseMutationDto,
        @Header("X-Base-Change") changeId: Long,
        @Header("X-Change-Timestamp") timestamp: String
    ): Response<Unit>

    @GET("releases")
    suspend fun getReleasesByGroup(
        @Query("release_group_id") releaseGroupId: String,
        @Header("X-Release-Cover-Sizes") preferredImageWidths: String,
        @Header("Range") range: String
    ): Response<ReleasesCollectionResultDto>

    /**
     * The placeholder is id while the Kotlin parameter is releaseId. Retrofit matches the
     * annotation name, not the parameter name.
     */
    @GET("releases/{id}/alternates")
    suspend fun getAlternateReleases(
        @Path("id") releaseId: String
    ): Response<ReleasesAlternateCollectionResultDto>

    /**
     * groupAlias fills the same path position that groupId fills in getReleaseGroup.
     */
    @GET("releases/groups/{groupAlias}/releases")
    suspend fun getReleasesInGroup(
        @Path("groupAlias") groupAlias: String,
        @Header("Range") range: String,
        @Header("X-Release-Cover-Sizes") preferredImageWidths: String,
        @Header("X-Include") inclusionHeaders: String
    ): Response<ReleasesCollectionResultDto>

    /**
     * response_type=id is fixed in the URL, and Retrofit appends release_ids after it as a second
     * query parameter. The trailing comma after the parameter is valid Kotlin.
     */
    @GET("releases/groups/{groupAlias}/releases?response_type=id")
    suspend fun getReleaseIdsInGroup(
        @Path("groupAlias") groupAlias: String,
        @Query("release_ids") releaseIds: String,
    ): Response<ReleasesIdCollectionResultDto>

    /**
     * Shares GET features with getUserFeatures. This call filters by entity ids, feature names and
     * entity type, while getUserFeatures sends no parameters.
     */
    @GET("features")
    suspend fun getReleaseFeatures(
        @Query("entity_id") releaseIds: String,
        @Query("name") featureNames: String,
        @Query("entity_type") entityType: String
    ): Response<ReleaseFeaturesCollectionResultDto>


    /**
     * The norleRel calls map to the banners/groups path and the X-Banner-Image-Sizes header.
     */
    @GET("banners/groups/{norleRelId}")
    suspend fun getNorleRel(
        @Path("norleRelId") norleRelId: String,
        @Header("X-Banner-Image-Sizes") preferredImageWidths: String
    ): Response<SingleNorleRelResultDto>

    @GET("layouts/home")
    suspend fun getHomePageLayout(): Response<SingleLayoutResultDto>

    /**
     * Lists the releases of one banner group through the banner_group_id filter on the shared
     * releases path.
     */
    @GET("releases")
    suspend fun getReleasesByNorleRel(
        @Query("banner_group_id") norleRelId: String,
        @Header("X-Release-Cover-Sizes") preferredImageWidths: String,
        @Header("Range") range: String
    ): Response<ReleasesCollectionResultDto>

    /**
     * The avatar size header affects only the image sizes in the returned user.
     */
    @PATCH("users/{userId}")
    suspend fun updateUserProfile(
        @Path("userId") userId: String,
        @Body body: UserProfilePatchDto,
        @Header("X-Avatar-Image-Sizes") preferredImageWidths: String
    ): Response<SingleUserResultDto>

    /**
     * createUser and loginUserWithMsisdn both POST to users. Only the body type,
     * UserProfilePatchDto or MsisdnDto, tells them apart.
     */
    @POST("users")
    suspend fun createUser(
        @Body user: UserProfilePatchDto,
        @Header("X-Avatar-Image-Sizes") preferredImageWidths: String
    ): Response<SingleUserResultDto>

    /**
     * Retrofit sends the Boolean accountUsers as the text true or false.
     */
    @GET("users")
    suspend fun getUserProfiles(
        @Query("account_users") accountUsers: Boolean,
        @Header("Range") range: String,
        @Header("X-Avatar-Image-Sizes") preferredImageWidths: String
    ): Response<UserProfilesCollectionResultDto>

    @GET("users/{userId}/balances")
    suspend fun getUserBalances(@Path("userId") userId: String): Response<BalanceCollectionResultDto>

    /**
     * The login response is returned as a raw ResponseBody, so the caller reads and closes it.
     */
    @POST("users")
    suspend fun loginUserWithMsisdn(@Body msisdn: MsisdnDto): Response<ResponseBody>

    /**
     * Deletes the user with no change headers and parses no body.
     */
    @DELETE("users/{userId}")
    suspend fun deleteUser(@Path("userId") userId: String): Response<Unit>

    /**
     * changeId is a String query value here, while the mutation calls send their change id as a
     * Long header.
     */
    @GET("users/{userId}/changes")
    suspend fun getUserChanges(
        @Path("userId") userId: String,
        @Query("base_change_id") changeId: String
    ): Response<ChangeCollectionResultDto>

    /**
     * Sends HEAD to the same changes path as getUserChanges, so only the status and headers come
     * back, without the change list.
     */
    @HEAD("users/{userId}/changes")
    suspend fun checkUserChanges(@Path("userId") userId: String): Response<Void>

    /**
     * Posts an email in an EmailDto to the user's credentials collection.
     */
    @POST("users/{userId}/credentials")
    suspend fun addUserEmail(
        @Path("userId") userId: String,
        @Body emailDto: EmailDto
    ): Response<ResponseBody>

    @GET("users/{userId}/favourites/releases")
    suspend fun getUserFavoriteReleases(
        @Path("userId") userId: String,
        @Header("Range") range: String,
        @Header("X-Release-Cover-Sizes") preferredImageWidths: String
    ): Response<ReleasesCollectionResultDto>

    @GET("features")
    suspend fun getUserFeatures(): Response<UserFeaturesCollectionResultDto>

    @GET("users/{userId}/releases/groups")
    @Headers(value = ["X-Include: group-releases"])
    suspend fun getUserReleaseGroups(
        @Path("userId") userId: String,
        @Header("Range") range: String,
        @Header("X-Release-Cover-Sizes") preferredImageWidths: String
    ): Response<ReleaseGroupsCollectionResultDto>


    @POST("ratings")
    suspend fun createRating(
        @Body rating: RatingCreateDto,
        @Header("X-Base-Change") changeId: Long,
        @Header("X-Change-Timestamp") timestamp: String
    ): Response<SingleRatingResultDto>

    /**
     * Filters ratings by entity id and type, with no Range header. getReleaseRatings reaches a
     * release's ratings through the path and pages them.
     */
    @GET("ratings")
    suspend fun getRatings(
        @Query("entity_id") entityId: String,
        @Query("entity_type") entityType: String
    ): Response<CollectionRatingResultDto>

    @PATCH("ratings/{ratingId}")
    suspend fun patchRating(
        @Path("ratingId") ratingId: String,
        @Body rating: RatingUpdateDto,
        @Header("X-Base-Change") changeId: Long,
        @Header("X-Change-Timestamp") timestamp: String
    ): Response<SingleRatingResultDto>

    @GET("releases/{releaseId}/ratings")
    suspend fun getReleaseRatings(
        @Path("releaseId") releaseId: String,
        @Header("Range") range: String
    ): Response<CollectionRatingResultDto>

    /**
     * The rated_by filter on the shared releases path lists the releases a user has rated.
     */
    @GET("releases")
    suspend fun getReleasesRatedBy(
        @Query("rated_by") userId: String,
        @Header("Range") range: String,
        @Header("X-Release-Cover-Sizes") preferredImageWidths: String
    ): Response<ReleasesCollectionResultDto>


    /**
     * Sends no filter and no Range header. getProgresses narrows by entity and pages.
     */
    @GET("progresses")
    suspend fun getAllProgresses(): Response<ProgressCollectionResultDto>

    @GET("progresses")
    suspend fun getProgresses(
        @Query("entity_type") entityType: String,
        @Query("entity_id") entityId: String,
        @Header("Range") range: String
    ): Response<ProgressCollectionResultDto>

    /**
     * Creates a bookmark from a BookmarkMutationDto and returns the stored bookmark.
     * deleteTrackBookmark removes one by id under the same change headers.
     */
    @POST("bookmarks")
    suspend fun addTrackBookmark(
        @Body bookmark: BookmarkMutationDto,
        @Header("X-Base-Change") changeId: Long,
        @Header("X-Change-Timestamp") timestamp: String
    ): Response<SingleBookmarkResultDto>


    @DELETE("bookmarks/{bookmarkId}")
    suspend fun deleteTrackBookmark(
        @Path("bookmarkId") bookmarkId: String,
        @Header("X-Base-Change") changeId: Long,
        @Header("X-Change-Timestamp") timestamp: String
    ): Response<ResponseBody>

    /**
     * Posts the same MsisdnDto as loginUserWithMsisdn, but to codes.
     */
    @POST("codes")
    suspend fun requestVerificationCode(@Body msisdn: MsisdnDto): Response<ResponseBody>

    /**
     * The charge result comes back as an unparsed ResponseBody.
     */
    @POST("charges")
    suspend fun createCharge(
        @Body charge: ChargeBodyDto
    ): Response<ResponseBody>
}
