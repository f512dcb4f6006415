/*
 * Converts network DTOs, database entities and app models into one another for balances, feature
 * flags, banners, release groups, progress, bookmarks, profiles, errors and downloads. Each
 * conversion is a Kotlin function object or a value built with build, MapperFactory.mapper or
 * biMapper, toModels or createModel, and ContentMappers keeps them as fields. Several of them call
 * each other: bannerMapper uses entityTypeMapper, pairsToMapMapper and overlayMapper, and
 * overlayMapper uses releaseTypeMapper. The lateinit jsonParser and imageDimensionsParser must be
 * assigned before any mapper that parses feature properties or filters image widths runs, or
 * Kotlin throws UninitializedPropertyAccessException.
 */
package app.mapping

import app.data.BannerEntity
import app.data.MediaProgressEntity
import app.data.PriceEntity
import app.data.ReaderThemeEntity
import app.data.ReleaseFeatureEntity
import app.data.ReleaseGroupEntity
import app.data.TrackEntity
import app.data.UserReleaseGroupEntity
import app.model.Balance
import app.model.BalanceUnit
import app.model.ReaderProgress
import app.model.ReaderTheme
import app.model.ReleaseAccess
import app.model.ReleaseGroup
import app.model.ArtworkMetaData
import app.model.ResourceType
import app.model.Price
import app.model.Track
import app.model.UserState
import no.rensavo.data.common.model.db.CollectionEntryProperties
import no.rensavo.data.common.model.db.OfflineAccessProperties
import no.rensavo.data.common.model.dto.BalanceDto
import no.rensavo.sdk.android.apiclient.data.model.dto.BannerDto
import no.rensavo.data.common.model.dto.ProgressDto
import no.rensavo.data.common.model.dto.ReleaseGroupDto
import no.rensavo.data.common.model.dto.TrackDto
import java.time.ZoneOffset
import api.errors.ForbiddenApiError
import api.errors.NetworkApiError
import api.errors.NotFoundApiError
import api.errors.UnauthorisedApiError
import api.errors.UnknownApiError
import app.data.NorleRelEntity
import app.data.BannerOverlayEntity
import app.data.BookmarkEntity
import app.data.ImageEntity
import app.data.RatingEntity
import app.data.ReleaseTechnicalProtectionEntity
import app.data.ReleaseTrackProgressRecord
import app.data.UserFeatureEntity
import app.data.UserProfileEntity
import app.model.ActorRole
import app.model.Availability
import app.model.Avatar
import app.model.Banner
import app.model.NorleRel
import app.model.NorleRelBundle
import app.model.DownloadStatus2 as DownloadState
import app.model.DownloadStatus
import app.model.EntityType
import app.model.FeatureToggle
import app.model.Rating
import app.model.ReleaseTechnicalProtection
import app.model.UserProfile
import playback2.LatestPlaybackProgressBundle
import api.errors.ConnectivityError
import errors.ForbiddenError
import errors.NetworkError
import errors.NotFoundError
import errors.UnauthorisedError
import errors.UnknownError
import java.time.OffsetDateTime
import logging.logError
import logging.logWarning
import api.errors.ApiError
import no.rensavo.data.common.model.db.UserProfilesProperties
import no.rensavo.sdk.android.apiclient.data.model.dto.NorleRelDto
import no.rensavo.data.common.model.dto.BannerOverlayDto
import no.rensavo.data.common.model.dto.BookmarkDto
import no.rensavo.data.common.model.dto.RatingDto
import no.rensavo.data.common.model.dto.ReleaseEntryDto
import no.rensavo.data.common.model.dto.ReleaseGroupPatchDto
import no.rensavo.data.common.model.dto.UserFeatureDto
import no.rensavo.data.common.model.dto.UserProfileDto
import api2.MoshiHolder
import app.content2.ImageDimensionsParser
import app.content2.WidthFilter
import app.data.ActorEntity
import app.data.DownloadItemEntity
import app.data.LayoutSectionEntity
import app.data.ReleaseActorEntity
import app.data.ReleaseGenreEntity
import app.data.SearchQueryEntity
import app.model.Actor
import app.model.ActiveReaderProgress
import app.model.Bio
import app.model.DownloadTag
import app.model.ReleaseActorBundle
import app.model.SectionType
import app.model.Series
import playback2.ActivePlaybackProgress
import playback2.ReleasePlaybackItem
import no.rensavo.sdk.android.apiclient.data.model.dto.ActorDto
import no.rensavo.data.common.model.dto.LayoutSectionDto
import no.rensavo.data.common.model.dto.ReleaseActorDto
import no.rensavo.data.common.model.dto.SeriesDto
import no.rensavo.data.common.model.dto.SingleActorBioDto
import java.time.LocalDateTime
import app.content.Progress
import app.download.DownloadFailureReason2
import app.model.Bookmark
import app.model.ConnectionStatus
import app.model.DownloadFailureReason
import app.model.PartnerLoginContext
import app.model.Position2
import app.model.ProfileType
import app.model.ReleaseType
import app.auth.PartnerLoginContext as PartnerLoginContext2
import app.state.ConnectivityState
import no.rensavo.data.common.model.dto.BookmarkMutationDto
import java.time.ZoneId

/**
 * Its properties initialize top to bottom on first access. Lambdas that name later fields are fine
 * because they run only when invoked. A field that reads another field's value directly at
 * initialization, as bookmarkMapper does, must stay below that field.
 */
internal object ContentMappers {

    /**
     * The amount is copied unchanged and the unit goes through unitMapper, so BalanceDto with unit
     * "XCR" and amount 50 gives Balance(50, XCR), and any other unit string gives UNKNOWN.
     */
    internal object BalanceMapper : (BalanceDto) -> Balance {

        override fun invoke(p1: BalanceDto): Balance {
            val unit = unitMapper(p1.unit)
            val amount = p1.amount
            return Balance(amount, unit)
        }
    }

