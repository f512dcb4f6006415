package api

import app.model.ReaderItemTag

/**
 * The reader's state operator that ReaderController drives: it tells the reader's state holder
 * (the [SyncStateListener], ReaderStateHolder) when the reader opens or closes, when the item
 * state it shows is let go (after another release starts playing), and which item was read last,
 * so that item is shown as ready to open.
 */
class FallbackResponder(private val listener: SyncStateListener) {

    /** True while the reader screen is open. */
    fun setSyncEnabled(enabled: Boolean) {
        listener.onSyncStarted(enabled)
    }

    /** Releases the reader's item state; while the reader is open and [paused], later item states are held back. */
    fun setSyncPaused(paused: Boolean) {
        listener.onSyncFinished(paused)
    }

    /** The last read item, shown as ready to open. */
    fun submitLastRead(tag: ReaderItemTag) {
        listener.onSyncError(tag)
    }
}
