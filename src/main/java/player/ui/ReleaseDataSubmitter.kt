/*
 * Stores a release bundle in the holder and then signals RELEASE_DATA, so anything reacting to
 * that change reads the new bundle.
 */
package player.ui

import app.model.ReleaseBundle

                    internal class ReleaseDataSubmitter(
                    val holder: DownloadStateHolder,
            ) : Function1<ReleaseBundle, Unit> {
        override fun invoke(releaseBundle: ReleaseBundle) {
            holder.release = releaseBundle
            holder.notifyChange(DownloadStateHolder.ChangeType.RELEASE_DATA)
        }
    }
