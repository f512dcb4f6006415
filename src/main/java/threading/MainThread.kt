package threading

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/** Runs work that touches views or navigation on the main thread, from any coroutine. */
object MainThread {
    suspend fun runOnMainThread(action: suspend () -> Unit) = withContext(Dispatchers.Main) { action() }
}
