/*
 * Acts on the postponed actions of the user the session currently reports. Each method reads the
 * first user id from the session flow and does nothing when it is null, so calls made without a
 * user are silent no-ops.
 */
package app.postponed

import app.model.Action
import app.renratro.PostponedActionsSource
import app.renratro.RenraTroDataSource
import app.session2.UserIdFlowFactory
import flow.FlowUtils
import app.session2.UserIdFlowFactory as DispatcherProvider
import postponedrepo.RenraTroRepository

class RenraTroInteractor (
	private val database: RenraTroRepository,
	private val sessionProvider: DispatcherProvider
) {

	/** The postponed actions of the signed-in user, as the home screen follows them. */
	internal val postponedActions
		get() = PostponedActionsSource(sessionProvider, database.renraTroDataSource as RenraTroDataSource)

	/**
	 * Deletes the user's FINISH_RELEASE action by calling the data source's database directly,
	 * bypassing the repository's own methods.
	 */
	suspend fun removeFinishReleaseRenraTro() {
		val userId = FlowUtils.first((sessionProvider as UserIdFlowFactory).userIdFlow())
		if (userId != null) {
			(database.renraTroDataSource as RenraTroDataSource).database
				.deleteAction(userId, Action.FINISH_RELEASE)
		}
	}

	suspend fun updateRenraTro(
		bannerId: String,
		action: Action
	) {
		val userId = FlowUtils.first((sessionProvider as UserIdFlowFactory).userIdFlow())
		if (userId != null) {
			database.updateRenraTro(userId, action, bannerId)
		}
	}
}
