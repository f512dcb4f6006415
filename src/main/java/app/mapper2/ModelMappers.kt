/*
 * Converts between the API client's dto classes and the app's own content, auth, user and playlist
 * models, in both directions. Each conversion is a private singleton function object. ModelMappers
 * passes each one to MapperFactory.build and exposes the result, and callers apply that result's
 * transform. Envelope mappers unwrap a wrapper dto and hand the inner dto to another mapper
 * through ModelMappers, so nested conversions run through the same built instances. Time values
 * are normalised on the way: credentials get an absolute expiry from the device clock, and
 * progress timestamps cross the boundary as UTC local date-times.
 */
package app.mapper2

import app.auth.OAuthCredential
import app.auth.PartnerLoginContext
import app.content.Actor
import app.content.ActorBio
import app.content.ActorRole
import app.content.AggregatedRating
import app.content.Banner
import app.content.NorleRel
import app.content.EventActor
import app.content.FavoriteStatus
import app.content.Metric
import app.content.Playlist
import app.content.Product
import app.content.Progress
import app.content.QueryResponse
import app.content.Rating
import app.content.RadioProgram
import app.content.Release
import app.content.ReleaseGroup
import app.content.ReleaseNote
import app.content.Report
import app.content.RewardBalance
import app.content.StreamSource
import app.content.Subscription
import app.content.Track
import app.content.User
import app.content.UserEvent
import app.content.AuthorizedUser
import app.dto.AudioQuality
import app.dto.Availability
import app.dto.LocalDateTimeDto
import app.dto.RefreshTokenDtoHolder
import app.mapping.MapperFactory
import app.playlist.PlaylistPatchData
import keys.AudioQualityKey
import keys.AvailabilityKey
import app.user.AuthorizedUserPatchData
import app.user.MigrationData
import no.rensavo.sdk.android.apiclient.data.model.dto.ActorBioDto
import no.rensavo.sdk.android.apiclient.data.model.dto.ActorDto
import no.rensavo.sdk.android.apiclient.data.model.dto.AggregatedRatingDto
import no.rensavo.sdk.android.apiclient.data.model.dto.AuthorizedUserDto
import no.rensavo.sdk.android.apiclient.data.model.dto.AuthorizedUserUpdateDto
import no.rensavo.sdk.android.apiclient.data.model.dto.BannerDto
import no.rensavo.sdk.android.apiclient.data.model.dto.NorleRelDto
import no.rensavo.sdk.android.apiclient.data.model.dto.EntityActorDto
import no.rensavo.sdk.android.apiclient.data.model.dto.FavoriteStatusDto
import no.rensavo.sdk.android.apiclient.data.model.dto.IdDto
import no.rensavo.sdk.android.apiclient.data.model.dto.MetricDto
import no.rensavo.sdk.android.apiclient.data.model.dto.MigrationDataDto
import no.rensavo.sdk.android.apiclient.data.model.dto.OAuthCredentialDto
import no.rensavo.sdk.android.apiclient.data.model.dto.PartnerLoginContextDto
import no.rensavo.sdk.android.apiclient.data.model.dto.PlaylistDto
import no.rensavo.sdk.android.apiclient.data.model.dto.PlaylistUpdateDto
import no.rensavo.sdk.android.apiclient.data.model.dto.ProductDto
import no.rensavo.sdk.android.apiclient.data.model.dto.ProgressCollectionResultDto
import no.rensavo.sdk.android.apiclient.data.model.dto.ProgressCreateDto
import no.rensavo.sdk.android.apiclient.data.model.dto.ProgressDto
import no.rensavo.sdk.android.apiclient.data.model.dto.ProgressUpdateDto
import no.rensavo.sdk.android.apiclient.data.model.dto.RadioProgramDto
import no.rensavo.sdk.android.apiclient.data.model.dto.RatingDto
import no.rensavo.sdk.android.apiclient.data.model.dto.ReleaseDto
import no.rensavo.sdk.android.apiclient.data.model.dto.ReleaseGroupDto
import no.rensavo.sdk.android.apiclient.data.model.dto.ReleaseNoteDto
import no.rensavo.sdk.android.apiclient.data.model.dto.ReportDto
import no.rensavo.sdk.android.apiclient.data.model.dto.RewardBalanceDto
import no.rensavo.sdk.android.apiclient.data.model.dto.SignedStreamResultDto
import no.rensavo.sdk.android.apiclient.data.model.dto.SingleActorResultDto
import no.rensavo.sdk.android.apiclient.data.model.dto.SingleNorleRelResultDto
import no.rensavo.sdk.android.apiclient.data.model.dto.SingleBannerResultDto
import no.rensavo.sdk.android.apiclient.data.model.dto.SingleProgressResultDto
import no.rensavo.sdk.android.apiclient.data.model.dto.SingleReleaseGroupResultDto
import no.rensavo.sdk.android.apiclient.data.model.dto.SingleReleaseResultDto
import no.rensavo.sdk.android.apiclient.data.model.dto.StreamSourceDto
import no.rensavo.sdk.android.apiclient.data.model.dto.SubscriptionDto
import no.rensavo.sdk.android.apiclient.data.model.dto.TrackDto
import no.rensavo.sdk.android.apiclient.data.model.dto.UserDto
import no.rensavo.sdk.android.apiclient.data.model.dto.UserEventDto
import java.time.OffsetDateTime
import java.time.ZoneOffset

