/*
 * Schedules and cancels periodic background syncing of features for downloaded releases through
 * WorkManager, with both calls using the same unique work name.
 */
package app.sync

import android.content.Context
import androidx.work.Constraints
import androidx.work.ExistingPeriodicWorkPolicy
import androidx.work.NetworkType
import androidx.work.PeriodicWorkRequestBuilder
import androidx.work.WorkManager
import app.release.features.ReleaseFeaturesStore
import logging.logVerbose
import no.rensavo.data.release.features.DownloadedReleasesFeaturesSyncWorker
import java.util.concurrent.TimeUnit

class DownloadedReleasesScheduler(
    private val context: Context,
) : ReleaseFeaturesStore {

    override fun cancel() {
        val workManager = WorkManager.getInstance(context)
        workManager.cancelUniqueWork("downloaded_releases_features_sync")
    }

    override fun schedule() {
        logVerbose { "Starting downloaded releases features synchronization" }
        val workManager = WorkManager.getInstance(context)
        val savedFeaturesRequest =
            PeriodicWorkRequestBuilder<DownloadedReleasesFeaturesSyncWorker>(30, TimeUnit.MINUTES)
                .setConstraints(
                    Constraints.Builder()
                        .setRequiredNetworkType(NetworkType.CONNECTED)
                        .build()
                )
                .build()
        // KEEP leaves an already enqueued request in place, so calling schedule again does not
        // restart its period.
        workManager.enqueueUniquePeriodicWork(
            "downloaded_releases_features_sync",
            ExistingPeriodicWorkPolicy.KEEP,
            savedFeaturesRequest,
        )
    }
}
