package app.mapping

import session.SessionManager
import app.content2.ImageDimensionsParser
import app.content2.WidthFilter
import app.data.ActorEntity
import app.data.DownloadItemEntity
import app.data.LayoutSectionEntity
import app.data.MediaProgressEntity
import app.data.ReleaseActorEntity
import app.data.ReleaseGenreEntity
import app.data.SearchQueryEntity
import app.model.Actor
import app.model.ActorRole
import app.model.ActiveReaderProgress
import app.model.Bio
import app.model.DownloadTag
import app.model.EntityType
import app.model.ReleaseActorBundle
import app.model.SectionType
import app.model.Series
import playback2.ActivePlaybackProgress
import playback2.ReleasePlaybackItem
import lu.MapperFactory
import no.rensavo.data.common.model.dto.ActorDto
import no.rensavo.data.common.model.dto.LayoutSectionDto
import no.rensavo.data.common.model.dto.ReleaseActorDto
import no.rensavo.data.common.model.dto.SeriesDto
import no.rensavo.data.common.model.dto.SingleActorBioDto
import java.time.LocalDateTime
import java.time.OffsetDateTime

object ContentMappers {
    /**
     * Both lateinit fields must be assigned before actorMapper or seriesMapper runs with non-null
     * images. Otherwise reading them throws UninitializedPropertyAccessException.
     */
    lateinit var jsonParser: SessionManager
    lateinit var imageDimensionsParser: ImageDimensionsParser

    /**
     * A missing id or text becomes an empty string rather than null.
     */
    val bioMapper = MapperFactory.mapper<SingleActorBioDto, Bio> {
        Bio(
            id = it.a.a ?: "",
            text = it.a.b ?: ""
        )
    }

    /**
     * The image map is cast to WidthFilter, so a parser of any other type throws
     * ClassCastException here. A null image map stays null.
     */
    val actorMapper = MapperFactory.mapper<ActorDto, Actor> {
        Actor(
            id = it.a,
            name = it.b,
            slug = it.c,
            null,
            imageUrlMap = it.d?.let { images -> (imageDimensionsParser as WidthFilter).filterWidthKeys(images) },
        )
    }

    val productDtoMapper = ProductDtoMapper.toModels()

    val trackMapper2 = TrackMapper2.createModel()

    val actorListMapper = ActorListMapper.toModels()

    val contributorEntryMapper = ContributorEntryMapper.createModel()

    val norleRelMapper = NorleRelMapper.toModels()

    val bannerMapper = BannerMapper.toModels()

    val contentTypeMapper = ContentTypeMapper.toModels()

    /**
     * Null and any type not listed here map to null.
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

    val releaseSummaryMapper = ReleaseSummaryMapper.toModels()

    val releaseDetailMapper = ReleaseDetailMapper.createModel()

    /**
     * contributorRoleMapper is declared further down, but it is only read inside the lambda, so it
     * is initialized by the time a mapping runs. The cast throws if the role mapper returns
     * something that is not an ActorRole. The nested Actor carries no images.
     */
    val releaseActorPairMapper = MapperFactory.mapper<ReleaseActorDto, ReleaseActorBundle> {
        ReleaseActorBundle(
            role = contributorRoleMapper.transform(it.d) as ActorRole,
            actor = Actor(
                id = it.a,
                name = it.b,
                slug = it.c,
                null,
                null
            )
        )
    }

    val roleListMapper = RoleListMapper.createModel()

    val releaseDetailMapper2 = ReleaseDetailMapper2.createModel()

    val contributorMapper = ContributorMapper.createModel()

    val seriesRefMapper = SeriesRefMapper.toModels()

    val nullableSeriesRefMapper = NullableSeriesRefMapper.toModels()

    val ratingSummaryMapper = RatingSummaryMapper.toModels()

    val productMapper = ProductMapper.createModel()

    val productWithListMapper = ProductWithListMapper.createModel()

    val releaseActorMapper = MapperFactory.mapper<ReleaseActorDto, ActorEntity> {
        ActorEntity(
            id = it.a,
            name = it.b,
            slug = it.c,
            null,
            null,
        )
    }

    /**
     * The release id comes from the caller. The DTO only supplies the actor id and its role value.
     */
    val releaseCreditMapper = MapperFactory.biMapper<ReleaseActorDto, String, ReleaseActorEntity> { dto, releaseId ->
        ReleaseActorEntity(
            releaseId = releaseId,
            actorId = dto.a,
            dto.d
        )
    }

    val ratingMapper = RatingMapper.createModel()

    val contributorRoleMapper = ContributorRoleMapper.toModels()

    val roleNameMapper = RoleNameMapper.toModels()

    val releaseMapper = ReleaseMapper.toModels()

    val productDetailMapper = ProductDetailMapper.createModel()

    val nameExtractor = MapperFactory.mapper<SearchQueryEntity, String> { it.referenceId }

    /**
     * The url is stored as referenceId. nameExtractor reads that referenceId back, not the query.
     */
    val namedValueMapper = MapperFactory.biMapper<String, String, SearchQueryEntity> { query, url ->
        SearchQueryEntity(
            query = query,
            referenceId = url,
            0L
        )
    }

    val seriesMapper2 = SeriesMapper2.toModels()

    val seriesWithEntriesMapper = SeriesWithEntriesMapper.createModel()

    val seriesMapper = MapperFactory.mapper<SeriesDto, Series> {
        Series(
            id = it.a,
            slug = it.b,
            name = it.c,
            imageUrlMap = it.d?.let { (imageDimensionsParser as WidthFilter).filterWidthKeys(it) },
        )
    }

