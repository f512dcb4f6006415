/*
 * Puts the playback service in the foreground with the given notification under id 251, declared
 * as the media-playback foreground service type.
 */
package app.playback;

import android.app.Notification;
import android.content.pm.ServiceInfo;

import no.rensavo.data.playback.PlaybackService;

public final class ServiceForegroundHelper {

    public static void startForeground(PlaybackService service, Notification notification) {
        service.startForeground(251, notification, ServiceInfo.FOREGROUND_SERVICE_TYPE_MEDIA_PLAYBACK);
    }
}
