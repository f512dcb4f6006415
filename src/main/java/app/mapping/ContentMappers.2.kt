package app.mapping

import api.errors.ForbiddenApiError
import api.errors.NetworkApiError
import api.errors.NotFoundApiError
import api.errors.UnauthorisedApiError
import api.errors.UnknownApiError
import app.data.NorleRelEntity
import app.data.BannerOverlayEntity
import app.data.BookmarkEntity
import app.data.ImageEntity
import app.data.MediaProgressEntity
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
import app.model.DownloadState
import app.model.DownloadStatus
import app.model.EntityType
import app.model.FeatureToggle
import app.model.Rating
import app.model.ReaderProgress
import app.model.ReleaseTechnicalProtection
import app.model.UserProfile
import app.model.UserState
import playback2.LatestPlaybackProgressBundle
import connectivity.ConnectivityError
import errors.ForbiddenError
import errors.NetworkError
import errors.NotFoundError
import errors.UnauthorisedError
import errors.UnknownError
import java.time.OffsetDateTime
import logging.logError
import logging.logWarning
import mapper.ListMapper
import network.ApiError
import no.rensavo.data.common.model.db.CollectionEntryProperties
import no.rensavo.data.common.model.db.OfflineAccessProperties
import no.rensavo.data.common.model.db.UserProfilesProperties
import no.rensavo.data.common.model.dto.NorleRelDto
import no.rensavo.data.common.model.dto.BannerOverlayDto
import no.rensavo.data.common.model.dto.BookmarkDto
import no.rensavo.data.common.model.dto.RatingDto
import no.rensavo.data.common.model.dto.ReleaseEntryDto
import no.rensavo.data.common.model.dto.ReleaseGroupPatchDto
import no.rensavo.data.common.model.dto.UserFeatureDto
import no.rensavo.data.common.model.dto.UserProfileDto

object ContentMappers {

    val bannerMapper = build<BannerEntityMappingContainer, Banner> {
        val bannerId = banner.bannerId
        val entityId = banner.entityId
        val entityType = entityTypeMapper.transform(banner.entityType)
        val subtitle = banner.subtitle
        val label = banner.label
        val imagesList: List<ImageEntity>? = images[bannerId]
        // A banner without images gets an empty image map.
        val a = imagesList?.let { imageMapper.transform(it) } ?: emptyMap()
        val overlaysList: List<BannerOverlayEntity>? = overlays?.get(bannerId)
        // Overlays stay null, not empty, when the overlay map is absent or has no entry for this
        // banner.
        val b = overlaysList?.let { ListMapper(overlayMapper).invoke(it).toMutableList() }
        Banner(
                bannerId = bannerId,
                entityId = entityId,
                entityType = entityType,
                subtitle = subtitle,
                label = label,
                images = a,
                overlays = b
        )
    }

    val readerProgressMapper = build<MediaProgressEntity, ReaderProgress?> {
        val selector = readerPositionSelector
        val ratio = readerPositionRatio
        // Reader progress needs both the selector and the ratio. If either is missing, the result
        // is null.
        if (selector != null && ratio != null) ReaderProgress(selector, ratio.toFloat()) else null
    }

    /**
     * Each string in the receiver becomes one ReleaseEntryDto, in iteration order. The name is
     * passed through even when it is null.
     */
    val releaseGroupPatchMapper = build<Iterable<String>, String?, ReleaseGroupPatchDto> { name ->
        ReleaseGroupPatchDto(map { ReleaseEntryDto(it) }, name)
    }

    // Processing wins over any active download, which wins over a fully completed set.
    val downloadStatusMapper = build<List<DownloadState>, DownloadStatus> {
        when {
            // An empty list means nothing is tracked, so it gives NONE rather than COMPLETED.
            isEmpty() -> DownloadStatus.NONE
            any { it == DownloadState.PROCESSING } -> DownloadStatus.PROCESSING
            any { it == DownloadState.IN_PROGRESS || it == DownloadState.PENDING || it == DownloadState.PAUSED } ->
                DownloadStatus.IN_PROGRESS
            // COMPLETED is reached only when no earlier branch matched and every entry is
            // COMPLETED. For example, [COMPLETED, PAUSED] gives IN_PROGRESS. A list mixing
            // COMPLETED with a state not named above falls through to NONE.
            all { it == DownloadState.COMPLETED } -> DownloadStatus.COMPLETED
            else -> DownloadStatus.NONE
        }
    }

    val norleRelEntityMapper = build<NorleRelDto, NorleRelEntity> {
        NorleRelEntity(id, name, 0L)
    }

    val ratingMapper = build<RatingDto, Rating> {
        Rating(id, entityId, entityType, value, note)
    }

    /**
     * This builds the bundle from the remote position fields. A missing position becomes 0, and
     * the change time is passed through as is.
     */
    val remoteProgressMapper = build<ReleaseTrackProgressRecord, LatestPlaybackProgressBundle> {
        val item = trackProgress

        val position = item.remotePosition
        val positionUpdatedOn = item.remotePositionChangedAt
        val itemId = item.entityId

        LatestPlaybackProgressBundle(
                releaseId = releaseId,
                itemId = itemId,
                position = position ?: 0,
                updatedOn = positionUpdatedOn
        )
    }

