package player.ui

import app.model.ReleaseBundle

class ToTitleMapper : (ReleaseBundle) -> Pair<String, Any?> {
    override fun invoke(p1: ReleaseBundle): Pair<String, Any?> {
        // cover is passed as is and may be null.
        return Pair(p1.release.releaseId, p1.release.cover)
    }
}
