package app.playback

import playback2.ReleaseDataSource

private class SwitchToNextItemContinuation : suspend (ReleaseDataSource) -> Unit {
    /**
     * Runs fetchAll without checking the playback state, unlike seek and toggle.
     */
    override suspend fun invoke(dataSource: ReleaseDataSource) {
        dataSource.fetchAll()
    }
}

/** The coordinator's switch of the current item to its next track. */
suspend fun PlaybackActionCoordinator.skipToNext() = performActionOnCurrentItem(SwitchToNextItemContinuation())