    /**
     * Chooses the ReleaseAccess subtype by feature name and returns null for any name not listed.
     * The enabled flag is always kept. Only the optional properties part depends on rawProperties
     * parsing. For example, "borrowing" with enabled true and null rawProperties gives
     * Borrowing(true, null).
     */
    internal object CollectionAccessMapper : (ReleaseFeatureEntity) -> ReleaseAccess? {
        override fun invoke(p1: ReleaseFeatureEntity): ReleaseAccess? {
            val featureId = p1.name
            val enabled = p1.enabled
            val rawProperties = p1.rawProperties
            return when (featureId) {
                "preview" -> ReleaseAccess.Preview(enabled)
                "online_access" -> ReleaseAccess.OnlineAccess(enabled)
                "offline_access" -> {
                    // This stays null when there are no raw properties. It also stays null when
                    // parsing fails or fromJson yields null, because of the ?.let below.
                    var collectionAccess: UserState.OfflineAccess? = null
                    if (rawProperties != null) {
                        // runCatching catches any exception thrown while reading the JSON. The
                        // failure is logged with the feature name and the raw text, and getOrNull
                        // turns it into a null property instead of failing the whole mapping.
                        collectionAccess = runCatching {
                            jsonParser.moshi.adapter(OfflineAccessProperties::class.java).fromJson(rawProperties)?.let {
                                UserState.OfflineAccess(expiryDate = it.expiryDate)
                            }
                        }.onFailure { logError(ContentMappers, it, details = FeatureParseError(featureId, rawProperties)) }
                            .getOrNull()
                    }
                    ReleaseAccess.OfflineAccess(enabled, collectionAccess)
                }
                "borrowing" -> {
                    // Borrowing, favouriting, wishlisting and finishing all parse the same
                    // CollectionEntryProperties shape and keep only inCollection. A change to that
                    // JSON shape affects all four branches.
                    var collectionAccess: UserState.CollectionEntry? = null
                    if (rawProperties != null) {
                        collectionAccess = runCatching {
                            jsonParser.moshi.adapter(CollectionEntryProperties::class.java).fromJson(rawProperties)?.let {
                                UserState.CollectionEntry(inCollection = it.inCollection)
                            }
                        }.onFailure { logError(ContentMappers, it, details = FeatureParseError(featureId, rawProperties)) }
                            .getOrNull()
                    }
                    ReleaseAccess.Borrowing(enabled, collectionAccess)
                }
                "favouriting" -> {
                    var collectionAccess: UserState.CollectionEntry? = null
                    if (rawProperties != null) {
                        collectionAccess = runCatching {
                            jsonParser.moshi.adapter(CollectionEntryProperties::class.java).fromJson(rawProperties)?.let {
                                UserState.CollectionEntry(inCollection = it.inCollection)
                            }
                        }.onFailure { logError(ContentMappers, it, details = FeatureParseError(featureId, rawProperties)) }
                            .getOrNull()
                    }
                    ReleaseAccess.Favoriting(enabled, collectionAccess)
                }
                "wishlisting" -> {
                    var collectionAccess: UserState.CollectionEntry? = null
                    if (rawProperties != null) {
                        collectionAccess = runCatching {
                            jsonParser.moshi.adapter(CollectionEntryProperties::class.java).fromJson(rawProperties)?.let {
                                UserState.CollectionEntry(inCollection = it.inCollection)
                            }
                        }.onFailure { logError(ContentMappers, it, details = FeatureParseError(featureId, rawProperties)) }
                            .getOrNull()
                    }
                    ReleaseAccess.Wishlisting(enabled, collectionAccess)
                }
                "finishing" -> {
                    var collectionAccess: UserState.CollectionEntry? = null
                    if (rawProperties != null) {
                        collectionAccess = runCatching {
                            jsonParser.moshi.adapter(CollectionEntryProperties::class.java).fromJson(rawProperties)?.let {
                                UserState.CollectionEntry(inCollection = it.inCollection)
                            }
                        }.onFailure { logError(ContentMappers, it, details = FeatureParseError(featureId, rawProperties)) }
                            .getOrNull()
                    }
                    ReleaseAccess.Finishing(enabled, collectionAccess)
                }
                else -> null
            }
        }
    }

    /**
     * The match is exact and case-sensitive, so "xcr" gives UNKNOWN. PriceMapper2 matches currency
     * names without regard to case.
     */
    internal object CurrencyMapper : (String) -> BalanceUnit {
        override fun invoke(p1: String): BalanceUnit =
            if (p1 == "XCR") {
                BalanceUnit.XCR
            } else {
                BalanceUnit.UNKNOWN
            }
    }

    /**
     * A banner without a link yields null, so callers mapping a list of banners must drop the
     * nulls. The entity type is stored as the raw string and becomes an EntityType only when
     * bannerMapper reads the row back.
     */
    internal object BannerMapper : (BannerDto) -> BannerEntity? {
        override fun invoke(p1: BannerDto): BannerEntity? = p1.link?.let { link ->
            BannerEntity(
                bannerId = p1.id,
                entityId = link.entityId,
                entityType = link.entityType,
                subtitle = p1.subtitle,
                title = p1.title
            )
        }
    }

    /**
     * The second argument is the user id the group row is linked to.
     */
    internal object ReleaseGroupUserMapper : (ReleaseGroupDto, String) -> UserReleaseGroupEntity {
        override fun invoke(p1: ReleaseGroupDto, p2: String): UserReleaseGroupEntity = UserReleaseGroupEntity(
            releaseGroupId = p1.id,
            userId = p2
        )
    }

    /**
     * No image is stored here. ReleaseGroupFieldsMapper receives the artwork as a separate
     * argument when it rebuilds the model.
     */
    internal object ReleaseGroupMapper : (ReleaseGroupDto) -> ReleaseGroupEntity {
        override fun invoke(p1: ReleaseGroupDto): ReleaseGroupEntity = ReleaseGroupEntity(
            releaseGroupId = p1.id,
            name = p1.name,
            description = p1.description
        )
    }

