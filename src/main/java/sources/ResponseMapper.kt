package sources

import app.player.PlayerEngine
import dispatchconfig.DispatcherConfig

/**
 * The player broker's source binding: the engine whose playback is followed.
 */
class ResponseMapper {
    fun playerEngine(config: DispatcherConfig): PlayerEngine = config.playerEngine
}
