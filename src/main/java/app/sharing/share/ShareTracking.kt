package app.sharing.share

import app.logging.Logger2

/** Records that the release was shared to the target (the logger's share event). */
internal fun Logger2.trackShare(releaseId: String, target: String) = setUserProperty(releaseId, target)