    /**
     * The artwork comes from the caller, so a null second argument leaves the group without an
     * image.
     */
    internal object ReleaseGroupFieldsMapper : (ReleaseGroupEntity, ArtworkMetaData?) -> ReleaseGroup {
        override fun invoke(p1: ReleaseGroupEntity, p2: ArtworkMetaData?): ReleaseGroup = ReleaseGroup(
            id = p1.releaseGroupId,
            name = p1.name,
            image = p2,
            description = p1.description
        )
    }

    /**
     * Builds the progress row for user p2 from a server record. The change time is read at UTC,
     * and stopPosition fills only remotePosition. Local position and local change time are left at
     * their defaults.
     */
    internal object ProgressMapper : (ProgressDto, String) -> MediaProgressEntity {
        override fun invoke(p1: ProgressDto, p2: String): MediaProgressEntity = MediaProgressEntity(
            entityId = p1.entityId,
            userId = p2,
            entityType = p1.entityType,
            remotePositionChangedAt = p1.changed.atOffset(ZoneOffset.UTC),
            remotePosition = p1.stopPosition,
            localPositionSelector = p1.positionSelector,
            localPositionRatio = p1.positionRatio,
            // The server's place is the remote one too: the reader opens at it (remoteReaderProgressMapper).
            remotePositionSelector = p1.positionSelector,
            remotePositionRatio = p1.positionRatio,
            positionType = p1.positionType
        )
    }

    /**
     * Copies the four theme settings field by field. fontScaleFactor is renamed to
     * fontSizeScaleFactor.
     */
    internal object ReleaseInfoMapper2 : (ReaderThemeEntity) -> ReaderTheme {
        override fun invoke(p1: ReaderThemeEntity): ReaderTheme = ReaderTheme(
            fontSizeScaleFactor = p1.fontScaleFactor,
            lineInterval = p1.lineInterval,
            palette = p1.palette,
            font = p1.font
        )
    }

    /**
     * BalanceMapper uses this field, so currency codes for balances follow CurrencyMapper's exact
     * "XCR" match.
     */
    private val unitMapper = CurrencyMapper

    /**
     * Scans BalanceUnit.values() for a name equal to the currency regardless of case. So "xcr"
     * gives XCR, and a currency with no matching constant gives UNKNOWN.
     */
    internal object PriceMapper2 : (PriceEntity) -> Price {
        override fun invoke(p1: PriceEntity): Price = Price(
            BalanceUnit.values().firstOrNull { it.name.equals(p1.currency, ignoreCase = true) } ?: BalanceUnit.UNKNOWN,
            p1.price
        )
    }

    /**
     * Only the exact strings "release" and "track" are recognised. Any other string, including
     * different casing, gives UNKNOWN.
     */
    internal object ReleaseTypeMapper : (String) -> ResourceType {
        override fun invoke(p1: String): ResourceType = when (p1) {
            "release" -> ResourceType.RELEASE
            "track" -> ResourceType.TRACK
            else -> ResourceType.UNKNOWN
        }
    }

    /**
     * Reader progress needs both the local selector and the local ratio. If either is null the
     * result is null. For example, selector "s" with ratio 0.25 gives ReaderProgress("s", 0.25f).
     */
    internal object ScoreMapper : (MediaProgressEntity) -> ReaderProgress? {
        override fun invoke(p1: MediaProgressEntity): ReaderProgress? {
            val localPositionSelector = p1.localPositionSelector
            val localPositionRatio = p1.localPositionRatio
            return if (localPositionSelector == null || localPositionRatio == null) {
                null
            } else {
                ReaderProgress(
                    selector = localPositionSelector,
                    ratio = localPositionRatio.toFloat()
                )
            }
        }
    }

    /**
     * p2 is the id of the release the track belongs to. referenceId is always written as 0.
     */
    internal object TrackMapper3 : (TrackDto, String) -> TrackEntity {
        override fun invoke(p1: TrackDto, p2: String): TrackEntity = TrackEntity(
            trackId = p1.id,
            releaseId = p2,
            duration = p1.duration,
            title = p1.title,
            referenceId = 0
        )
    }

    /**
     * Drops the release id and referenceId and keeps only what the Track model holds.
     */
    internal object TrackSummaryMapper : (TrackEntity) -> Track {
        override fun invoke(p1: TrackEntity): Track = Track(
            id = p1.trackId,
            duration = p1.duration,
            title = p1.title
        )
    }


    /**
     * Inside build, the receiver is the container holding the banner row plus images and overlays
     * maps keyed by banner id.
     */
    @JvmField
    val bannerMapper = build<BannerEntityMappingContainer, Banner> {
        val bannerId = banner.bannerId
        val entityId = banner.entityId
        // The raw type string becomes an EntityType here. Both "artist" and "actor" map to ACTOR,
        // and unknown strings map to UNKNOWN.
        val entityType = entityTypeMapper.transform(banner.entityType)
        val subtitle = banner.subtitle
        val label = banner.title
        // A banner with no image entries gets an empty image map, not null. Overlays, by contrast,
        // stay null when the overlay map or its entry is missing.
        val imagesList: List<ImageEntity>? = images[bannerId]
        val image = imagesList?.let { pairsToMapMapper.transform(it) } ?: emptyMap()
        val overlaysList: List<BannerOverlayEntity>? = overlays?.get(bannerId)
        // Overlays that overlayMapper cannot turn into an Availability, such as unknown types or
        // unparsable dates, are removed by filterNotNull.
        val bannerOverlays = overlaysList?.let { ListMapper(overlayMapper).invoke(it).filterNotNull() }
        Banner(
                id = bannerId,
                entityId = entityId,
                entityType = entityType,
                subtitle = subtitle,
                title = label,
                image = image,
                overlays = bannerOverlays
        )
    }

    /**
     * This follows the same rule as ScoreMapper: a null selector or ratio gives null, otherwise
     * the ratio is narrowed to Float.
     */
    val readerProgressMapper = build<MediaProgressEntity, ReaderProgress?> {
        val selector = localPositionSelector
        val ratio = localPositionRatio
        if (selector != null && ratio != null) ReaderProgress(selector, ratio.toFloat()) else null
    }

