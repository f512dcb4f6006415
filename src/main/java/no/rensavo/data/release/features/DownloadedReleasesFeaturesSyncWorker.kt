/*
 * Background job that asks the release API to fetch releases for the current user's downloaded
 * track ids, using the "offline_access" scope. It reads the first user id from the session flow,
 * then that user's downloaded ids, then makes the fetch. A missing user, no downloads or a null
 * fetch result all end the run as success, and only an Error result reports failure.
 */
package no.rensavo.data.release.features

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import app.download3.DownloadStatusSource
import app.instance.ReaderUtils
import app.release.ReleaseApi
import app.session2.UserIdFlowFactory
import kotlinx.coroutines.flow.first
import result.Result as ReleaseResult

internal class DownloadedReleasesFeaturesSyncWorker(
    context: Context,
    params: WorkerParameters,
    private val sessionRepository: UserIdFlowFactory,
    private val downloadRepository: DownloadStatusSource,
    private val releaseRepository: ReleaseApi,
) : CoroutineWorker(context, params) {

    override suspend fun doWork(): Result {
        ReaderUtils.logVerbose(this) { "Starting downloaded releases features worker" }
        val userIdFlow = sessionRepository.userIdFlow()
        val userId = userIdFlow.first() ?: run {
            ReaderUtils.logVerbose(this) {
                "Skipping synchronisation for downloaded releases features: userId = null"
            }
            return Result.success()
        }
        // ifEmpty returns straight from doWork, so no fetch is made without ids.
        val releaseIds = downloadRepository.getDownloadedTrackIds(userId).ifEmpty { return Result.success() }
        val result = releaseRepository.fetchReleasesForUser(userId, "offline_access", releaseIds) ?: return Result.success()
        return when (result) {
            is ReleaseResult.Success<Unit> -> Result.success()
            is ReleaseResult.Error -> Result.failure()
        }
    }
}
