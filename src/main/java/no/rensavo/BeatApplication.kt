package no.rensavo

import androidx.work.Configuration
import app.artwork.background.SyncMediaTimelineImpl
import app.di3.BannerDao
import app.repository.BannerRepository
import javax.inject.Inject
import o1.a_2

/**
 * Application entry point that supplies the WorkManager configuration and runs the injected
 * initializers at startup.
 */
class BeatApplication :
    BannerDao(),
    Configuration.Provider {
    @Inject lateinit var workerFactory: a_2

    @Inject lateinit var initializers: BannerRepository

    /**
     * Lazy, so the lateinit workerFactory is read only on first access, not at construction.
     */
    override val workManagerConfiguration: Configuration by lazy {
        Configuration.Builder()
            .setWorkerFactory(workerFactory)
            .build()
    }

    override fun onCreate() {
        super.onCreate()
        // The onStart order is fixed by the comparator.
        initializers.entries
            .sortedWith(SyncMediaTimelineImpl())
            .forEach { it.onStart(this) }
    }
}
