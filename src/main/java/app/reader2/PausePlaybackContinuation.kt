package app.reader2

import no.rensavo.presentation.reader.ReaderViewModel

/**
 * Pauses the player; loadRelease calls stopPlayback instead.
 */
private suspend fun ReaderViewModel.pausePlayback() {
    playbackController.player.pause()
}
