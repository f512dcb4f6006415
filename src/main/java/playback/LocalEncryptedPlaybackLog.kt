/*
 * When invoked, builds a log message naming the encrypted local item's URI.
 */
package playback

import app.player2.PlayerEngineItem

@Suppress("MemberVisibilityCanBePrivate")
class LocalEncryptedPlaybackLog(val request: PlayerEngineItem) : () -> Any {

    override fun invoke() = "Playing local encrypted file: ${request.uri}"

}
