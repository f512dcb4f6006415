package app.settings2

import no.rensavo.presentation.settings.SettingsViewModel

/**
 * Posts the total and free storage sizes and the fraction of the total storage that is in use.
 */
internal class DownloadedReleasesSizeUpdater(
    private val model: SettingsViewModel
) {

    suspend fun run() {
        val totalSpace = model.profileManager.getTotalSpace()
        val freeSpace = model.profileManager.storage.getFreeSpace()
        // Null or zero total gives a null fraction instead of dividing by zero. E.g. total 100,
        // free 25 gives 0.75; unknown free counts as 0, giving 1.
        val freeSpaceFraction = if ((totalSpace == null) || (totalSpace == 0L)) {
            null
        } else {
            1 - ((freeSpace?.toFloat() ?: 0f) / totalSpace.toFloat())
        }

        model.cacheExpiryMs.postValue(totalSpace)
        model.pollIntervalMs.postValue(freeSpace)
        model.volume.postValue(freeSpaceFraction)
    }
}
