/*
 * Drives PlaybackService's notification listener through ongoing, non-ongoing and cancelled posts
 * under Robolectric. It checks the foreground state recorded by the service's shadow against the
 * service's own isForeground flag. The player engine is a reflection proxy that only counts pause
 * calls, so the cancel is expected to pause it exactly once.
 */
package no.rensavo.data.playback

import androidx.core.app.NotificationCompat
import app.playback.MediaSessionProvider
import app.player.PlayerEngine
import java.lang.reflect.Proxy
import java.util.concurrent.atomic.AtomicInteger
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class PlaybackServiceTest {

    @Test
    fun `ongoing notification promotes the service, a plain one detaches it, cancelling stops it`() {
        val pauses = AtomicInteger()
        // Every PlayerEngine call on this proxy returns null; only calls to pause are counted.
        val engine = Proxy.newProxyInstance(PlayerEngine::class.java.classLoader, arrayOf(PlayerEngine::class.java)) { _, method, _ ->
            if (method.name == "pause") pauses.incrementAndGet()
            null
        } as PlayerEngine
        val service = Robolectric.buildService(PlaybackService::class.java).get()
        // Set before any listener call, since the cancel path is expected to reach the engine
        // through this provider.
        service.mediaSessionProvider = MediaSessionProvider(engine)
        val notification = NotificationCompat.Builder(service, "player")
            .setSmallIcon(android.R.drawable.ic_media_play).build()
        val shadow = shadowOf(service)

        service.listener.onNotificationPosted(notification, true)
        // The test pins the foreground notification id at 251.
        assertEquals(251, shadow.lastForegroundNotificationId)
        assertTrue(service.isForeground.get())

        // A non-ongoing post leaves the foreground but keeps the notification, so
        // notificationShouldRemoved stays false.
        service.listener.onNotificationPosted(notification, false)
        assertTrue(shadow.isForegroundStopped)
        assertFalse(shadow.notificationShouldRemoved)
        assertFalse(service.isForeground.get())

        // The service is promoted again first, so the cancel starts from the foreground state. The
        // cancel then removes the notification, stops the service and pauses the engine once.
        service.listener.onNotificationPosted(notification, true)
        service.listener.onNotificationCancelled()
        assertTrue(shadow.notificationShouldRemoved)
        assertTrue(shadow.isStoppedBySelf)
        assertFalse(service.isForeground.get())
        assertEquals(1, pauses.get())
    }
}
