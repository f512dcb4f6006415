/*
 * WorkManager gets a configuration built on the injected Hilt worker factory, and onCreate runs
 * initialize on every entry of the injected initializers after sorting them.
 */
package no.rensavo

import androidx.work.Configuration
import app.artwork.background.SyncMediaTimelineImpl
import app.di3.BannerDao
import app.repository.BannerRepository
import androidx.hilt.work.HiltWorkerFactory
import javax.inject.Inject

class BeatApplication :
    BannerDao(),
    Configuration.Provider {
    @Inject lateinit var workerFactory: HiltWorkerFactory

    @Inject lateinit var initializers: BannerRepository

    /**
     * Lazy, so workerFactory is read only on first access; reading a lateinit field before
     * injection has set it throws.
     */
    override val workManagerConfiguration: Configuration by lazy {
        Configuration.Builder()
            .setWorkerFactory(workerFactory)
            .build()
    }

    override fun onCreate() {
        super.onCreate()
        // The initialize order is fixed by the comparator.
        initializers.entries
            .sortedWith(SyncMediaTimelineImpl())
            .forEach { it.initialize(this) }
    }
}