    /**
     * The receiver is the release ids and the lambda argument is the optional group name. Ids keep
     * their order, so ["a", "b"] with "Fav" gives entries ReleaseEntryDto("a") and
     * ReleaseEntryDto("b") under name "Fav".
     */
    val releaseGroupPatchMapper = build<Iterable<String>, String?, ReleaseGroupPatchDto> { name ->
        ReleaseGroupPatchDto(map { ReleaseEntryDto(it) }, name)
    }

    // Processing wins over any active download, which wins over a fully completed set.
    @JvmField
    val downloadStatusMapper = build<List<DownloadState>, DownloadStatus> {
        // Worked cases: an empty list gives NONE. [COMPLETED, PAUSED] gives IN_PROGRESS.
        // [COMPLETED, COMPLETED] gives COMPLETED. A list that mixes COMPLETED with a state none of
        // these branches names falls through to NONE.
        when {
            isEmpty() -> DownloadStatus.NONE
            any { it == DownloadState.PROCESSING } -> DownloadStatus.PROCESSING
            any { it == DownloadState.IN_PROGRESS || it == DownloadState.PENDING || it == DownloadState.PAUSED } ->
                DownloadStatus.IN_PROGRESS
            all { it == DownloadState.COMPLETED } -> DownloadStatus.COMPLETED
            else -> DownloadStatus.NONE
        }
    }

    /**
     * The first constructor argument is always 0L. Only the id and name come from the DTO.
     */
    val norleRelEntityMapper = build<NorleRelDto, NorleRelEntity> {
        NorleRelEntity(0L, id, name)
    }

    /**
     * Copies the five rating fields from the DTO in constructor order.
     */
    val ratingMapper = build<RatingDto, Rating> {
        Rating(id, entityId, entityType, value, note)
    }

    /**
     * Reads the server side of the track progress. A missing remote position becomes track
     * position 0, and the remote change time is passed through as is. localProgressMapper has the
     * same shape but reads the local fields.
     */
    val remoteProgressMapper = build<ReleaseTrackProgressRecord, LatestPlaybackProgressBundle> {
        val item = trackProgress

        val position = item.remotePosition
        val positionUpdatedOn = item.remotePositionChangedAt
        val itemId = item.entityId

        LatestPlaybackProgressBundle(
                releaseId = releaseId,
                trackId = itemId,
                trackPosition = position ?: 0,
                positionChangedAt = positionUpdatedOn
        )
    }

    /**
     * The lambda argument is the master user id, which may be null. The first constructor argument
     * is always 0L, and rawProperties is kept unparsed for featureToggleMapper.
     */
    val userFeatureEntityMapper = build<UserFeatureDto, String?, UserFeatureEntity> { masterUserId ->
        UserFeatureEntity(0L, masterUserId, name, enabled, rawProperties)
    }

    /**
     * The lambda argument is the banner list that is bundled with the relation's id and name.
     */
    val norleRelBundleMapper = build<NorleRelEntity, List<Banner>, NorleRelBundle> {
        NorleRelBundle(NorleRel(norleRelId, name), it)
    }

    val ratingEntityMapper = build<RatingDto, RatingEntity> {
        RatingEntity(id, entityId, entityType, value, note)
    }

    /**
     * Mirrors remoteProgressMapper with the local position and local change time. A null local
     * position likewise becomes 0.
     */
    val localProgressMapper = build<ReleaseTrackProgressRecord, LatestPlaybackProgressBundle> {
        val item = trackProgress

        val position = item.localPosition
        val positionUpdatedOn = item.localPositionChangedAt
        val itemId = item.entityId

        LatestPlaybackProgressBundle(
                releaseId = releaseId,
                trackId = itemId,
                trackPosition = position ?: 0,
                positionChangedAt = positionUpdatedOn
        )
    }

    /**
     * Unknown feature names give null. Only "profiles" carries parsed properties. The other
     * toggles keep just the enabled flag.
     */
    val featureToggleMapper = build<UserFeatureEntity, FeatureToggle?> {
        val isEnabled = enabled
        when (name) {
            "purchases" -> FeatureToggle.Purchases(isEnabled)
            "profiles" -> {
                // The as? UserProfiles cast means only a parsed UserProfiles value is kept. A
                // parse failure is logged with the feature name and JSON, and properties become
                // null while the toggle is still returned.
                val properties = rawProperties
                        ?.let { json ->
                            runCatching {
                                // Parses the properties by feature name and keeps only profile properties.
                                when (name) {
                                    "profiles" -> jsonParser.moshi
                                            .adapter(UserProfilesProperties::class.java)
                                            .fromJson(json)
                                            ?.let { UserState.UserProfiles(accountUsers = it.accountUsers, maxAccountUsers = it.maxAccountUsers) }
                                    "offline_access" -> jsonParser.moshi
                                            .adapter(OfflineAccessProperties::class.java)
                                            .fromJson(json)
                                            ?.let { UserState.OfflineAccess(it.expiryDate) }
                                    "finishing", "borrowing", "favouriting", "wishlisting" -> jsonParser.moshi
                                            .adapter(CollectionEntryProperties::class.java)
                                            .fromJson(json)
                                            ?.let { UserState.CollectionEntry(it.inCollection) }
                                    else -> null
                                } as? UserState.UserProfiles
                            }.onFailure { t ->
                                this@ContentMappers.logError(t, messageSupplier = { "[$name] Failed to parse properties from string: $json" })
                            }.getOrNull()
                        }

                // This is returned even when properties are null, whether they were missing or
                // unparsable, so consumers must handle a profiles toggle without limits.
                FeatureToggle.UserProfiles(
                        enabled = isEnabled,
                        properties = properties
                )
            }
            "wishlist" -> FeatureToggle.Wishlist(isEnabled)
            "favourites" -> FeatureToggle.Favorites(isEnabled)
            "borrowing" -> FeatureToggle.Borrowing(isEnabled)
            else -> null
        }
    }

