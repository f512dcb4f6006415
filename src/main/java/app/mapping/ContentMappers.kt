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
import app.model.ResourceType
import app.model.Price
import app.model.Track
import app.model.UserState
import no.rensavo.data.common.model.db.CollectionEntryProperties
import no.rensavo.data.common.model.db.OfflineAccessProperties
import no.rensavo.data.common.model.dto.BalanceDto
import no.rensavo.data.common.model.dto.BannerDto
import no.rensavo.data.common.model.dto.ProgressDto
import no.rensavo.data.common.model.dto.ReleaseGroupDto
import no.rensavo.data.common.model.dto.TrackDto
import java.time.ZoneOffset

internal object ContentMappers {

    internal object BalanceMapper : (BalanceDto) -> Balance {

        override fun invoke(p1: BalanceDto): Balance {
            val unit = unitMapper(p1.unit)
            val amount = p1.amount
            return Balance(amount, unit)
        }
    }

    internal object CollectionAccessMapper : (ReleaseFeatureEntity) -> ReleaseAccess? {
        override fun invoke(p1: ReleaseFeatureEntity): ReleaseAccess? {
            val featureId = p1.name
            val enabled = p1.enabled
            val rawProperties = p1.rawProperties
            // Unknown feature names map to null rather than failing, so callers must drop nulls. A
            // missing or unparsable property payload still yields the feature with its enabled
            // flag and a null access state.
            return when (featureId) {
                "preview" -> ReleaseAccess.Preview(enabled)
                "online_access" -> ReleaseAccess.OnlineAccess(enabled)
                "offline_access" -> {
                    var collectionAccess: UserState.OfflineAccess? = null
                    if (rawProperties != null) {
                        // A parse failure is logged and swallowed, so one bad payload never breaks
                        // mapping. A JSON literal null also yields a null access state.
                        collectionAccess = runCatching {
                            json.moshi.adapter(OfflineAccessProperties::class.java).fromJson(rawProperties)?.let {
                                UserState.OfflineAccess(expiryDate = it.expiryDate)
                            }
                        }.onFailure { logError(ContentMappers, it, details = FeatureParseError(featureId, rawProperties)) }
                            .getOrNull()
                    }
                    ReleaseAccess.OfflineAccess(enabled, collectionAccess)
                }
                "borrowing" -> {
                    // The next three branches share this CollectionEntryProperties parse and
                    // differ only in which ReleaseAccess type wraps the result.
                    var collectionAccess: UserState.CollectionEntry? = null
                    if (rawProperties != null) {
                        collectionAccess = runCatching {
                            json.moshi.adapter(CollectionEntryProperties::class.java).fromJson(rawProperties)?.let {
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
                            json.moshi.adapter(CollectionEntryProperties::class.java).fromJson(rawProperties)?.let {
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
                            json.moshi.adapter(CollectionEntryProperties::class.java).fromJson(rawProperties)?.let {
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
                            json.moshi.adapter(CollectionEntryProperties::class.java).fromJson(rawProperties)?.let {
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
     * The match is exact and case-sensitive: "xcr" becomes UNKNOWN here, unlike PriceMapper2,
     * which ignores case.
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
     * Banners without a link are dropped (null), since the entity needs the link's target id and
     * type.
     */
    internal object BannerMapper : (BannerDto) -> BannerEntity? {
        override fun invoke(p1: BannerDto): BannerEntity? = p1.link?.let { link ->
            BannerEntity(
                id = p1.bannerId,
                entityId = link.entityId,
                entityType = link.entityType,
                subtitle = p1.subtitle,
                title = p1.title
            )
        }
    }

    internal object ReleaseGroupUserMapper : (ReleaseGroupDto, String) -> UserReleaseGroupEntity {
        override fun invoke(p1: ReleaseGroupDto, p2: String): UserReleaseGroupEntity = UserReleaseGroupEntity(
            releaseGroupId = p1.id,
            accountId = p2
        )
    }

    internal object ReleaseGroupMapper : (ReleaseGroupDto) -> ReleaseGroupEntity {
        override fun invoke(p1: ReleaseGroupDto): ReleaseGroupEntity = ReleaseGroupEntity(
            id = p1.id,
            releaseGroupId = p1.releaseGroupId,
            name = p1.name
        )
    }

    /**
     * The model's id comes from releaseGroupId, not from the entity's own id.
     */
    internal object ReleaseGroupFieldsMapper : (ReleaseGroupEntity, Map<String, Any?>) -> ReleaseGroup {
        override fun invoke(p1: ReleaseGroupEntity, p2: Map<String, Any?>): ReleaseGroup = ReleaseGroup(
            id = p1.releaseGroupId,
            name = p1.name,
            releaseFieldValues = p2,
            description = p1.description
        )
    }

    /**
     * p2 is stored as the owning user. The remote change time is pinned to UTC, and the remote
     * selector and ratio seed the local position fields.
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
            positionType = p1.positionType
        )
    }

    internal object ReleaseInfoMapper2 : (ReaderThemeEntity) -> ReaderTheme {
        override fun invoke(p1: ReaderThemeEntity): ReaderTheme = ReaderTheme(
            fontScaleFactor = p1.fontScaleFactor,
            lineInterval = p1.lineInterval,
            palette = p1.palette,
            font = p1.font
        )
    }

    /**
     * BalanceMapper uses this through the object, so it exists before any mapping runs.
     */
    private val unitMapper = CurrencyMapper

    internal object PriceMapper2 : (PriceEntity) -> Price {
        override fun invoke(p1: PriceEntity): Price = Price(
            currency = BalanceUnit.values().firstOrNull { it.name.equals(p1.currency, ignoreCase = true) } ?: BalanceUnit.UNKNOWN,
            price = p1.price
        )
    }

    internal object ReleaseTypeMapper : (String) -> ResourceType {
        /**
         * Case-sensitive: "Track" maps to UNKNOWN.
         */
        override fun invoke(p1: String): ResourceType = when (p1) {
            "release" -> ResourceType.RELEASE
            "track" -> ResourceType.TRACK
            else -> ResourceType.UNKNOWN
        }
    }

    /**
     * Progress is only readable when both selector and ratio are present. Either missing gives
     * null, not a partial value.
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
     * p2 is the release the track belongs to.
     */
    internal object TrackMapper3 : (TrackDto, String) -> TrackEntity {
        override fun invoke(p1: TrackDto, p2: String): TrackEntity = TrackEntity(
            trackId = p1.id,
            releaseId = p2,
            duration = p1.duration,
            title = p1.title,
            order = 0
        )
    }

    internal object TrackSummaryMapper : (TrackEntity) -> Track {
        override fun invoke(p1: TrackEntity): Track = Track(
            id = p1.trackId,
            duration = p1.duration,
            title = p1.title
        )
    }
}
