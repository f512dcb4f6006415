/*
 * Exercises pickLatestRelease. It takes an optional local and an optional remote
 * ReleaseTrackProgressRecord and returns a bundle of release, track, position and time. Each
 * record wraps a MediaProgressEntity filled positionally with local and remote times and
 * positions. The local record supplies its local fields and the remote record its remote fields.
 */
package app.release2

import app.data.MediaProgressEntity
import app.data.ReleaseTrackProgressRecord
import java.time.OffsetDateTime
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import playback2.LatestPlaybackProgressBundle

/** Where playback resumes: the newer of this device's progress and the server's. */
class LatestProgressTest {

    private val earlier = OffsetDateTime.parse("2024-05-01T10:00:00Z")
    private val later = earlier.plusMinutes(5)

    /**
     * local and localAt fill the local position and time, and remote and remoteAt fill the remote
     * ones. The position type is audio.
     */
    private fun record(track: String, local: Int? = null, localAt: OffsetDateTime? = null, remote: Int? = null, remoteAt: OffsetDateTime? = null) =
        ReleaseTrackProgressRecord(
            "r1",
            MediaProgressEntity("u1", track, "track", "audio", localAt, remoteAt, local, remote),
        )

    @Test
    fun newerSideWinsTheLocalOneOnATieAndAMissingSideLoses() {
        val local = record("t1", local = 120, localAt = later)
        val remote = record("t2", remote = 300, remoteAt = earlier)
        // Local at 10:05 beats remote at 10:00, giving track t1 at 120.
        assertEquals(LatestPlaybackProgressBundle("r1", "t1", 120, later), pickLatestRelease(local, remote))

        val newerRemote = record("t2", remote = 300, remoteAt = later)
        assertEquals(LatestPlaybackProgressBundle("r1", "t2", 300, later), pickLatestRelease(record("t1", 120, earlier), newerRemote))
        // Both sides are at 10:05, and the local record wins the tie.
        assertEquals("t1", pickLatestRelease(record("t1", 120, later), newerRemote)?.trackId)

        assertEquals(LatestPlaybackProgressBundle("r1", "t2", 300, later), pickLatestRelease(null, newerRemote))
        // A local record with no position and no time still yields a bundle, with position 0 and a
        // null time.
        assertEquals(LatestPlaybackProgressBundle("r1", "t1", 0, null), pickLatestRelease(record("t1"), null))
        assertNull(pickLatestRelease(null, null))
    }
}
