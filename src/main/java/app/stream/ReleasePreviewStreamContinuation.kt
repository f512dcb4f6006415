/*
 * Fetches a stream preview by key through the repository's apiHolder.
 */
package app.stream

internal suspend fun BeatStreamRepository.releasePreviewStream(streamKey: String) =
    apiHolder.getStreamPreview(streamKey)
