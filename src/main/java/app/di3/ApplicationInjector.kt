package app.di3

import dagger.hilt.android.internal.managers.ComponentSupplier
import no.rensavo.BeatApplication

/**
 * Sets BeatApplication's injected fields from the app-wide component.
 */
interface ApplicationInjector {
    fun injectBeatApplication(application: BeatApplication)

    /**
     * Supplies the app-wide component to ApplicationComponentManager, which builds it once.
     */
    fun interface ApplicationEntryPoint : ComponentSupplier {
        fun getAppComponent(): AppComponent

        override fun get(): Any = getAppComponent()
    }
}
