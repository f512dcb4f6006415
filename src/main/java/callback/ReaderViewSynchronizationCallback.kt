package callback

import com.telnetro.core.io.TelnetroResult

/**
 * Told how an attempt to synchronize the ReaderView with a sync media player ended
 * (SyncMediaPlayer.attemptReaderViewSynchronization).
 */
fun interface ReaderViewSynchronizationCallback {
    fun onResult(result: TelnetroResult<Unit>)
}