    /**
     * The lambda argument is the String stored in the second constructor slot. The first slot is
     * always 0L.
     */
    val bannerOverlayEntityMapper = build<BannerOverlayDto, String, BannerOverlayEntity> {
        BannerOverlayEntity(0L, it, overlayType, overlayContent)
    }

    val ratingFromEntityMapper = build<RatingEntity, Rating> {
        Rating(ratingId, entityId, entityType, value, note)
    }

    val technicalProtectionMapper = build<ReleaseTechnicalProtectionEntity, ReleaseTechnicalProtection> {
        ReleaseTechnicalProtection(protection)
    }

    /**
     * Only the avatar id is stored; any avatar images are looked up again by userProfileMapper
     * when the row is read back. For example, master user "u1" with profile id "u1" and type
     * "standard" is stored as "owner".
     */
    val userProfileEntityMapper = build<UserProfileDto, String, UserProfileEntity> { masterUserId ->
        UserProfileEntity(
                0L,
                id,
                firstName,
                lastName,
                username,
                // The master user's own profile is always the owner.
                if (masterUserId == id) "owner" else profileType,
                masterUserId,
                avatar?.id,
                email,
                msisdn
        )
    }

    /**
     * Availability for one overlay row. Unknown types give null. A "media_available_from" value
     * that OffsetDateTime.parse rejects is logged as a warning and also gives null.
     */
    val overlayMapper = build<BannerOverlayEntity, Availability?> {
        val type = overlayType
        val value = overlayValue
        when (type) {
            "media_available_from" ->
                runCatching { Availability.MediaAvailableFrom(OffsetDateTime.parse(value)) }
                        .onFailure { logWarning { "Failed parsing overlay ${this@build}" } }
                        .getOrNull()
            "release_type" -> {
                // releaseTypeMapper wraps MediaTypeMapper, so "audio-book" and "album" both become
                // AUDIO_BOOK, and unrecognised values become UNKNOWN.
                val mappedReleaseType = releaseTypeMapper.transform(value)
                Availability.ReleaseType(mappedReleaseType)
            }
            else -> null
        }
    }

    /**
     * Exact, lower-case role strings only. Anything else, including capitalised forms, gives
     * UNKNOWN.
     */
    val actorRoleMapper = build<String, ActorRole> {
        when (this) {
            "author" -> ActorRole.AUTHOR
            "narrator" -> ActorRole.NARRATOR
            "translator" -> ActorRole.TRANSLATOR
            else -> ActorRole.UNKNOWN
        }
    }

    /**
     * Turns api error types into the errors package types, taking the first matching is-branch.
     * NetworkApiError and ConnectivityError both become NetworkError, UnauthorisedApiError uses
     * its message rather than a description, and any other ApiError is returned unchanged.
     */
    val apiErrorMapper = build<ApiError, ApiError> {
        when (this) {
            is NotFoundApiError -> NotFoundError(code, description)
            is ForbiddenApiError -> ForbiddenError(code, description)
            is UnauthorisedApiError -> UnauthorisedError(code, message)
            is UnknownApiError -> UnknownError(detail())
            is NetworkApiError -> NetworkError(message, detail())
            is ConnectivityError -> NetworkError(message, detail())
            else -> this
        }
    }

    /**
     * The lambda argument maps avatar ids to their image entries. A null avatarId gives no Avatar.
     * An avatar id with no entry, or a null map, gives an Avatar with null images. The profile
     * type goes through ProfileTypeMapper, which logs unknown values and yields null.
     */
    val userProfileMapper = build<UserProfileEntity, Map<String, List<ImageEntity>>?, UserProfile> { images ->
        UserProfile(
                userId,
                masterUserId,
                firstName,
                lastName,
                username,
                profileTypeMapper.transform(profileType),
                avatarId?.let { avatarId ->
                    Avatar(avatarId, images?.get(avatarId)?.let { pairsToMapMapper.transform(it) })
                },
                email,
                msisdn
        )
    }

    /**
     * A field-for-field copy of the server bookmark into the local row, including both the
     * playback and the reader position fields.
     */
    val bookmarkEntityMapper = build<BookmarkDto, BookmarkEntity> {
        BookmarkEntity(
                id = id,
                entityType = entityType,
                entityId = entityId,
                note = note,
                added = added,
                positionType = positionType,
                position = position,
                readerPositionSelector = readerPositionSelector,
                readerPositionRatio = readerPositionRatio
        )
    }

    /**
     * Several server strings share a target: "artist" and "actor" both give ACTOR.
     * relationTypeMapper maps ACTOR back to "actor", so an "artist" link round-trips as "actor".
     */
    val entityTypeMapper = build<String, EntityType> {
        when (this) {
            "artist" -> EntityType.ACTOR
            "banner" -> EntityType.BANNER
            "series" -> EntityType.SERIES
            "releases-by-banner-group" -> EntityType.RELEASES_BY_BANNER_GROUP
            "banner-group" -> EntityType.BANNER_GROUP
            "url" -> EntityType.URL
            "actor" -> EntityType.ACTOR
            "paginated-release-group" -> EntityType.PAGINATED_RELEASE_GROUP
            "release" -> EntityType.RELEASE
            "release-group" -> EntityType.RELEASE_GROUP
            else -> EntityType.UNKNOWN
        }
    }

    /**
     * These two must be set before any mapper that parses feature JSON or filters image widths
     * runs.
     */
    lateinit var jsonParser: MoshiHolder
    lateinit var imageDimensionsParser: ImageDimensionsParser

    /**
     * A missing summary or content becomes an empty string, so Bio never holds null text.
     */
    @JvmField
    val bioMapper = MapperFactory.mapper<SingleActorBioDto, Bio> {
        Bio(
            summary = it.bio.summary ?: "",
            content = it.bio.content ?: ""
        )
    }

    @JvmField
    val actorMapper = MapperFactory.mapper<ActorDto, Actor> {
        Actor(
            id = it.id,
            name = it.name,
            sortName = it.sortName,
            null,
            image = it.image?.let { images -> (imageDimensionsParser as WidthFilter).filterWidthKeys(images) },
        )
    }

    val productDtoMapper = ProductDtoMapper.toModels()

