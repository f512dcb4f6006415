/*
 * Ignores the throwable and republishes the handler's playback state on every invocation.
 */
package playback

class PlaybackFailureHandler(val handler: ExoPlayerPlaybackHandler) : (Throwable?) -> Unit {

    override fun invoke(cause: Throwable?) {
        handler.publishPlaybackState()
    }

}
