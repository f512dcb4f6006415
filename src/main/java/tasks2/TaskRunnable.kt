/*
 * Runs one of five deferred actions picked by kind, casting payload and target to the types each
 * case expects; any kind above 3, or negative, falls to the last case. The cases remove a tracker
 * entry, deliver after taking a lock, run an action and then close state, route an intent, and
 * post a binder.
 */
package tasks2

import android.content.Intent
import app.editable.adapters.ConcatAdapterBinder
import app.editable.adapters.SeriesDetailsFragment
import c6.Lock
import ja.ReleaseGroupDataSource
import mb.IntentRouter
import q7.Constants
import r7.Dispatcher
import y.BeatEventTracker

class TaskRunnable(
    val kind: Int,
    val payload: Any?,
    val target: Any?
) : Runnable {

    override fun run() {
        when (kind) {
            0 -> handleCase0()
            1 -> handleCase1()
            2 -> handleCase2()
            3 -> handleCase3()
            else -> handleCase4()
        }
    }

    private fun handleCase0() {
        val entry = payload as EntryTracker.Entry
        val tracker = target as EntryTracker
        tracker.remove(entry.key, entry.value)
    }

    private fun handleCase1() {
        val request = payload as Dispatcher.Request
        val lock = target as Lock
        // Empty block: only acquires and releases the lock
        synchronized(lock) {}
        val dispatcher = request.dispatcher
        val flag = Constants.defaultCachedFlag
        // This is reached only after the synchronized block above has taken the lock, so it
        // follows any other thread's hold on it.
        dispatcher.deliver(lock)
    }

    private fun handleCase2() {
        val action = payload as Runnable
        val callback = target as ReleaseGroupDataSource.Loader
        try {
            // Execute the action
            action.run()

            // Set the state to the "closed" marker if not already set
            val tracker = (callback as ReleaseGroupDataSource.Callback).outer
            val closeMarker = BeatEventTracker.closedMarker
            // finish runs only when the state was still null and this call set the marker, so a
            // state that is already set is left alone.
            if (BeatEventTracker.stateUpdater.compareAndSet(tracker, null, closeMarker)) {
                BeatEventTracker.finish(tracker)
            }
        } catch (e: Exception) {
            // Pass the exception to the error callback
            (callback as ReleaseGroupDataSource.Callback).onError(e)
        }
    }

    private fun handleCase3() {
        val dispatcher = payload as IntentRouter
        val requestIntent = target as Intent
        IntentRouter.route(requestIntent)
    }

    private fun handleCase4() {
        val viewItems = payload as List<*>
        val fragment = target as SeriesDetailsFragment
        // Any list size other than exactly 15 posts nothing.
        if (viewItems.size == 15) {
            fragment.postToMainThread(ConcatAdapterBinder(fragment))
        }
    }
}
