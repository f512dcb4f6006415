/*
 * When invoked, builds a log message naming the remote stream's URI.
 */
package playback

import app.player2.PlayerEngineItem

class RemoteStreamPlaybackLog(val request: PlayerEngineItem) : () -> Any {

    override fun invoke() = "Playing remote stream: ${request.uri}"

}
