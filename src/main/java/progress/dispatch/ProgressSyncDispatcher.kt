/*
 * Sends a user's progress update by launching a DispatchProgressJob on the controller's coroutine
 * scope, without waiting for it to finish.
 */
package progress.dispatch

import dispatchinteractor.DispatcherInteractor
import dispatch.ProgressDispatcher
import app.content.Progress
import app.progress.dispatch.DefaultDispatchController
import app.progress.dispatch.DispatchProgressJob
import kotlinx.coroutines.launch

internal class ProgressSyncDispatcher : ProgressDispatcher {
    /**
     * Must be set before dispatch. Its inner interactor must be a DefaultDispatchController, or
     * the cast throws.
     */
    lateinit var interactor: DispatcherInteractor

    override fun dispatch(progress: Progress, userId: String) {
        val interactor = this.interactor.interactor as DefaultDispatchController
        DispatchProgressJob(
            interactor,
            progress,
            userId
        ).let {
            // Returns right away. The job runs later and receives the launched coroutine's scope.
            interactor.scope.launch { it.run(this) }
        }
    }

    companion object {
        /**
         * Shared holder, null until something assigns it.
         */
        var instance: ProgressDispatcher? = null
    }
}
