/*
 * Passes values downstream unless the first element of the value, read as a Triple, is the
 * inactive engine state. Values in that state pass only while the notification manager's flag is
 * set.
 */
package app.playback

import kotlinx.coroutines.flow.FlowCollector
import no.rensavo.data.playback.PlayerNotificationManager

internal class NotInactiveFilterCollector<T>(
    private val downstreamCollector: FlowCollector<T>,
    private val propertyProvider: PlayerNotificationManager,
) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        // The flag is read again for each value, so a change to it affects the next emission.
        if ((value as Triple<*, *, *>).first != PlayerNotificationManager.PlayerEngineState.INACTIVE ||
            propertyProvider.notificationActive.get()
        ) {
            downstreamCollector.emit(value = value)
        }
    }
}
