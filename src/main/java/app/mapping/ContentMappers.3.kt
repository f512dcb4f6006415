package app.mapping

import app.content.Progress
import app.data.BookmarkEntity
import app.data.MediaProgressEntity
import app.data.ReleaseTechnicalProtectionEntity
import app.download.DownloadFailureReason2
import app.logging.logError
import app.model.Bookmark
import app.model.ConnectionStatus
import app.model.DownloadFailureReason
import app.model.PartnerLoginContext
import app.model.Position2
import app.model.ProfileType
import app.model.ReleaseType
import app.partner.PartnerLoginContext2
import app.state.ConnectivityState
import no.rensavo.data.common.model.dto.BookmarkMutationDto
import java.time.OffsetDateTime
import java.time.ZoneId

/**
 * Builds a Bookmark from a stored row; coverModels is looked up by the bookmark's own id, not its
 * entityId, to get the track id.
 */
object ReleaseMapper2 : (BookmarkEntity, Map<String, Int?>?) -> Bookmark? {

    // Yields null when a value required for the position type is missing.
    override fun invoke(
        entity: BookmarkEntity,
        coverModels: Map<String, Int?>?
    ): Bookmark? {
        // Every exception thrown while building, not only the requireNotNull checks, is caught
        // here and turns into null.
        return runCatching {
            // Any positionType other than "ebook" is read as a playback position, which needs a
            // coverModels entry for this id and a stored position narrowed with toInt().
            Bookmark(
                id = entity.id,
                entityId = entity.entityId,
                note = entity.note,
                added = entity.added,
                position =
                when (entity.positionType) {
                    "ebook" -> Position2.ReaderPosition(
                        selector = requireNotNull(entity.readerPositionSelector),
                        ratio = requireNotNull(entity.readerPositionRatio).toFloat()
                    )

                    else -> Position2.PlaybackPosition(
                        trackId = requireNotNull(coverModels?.get(entity.id)),
                        stopPosition = requireNotNull(entity.position).toInt()
                    )
                }
            )
        }.getOrNull()
    }
}

/**
 * Matching is exact and case-sensitive, so "Child" or " owner" count as unknown.
 */
object ProfileTypeMapper : (String) -> ProfileType? {
    override fun invoke(value: String): ProfileType? {
        return when (value) {
            "standard" -> ProfileType.STANDARD
            "child" -> ProfileType.CHILD
            "owner" -> ProfileType.OWNER
            else -> {
                // An unknown value is logged and gives null instead of throwing, so callers must
                // handle a missing profile type.
                value.logError { "Unknown user profile type $value" }
                null
            }
        }
    }
}

object ConnectionStatusMapper : (ConnectivityState.Status) -> ConnectionStatus {
    /**
     * This when has no else branch, so a new Status constant stops this from compiling until it is
     * mapped.
     */
    override fun invoke(status: ConnectivityState.Status): ConnectionStatus = when (status) {
        ConnectivityState.Status.CONNECTED_ACTIVE -> ConnectionStatus.CONNECTED_ACTIVE
        ConnectivityState.Status.CONNECTED_INACTIVE -> ConnectionStatus.CONNECTED_INACTIVE
        ConnectivityState.Status.NO_CONNECTION -> ConnectionStatus.NO_CONNECTION
    }
}

object ErrorTypeMapper : (DownloadFailureReason2) -> DownloadFailureReason {

    override fun invoke(failureType: DownloadFailureReason2): DownloadFailureReason {
        // This when has no else branch, so a new failure reason must be mapped here before the
        // code compiles.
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
 * localId comes from the caller, and added is stamped with the current time rather than taken from
 * the dto.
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
 * Does the reverse of BookmarkEntityMapper, except that id and added are dropped because the dto
 * has no field for them.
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

object ProfileEntityMapper : (Progress, String) -> MediaProgressEntity {
    override fun invoke(
        progress: Progress,
        userId: String
    ): MediaProgressEntity {

        // localPositionChangedAt keeps the same instant as dateChanged; only its offset follows
        // the device's current default zone.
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

object ReadingProgressMapper : (PartnerLoginContext2) -> PartnerLoginContext {
    override fun invoke(context: PartnerLoginContext2): PartnerLoginContext {
        return PartnerLoginContext(
            handle = context.handle,
            url = context.url
        )
    }
}

/**
 * The protection comes before the release id; both are Strings, so swapped arguments still
 * compile.
 */
object ReleaseIdPairFactory : (String, String) -> ReleaseTechnicalProtectionEntity {
    override fun invoke(
        protection: String,
        releaseId: String
    ): ReleaseTechnicalProtectionEntity {
        return ReleaseTechnicalProtectionEntity(
            releaseId = releaseId,
            technicalProtection = protection
        )
    }
}

/**
 * "audio-book" and "album" both give AUDIO_BOOK; null and any unlisted value give UNKNOWN.
 */
object MediaTypeMapper : (String?) -> ReleaseType {
    override fun invoke(mediaType: String?): ReleaseType {
        return when (mediaType) {
            "ebook" -> ReleaseType.E_BOOK

            "audio-book", "album" -> ReleaseType.AUDIO_BOOK
            "podcast" -> ReleaseType.PODCAST
            else -> ReleaseType.UNKNOWN
        }
    }
}
