package app.di3

import app.playback.ServiceInjector
import dagger.hilt.internal.GeneratedComponent
import no.rensavo.data.playback.PlaybackService

/**
 * The service-level component: injects PlaybackService from the app-wide component.
 */
class ServiceComponent(val appComponent: AppComponent) : GeneratedComponent, ServiceInjector {
    override fun injectService(service: PlaybackService) {
        service.mediaSessionProvider = appComponent.mediaSessionProvider.get()
        service.notificationManager = appComponent.playerNotificationManager.get()
    }
}
