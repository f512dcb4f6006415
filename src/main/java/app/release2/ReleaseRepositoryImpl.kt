package app.release2

import androidx.room.withTransaction
import api2.BeatApiService
import api2.CommonApiCallHandler
import app.content2.AvatarSource
import app.data.SeriesEntryRecord
import app.data.WishlistReleaseEntity
import app.mapping.AlternateMapper
import app.mapping.MediaTypeMapper
import app.mapping.ReleaseLinkMapper
import app.mapping.ReleaseSummaryMapper
import app.model.ReleaseAlternate
import app.model.ReleaseType
import app.model.SortType
import app.data.FavoriteReleaseEntity
import app.data.ReleaseEntity
import app.mapping.ContentMappers
import app.data.PurchasedReleaseEntity
import app.data.migrations.ReleasePersistHandler
import app.mapping.ReleaseDetailMapper2
import app.mapping.ReleaseEntityMappingContainer
import app.data.ReleaseActorRecord
import app.data.AggregatedRatingEntity
import app.data.ImageEntity
import app.data.ReleaseFeatureEntity
import app.data.ReleaseTechnicalProtectionEntity
import app.data.ReleaseExternalIdEntity
import app.model.EntityType
import app.model.DownloadStatus
import app.download3.DownloadController
import app.download3.DownloadStatusSource
import releasedownload.ReleaseDownloadManager
import kotlinx.coroutines.flow.combine
import app.mapping.FeatureMapper
import app.model.PageMetadata
import app.model.ReleaseAccess
import app.model.ReleaseBundle
import app.release.ReleaseApi
import release2.ReleaseRemoteDataSource
import app.useractions.postLibraryStatus
import app.download6.ActionType
import app.releasegroup.BeatReleaseGroupRepository
import app.release.ReleaseListKey
import app.release.ReleaseQuery
import app.release.ReleaseSelectionCriteria
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.transformLatest
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.withContext
import no.rensavo.data.common.model.dto.ReleaseFeaturesCollectionResultDto
import no.rensavo.data.common.model.dto.ReleasesCollectionResultDto
import retrofit2.Response
import no.rensavo.data.common.db.BeatDatabase
import no.rensavo.data.common.model.dto.ReleasesAlternateCollectionResultDto
import no.rensavo.data.common.model.dto.ReleasesIdCollectionResultDto
import no.rensavo.data.common.model.dto.SingleReleaseResultDto
import result.Result
import result.combineResults
import result.toUnitResult
import app.data.PriceEntity
import app.data.TrackProgressRecord
import app.data.ReleaseTrackProgressRecord
import kotlinx.coroutines.coroutineScope

/**
 * The release repository: fetches release data from the backend through [apiService], stores it
 * in [database] and observes it from there. Holds the members that its callers use.
 */
