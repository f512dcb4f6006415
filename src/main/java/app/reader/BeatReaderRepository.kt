/*
 * Builds the configuration the reader engine needs to open a release. It resolves the release's
 * first track id and, for a known user, picks the newer of the local and remote saved progress. It
 * then asks the injected ReleaseApi for the resource and wraps it in a ReaderItemConfig with a tag
 * and, for encrypted local files, a decryptor. Errors from the resource lookup are returned
 * unchanged.
 */
package app.reader

import api.ReaderRepository
import api.ReleaseApi
import app.data.dao.MediaProgressDao
import app.data.dao.TrackDao2
import reader.ReaderEngineItem
import reader.SourceType
import logging.logError
import app.mapping.ContentMappers
import app.mapping2.CredentialMapperContract
import app.model.ReaderItemConfig
import app.model.ReaderItemTag
import app.model.ReaderMode
import app.release.ReleaseStore
import kotlin.comparisons.compareValues as compareTimestamps
import no.rensavo.data.common.db.BeatDatabase
import result.Result

class BeatReaderRepository(
    db: BeatDatabase,
    private val resourceProvider: ReleaseApi,
    private val readerEngineDecryptorProvider: CredentialMapperContract,
    private val resolver: ReleaseStore,
) : ReaderRepository {

    private val trackDao: MediaProgressDao = db.mediaProgressDao()
    private val releaseDao: TrackDao2 = db.trackDao()

    /**
     * Only the first id from getTrackIds is used; an empty list gives null, which
     * prepareReaderItemConfig turns into an early error.
     */
    suspend fun getReleaseTrackId(releaseId: String): String? = releaseDao.getTrackIds(releaseId).firstOrNull()

    override suspend fun prepareReaderItemConfig(userId: String?, releaseId: String, mode: ReaderMode): Result<ReaderItemConfig> {
        // No resource can be requested without a track id, so the method logs the message and
        // returns it as an Error before any progress or resource lookup.
        val trackId = getReleaseTrackId(releaseId)?: run {
            val msg = "Unable to prepare ReaderItemConfig for release: $releaseId, trackId can't be null"
            logError { msg }
            return Result.Error(msg)
        }

        // Progress is looked up only for a known user; with a null userId the config carries null
        // progress.
        val progress = if (userId != null) {
            val localData = trackDao.deleteLocalProgress(userId, releaseId)
            val remoteData = trackDao.deleteProgressForRelease(userId, releaseId)

            val localUpdatedAt = localData?.trackProgress?.localPositionChangedAt
            val remoteUpdatedAt = remoteData?.trackProgress?.remotePositionChangedAt

            // compareValues orders null before any value, so a local timestamp of null and a
            // remote timestamp of 5 gives a negative result and the remote record is used; a local
            // value with a null remote, equal values, or two nulls all take the local branch, and
            // two nulls yield null progress.
            if (compareTimestamps(localUpdatedAt, remoteUpdatedAt) < 0) {
                remoteData?.trackProgress?.run(remoteReaderProgressMapper)
            } else {
                localData?.trackProgress?.run(ContentMappers.readerProgressMapper)
            }
        } else null
        // The resource is requested whether or not progress was found, because progress is
        // optional in the config.
        val result = resourceProvider.provideReaderResource(releaseId, trackId, mode)
        return when (result) {
            is Result.Error -> result
            is Result.Success -> {
                val resource = result.data
                // The tag ties the engine item back to the user, release and track and carries the
                // resource's context string; the same tag is passed to the decryptor mapper.
                val tag = ReaderItemTag(
                    userId = userId,
                    releaseId = releaseId,
                    trackId = trackId,
                    context = resource.context
                )
                val engineItem = ReaderEngineItem(
                    sourceType = resource.sourceType,
                    itemPublicationType = resource.itemPublicationType,
                    uri = resource.uri,
                    tag = tag
                )
                // Only LOCAL_ENCRYPTED resources get a decryptor; any other source type leaves
                // decryptorFactory null.
                val decryptor =
                    if(resource.sourceType == SourceType.LOCAL_ENCRYPTED) {
                        readerEngineDecryptorProvider.map(tag)
                    } else null
                Result.Success(
                    ReaderItemConfig(
                        item = engineItem,
                        progress = progress,
                        decryptorFactory = decryptor
                    )
                )
            }
        }
    }
}
