/*
 * Holds a progress sink and an event tracker behind DispatchController, plus a coroutine scope
 * that runs on a single-thread executor owned by this controller.
 */
package app.progress.dispatch

import kotlinx.coroutines.asCoroutineDispatcher
import java.util.concurrent.Executors
import kotlinx.coroutines.CoroutineScope
import dispatcher.DispatchController
import app.progress.client.DispatchClient as DefaultDispatchClient
import tracking.EventTracker

/**
 * Routes progress updates via the configured sink and emits tracking events.
 */
class DefaultDispatchController(
    val sink: DefaultDispatchClient,
    val tracker: EventTracker,
) : DispatchController {
    /**
     * Each controller instance creates its own executor thread, so coroutines launched here all
     * run on one dedicated thread.
     */
    val scope: CoroutineScope = kotlinx.coroutines.CoroutineScope(
        Executors.newSingleThreadExecutor().asCoroutineDispatcher(),
    )
}
