package player.ui

import app.model.ReleaseBundle

class ToTitleMapper : (ReleaseBundle) -> Pair<String, Map<Int, String>> {
    override fun invoke(p1: ReleaseBundle): Pair<String, Map<Int, String>> {
        // A release without cover gives an empty map.
        return Pair(p1.release.id, p1.release.cover.orEmpty())
    }
}