    val trackMapper2 = TrackMapper2.createModel()

    val actorListMapper = ActorListMapper.toModels()

    val contributorEntryMapper = ContributorEntryMapper.createModel()

    val bannerMapper2 = BannerMapper.toModels()

    /**
     * The reverse of entityTypeMapper for the seven types that have a single string.
     * PAGINATED_RELEASE_GROUP, RELEASES_BY_BANNER_GROUP, UNKNOWN and null all give null.
     */
    val relationTypeMapper = MapperFactory.mapper<EntityType?, String?> {
        when(it) {
            EntityType.ACTOR -> "actor"
            EntityType.RELEASE -> "release"
            EntityType.RELEASE_GROUP -> "release-group"
            EntityType.BANNER -> "banner"
            EntityType.BANNER_GROUP -> "banner-group"
            EntityType.URL -> "url"
            EntityType.SERIES -> "series"
            else -> null
        }
    }

    val pairsToMapMapper = PairsToMapMapper.toModels()

    /**
     * releaseSummaryMapper and releaseMapper (below) are both built from ReleaseSummaryMapper.
     */
    val releaseSummaryMapper = ReleaseSummaryMapper.toModels()

    /**
     * The role comes from actorRoleMapper, so an unknown role gives UNKNOWN. The nested Actor
     * carries no images.
     */
    val releaseActorPairMapper = MapperFactory.mapper<ReleaseActorDto, ReleaseActorBundle> {
        ReleaseActorBundle(
            role = actorRoleMapper.transform(it.role) as ActorRole,
            actor = Actor(
                id = it.id,
                name = it.name,
                sortName = it.sortName,
                null,
                null
            )
        )
    }

    val roleListMapper = RoleListMapper.createModel()

    val contributorMapper = ContributorMapper.createModel()

    val seriesRefMapper = SeriesRefMapper.toModels()

    val nullableSeriesRefMapper = NullableSeriesRefMapper.toModels()

    val ratingSummaryMapper = RatingSummaryMapper.toModels()

    val productMapper = ProductMapper.createModel()

    val productWithListMapper = ProductWithListMapper.createModel()

    /**
     * Stores only the actor's identity from a release credit; the last two fields are null. The
     * role is stored separately by releaseCreditMapper.
     */
    val releaseActorMapper = MapperFactory.mapper<ReleaseActorDto, ActorEntity> {
        ActorEntity(
            actorId = it.id,
            name = it.name,
            sortName = it.sortName,
            null,
            null,
        )
    }

    /**
     * Links an actor to a release. The role is kept as the raw server string, not converted
     * through actorRoleMapper.
     */
    val releaseCreditMapper = MapperFactory.biMapper<ReleaseActorDto, String, ReleaseActorEntity> { dto, releaseId ->
        ReleaseActorEntity(
            releaseId = releaseId,
            actorId = dto.id,
            role = dto.role
        )
    }

    val ratingMapper2 = RatingMapper.createModel()

    val roleNameMapper = RoleNameMapper.toModels()

    val releaseMapper = ReleaseSummaryMapper.toModels()

    val productDetailMapper = ProductDetailMapper.createModel()

    val nameExtractor = MapperFactory.mapper<SearchQueryEntity, String> { it.query }

    /**
     * The second value is the user the query is saved for; nameExtractor reads the query back.
     */
    val namedValueMapper = MapperFactory.biMapper<String, String, SearchQueryEntity> { query, userId ->
        SearchQueryEntity(
            query = query,
            userId = userId,
            referenceId = 0L
        )
    }

    val seriesMapper2 = SeriesMapper2.toModels()

    val seriesWithEntriesMapper = SeriesWithEntriesMapper.createModel()

    /**
     * Filters series images through the same WidthFilter cast as actorMapper, with the same
     * requirement on imageDimensionsParser.
     */
    val seriesMapper = MapperFactory.mapper<SeriesDto, Series> {
        Series(
            id = it.seriesId,
            description = it.description,
            name = it.name,
            image = it.image?.let { (imageDimensionsParser as WidthFilter).filterWidthKeys(it) },
        )
    }

    val releaseGroupMapper = ReleaseGroupMapper.toModels()

    val releaseGroupUserMapper = ReleaseGroupUserMapper.createModel()

    val releaseGroupFieldsMapper = ReleaseGroupFieldsMapper.createModel()

    /**
     * The same instance as bookmarkEntityMapper, read when the object initializes, so this line
     * must stay below that field.
     */
    val bookmarkMapper = bookmarkEntityMapper

    /**
     * BookmarkEntityMapper builds a local row from a mutation and a caller-chosen id.
     * bookmarkMutationMapper goes the other way and drops the id and added time.
     */
    val bookmarkEntityMapper2 = BookmarkEntityMapper.createModel()

    val bookmarkMutationMapper = BookmarkMutationMapper.toModels()

    val releaseMapper2 = ReleaseMapper2.createModel()

    val trackMapper3 = TrackMapper3.createModel()

    val trackSummaryMapper = TrackSummaryMapper.toModels()

    val thumbnailMapper = ThumbnailMapper.toModels()

    val nullableItemMapper = NullableItemMapper.toModels()

    /**
     * releaseTypeMapper wraps MediaTypeMapper and yields ReleaseType. resourceTypeMapper below
     * wraps ReleaseTypeMapper and yields ResourceType.
     */
    val releaseTypeMapper = MediaTypeMapper.toModels()

    val resourceTypeMapper = ReleaseTypeMapper.toModels()

    val progressMapper = ProgressMapper.createModel()

    val profileEntityMapper = ProfileEntityMapper.createModel()

    val trackMapper = TrackMapper.toModels()

    /**
     * Returns null unless the item has a non-null title and is a ReleasePlaybackItem. Otherwise it
     * writes a local audio progress row for the item's track, with the title stored as userId.
     * Remote fields are left at their defaults.
     */
    val audioTrackMapper = MapperFactory.mapper<ActivePlaybackProgress, MediaProgressEntity?> { activeProgress ->
        val item = activeProgress.item
        val userId = item.title
        val content = item as? ReleasePlaybackItem
        if (userId == null || content == null)
            return@mapper null

        MediaProgressEntity(
            userId = userId,
            entityId = content.trackId,
            entityType = "track",
            positionType = "audio",
            localPositionChangedAt = activeProgress.changedAt,
            localPosition = activeProgress.itemPosition
        )
    }

