/*
 * Stores whether sleep mode is active in the holder, then calls notifyChange with SLEEP_MODE.
 */
package player.ui

class SleepModeFunction(private val receiver: DownloadStateHolder) : (Boolean) -> Unit {

    override fun invoke(active: Boolean) {
        receiver.apply {
            sleepModeActive = active
            notifyChange(DownloadStateHolder.DownloadChange.SLEEP_MODE)
        }
    }
}