/**
 * Holds one built mapper per conversion as a read-only property. Each MapperFactory.build call
 * runs once, when the object is first initialised. Mappers that depend on other mappers read these
 * properties inside their invoke bodies, so those lookups happen at call time and not while this
 * object's properties are being initialised.
 */
internal object ModelMappers {

    val noOpMapper = MapperFactory.build(NoOpMapper)
    val signedStreamMapper = MapperFactory.build(SignedStreamResultMapper)
    val availabilityMapper = MapperFactory.build(AvailabilityEnumMapper)
    val audioQualityMapper = MapperFactory.build(AudioQualityEnumMapper)
    val streamSourceMapper = MapperFactory.build(StreamSourceMapper)
    val credentialMapper = MapperFactory.build(OAuthCredentialMapper)
    val partnerLoginContextMapper = MapperFactory.build(PartnerLoginContextMapper)
    val tokenRefreshMapper = MapperFactory.build(OAuthRefreshMapper)
    val progressMapper = MapperFactory.build(ProgressMapper)
    val progressCreateMapper = MapperFactory.build(ProgressCreateMapper)
    val progressUpdateMapper = MapperFactory.build(ProgressUpdateMapper)
    val progressCollectionMapper = MapperFactory.build(ProgressCollectionResultMapper)
    val progressListMapper = MapperFactory.build(ProgressListMapper)
    val singleProgressMapper = MapperFactory.build(SingleProgressResultMapper)
    val reportMapper = MapperFactory.build(ReportMapper)
    val releaseMapper = MapperFactory.build(ReleaseMapper)
    val releaseNoteMapper = MapperFactory.build(ReleaseNoteMapper)
    val singleReleaseMapper = MapperFactory.build(SingleReleaseResultMapper)
    val trackMapper = MapperFactory.build(TrackMapper)
    val userMapper = MapperFactory.build(UserMapper)
    val authorizedUserMapper = MapperFactory.build(AuthorizedUserMapper)
    val authorizedUserUpdateMapper = MapperFactory.build(AuthorizedUserUpdateMapper)
    val subscriptionMapper = MapperFactory.build(SubscriptionMapper)
    val productMapper = MapperFactory.build(ProductMapper)
    val userEventMapper = MapperFactory.build(UserEventMapper)
    val metricMapper = MapperFactory.build(MetricMapper)
    val rewardBalanceMapper = MapperFactory.build(RewardBalanceMapper)
    val actorMapper = MapperFactory.build(ActorMapper)
    val singleActorMapper = MapperFactory.build(SingleActorResultMapper)
    val actorBioMapper = MapperFactory.build(ActorBioMapper)
    val entityActorRefMapper = MapperFactory.build(EntityActorRefMapper)
    val entityActorMapper = MapperFactory.build(EntityActorMapper)
    val releaseGroupMapper = MapperFactory.build(ReleaseGroupMapper)
    val singleReleaseGroupMapper = MapperFactory.build(SingleReleaseGroupResultMapper)
    val bannerMapper = MapperFactory.build(BannerMapper)
    val singleBannerMapper = MapperFactory.build(SingleBannerResultMapper)
    val playlistMapper = MapperFactory.build(PlaylistMapper)
    val playlistUpdateMapper = MapperFactory.build(PlaylistUpdateMapper)
    val radioProgramMapper = MapperFactory.build(RadioProgramMapper)
    val norleRelMapper = MapperFactory.build(NorleRelMapper)
    val singleNorleRelMapper = MapperFactory.build(SingleNorleRelResultMapper)
    val ratingMapper = MapperFactory.build(RatingMapper)
    val aggregatedRatingMapper = MapperFactory.build(AggregatedRatingMapper)
    val idMapper = MapperFactory.build(IdMapper)
    val favoriteStatusMapper = MapperFactory.build(FavoriteStatusMapper)
    val migrationDataMapper = MapperFactory.build(MigrationDataMapper)
}

