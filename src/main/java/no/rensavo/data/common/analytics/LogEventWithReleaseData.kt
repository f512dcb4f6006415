/*
 * Looks up the release the session store holds for an event type and the current user, then builds
 * an event from it with the supplied function and dispatches it.
 */
package no.rensavo.data.common.analytics

import app.model.ReleaseBundle
import app.model.Series
import app.release.ReleaseSelectionCriteria
import app.session2.UserIdFlowFactory
import kotlinx.coroutines.flow.first

internal class LogEventWithReleaseData(
    private val beatEventTracker: BeatEventTracker,
    private val eventType: String,
    private val event: suspend (ReleaseBundle, Series?) -> Event
) {
    suspend operator fun invoke() {
        val userId = (beatEventTracker.userProvider as UserIdFlowFactory).userIdFlow()
        // Takes only the first emitted value; a null release stops here, so nothing is dispatched.
        val bundle = beatEventTracker.sessionStore
            .observeRelease(
                eventType,
                userId,
                ReleaseSelectionCriteria(includeFeatures = true, includeExternalIds = true)
            )
            .first() ?: return
        val series = beatEventTracker.loadSeries(bundle)
        val event = event(bundle, series)
        beatEventTracker.dispatchEvent(event)
    }
}
