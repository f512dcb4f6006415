/*
 * Keeps the given session manager and exposes it as config, typed as SyncMediaTimelineImpl.
 */
package app.refresh

import app.data.repository.RepositoryBundle
import app.data.repository.SessionManager
import app.artwork.background.SyncMediaTimelineImpl

class RefreshBinding(
    config: SessionManager,
    refreshController: RepositoryBundle
) {
    val config: SyncMediaTimelineImpl = config
}