/**
 * Ignores its argument and returns Unit.
 */
private object NoOpMapper : (Any) -> Unit {
    override fun invoke(p1: Any) {}
}

/**
 * Flattens the stream nested in the signed result into a QueryResponse, copying its fields one to
 * one. A missing source stays null, and a present one goes through streamSourceMapper. As a
 * result, QueryResponse.source is null exactly when the dto's stream has no source.
 */
private object SignedStreamResultMapper : (SignedStreamResultDto) -> QueryResponse {
    override fun invoke(dto: SignedStreamResultDto): QueryResponse {
        val streamDto = dto.stream
        val streamSource = streamDto.source?.let(ModelMappers.streamSourceMapper.transform)
        return QueryResponse(
            id = streamDto.id,
            duration = streamDto.duration,
            type = streamDto.type,
            url = streamDto.url,
            source = streamSource,
            context = streamDto.context
        )
    }
}

/**
 * The when has no else branch, so it must cover every AvailabilityKey. Adding a key makes this
 * fail to compile until that key is mapped here.
 */
private object AvailabilityEnumMapper : (AvailabilityKey) -> Availability {
    override fun invoke(input: AvailabilityKey) = when (input) {
        AvailabilityKey.ONLINE -> Availability.ONLINE
        AvailabilityKey.OFFLINE -> Availability.OFFLINE
        AvailabilityKey.PREVIEWS -> Availability.PREVIEWS
    }
}

/**
 * Nullable in and out. A null input, and any key other than the four listed, falls to the else
 * branch and maps to null instead of failing.
 */
private object AudioQualityEnumMapper : (AudioQualityKey?) -> AudioQuality? {
    override fun invoke(input: AudioQualityKey?) = when (input) {
        AudioQualityKey.AUDIO_HIGH -> AudioQuality.AUDIO_HIGH
        AudioQualityKey.AUDIO_NORMAL -> AudioQuality.AUDIO_NORMAL
        AudioQualityKey.AUDIO_LOW -> AudioQuality.AUDIO_LOW
        AudioQualityKey.E_BOOK -> AudioQuality.E_BOOK
        else -> null
    }
}

/**
 * Plain copy of type and offset. No offset arithmetic happens here.
 */
private object StreamSourceMapper : (StreamSourceDto) -> StreamSource {
    override fun invoke(dto: StreamSourceDto) =
        StreamSource(
            type = dto.type,
            offset = dto.offset
        )
}

/**
 * Turns a relative expiresIn (seconds) into an absolute expirationDate. Map the response promptly,
 * because any delay pushes the stored expiry past the real one.
 */
private object OAuthCredentialMapper : (OAuthCredentialDto) -> OAuthCredential {
    override fun invoke(dto: OAuthCredentialDto): OAuthCredential {
        // now is read once and is the only clock read. expiresIn is widened to Long for
        // plusSeconds. For example, an expiresIn of 900 mapped at 14:20:00 gives an expirationDate
        // of 14:35:00 in the device's offset.
        val now = OffsetDateTime.now()
        return OAuthCredential(
            accessToken = dto.accessToken,
            refreshToken = dto.refreshToken,
            expirationDate = now.plusSeconds(dto.expiresIn.toLong()),
            userId = dto.userId
        )
    }
}

private object PartnerLoginContextMapper : (PartnerLoginContextDto) -> PartnerLoginContext {
    override fun invoke(dto: PartnerLoginContextDto) = PartnerLoginContext(
        handle = dto.handle,
        url = dto.url
    )
}

