package app.stream

import app.network.api.PlaybackApi
import keys.AudioQualityKey
import keys.AvailabilityKey

/**
 * The signed streams of the backend: a track's stream of a kind (online, offline, preview) and a
 * release's preview stream.
 */
class BeatStreamRepository internal constructor(internal val apiHolder: PlaybackApi) {

    internal suspend fun getReleasePreviewStream(releaseId: String) = releasePreviewStream(releaseId)

    /** Without a kind the track is streamed online. */
    internal suspend fun getStreamOfType(type: AvailabilityKey?, trackId: String, quality: AudioQualityKey?) =
        fetchStream(type ?: AvailabilityKey.ONLINE, trackId, quality)
}