class ReleaseRepositoryImpl(
    val database: BeatDatabase,
    val apiService: BeatApiService,
    val apiCallHandler: CommonApiCallHandler,
    val imagePresets: AvatarSource,
    /** Sends the user's wishlist and favourite changes to the server; without them they stay on the device. */
    private val releaseGroups: BeatReleaseGroupRepository? = null,
    private val releaseRemote: ReleaseRemoteDataSource? = null,
    /** The store the compound fetch writes and the prices are read from; without it (and [releaseRemote]) neither runs. */
    private val localSource: ReleaseLocalDataSource? = null,
    /** The user's downloads and the running downloads' progress, for the criteria that ask for them (includeDownloadStatus, includeActiveDownloadsProgress). */
    private val downloadStatusSource: dagger.Lazy<out DownloadStatusSource>? = null,
    private val downloadController: dagger.Lazy<out DownloadController>? = null,
) : ReleaseApi {

    private val persistHandler = ReleasePersistHandler(database)

    /** The release progress rules the playback totals come from (PlaybackMediaInfoContinuation reads it). */
    @JvmField val delegate = ReleaseUtils()

    // The sources under the names the compound fetch (CompoundDataFetcher) uses; read only when given.
    val remoteDataSource: ReleaseRemoteDataSource
        get() = releaseRemote!!

    val localDataSource: ReleaseLocalDataSource
        get() = localSource!!

    /**
     * The releases this repository paged with fetchByContext, in list order: the first page
     * (position 0) starts them anew, each later page adds its own. A paged list ("see all")
     * observes them by criteria that name no list; each such list has a repository of its own.
     */
    private val pagedReleases = MutableStateFlow<List<ReleaseEntity>>(emptyList())

    /**
     * Fetches the release's alternates (the same work in other release types) and replaces the
     * stored ones with them; nothing is stored when the fetch fails.
     */
    suspend fun fetchReleaseAlternates(releaseId: String): Result<Unit> {
        val result = apiCallHandler.performApiCall(
            null,
            { dto: ReleasesAlternateCollectionResultDto -> dto.releases },
            { apiService.getAlternateReleases(releaseId) },
        )
        return when (result) {
            is Result.Success -> {
                val alternates = result.data.map { AlternateMapper(it, releaseId) }
                if (alternates.isEmpty()) {
                    database.releaseAlternateDao().deleteReleaseAlternates(listOf(releaseId))
                } else {
                    database.releaseAlternateDao().replaceReleaseAlternates(alternates)
                }
                Result.Success(Unit)
            }
            is Result.Error -> result
        }
    }

    /**
     * Fetches and stores the alternates of each of [releaseIds] (the releases a page of [releaseId]
     * lists beside it); the first failure is returned, after every fetch has run.
     */
    @Suppress("UNUSED_PARAMETER")
    suspend fun fetchAlternates(releaseId: String, releaseIds: List<String>): Result<Unit> =
        combineResults(releaseIds.map { fetchReleaseAlternates(it) })

    /** The stored alternates of the release; emits again whenever they change. */
    fun observeReleaseAlternates(releaseId: String): Flow<List<ReleaseAlternate>> =
        database.releaseAlternateDao().observeReleaseAlternates(releaseId)
            .map { alternates -> alternates.map(ReleaseLinkMapper) }

    /**
     * Fetches the release and stores it, so that the details observed from the store are up to
     * date; the user id is not needed for the release itself. With both sources given, its compound
     * data (CompoundDataFetcher) follows; the first failure of that is returned.
     */
    @Suppress("UNUSED_PARAMETER")
    suspend fun refreshRelease(releaseId: String, userId: String?): Result<Unit> {
        val result = apiCallHandler.performApiCall(
            null,
            { dto: SingleReleaseResultDto -> dto.release },
            {
                apiService.getRelease(
                    releaseId,
                    imagePresets.presetWidths(AvatarSource.AvatarType.RELEASE),
                    "",
                )
            },
        )
        return when (result) {
            is Result.Success -> {
                database.syncApi().insertRelease(ReleaseSummaryMapper(result.data))
                persistHandler.saveReleaseData(result.data)
                // Then its authors and narrators with their top releases, its series and the series' releases.
                val compound = if (releaseRemote != null && localSource != null) {
                    coroutineScope { CompoundDataFetcher(this@ReleaseRepositoryImpl, result.data, releaseId)(this) }
                } else {
                    null
                }
                compound as? Result.Error ?: Result.Success(Unit)
            }
            is Result.Error -> result
        }
    }

    /**
     * Asks the backend whether the release is on the user's wishlist (the release group
     * "wishlist") and stores the answer on the phone alone: sent back as a change, an answer that
     * crossed the user's own add or removal would undo it on the server. Without a user there is
     * no wishlist: nothing is asked.
     */
    suspend fun ensureWishlisted(releaseId: String, userId: String?): Result<Unit> {
        if (userId == null) return Result.Success(Unit)
        val result = apiCallHandler.performApiCall(
            null,
            { dto: ReleasesIdCollectionResultDto -> dto.ids.map { it.id } },
            { apiService.getReleaseIdsInGroup(WISHLIST_GROUP, releaseId) },
        )
        return when (result) {
            is Result.Success -> {
                val releases = database.syncApi()
                if (releaseId in result.data) releases.insertWishlistReleases(arrayListOf(WishlistReleaseEntity(releaseId, userId)))
                else releases.deleteWishlistRelease(releaseId, userId)
                Result.Success(Unit)
            }
            is Result.Error -> result
        }
    }

    /** The type of the stored release (audiobook, e-book, podcast); null when it is not stored. */
    override suspend fun fetchUserState(releaseId: String): ReleaseType? =
        database.syncApi().getReleaseType(releaseId)?.let(MediaTypeMapper)

    /** The series and the number in it of the stored release; null when it is not stored. */
    override suspend fun fetchSeriesEntry(releaseId: String): SeriesEntryRecord? =
        database.syncApi().getReleaseSeriesInfo(releaseId)

    /** Puts the release at the front of the user's recent releases; a guest has none. */
    override suspend fun markPlayed(releaseId: String, userId: String?) {
        if (userId != null) database.syncApi().putRecentRelease(releaseId, userId)
    }

    override suspend fun fetchByContextType(key: ReleaseListKey, userName: String?): Result<Unit> =
        when (val result = fetchByContext(key, 0, DEFAULT_PAGE_SIZE, userName)) {
            is Result.Success -> Result.Success(Unit)
            is Result.Error -> result
        }

    override suspend fun fetchReleases(criteria: ReleaseSelectionCriteria, userId: String?): Result<Unit> =
        criteria.releaseContext?.let { fetchByContextType(it, userId) } ?: Result.Success(Unit)

    /**
     * Fetches one page of the list (Range: items=first-last) and stores it: the user's own lists
     * replace the stored list of that user, the others are stored as releases. A user's list is
     * not fetched for a guest.
     */
    override suspend fun fetchByContext(
        key: ReleaseListKey,
        page: Int,
        pageSize: Int,
        userId: String?,
    ): Result<PageMetadata> {
        // A paged list asks for a page by the position of its first item: the last one it shows, plus one.
        val first = page
        val range = "items=$first-${first + pageSize - 1}"
        val widths = imagePresets.presetWidths(AvatarSource.AvatarType.RELEASE)
        val groupAlias = userGroupAlias(key)
        if ((groupAlias != null || key == ReleaseListKey.Reviewed) && userId == null) return Result.Success(PageMetadata(false, null))
        val call: suspend () -> Response<ReleasesCollectionResultDto> = when (key) {
            is ReleaseListKey.Search -> { { apiService.searchReleases(key.query, range, widths) } }
            is ReleaseListKey.Series -> { { apiService.getReleasesInSeries(key.seriesId, key.limit?.let { "1-$it" } ?: "", widths, range) } }
            is ReleaseListKey.ReleaseGroup -> { { apiService.getReleasesByGroup(key.groupId, widths, range) } }
            is ReleaseListKey.NorleRel -> { { apiService.getReleasesByNorleRel(key.groupId, widths, range) } }
            is ReleaseListKey.Top -> { { apiService.getArtistTopReleases(key.actorId, widths) } }
            is ReleaseListKey.Related -> { { apiService.getRelatedReleases(key.releaseId, widths) } }
            ReleaseListKey.Upcoming -> { { apiService.getUserFavoriteReleases(userId!!, range, widths) } }
            // The releases the user has rated, as My Books' Reviewed lists them.
            ReleaseListKey.Reviewed -> { { ReviewedReleasesFetch(remoteDataSource, userId!!)(range) } }
            else -> { { apiService.getReleasesInGroup(groupAlias ?: catalogueGroupAlias(key), range, widths, "") } }
        }
        val result = apiCallHandler.performApiCall(
            null,
            ReleasesResultExtractor,
            call,
        )
        return when (result) {
            is Result.Success -> {
                val entities = result.data.map(ReleaseSummaryMapper)
                // The list is replaced in one transaction, so a screen observing it never reads it emptied; a later page only adds its releases.
                database.withTransaction { if (page == 0) storeReleases(key, userId, entities) else database.syncApi().insertReleases(entities) }
                pagedReleases.update { if (page == 0) entities else (it + entities).distinctBy(ReleaseEntity::releaseId) }
                // The covers, actors, rating, tracks, prices, genres and ids of each release.
                persistHandler.saveReleasesData(result.data)
                // A signed-in user's page asks the server which of its releases the user finished (fetchFinishedReleasesByIds).
                if (userId != null) coroutineScope { HandlePaginatedResultLambda(this@ReleaseRepositoryImpl, result.data, userId).invoke(this) }
                val count = result.data.size
                Result.Success(PageMetadata(count >= pageSize, if (count == 0) null else first + count - 1))
            }
            is Result.Error -> result
        }
    }

    private suspend fun storeReleases(key: ReleaseListKey, userId: String?, releases: List<ReleaseEntity>) {
        val store = database.syncApi()
        when {
            key is ReleaseListKey.Series -> store.replaceSeriesReleases(key.seriesId, releases)
            key is ReleaseListKey.Top -> store.replaceActorTopReleases(key.actorId, releases)
            key is ReleaseListKey.Related -> store.replaceRelatedReleases(key.releaseId, releases)
            userId == null -> store.insertReleases(releases)
            key is ReleaseListKey.Purchased -> store.replacePurchasedReleases(userId, releases)
            key == ReleaseListKey.Trending -> store.replaceRecentReleases(userId, releases)
            key == ReleaseListKey.Latest -> store.replaceFinishedReleases(userId, releases)
            key == ReleaseListKey.Charts -> store.replaceWishlistReleases(userId, releases)
            key == ReleaseListKey.Upcoming -> store.replaceFavoriteReleases(userId, releases)
            key == ReleaseListKey.Reviewed -> store.replaceReviewedReleases(userId, releases)
            else -> store.insertReleases(releases)
        }
    }

    /** The alias of the user's own release group the key names; null for the other lists. */
    private fun userGroupAlias(key: ReleaseListKey): String? = when (key) {
        is ReleaseListKey.Purchased -> "purchased"
        ReleaseListKey.Trending -> "recent"
        ReleaseListKey.Latest -> "finished"
        ReleaseListKey.Charts -> WISHLIST_GROUP
        ReleaseListKey.Upcoming -> "favorites"
        else -> null
    }

    private fun catalogueGroupAlias(key: ReleaseListKey): String = when (key) {
        ReleaseListKey.NewReleases -> "new"
        ReleaseListKey.Popular -> "popular"
        ReleaseListKey.Recommended -> "recommended"
        ReleaseListKey.Featured -> "featured"
        else -> key.toString().lowercase()
    }

    /**
     * The stored releases of the context for the user, as bundles; lists the store holds no table
     * for stay empty.
     */
    @OptIn(ExperimentalCoroutinesApi::class)
    override fun observeByContext(
        userIdFlow: Flow<String?>,
        criteria: ReleaseSelectionCriteria,
    ): Flow<List<ReleaseBundle>> = userIdFlow.flatMapLatest { userId ->
        val store = database.syncApi()
        val key = criteria.releaseContext
        val rows: Flow<*> = when {
            key == null -> pagedReleases
            key is ReleaseListKey.Series -> key.limit?.let { store.getSeriesReleasesWithLimit(it, key.seriesId) }
                ?: store.getSeriesReleases(key.seriesId)
            key is ReleaseListKey.Top -> store.getActorTopReleases(key.actorId)
            key is ReleaseListKey.Related -> store.getRelatedReleases(key.releaseId)
            key is ReleaseListKey.ReleaseGroup -> store.getReleaseGroupReleases(key.groupId)
            userId == null -> flowOf(emptyList<ReleaseBundle>())
            key is ReleaseListKey.Purchased -> store.getPurchasedReleases(userId)
            key == ReleaseListKey.Latest -> store.getFinishedReleases(userId)
            key == ReleaseListKey.Charts -> store.getWishlistReleases(userId)
            key == ReleaseListKey.Upcoming -> store.getFavoriteReleases(userId)
            key == ReleaseListKey.Downloaded -> flow { DownloadedReleasesLoad(emptyList(), store)(this, userId) }
            key == ReleaseListKey.Reviewed -> flow { ReviewedReleasesLoad(emptyList(), store)(this, userId) }
            key == ReleaseListKey.Trending -> recentReleases(userId)
            else -> flowOf(emptyList<ReleaseBundle>())
        }
        val mediaOf = userId.takeIf { criteria.includeMediaInfo }
        // With includeFinishedStatus, each row says whether the user finished it (the rows' "Finished" label).
        val finished = if (criteria.includeFinishedStatus && userId != null) store.getFinishedReleases(userId).map { done -> (done as? List<*>).orEmpty().filterIsInstance<ReleaseEntity>().map { it.releaseId }.toSet() } else flowOf(null)
        bundlesOf(rows.map { (it as? List<*>).orEmpty().filterIsInstance<ReleaseEntity>() }, mediaOf, userId, criteria)
            .combine(finished) { list, done -> if (done == null) list else list.map { it.copy(isFinished = it.release.id in done) } }
            .map { sorted(it, criteria.sortType) }
    }

    /**
     * The user's recent releases (the recent list fetched from the server or a release played here) in which the user
     * has track progress, the latest played first: the recent list joined with the progress (observeMediaProgress).
     */
    @OptIn(ExperimentalCoroutinesApi::class)
    private fun recentReleases(userId: String): Flow<List<ReleaseEntity>> =
        (database.mediaProgressDao().observeMediaProgress(userId) as Flow<List<*>>).flatMapLatest { rows ->
            val order = rows.filterIsInstance<ReleaseTrackProgressRecord>().groupBy { it.releaseId }
                .mapValues { (_, records) -> records.mapNotNull { maxOf(it.trackProgress.localPositionChangedAt, it.trackProgress.remotePositionChangedAt, nullsFirst()) }.maxOrNull() }
                .entries.sortedWith(compareByDescending(nullsFirst()) { it.value }).map { it.key }
            if (order.isEmpty()) return@flatMapLatest flowOf(emptyList<ReleaseEntity>())
            database.syncApi().getReleasesByIds(ArrayList(order))
                .map { (it as? List<*>).orEmpty().filterIsInstance<ReleaseEntity>().sortedBy { release -> order.indexOf(release.releaseId) } }
        }

    /**
     * The reading ratio of the track whose position changed last (locally or on the server, the
     * newer one); a first fetched position stands in the local ratio (ContentMappers.ProgressMapper).
     */
    private fun readerRatio(tracks: List<TrackProgressRecord>): Float? = tracks.mapNotNull {
        if (compareValues(it.localPositionChangedAt, it.remotePositionChangedAt) < 0) {
            it.remotePositionChangedAt?.let { at -> at to (it.remotePositionRatio ?: it.localPositionRatio) }
        } else {
            it.localPositionChangedAt?.let { at -> at to (it.localPositionRatio ?: it.remotePositionRatio) }
        }
    }.maxByOrNull { it.first }?.second

    /** The releases in the order the user picked; NONE keeps the list's own order. */
    private fun sorted(releases: List<ReleaseBundle>, sortType: SortType): List<ReleaseBundle> = when (sortType) {
        SortType.NONE -> releases
        SortType.TITLE -> releases.sortedBy { it.release.title.lowercase() }
        SortType.AUTHOR_NAME -> releases.sortedBy { (it.author?.sortName ?: it.author?.name)?.lowercase() }
        SortType.DATE_OF_PUBLICATION -> releases.sortedByDescending { it.release.releaseDate }
    }

    /**
     * Maps the stored release rows to bundles with ReleaseDetailMapper2, each with its stored
     * cover images and actors; the other lookups stay empty. The flow follows the rows, images
     * and actors as they change.
     */
    @OptIn(ExperimentalCoroutinesApi::class)
    private fun bundlesOf(rows: Flow<List<ReleaseEntity>>, mediaOf: String? = null, userId: String? = null, criteria: ReleaseSelectionCriteria? = null): Flow<List<ReleaseBundle>> = rows.flatMapLatest { entities ->
        if (entities.isEmpty()) return@flatMapLatest flowOf(emptyList<ReleaseBundle>())
        val ids = entities.map { it.releaseId }
        @Suppress("UNCHECKED_CAST")
        val actorRows = database.actorDao().observeActorsForReleases(ids) as Flow<List<Any?>>
        // With mediaOf (a user), each release's listening totals over its tracks with that user's progress.
        val tracks = mediaOf?.let { database.trackDao().observeTracksWithProgressForReleases(it, ids) } ?: flowOf(null)
        // With the criteria's download flags, the user's download of each release and the running downloads' percentages.
        val statuses = downloadStatusSource?.takeIf { criteria?.includeDownloadStatus == true }?.let { ReleaseDownloadManager().observeStatuses(it.get(), ids, flowOf(userId)) } ?: flowOf(null)
        val running = downloadController?.takeIf { criteria?.includeActiveDownloadsProgress == true }?.get()?.downloadProgress ?: flowOf(null)
        combine(database.imageDao().getImagesByIds(ids.toMutableList(), EntityType.RELEASE)!!, actorRows, tracks, statuses, running) { images, actors, progress, downloads, percent ->
            val totals = progress?.groupBy { it.track.releaseId }?.mapValues { computeTotals(it.value) }
            val container = ReleaseEntityMappingContainer(
                images = images.orEmpty().filterNotNull().groupBy { it.entityId },
                actors = actors.filterIsInstance<ReleaseActorRecord>().groupBy { it.releaseId },
                playbackPosition = totals?.mapNotNull { (id, total) -> total?.position?.let { id to it } }?.toMap(),
                duration = totals?.mapNotNull { (id, total) -> total?.let { id to it.duration } }?.toMap(),
                downloadStatuses = downloads,
                activeDownloadsProgress = percent,
            )
            entities.map { ReleaseDetailMapper2(it, container) }
        }
    }

    override fun observeReleases(userIdFlow: Flow<String?>, query: ReleaseQuery): Flow<List<ReleaseBundle>> =
        observeByContext(userIdFlow, query.criteria.copy(sortType = query.sortType))

    /** The stored release with its authors, for the user the flow names. */
    @OptIn(ExperimentalCoroutinesApi::class)
    override fun observeMetadata(releaseId: String, userIdFlow: Flow<String?>): Flow<ReleaseBundle?> =
        userIdFlow.flatMapLatest { bundlesOf(database.syncApi().getRelease(releaseId).map { listOfNotNull(it as? ReleaseEntity) }) }
            .map { it.firstOrNull() }

    @OptIn(ExperimentalCoroutinesApi::class)
    override fun observeRelease(
        releaseId: String,
        userIdFlow: Flow<String?>,
        selectionCriteria: ReleaseSelectionCriteria,
    ): Flow<ReleaseBundle?> = userIdFlow.flatMapLatest { userId ->
        val store = database.syncApi()
        val user = userId ?: ""
        val ids = listOf(releaseId)
        // A lookup the criteria leave out (or a user's state for a guest) emits a single null.
        fun optional(include: Boolean, source: () -> Flow<*>): Flow<Any?> = if (include) source() else flowOf(null)
        val sources = listOf(
            store.getRelease(releaseId),
            database.imageDao().getImagesByIds(mutableListOf(releaseId), EntityType.RELEASE)!!,
            database.actorDao().observeActorsForReleases(ids),
            optional(selectionCriteria.includeFeatures) { database.releaseFeatureDao().observeReleaseFeature(user, releaseId) },
            optional(selectionCriteria.includeWishlistStatus && userId != null) { store.isWishlistRelease(releaseId, user) },
            optional(selectionCriteria.includeFavoriteStatus && userId != null) { store.isFavoriteRelease(releaseId, user) },
            optional(selectionCriteria.includeFinishedStatus && userId != null) { store.isFinishedRelease(releaseId, user) },
            optional(selectionCriteria.includeRating) { database.aggregatedRatingDao().getAggregatedRating(releaseId) },
            optional(selectionCriteria.includeProtectionSupportedStatus) {
                database.releaseTechnicalProtectionDao().observeReleaseProtections(releaseId)
            },
            optional(selectionCriteria.includePrice && localSource != null) {
                loadPrices(userId, emptyMap<String, List<PriceEntity>>(), localDataSource, releaseId)
            },
            optional(selectionCriteria.includeMediaInfo) { database.trackDao().observeTracksWithProgress(userId, releaseId) },
            optional(selectionCriteria.includeExternalIds) { database.releaseDao2().getReleases(releaseId) },
            optional(selectionCriteria.includeDownloadStatus && downloadStatusSource != null) { downloadStatusSource!!.get().observeReleaseDownload(releaseId, flowOf(userId)) },
        )
        combine(sources) { values ->
            val entity = values[0] as? ReleaseEntity ?: return@combine null
            // The user's progress over the release's tracks: its totals, or for an e-book the place read last.
            val tracks = (values[10] as? List<*>)?.filterIsInstance<TrackProgressRecord>()
            val totals = tracks?.let(::computeTotals)
            val container = ReleaseEntityMappingContainer(
                images = mapOf(releaseId to (values[1] as? List<*>).orEmpty().filterIsInstance<ImageEntity>()),
                actors = mapOf(releaseId to (values[2] as? List<*>).orEmpty().filterIsInstance<ReleaseActorRecord>()),
                ratings = (values[7] as? AggregatedRatingEntity)?.let { mapOf(releaseId to it) },
                finishedReleases = ids.filter { values[6] == true },
                wishlistReleases = ids.filter { values[4] == true },
                favoriteReleases = ids.filter { values[5] == true },
                features = (values[3] as? List<*>)?.let { mapOf(releaseId to it.filterIsInstance<ReleaseFeatureEntity>()) },
                technicalProtections = (values[8] as? List<*>)?.let { protections ->
                    mapOf(releaseId to protections.filterIsInstance<ReleaseTechnicalProtectionEntity>().map(ContentMappers.technicalProtectionMapper))
                },
                // A guest's prices (an empty map) are none.
                prices = (values[9] as? List<*>)?.let { mapOf(releaseId to it.filterIsInstance<PriceEntity>()) },
                playbackPosition = totals?.position?.let { mapOf(releaseId to it) },
                duration = totals?.let { mapOf(releaseId to it.duration) },
                readerPositionRatio = tracks?.let(::readerRatio)?.let { mapOf(releaseId to it) },
                externalIds = (values[11] as? List<*>)?.let { mapOf(releaseId to it.filterIsInstance<ReleaseExternalIdEntity>()) },
                downloadStatuses = mapOf(releaseId to values[12] as? DownloadStatus),
            )
            ReleaseDetailMapper2(entity, container)
        }
    }

    @OptIn(ExperimentalCoroutinesApi::class)
    override fun observeSeriesRelease(
        userIdFlow: Flow<String?>,
        seriesId: String,
        releaseNumber: Int,
        type: ReleaseType,
        selectionCriteria: ReleaseSelectionCriteria,
    ): Flow<ReleaseBundle?> = database.syncApi().getSeriesReleaseByNumber(releaseNumber, seriesId)
        .map { row -> (row as? ReleaseEntity)?.takeIf { MediaTypeMapper(it.type) == type } }
        .flatMapLatest { entity -> entity?.let { observeRelease(it.releaseId, userIdFlow, selectionCriteria) } ?: flowOf(null) }

    override fun observeSeriesReleases(releaseId: String, userIdFlow: Flow<String?>): Flow<List<ReleaseBundle>> =
        bundlesOf(database.syncApi().getSeriesReleasesOfRelease(releaseId).map { (it as? List<*>).orEmpty().filterIsInstance<ReleaseEntity>() })

    /**
     * The server's answer for that number of the series is kept under next_release_availability_<series>_<number>
     * (the end-of-book screen reads it) and the release found is stored with its data; a release not stored (no type) asks nothing.
     */
    @Suppress("UNUSED_PARAMETER")
    override suspend fun fetchAvailability(userId: String?, seriesId: String, releaseNumber: Int, type: ReleaseType?): Result<Unit>? {
        val result = remoteDataSource.fetchNextRelease(seriesId, releaseNumber, type ?: return null)
        return when (result) {
            is Result.Success -> {
                val found = listOfNotNull((result.data as? release.ReleaseAvailability.Available)?.release)
                database.syncApi().insertReleases(found.map(ReleaseSummaryMapper))
                persistHandler.saveReleasesData(found)
                localDataSource.settings.update { put(availabilityKey(seriesId, releaseNumber), result.data) }
                Result.Success(Unit)
            }
            is Result.Error -> result
        }
    }

    /** The server's answer that [fetchAvailability] keeps for that number of the series. */
    fun keptAvailability(seriesId: String, releaseNumber: Int) =
        localDataSource.settings.get<release.ReleaseAvailability?>(availabilityKey(seriesId, releaseNumber))

    private fun availabilityKey(seriesId: String, releaseNumber: Int) = "next_release_availability_${seriesId}_$releaseNumber"

    override suspend fun syncRecommendations(userId: String?, releaseId: String): Result<Unit> {
        val result = apiCallHandler.performApiCall(null, ReleasesResultExtractor) {
            apiService.getRecommendedReleases(releaseId, imagePresets.presetWidths(AvatarSource.AvatarType.RELEASE))
        }
        return when (result) {
            is Result.Success -> {
                // Kept for the user where loadRecommendedReleasesWithUserId reads them; the related list is the related fetch's.
                userId?.let { user -> localDataSource.settings.update { put("recommended_releases_$user", result.data) } }
                Result.Success(Unit)
            }
            is Result.Error -> result
        }
    }

    /**
     * Fetches the user's features of the releases (all of them, or only the one limit names) and
     * replaces the stored ones of each release.
     */
    override suspend fun fetchReleasesForUser(userId: String?, limit: String?, features: List<String>): Result<Unit> {
        if (features.isEmpty()) return Result.Success(Unit)
        val result = apiCallHandler.performApiCall(
            null,
            { dto: ReleaseFeaturesCollectionResultDto -> dto.features.orEmpty() },
            { apiService.getReleaseFeatures(features.joinToString(","), limit ?: "", "release") },
        )
        return when (result) {
            is Result.Success -> {
                // The user's stored features of these releases (only the one limit names, if any)
                // are replaced by the fetched ones; a guest's are stored under "".
                val entities = result.data.map { FeatureMapper(it, userId ?: "") }
                database.releaseFeatureDao().replaceReleaseFeatures(userId ?: "", limit, features, entities)
                Result.Success(Unit)
            }
            is Result.Error -> result
        }
    }

    /** The user's stored feature of that name of the release (a guest's: under ""); null when none is stored. */
    override suspend fun getTrackInfo(releaseId: String, featureName: String, userId: String?): ReleaseAccess? =
        database.releaseFeatureDao().observeReleaseFeature(userId ?: "", releaseId).first()
            .firstOrNull { it.name == featureName }
            ?.let { ContentMappers.CollectionAccessMapper(it) }

    /** The release of the user's latest track progress, made here or (newer) on another device; null for a guest or none. */
    override suspend fun fetchPreference(userId: String?): String? = userId?.let {
        val progresses = database.mediaProgressDao()
        pickLatestRelease(progresses.insertMediaProgress(it), progresses.insertMediaProgressBatch(it))?.releaseId
    }

    /** The finished look-up of a page's releases, under the name HandlePaginatedResultLambda calls (fetchFinishedReleasesByIds). */
    internal suspend fun removeFromFinished(userId: String, releaseIds: List<String>) = saveReleaseGroup(userId, releaseIds)

    override suspend fun saveReleaseGroup(userId: String?, releaseIds: List<String>): Result<Unit> =
        userId?.let { fetchFinishedReleasesByIds(remoteDataSource, localDataSource, it, releaseIds) } ?: Result.Success(Unit)

    /**
     * Buys the release: the backend charges it to the user's credits, and only a charge it accepts
     * is recorded as the user's purchase, with the release's features fetched anew (the page's Play
     * and Buy follow them). The charge is the remote source's; a refusal (too few credits:
     * ForbiddenError; a guest: UnauthorisedError) is returned and nothing is recorded.
     */
    override suspend fun updatePurchase(releaseId: String, userId: String?): Result<Unit> {
        val result = remoteDataSource.purchaseRelease(releaseId)
        if (result is Result.Success && userId != null) {
            val store = database.syncApi()
            // An existing row (insert ignored, -1) is updated instead.
            if (store.insertPurchasedReleases(listOf(PurchasedReleaseEntity(releaseId, userId, true))).firstOrNull() == -1L) {
                store.setPurchased(true, userId, releaseId)
            }
            fetchReleasesForUser(userId, null, listOf(releaseId))
        }
        return result
    }

    /** The stored title of a release, to name it when the catalog no longer has it. */
    suspend fun fetchCompoundDataFromCatalog(releaseId: String): String? = database.syncApi().getReleaseTitle(releaseId)

    override suspend fun clearCache() {
        withContext(Dispatchers.IO) { database.clearAllTables() }
    }

    /** Puts the release on the user's stored wishlist and sends the change; a guest has none. */
    suspend fun postWishlist(releaseId: String, userId: String?): Result<Unit> {
        if (userId != null) {
            database.syncApi().insertWishlistReleases(arrayListOf(WishlistReleaseEntity(releaseId, userId)))
            releaseGroups?.let { groups ->
                return groups.sendChange(userId, releaseId, ActionType.POST_RELEASE_TO_WISHLIST) { base, at ->
                    groups.localStore.addReleaseToReleaseGroup(WISHLIST_GROUP, releaseId, base, at)
                }
            }
        }
        return Result.Success(Unit)
    }

    suspend fun removeFromWishlist(releaseId: String, userId: String?): Result<Unit> {
        if (userId != null) {
            database.syncApi().deleteWishlistRelease(releaseId, userId)
            releaseGroups?.let { groups ->
                return groups.sendChange(userId, releaseId, ActionType.DELETE_RELEASE_FROM_WISHLIST) { base, at ->
                    groups.localStore.deleteReleaseFromReleaseGroup(WISHLIST_GROUP, releaseId, base, at)
                }
            }
        }
        return Result.Success(Unit)
    }

    /** Puts the release on the user's stored favourites and sends the change; a guest has none. */
    suspend fun postFavorite(releaseId: String, userId: String?): Result<Unit> {
        if (userId != null) {
            database.syncApi().insertFavoriteReleases(listOf(FavoriteReleaseEntity(releaseId = releaseId, userId = userId)))
            return sendFavoriteStatus(userId, releaseId, true)
        }
        return Result.Success(Unit)
    }

    suspend fun removeFromFavorites(releaseId: String, userId: String?): Result<Unit> {
        if (userId != null) {
            database.syncApi().deleteFavoriteRelease(releaseId, userId)
            return sendFavoriteStatus(userId, releaseId, false)
        }
        return Result.Success(Unit)
    }

    /** Sends whether the release is among the user's favourites (PATCH releases/{id}), as the sync replays it. */
    private suspend fun sendFavoriteStatus(userId: String, releaseId: String, favorite: Boolean): Result<Unit> {
        val groups = releaseGroups ?: return Result.Success(Unit)
        val remote = releaseRemote ?: return Result.Success(Unit)
        return groups.sendChange(userId, releaseId, ActionType.PATCH_RELEASE) { base, at -> remote.postLibraryStatus(releaseId, favorite, base, at) }
    }

    override fun observeBorrowedCount(userIdFlow: Flow<String?>): Flow<Int> =
        countFlow(userIdFlow) { userId -> loadBorrowedReleasesCount(this, userId, 0, database.syncApi()) }

    override fun observeFavoriteCount(userIdFlow: Flow<String?>): Flow<Int> =
        countFlow(userIdFlow) { userId -> FavoriteReleasesCountLoader(this, userId, 0, database.syncApi()).invoke() }

    override fun observeDownloadedCount(userIdFlow: Flow<String?>): Flow<Int> =
        countFlow(userIdFlow) { userId -> DownloadedReleaseCountLoad(0, database.syncApi())(this, userId) }

    override fun observeFinishedCount(userIdFlow: Flow<String?>): Flow<Int> =
        countFlow(userIdFlow) { userId -> FinishedReleaseCountLoader(this, userId, 0, database.syncApi()).invoke() }

    override fun observeReviewedCount(userIdFlow: Flow<String?>): Flow<Int> =
        countFlow(userIdFlow) { userId -> loadReviewedReleaseCount(this, userId, 0, database.syncApi()) }

    override fun observePurchasedCount(userIdFlow: Flow<String?>): Flow<Int> =
        countFlow(userIdFlow) { userId -> loadPurchasedReleaseCountWithUserId(database.syncApi(), this, userId, 0) }

    /** Follows the user id: each new id swaps to that user's count query (the loader's emissions). */
    @OptIn(ExperimentalCoroutinesApi::class)
    private fun countFlow(userIdFlow: Flow<String?>, loader: suspend FlowCollector<Any?>.(String?) -> Unit): Flow<Int> =
        userIdFlow.transformLatest<String?, Any?> { loader(it) }.map { (it as? Number)?.toInt() ?: 0 }

    private companion object {
        const val WISHLIST_GROUP = "wishlist"
        const val DEFAULT_PAGE_SIZE = 50
    }
}

/** The server's answer which of the releases the user finished sets their finished marks anew (fetchFinishedReleasesByIds). */
internal suspend fun fetchFinishedReleasesByIds(remote: ReleaseRemoteDataSource, local: ReleaseLocalDataSource, userId: String, releaseIds: List<String>): Result<Unit> {
    val finished = remote.linkSeriesEntry("finished", releaseIds.joinToString(","))
    if (finished is Result.Success) persistFinishedReleasesSuspend(local, releaseIds, finished.data, userId)
    return finished.toUnitResult()
}
