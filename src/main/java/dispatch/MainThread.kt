package dispatch

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/** Runs the action on the main thread and returns when it is done. */
suspend fun runOnMainThread(action: suspend () -> Unit) = withContext(Dispatchers.Main) { action() }
