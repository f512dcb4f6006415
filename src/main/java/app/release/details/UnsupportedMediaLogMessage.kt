package app.release.details

import app.content3.ReaderPlaybackInfo

/**
 * Log message for skipping the binding of an unsupported [ReaderPlaybackInfo] object
 */
internal class UnsupportedMediaLogMessage(private val mediaInfo: ReaderPlaybackInfo) : Function0<Any?> {
    /**
     * Built on each call, using the media info's string form.
     */
    override fun invoke() = "Skipping binding of unsupported release media info $mediaInfo"
}