    /**
     * The change time is the moment of mapping, not of the reading event. A tag without a user id
     * gives null, so no row is written for it.
     */
    val ebookTrackMapper = MapperFactory.mapper<ActiveReaderProgress, MediaProgressEntity?> { activeProgress ->
        val userId = activeProgress.tag.userId
        if (userId == null)
            return@mapper null

        MediaProgressEntity(
            userId = userId,
            entityId = activeProgress.tag.trackId,
            entityType = "track",
            positionType = "ebook",
            localPositionChangedAt = OffsetDateTime.now(),
            localPositionSelector = activeProgress.selector,
            localPositionRatio = activeProgress.ratio,
        )
    }

    val balanceMapper = BalanceMapper.toModels()

    val currencyMapper = CurrencyMapper.toModels()

    val playbackStateMapper = PlaybackStateMapper().toModels()

    /**
     * filePaths must hold an entry for the tag's track, or getValue throws NoSuchElementException.
     * The url may be null when encryptedUrls is null or lacks the track. Each item starts with no
     * failure reason, 0, and the current local time.
     */
    val downloadItemMapper = MapperFactory.biMapper<DownloadTag, DownloadItemMappingContainer, DownloadItemEntity> { tag, container ->
        DownloadItemEntity(
            releaseId = tag.releaseId,
            trackId = tag.trackId,
            userId = tag.userId,
            url = container.encryptedUrls?.get(tag.trackId),
            targetFilePath = container.filePaths.getValue(tag.trackId),
            status = container.status,
            failureReason = null,
            0,
            LocalDateTime.now()
        )
    }

    val linkMapper = LinkMapper.toModels()

    val priceMapper = PriceMapper.createModel()

    /**
     * A layout section row for the banner group the section shows; the second argument is the
     * user id the layout was fetched for.
     */
    val layoutSectionMapper = MapperFactory.biMapper<LayoutSectionDto, String?, LayoutSectionEntity> { section, userId ->
        LayoutSectionEntity(
            norleRelId = section.norleRelId,
            linkValue = section.linkValue,
            linkType = section.linkType,
            style = section.style,
            userId = userId
        )
    }

    val priceMapper2 = PriceMapper2.toModels()

    /**
     * Joins the genre path with "/". For example, ["Fiction", "Crime"] is stored as
     * "Fiction/Crime", and splitPathMapper turns it back into the two segments.
     */
    val joinedPathMapper = MapperFactory.biMapper<List<String>, String, ReleaseGenreEntity> { path, releaseId ->
        ReleaseGenreEntity(
            releaseId = releaseId,
            genre = path.joinToString("/")
        )
    }

    /**
     * A segment that itself contained "/" comes back as several segments. An empty path, stored as
     * "", comes back as [""].
     */
    val splitPathMapper = MapperFactory.mapper<ReleaseGenreEntity, List<String>> {
        it.genre.split("/")
    }

    val releaseRefMapper = ReleaseRefMapper.createModel()

    val pairMapper2 = PairMapper2.toModels()

    val mediaTypeMapper = MediaTypeMapper.toModels()

    val scoreMapper = ScoreMapper.toModels()

    val alternateMapper = AlternateMapper.createModel()

    val releaseLinkMapper = ReleaseLinkMapper.toModels()

    /**
     * Null or unrecognised strings give null, not a default section type.
     */
    val imageTypeParser = MapperFactory.mapper<String?, SectionType?> {
        when (it) {
            "image_large" -> SectionType.IMAGE_LARGE
            "image_small" -> SectionType.IMAGE_SMALL
            "image_profile" -> SectionType.IMAGE_PROFILE
            "tag" -> SectionType.TAG
            "image_medium" -> SectionType.IMAGE_MEDIUM
            else -> null
        }
    }

    val releaseInfoMapper2 = ReleaseInfoMapper2.toModels()

    val mimeTypeMapper = MimeTypeMapper.toModels()

    val featureMapper = FeatureMapper.createModel()

    val collectionAccessMapper = CollectionAccessMapper.toModels()

    val userFeatureMapper = UserFeatureMapper.createModel()

    val connectionTypeMapper = ConnectionTypeMapper().toModels()

    val releaseIdPairFactory = ReleaseIdPairFactory.createModel()

    val namedStringMapper = NamedStringMapper.createModel()

    val profileTypeMapper = ProfileTypeMapper.toModels()

    val coverMapper = CoverMapper.toModels()

    val connectionStatusMapper = ConnectionStatusMapper.toModels()

    val avatarMapper = AvatarMapper.toModels()

    val errorTypeMapper = ErrorTypeMapper.toModels()

    val pairMapper = PairMapper.toModels()

    val resultMapper = ResultMapper.createModel()
}

/**
 * The first argument is the stored bookmark. The second maps bookmark ids to their release
 * positions and is needed only for playback bookmarks.
 */
object ReleaseMapper2 : (BookmarkEntity, Map<String, Int?>?) -> Bookmark? {

    // Yields null when a value required for the position type is missing.
    override fun invoke(
        entity: BookmarkEntity,
        coverModels: Map<String, Int?>?
    ): Bookmark? {
        // requireNotNull throws IllegalArgumentException on a missing field, and runCatching turns
        // that into a null bookmark. For example, positionType "audio" with position 12000 and map
        // {id: 3} gives PlaybackPosition(3, 12000). Any type other than "ebook" takes the playback
        // branch.
        return runCatching {
            Bookmark(
                id = entity.id,
                entityId = entity.entityId,
                note = entity.note,
                date = entity.added,
                position =
                when (entity.positionType) {
                    "ebook" -> Position2.ReaderPosition(
                        readerPositionSelector = requireNotNull(entity.readerPositionSelector),
                        readerPositionRatio = requireNotNull(entity.readerPositionRatio).toFloat()
                    )

                    else -> Position2.PlaybackPosition(
                        releasePosition = requireNotNull(coverModels?.get(entity.id)),
                        trackPosition = requireNotNull(entity.position).toInt()
                    )
                }
            )
        }.getOrNull()
    }
}

