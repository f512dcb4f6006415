package app.di3

import android.app.Application
import app.hilt.ApplicationComponentManager
import dagger.hilt.internal.GeneratedComponentManager
import no.rensavo.BeatApplication

/**
 * The application base: builds the app-wide [AppComponent] on first request and injects
 * BeatApplication before its onCreate body runs, so the worker factory and the initializers are set
 * when BeatApplication starts them.
 */
abstract class BannerDao : Application(), GeneratedComponentManager<Any> {
    private var injected = false

    private val componentManager = ApplicationComponentManager(
        ApplicationInjector.ApplicationEntryPoint { AppComponent(this) },
    )

    override fun generatedComponent(): Any = componentManager.generatedComponent()

    override fun onCreate() {
        if (!injected) {
            injected = true
            (generatedComponent() as ApplicationInjector).injectBeatApplication(this as BeatApplication)
        }
        super.onCreate()
    }
}
