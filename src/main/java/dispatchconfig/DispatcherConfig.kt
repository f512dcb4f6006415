package dispatchconfig

import app.player.PlayerEngine
import broker.MetadataMapper

/**
 * Configuration of the player's progress dispatch: the engine to follow, how its items map to
 * progress metadata, and how often (seconds of playback) a periodic progress is sent.
 */
data class DispatcherConfig(
    val playerEngine: PlayerEngine,
    val metadataMapper: MetadataMapper,
    val intervalSeconds: Int = 10,
)