/**
 * Builds a credential from a token-refresh response plus context kept in the holder. The holder,
 * not the response dto, supplies the user id and the fallback refresh token.
 */
private object OAuthRefreshMapper : (RefreshTokenDtoHolder) -> OAuthCredential {
    override fun invoke(
        holder: RefreshTokenDtoHolder
    ): OAuthCredential {
        val dto = holder.refreshTokenDto
        // Expiry is set from the device clock when mapping runs, not when the response arrived. An
        // expiresIn of 3600 read at 10:00 gives expirationDate 11:00 in the device's offset.
        val now = OffsetDateTime.now()
        // When the response omits a refresh token, the holder's originalRefreshToken is carried
        // forward. A token present in the response always takes precedence over it.
        val refreshToken = dto.refreshToken ?: holder.originalRefreshToken
        // userId is taken from the holder because only the holder's value is used here; the
        // refresh dto's fields other than the tokens and expiresIn are not read.
        return OAuthCredential(
            accessToken = dto.accessToken,
            refreshToken = refreshToken,
            expirationDate = now.plusSeconds(dto.expiresIn.toLong()),
            userId = holder.userId
        )
    }
}

private object MigrationDataMapper : (MigrationData) -> MigrationDataDto {
    override fun invoke(input: MigrationData) = MigrationDataDto(null, null, null)
}

/**
 * Copies each patch field into the update dto unchanged, including nulls. Note the renames:
 * firstName becomes firstname, lastName becomes lastname and userName becomes username.
 */
private object AuthorizedUserUpdateMapper : (AuthorizedUserPatchData) -> AuthorizedUserUpdateDto {
    override fun invoke(p1: AuthorizedUserPatchData) = AuthorizedUserUpdateDto(
        firstname = p1.firstName,
        lastname = p1.lastName,
        username = p1.userName,
        email = p1.email,
        facebookAccessToken = p1.facebookAccessToken,
        privateProfile = p1.privateProfile
    )
}

/**
 * The dto's changed value is a LocalDateTime with no offset, and it is read as UTC. For example, a
 * changed value of 08:30 becomes a dateChanged of 08:30Z, whatever the device's zone. The other
 * position fields are copied as they are.
 */
private object ProgressMapper : (ProgressDto) -> Progress {
    override fun invoke(dto: ProgressDto): Progress {
        return Progress(
            positionRatio = dto.positionRatio,
            stopPosition = dto.stopPosition,
            id = dto.id,
            entityId = dto.entityId,
            entityType = dto.entityType,
            positionSelector = dto.positionSelector,
            positionType = dto.positionType,
            dateChanged = dto.changed.dateTime.atOffset(ZoneOffset.UTC)
        )
    }
}

/**
 * Mirrors progressMapper's time rule. dateChanged is shifted to UTC before its offset is dropped,
 * so 12:15+02:00 is sent as local 10:15, which progressMapper reads back as 10:15Z, the same
 * instant. Calling toLocalDateTime without the shift would send 12:15 and move the instant by two
 * hours. Unlike the update dto, this one also carries entityType and entityId.
 */
private object ProgressCreateMapper : (Progress) -> ProgressCreateDto {
    override fun invoke(progress: Progress) = ProgressCreateDto(
        entityType = progress.entityType,
        entityId = progress.entityId,
        changed = LocalDateTimeDto(dateTime = progress.dateChanged.withOffsetSameInstant(ZoneOffset.UTC).toLocalDateTime()),
        positionType = progress.positionType,
        stopPosition = progress.stopPosition,
        positionSelector = progress.positionSelector,
        positionRatio = progress.positionRatio
    )
}

/**
 * Same UTC conversion of dateChanged as the create mapper. entityType and entityId are not sent
 * here, so only the timestamp and the position fields go into the update.
 */
private object ProgressUpdateMapper : (Progress) -> ProgressUpdateDto {
    override fun invoke(progress: Progress) = ProgressUpdateDto(
        changed = LocalDateTimeDto(dateTime = progress.dateChanged.withOffsetSameInstant(ZoneOffset.UTC).toLocalDateTime()),
        positionType = progress.positionType,
        stopPosition = progress.stopPosition,
        positionSelector = progress.positionSelector,
        positionRatio = progress.positionRatio
    )
}