    val releaseGroupMapper = ReleaseGroupMapper.toModels()

    val releaseGroupUserMapper = ReleaseGroupUserMapper.createModel()

    val releaseGroupFieldsMapper = ReleaseGroupFieldsMapper.createModel()

    val releaseGroupPatchMapper = ReleaseGroupPatchMapper.createModel()

    val listWithKeyMapper = ListWithKeyMapper.createModel()

    val bookmarkMapper = BookmarkMapper.toModels()

    val bookmarkEntityMapper = BookmarkEntityMapper.createModel()

    val bookmarkMutationMapper = BookmarkMutationMapper.toModels()

    val releaseMapper2 = ReleaseMapper2.createModel()

    val trackMapper3 = TrackMapper3.createModel()

    val trackSummaryMapper = TrackSummaryMapper.toModels()

    val thumbnailMapper = ThumbnailMapper.toModels()

    val nullableItemMapper = NullableItemMapper.toModels()

    val releaseTypeMapper = ReleaseTypeMapper.toModels()

    val progressMapper = ProgressMapper.createModel()

    val profileEntityMapper = ProfileEntityMapper.createModel()

    val trackMapper = TrackMapper.toModels()

    val itemDateMapper = ItemDateMapper.toModels()

    val itemSummaryMapper = ItemSummaryMapper.toModels()

    /**
     * Returns null, so nothing is stored, when the item's title is null or the item is not a
     * ReleasePlaybackItem.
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
     * Returns null when the tag has no userId. The change time is the moment of mapping, not a
     * value carried by the progress.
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

    val statusMapper = StatusMapper.toModels()

    val balanceMapper = BalanceMapper.toModels()

    val currencyMapper = CurrencyMapper.toModels()

    val playbackStateMapper = PlaybackStateMapper.toModels()

    /**
     * getValue throws NoSuchElementException when filePaths has no entry for the track. The url is
     * null when encryptedUrls is null or lacks the track. The timestamp is taken at mapping time.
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
     * The name comes from field b and the image from field c. The category is supplied by the
     * caller, not taken from the DTO.
     */
    val layoutSectionMapper = MapperFactory.biMapper<LayoutSectionDto, String?, LayoutSectionEntity> { section, category ->
        LayoutSectionEntity(
            id = section.a,
            image = section.c,
            name = section.b,
            category = category,
            packageKey = section.e
        )
    }

    val priceMapper2 = PriceMapper2.toModels()

    /**
     * Path segments are joined with "/", so ["a", "b"] is stored as "a/b". splitPathMapper
     * reverses this.
     */
    val joinedPathMapper = MapperFactory.biMapper<List<String>, String, ReleaseGenreEntity> { path, releaseId ->
        ReleaseGenreEntity(
            releaseId = releaseId,
            genre = path.joinToString("/")
        )
    }

    /**
     * This round trip is lossless only if no segment contains "/". A stored "a/b" always comes
     * back as ["a", "b"], and an empty genre comes back as [""], not as an empty list.
     */
    val splitPathMapper = MapperFactory.mapper<ReleaseGenreEntity, List<String>> {
        it.genre.split("/")
    }

    val releaseRefMapper = ReleaseRefMapper.createModel()

    val pairMapper2 = PairMapper2.toModels()

    val mediaTypeMapper = MediaTypeMapper.toModels()

    val ratingValueMapper = RatingValueMapper.toModels()

    val scoreMapper = ScoreMapper.toModels()

    val alternateMapper = AlternateMapper.createModel()

    val releaseLinkMapper = ReleaseLinkMapper.toModels()

    /**
     * Matching is exact and case-sensitive. Null or any unlisted string maps to null.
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

    val bannerOverlayMapper = BannerOverlayMapper.createModel()

    val mediaDateMapper = MediaDateMapper.toModels()

    val releaseInfoMapper2 = ReleaseInfoMapper2.toModels()

    val mimeTypeMapper = MimeTypeMapper.toModels()

    /**
     * Returns null when the secret is null or empty, so only items with a non-empty secret yield a
     * model.
     */
    val readingProgressMapper = MapperFactory.mapper<ReaderItem, ReadingProgressModel?> {
        ReadingProgressModel(
            serverId = it.releaseDetails.id,
            ktor = it.releaseDetails.secret?.takeIf { it.isNotEmpty() } ?: return@mapper null
        )
    }

    val featureMapper = FeatureMapper.createModel()

    val collectionAccessMapper = CollectionAccessMapper.toModels()

    val userFeatureMapper = UserFeatureMapper.createModel()

    val collectionItemMapper = CollectionItemMapper.toModels()

    val connectionTypeMapper = ConnectionTypeMapper.toModels()

    val syncEventMapper = SyncEventMapper.toModels()

    val releaseIdPairFactory = ReleaseIdPairFactory.createModel()

    val namedStringMapper = NamedStringMapper.createModel()

    val stringValueMapper = StringValueMapper.toModels()

    val userProfileMapper = UserProfileMapper.createModel()

    val releaseDetailMapper3 = ReleaseDetailMapper3.createModel()

    val profileTypeMapper = ProfileTypeMapper.toModels()

    val coverMapper = CoverMapper.toModels()

    val connectionStatusMapper = ConnectionStatusMapper.toModels()

    val avatarMapper = AvatarMapper.toModels()

    val errorTypeMapper = ErrorTypeMapper.toModels()

    val pairMapper = PairMapper.toModels()

    val resultMapper = ResultMapper.createModel()
}