/**
 * "child" maps to KID. "owner", which userProfileEntityMapper writes for the master user's own
 * profile, maps to OWNER. Any other value is logged as an error and gives null.
 */
object ProfileTypeMapper : (String) -> ProfileType? {
    override fun invoke(value: String): ProfileType? {
        return when (value) {
            "standard" -> ProfileType.STANDARD
            "child" -> ProfileType.KID
            "owner" -> ProfileType.OWNER
            else -> {
                value.logError { "Unknown user profile type $value" }
                null
            }
        }
    }
}

/**
 * The when has no else branch, so adding a status constant stops this from compiling until it is
 * mapped.
 */
object ConnectionStatusMapper : (ConnectivityState.Status) -> ConnectionStatus {
    override fun invoke(status: ConnectivityState.Status): ConnectionStatus = when (status) {
        ConnectivityState.Status.CONNECTED_ACTIVE -> ConnectionStatus.CONNECTED_ACTIVE
        ConnectivityState.Status.CONNECTED_INACTIVE -> ConnectionStatus.CONNECTED_INACTIVE
        ConnectivityState.Status.NO_CONNECTION -> ConnectionStatus.NO_CONNECTION
    }
}

/**
 * Maps one for one with no else branch, so a new failure reason must be added here before the code
 * compiles.
 */
object ErrorTypeMapper : (DownloadFailureReason2) -> DownloadFailureReason {

    override fun invoke(failureType: DownloadFailureReason2): DownloadFailureReason {
        return when (failureType) {
            DownloadFailureReason2.CONTENT_UNAVAILABLE -> DownloadFailureReason.CONTENT_UNAVAILABLE
            DownloadFailureReason2.CRYPTO_FAILURE -> DownloadFailureReason.CRYPTO_FAILURE
            DownloadFailureReason2.FILE_IO_FAILURE -> DownloadFailureReason.FILE_IO_FAILURE
            DownloadFailureReason2.NETWORK_FAILURE -> DownloadFailureReason.NETWORK_FAILURE
            DownloadFailureReason2.SERVER_RESPONSE_FAILURE -> DownloadFailureReason.SERVER_RESPONSE_FAILURE
            DownloadFailureReason2.UNAUTHORIZED -> DownloadFailureReason.UNAUTHORIZED
            DownloadFailureReason2.UNKNOWN -> DownloadFailureReason.UNKNOWN
        }
    }
}

/**
 * The id is supplied by the caller rather than the server, and added is the device's current time
 * at mapping, not a server value.
 */
object BookmarkEntityMapper : (BookmarkMutationDto, String) -> BookmarkEntity {
    override fun invoke(dto: BookmarkMutationDto, localId: String): BookmarkEntity {
        return BookmarkEntity(
            id = localId,
            entityType = dto.entityType,
            entityId = dto.entityId,
            note = dto.note,
            added = OffsetDateTime.now(),
            positionType = dto.positionType,
            position = dto.position,
            readerPositionSelector = dto.readerPositionSelector,
            readerPositionRatio = dto.readerPositionRatio
        )
    }
}

/**
 * Drops the local id and added time; only the fields a mutation sends are copied.
 */
object BookmarkMutationMapper : (BookmarkEntity) -> BookmarkMutationDto {

    override fun invoke(bookmark: BookmarkEntity): BookmarkMutationDto {
        return BookmarkMutationDto(
            entityType = bookmark.entityType,
            entityId = bookmark.entityId,
            note = bookmark.note,
            positionType = bookmark.positionType,
            position = bookmark.position,
            readerPositionSelector = bookmark.readerPositionSelector,
            readerPositionRatio = bookmark.readerPositionRatio
        )
    }
}

/**
 * The change time is converted to an OffsetDateTime in the device's default zone. The stop
 * position and the reader selector and ratio go to the local fields only.
 */
object ProfileEntityMapper : (Progress, String) -> MediaProgressEntity {
    override fun invoke(
        progress: Progress,
        userId: String
    ): MediaProgressEntity {

        return MediaProgressEntity(
            userId = userId,
            entityId = progress.entityId,
            entityType = progress.entityType,
            localPositionChangedAt = OffsetDateTime.ofInstant(progress.dateChanged.toInstant(), ZoneId.systemDefault()),
            localPosition = progress.stopPosition,
            positionType = progress.positionType,
            localPositionSelector = progress.positionSelector,
            localPositionRatio = progress.positionRatio
        )
    }
}

/**
 * Copies the handle and url from the auth context type into the model type of the same shape.
 */
object ReadingProgressMapper : (PartnerLoginContext2) -> PartnerLoginContext {
    override fun invoke(context: PartnerLoginContext2): PartnerLoginContext {
        return PartnerLoginContext(
            handle = context.handle,
            url = context.url
        )
    }
}

/**
 * The argument order is protection first, then release id, which is the reverse of the entity's
 * field order.
 */
object ReleaseIdPairFactory : (String, String) -> ReleaseTechnicalProtectionEntity {
    override fun invoke(
        protection: String,
        releaseId: String
    ): ReleaseTechnicalProtectionEntity {
        return ReleaseTechnicalProtectionEntity(
            releaseId = releaseId,
            protection = protection
        )
    }
}

object MediaTypeMapper : (String?) -> ReleaseType {
    override fun invoke(mediaType: String?): ReleaseType {
        // A null media type gives UNKNOWN. Both "audio-book" and "album" give AUDIO_BOOK.
        return when (mediaType) {
            "ebook" -> ReleaseType.E_BOOK

            "audio-book", "album" -> ReleaseType.AUDIO_BOOK
            "podcast" -> ReleaseType.PODCAST
            else -> ReleaseType.UNKNOWN
        }
    }
}
