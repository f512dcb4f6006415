/*
 * Stores the remaining sleep seconds on the holder, then notifies a SLEEP_MODE change.
 */
package player.ui

class SleepModeRemainingReference(private val dialogPresenter: DownloadStateHolder) : (Int) -> Unit {
    override fun invoke(p1: Int) {
        this.dialogPresenter.sleepModeSecondsRemaining = p1
        this.dialogPresenter.notifyChange(DownloadStateHolder.DownloadChange.SLEEP_MODE)
    }
}
