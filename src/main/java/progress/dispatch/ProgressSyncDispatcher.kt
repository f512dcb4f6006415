package progress.dispatch

import app.collect.LayoutSection
import app.content.Progress
import app.progress.dispatch.DefaultDispatchController
import app.progress.dispatch.DispatchProgressJob
import kotlinx.coroutines.launch

internal class ProgressSyncDispatcher : ProgressDispatcher {
    lateinit var dispatchInteractor: LayoutSection

    override fun dispatch(progress: Progress, userId: String) {
        // Throws ClassCastException if the interactor is any other controller type.
        val interactor = dispatchInteractor.interactor as DefaultDispatchController
        DispatchProgressJob(
            interactor,
            progress,
            userId
        ).let {
            // Returns at once; the job runs later in the interactor's coroutine scope.
            interactor.scope.launch(block = it)
        }
    }

    companion object {
        var instance: ProgressDispatcher? = null
    }
}
