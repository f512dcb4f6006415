package app.di3

import app.playback.MediaSessionProvider
import app.playback.ServiceInjector
import dagger.hilt.internal.GeneratedComponent
import javax.inject.Provider
import no.rensavo.data.playback.PlaybackService
import no.rensavo.data.playback.PlayerNotificationManager

/**
 * The service-level component: injects PlaybackService from the app-wide component.
 */
class ServiceComponent(val appComponent: Dependencies) : GeneratedComponent, ServiceInjector {
    override fun injectService(service: PlaybackService) {
        service.mediaSessionProvider = appComponent.mediaSessionProvider.get()
        service.notificationManager = appComponent.playerNotificationManager.get()
    }

    /**
     * The app-wide objects the service takes; [AppComponent] supplies them.
     */
    interface Dependencies {
        val mediaSessionProvider: Provider<MediaSessionProvider>
        val playerNotificationManager: Provider<PlayerNotificationManager>
    }
}
