/*
 * Picks the single active release, from playback or from the reader, and refuses to choose when
 * both are present. If only one is non-null, resolve returns it; if neither is, it returns null.
 * If both are set, it logs an error under owner and returns null.
 */
package app.release

import app.model.ReleaseBundle
import logging.logError

class ActiveReleaseResolver(
    private val owner: RecentReleaseInteractor,
    private val activeRelease: ReleaseBundle?,
    private val readerRelease: ReleaseBundle?
) {
    fun resolve(): ReleaseBundle? {
        // a playback release and a reader release are both active
        return if (activeRelease != null && readerRelease != null) {
            logError(owner, ActiveReleaseConflictMessage)
            null
        } else {
            activeRelease ?: readerRelease
        }
    }

    private object ActiveReleaseConflictMessage :
            () -> String {
        override fun invoke() =
            "Can't resolve active release. Both Playback and Reader releases are active"
    }
}