/**
 * Unwraps the single-result envelope and maps the inner progress through progressMapper, so its
 * timestamp follows the same UTC rule.
 */
private object SingleProgressResultMapper : (SingleProgressResultDto) -> Progress {
    override fun invoke(dto: SingleProgressResultDto) = ModelMappers.progressMapper.transform(dto.progress)
}

/**
 * Keeps only the first progress in the collection. An empty list gives null, and any entries after
 * the first are dropped.
 */
private object ProgressCollectionResultMapper : (ProgressCollectionResultDto) -> Progress? {
    override fun invoke(dto: ProgressCollectionResultDto) = dto.progresses.firstOrNull()?.let(ModelMappers.progressMapper.transform)
}

/**
 * Maps every entry through progressMapper, keeping list order. An empty collection gives an empty
 * list rather than null.
 */
private object ProgressListMapper : (ProgressCollectionResultDto) -> List<Progress> {
    override fun invoke(dto: ProgressCollectionResultDto) = dto.progresses.map(ModelMappers.progressMapper.transform)
}

/**
 * Copies each report field to the dto field of the same name without converting anything. time,
 * sentTime and the position values go out in exactly the form the Report holds.
 */
private object ReportMapper : (Report) -> ReportDto {
    override fun invoke(report: Report) = ReportDto(
        action = report.action,
        version = report.version,
        time = report.time,
        userId = report.userId,
        deviceId = report.deviceId,
        offline = report.offline,
        entityType = report.entityType,
        entityId = report.entityId,
        speed = report.speed,
        startPosition = report.startPosition,
        stopPosition = report.stopPosition,
        totalLen = report.totalLen,
        timeConsumed = report.timeConsumed,
        readerPositionSelector = report.readerPositionSelector,
        readerPositionRatio = report.readerPositionRatio,
        sentTime = report.sentTime,
        shop = report.shop,
        preview = report.preview,
        context = report.context
    )
}

/**
 * releaseDate keeps only the wrapped date value. A missing wrapper gives null rather than failing.
 */
private object ReleaseMapper : (ReleaseDto) -> Release {
    override fun invoke(dto: ReleaseDto) = Release(
        id = dto.id,
        title = dto.title,
        type = dto.type,
        copyright = dto.copyright,
        description = dto.description,
        language = dto.language,
        originalTitle = dto.originalTitle,
        releaseDate = dto.releaseDate?.date,
        url = dto.url
    )
}

/**
 * Unwraps the single-release envelope and delegates to releaseMapper.
 */
private object SingleReleaseResultMapper : (SingleReleaseResultDto) -> Release {
    override fun invoke(dto: SingleReleaseResultDto) = ModelMappers.releaseMapper.transform(dto.release)
}

private object TrackMapper : (TrackDto) -> Track {
    override fun invoke(dto: TrackDto) = Track(
        id = dto.id,
        duration = dto.duration,
        title = dto.title
    )
}

private object UserMapper : (UserDto) -> User {
    override fun invoke(dto: UserDto) = User(
        id = dto.id,
        firstName = dto.firstName,
        lastName = dto.lastName,
        userName = dto.userName
    )
}

/**
 * Copies the signed-in user's profile fields, including msisdn, email, facebookId and
 * privateProfile, one to one. Nothing is derived or defaulted.
 */
private object AuthorizedUserMapper : (AuthorizedUserDto) -> AuthorizedUser {
    override fun invoke(dto: AuthorizedUserDto) = AuthorizedUser(
        id = dto.id,
        firstName = dto.firstName,
        lastName = dto.lastName,
        userName = dto.userName,
        msisdn = dto.msisdn,
        email = dto.email,
        facebookId = dto.facebookId,
        privateProfile = dto.privateProfile
    )
}

/**
 * The model's status is filled from the dto's state field. Each date wrapper is unwrapped
 * null-safely, so a missing startDate, expiryDate or nextBillingDate gives null instead of
 * failing.
 */
private object SubscriptionMapper : (SubscriptionDto) -> Subscription {
    override fun invoke(dto: SubscriptionDto) = Subscription(
        id = dto.id,
        productId = dto.productId,
        startDate = dto.startDate?.dateTime,
        expiryDate = dto.expiryDate?.dateTime,
        nextBillingDate = dto.nextBillingDate?.dateTime,
        status = dto.state
    )
}

