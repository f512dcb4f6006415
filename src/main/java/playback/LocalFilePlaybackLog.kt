/*
 * When invoked, builds a log message naming the local file's URI.
 */
package playback

import app.player2.PlayerEngineItem

class LocalFilePlaybackLog(val request: PlayerEngineItem) : () -> Any {

    override fun invoke() = "Playing local file: ${request.uri}"

}
