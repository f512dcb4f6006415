/*
 * Supplies the user id flow from whichever dependency the repository was built with, since each
 * constructor stores its one dependency in target.
 */
package app.session2

import app.downloads.DefaultDownloadController as DownloadController
import flow.FlowUtils
import app.playback.PlaybackController
import session.SessionStore
import session.UserIdSource

class SessionRepository : UserIdSource {

    // Holds whichever dependency this instance was created with
    private val target: Any

    constructor(downloadController: DownloadController) {
        target = downloadController
    }

    constructor(sessionStore: SessionStore) {
        target = sessionStore
    }

    constructor(controller: PlaybackController) {
        target = controller
    }

    /**
     * Reads target as a SessionStore, wraps its auth credential flow with FlowUtils.wrap, and
     * hands it to UserIdFlow to map each credential to a user id.
     */
    override fun loadUserId(): UserIdFlow {
        return UserIdFlow(
            upstream = FlowUtils.wrap((target as SessionStore).authCredential().flow)
        )
    }

}