/**
 * Prices and intervals are copied without conversion. Each interval stays paired with its own unit
 * field (recurring, trial and lock), so an interval is only meaningful together with its matching
 * unit.
 */
private object ProductMapper : (ProductDto) -> Product {
    override fun invoke(dto: ProductDto) = Product(
        id = dto.id,
        name = dto.name,
        description = dto.description,
        surfaceId = dto.surfaceId,
        type = dto.type,
        recurringPrice = dto.recurringPrice,
        recurringInterval = dto.recurringInterval,
        recurringIntervalUnit = dto.recurringIntervalUnit,
        trialPrice = dto.trialPrice,
        trialInterval = dto.trialInterval,
        trialIntervalUnit = dto.trialIntervalUnit,
        lockInterval = dto.lockInterval,
        lockIntervalUnit = dto.lockIntervalUnit
    )
}

/**
 * target is always built. It uses the target's entityId but the event's top-level entityType, not
 * a type read from the target. source is built only when both dto.source and dto.sourceType are
 * non-null, and its id comes from source.id. With a source but no sourceType, or the reverse,
 * source is null. created is unwrapped null-safely.
 */
private object UserEventMapper : (UserEventDto) -> UserEvent {
    override fun invoke(dto: UserEventDto) = UserEvent(
        id = dto.id,
        title = dto.title,
        created = dto.created?.dateTime,
        actionId = dto.actionId,
        target = EventActor(
            entityId = dto.target.entityId,
            entityType = dto.entityType
        ),
        source = dto.source?.let { entityId ->
            dto.sourceType?.let { entityType ->
                EventActor(entityId.id, entityType)
            }
        }
    )
}

/**
 * Keeps only id and name from the metric dto.
 */
private object MetricMapper : (MetricDto) -> Metric {
    override fun invoke(dto: MetricDto) = Metric(dto.id, dto.name)
}

/**
 * The nested metric goes through metricMapper, so the balance holds a Metric model rather than the
 * dto. value is copied as is.
 */
private object RewardBalanceMapper : (RewardBalanceDto) -> RewardBalance {
    override fun invoke(dto: RewardBalanceDto) = RewardBalance(dto.id, dto.value, ModelMappers.metricMapper.transform(dto.metric))
}

private object ActorMapper : (ActorDto) -> Actor {
    override fun invoke(dto: ActorDto) = Actor(
        id = dto.id,
        name = dto.name,
        sortName = dto.sortName
    )
}

/**
 * Unwraps the single-actor envelope and delegates to actorMapper.
 */
private object SingleActorResultMapper : (SingleActorResultDto) -> Actor {
    override fun invoke(dto: SingleActorResultDto) = ModelMappers.actorMapper.transform(dto.actor)
}

/**
 * Copies the biography's summary, content and url unchanged.
 */
private object ActorBioMapper : (ActorBioDto) -> ActorBio {
    override fun invoke(dto: ActorBioDto) = ActorBio(
        summary = dto.summary,
        content = dto.content,
        url = dto.url
    )
}

/**
 * Reads the same EntityActorDto as EntityActorRefMapper but keeps a different view of it. This
 * mapper builds a full Actor from id, name and sortName and drops the role.
 */
private object EntityActorMapper : (EntityActorDto) -> Actor {
    override fun invoke(dto: EntityActorDto) = Actor(
        id = dto.id,
        name = dto.name,
        sortName = dto.sortName
    )
}

/**
 * Keeps only the link between an entity and an actor: the dto id becomes actorId, paired with the
 * role. Name fields are dropped here; entityActorMapper keeps those.
 */
private object EntityActorRefMapper : (EntityActorDto) -> ActorRole {
    override fun invoke(dto: EntityActorDto) = ActorRole(
        actorId = dto.id,
        role = dto.role
    )
}

private object ReleaseNoteMapper : (ReleaseNoteDto) -> ReleaseNote {
    override fun invoke(dto: ReleaseNoteDto) = ReleaseNote(
        id = dto.id,
        summary = dto.summary,
        text = dto.text
    )
}

private object ReleaseGroupMapper : (ReleaseGroupDto) -> ReleaseGroup {
    override fun invoke(dto: ReleaseGroupDto) = ReleaseGroup(
        id = dto.id,
        name = dto.name,
        description = dto.description
    )
}