    val userFeatureEntityMapper = build<UserFeatureDto, String?, UserFeatureEntity> { masterUserId ->
        UserFeatureEntity(0L, masterUserId, name, enabled, rawProperties)
    }

    /**
     * The banners are used exactly as given. No filtering or reordering is done here.
     */
    val norleRelBundleMapper = build<NorleRelEntity, List<Banner>, NorleRelBundle> {
        NorleRelBundle(NorleRel(id, name), it)
    }

    val ratingEntityMapper = build<RatingDto, RatingEntity> {
        RatingEntity(id, entityId, entityType, value, note)
    }

    /**
     * This is the local counterpart of remoteProgressMapper, with the same rule that a missing
     * position becomes 0.
     */
    val localProgressMapper = build<ReleaseTrackProgressRecord, LatestPlaybackProgressBundle> {
        val item = trackProgress

        val position = item.localPosition
        val positionUpdatedOn = item.localPositionChangedAt
        val itemId = item.entityId

        LatestPlaybackProgressBundle(
                releaseId = releaseId,
                itemId = itemId,
                position = position ?: 0,
                updatedOn = positionUpdatedOn
        )
    }

    val featureToggleMapper = build<UserFeatureEntity, FeatureToggle?> {
        val isEnabled = enabled
        // Feature names with no branch here yield no toggle at all.
        when (name) {
            "purchases" -> FeatureToggle.Purchases(isEnabled)
            "profiles" -> {
                // A null rawProperties or a parse failure leaves the state null, and a failure is
                // logged with the raw JSON. The toggle is still built with its enabled flag. The
                // result is cast to UserProfiles, so any other parsed state also ends up as null.
                val properties = rawProperties
                        ?.let { json ->
                            runCatching {
                                // Parses the properties by feature name and keeps only profile properties.
                                when (name) {
                                    "profiles" -> dependencies().moshi
                                            .adapter(UserProfilesProperties::class.java)
                                            .fromJson(json)
                                            ?.let { UserState.UserProfiles(accountUsers = it.accountUsers, maxAccountUsers = it.maxAccountUsers) }
                                    "offline_access" -> dependencies().moshi
                                            .adapter(OfflineAccessProperties::class.java)
                                            .fromJson(json)
                                            ?.let { UserState.OfflineAccess(it.limit) }
                                    "finishing", "borrowing", "favouriting", "wishlisting" -> dependencies().moshi
                                            .adapter(CollectionEntryProperties::class.java)
                                            .fromJson(json)
                                            ?.let { UserState.CollectionEntry(it.limit) }
                                    else -> null
                                } as? UserState.UserProfiles
                            }.onFailure { t ->
                                this@ContentMappers.logError(t, messageSupplier = { "[$name] Failed to parse properties from string: $json" })
                            }.getOrNull()
                        }

                FeatureToggle.UserProfiles(
                        enabled = isEnabled,
                        state = properties
                )
            }
            "wishlist" -> FeatureToggle.Wishlist(isEnabled)
            "favourites" -> FeatureToggle.Favorites(isEnabled)
            "borrowing" -> FeatureToggle.Borrowing(isEnabled)
            else -> null
        }
    }

    val bannerOverlayEntityMapper = build<BannerOverlayDto, String, BannerOverlayEntity> {
        BannerOverlayEntity(0L, it, overlayType, overlayContent)
    }

    val ratingFromEntityMapper = build<RatingEntity, Rating> {
        Rating(ratingId, entityId, entityType, value, note)
    }

    val technicalProtectionMapper = build<ReleaseTechnicalProtectionEntity, ReleaseTechnicalProtection> {
        ReleaseTechnicalProtection(protection)
    }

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
     * An unknown overlay type gives null.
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
                // The raw overlay value is passed to releaseTypeMapper, so no date parsing happens
                // on this path.
                val mappedReleaseType = releaseTypeMapper.transform(value)
                Availability.ReleaseType(mappedReleaseType)
            }
            else -> null
        }
    }

    /**
     * Matching is exact, so unrecognised or differently cased roles become UNKNOWN.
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
     * API-layer errors become domain errors. Both NetworkApiError and ConnectivityError end up as
     * NetworkError. UnauthorisedApiError carries message where the others carry description. Any
     * other ApiError is returned unchanged.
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

    val userProfileMapper = build<UserProfileEntity, Map<String, List<ImageEntity>>?, UserProfile> { images ->
        UserProfile(
                profileId,
                masterUserId,
                firstName,
                lastName,
                username,
                profileTypeMapper.transform(profileType),
                avatarId?.let { avatarId ->
                    Avatar(avatarId, images?.get(avatarId)?.let { imageMapper.transform(it) })
                },
                email,
                msisdn
        )
    }

    val bookmarkEntityMapper = build<BookmarkDto, BookmarkEntity> {
        BookmarkEntity(
                entryId = id,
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
     * Both "artist" and "actor" map to ACTOR. Matching is exact and case-sensitive, and any other
     * string gives UNKNOWN.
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
}