/**
 * Unwraps the single-group envelope and delegates to releaseGroupMapper.
 */
private object SingleReleaseGroupResultMapper : (SingleReleaseGroupResultDto) -> ReleaseGroup {
    override fun invoke(dto: SingleReleaseGroupResultDto) = ModelMappers.releaseGroupMapper.transform(dto.group)
}

/**
 * Flattens the banner's link, so entityId and entityType are read from dto.link rather than from
 * the banner itself.
 */
private object BannerMapper : (BannerDto) -> Banner {
    override fun invoke(dto: BannerDto) = Banner(
        id = dto.id,
        entityId = dto.link.entityId,
        entityType = dto.link.entityType,
        subtitle = dto.subtitle,
        title = dto.title
    )
}

/**
 * Unwraps the single-banner envelope and delegates to bannerMapper.
 */
private object SingleBannerResultMapper : (SingleBannerResultDto) -> Banner {
    override fun invoke(dto: SingleBannerResultDto) = ModelMappers.bannerMapper.transform(dto.banner)
}

/**
 * Copies playlist metadata, including trackCount and duration, as given by the dto. Tracks
 * themselves are not mapped here.
 */
private object PlaylistMapper : (PlaylistDto) -> Playlist {
    override fun invoke(dto: PlaylistDto) = Playlist(
        id = dto.id,
        title = dto.title,
        description = dto.description,
        permission = dto.permission,
        trackCount = dto.trackCount,
        duration = dto.duration,
        url = dto.url
    )
}

/**
 * Each track id is wrapped in an IdDto through idMapper, keeping order. For example, ["a", "b"]
 * becomes [IdDto("a"), IdDto("b")]. A null trackIds stays null, while an empty list stays an empty
 * list, so the two cases remain distinct in the dto.
 */
private object PlaylistUpdateMapper : (PlaylistPatchData) -> PlaylistUpdateDto {
    override fun invoke(data: PlaylistPatchData) =
        PlaylistUpdateDto(
            title = data.title,
            tracks = data.trackIds?.map(ModelMappers.idMapper.transform)
        )
}

/**
 * Copies id and name only.
 */
private object RadioProgramMapper : (RadioProgramDto) -> RadioProgram {
    override fun invoke(dto: RadioProgramDto) = RadioProgram(
        id = dto.id,
        name = dto.name
    )
}

private object NorleRelMapper : (NorleRelDto) -> NorleRel {
    override fun invoke(dto: NorleRelDto) = NorleRel(
        id = dto.id,
        name = dto.name
    )
}
/**
 * Unwraps the envelope and delegates to norleRelMapper.
 */
private object SingleNorleRelResultMapper : (SingleNorleRelResultDto) -> NorleRel {
    /**
     * The inner value is read from the envelope's group field.
     */
    override fun invoke(dto: SingleNorleRelResultDto) = ModelMappers.norleRelMapper.transform(dto.group)
}

/**
 * Copies a single rating, including its note, one to one. value passes through unchanged, with no
 * scaling or rounding.
 */
private object RatingMapper : (RatingDto) -> Rating {
    override fun invoke(dto: RatingDto) = Rating(
        id = dto.id,
        entityId = dto.entityId,
        entityType = dto.entityType,
        value = dto.value,
        note = dto.note
    )
}

/**
 * Copies the aggregate value and total as given. No average is computed here.
 */
private object AggregatedRatingMapper : (AggregatedRatingDto) -> AggregatedRating {
    override fun invoke(dto: AggregatedRatingDto) =
        AggregatedRating(
            value = dto.value,
            total = dto.total
        )
}

/**
 * Wraps a bare id string in IdDto. playlistUpdateMapper applies this to each track id.
 */
private object IdMapper : (String) -> IdDto {
    override fun invoke(id: String) = IdDto(id)
}

/**
 * The dto's favorited flag is copied to the model unchanged.
 */
private object FavoriteStatusMapper : (FavoriteStatusDto) -> FavoriteStatus {
    override fun invoke(dto: FavoriteStatusDto) =
        FavoriteStatus(
            entityId = dto.entityId,
            entityType = dto.entityType,
            favorited = dto.favorited
        )
}
