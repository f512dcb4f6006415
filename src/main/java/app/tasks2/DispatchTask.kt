package app.tasks2

import androidx.profileinstaller.ProfileInstaller
import androidx.recyclerview.widget.RecyclerView
import app.listing.ScrollOffsetRecorder
import app.playerutil.ListenerRegistry
import app.release.details.ActorsSectionAdapter
import java.util.concurrent.CopyOnWriteArraySet

/**
 * Runnable that performs one of three deferred actions, selected by [kind].
 */
class DispatchTask(
    @JvmField val code: Int,
    @JvmField val kind: Int,
    @JvmField val target: Any,
    @JvmField val payload: Any,
) : Runnable {

    /**
     * Any kind other than 0 or 1 runs the scroll-restore branch. Here kind 2 carries the position
     * as code, the adapter as target and the view as payload.
     */
    internal constructor(adapter: ActorsSectionAdapter, view: RecyclerView, position: Int) : this(position, 2, adapter, view)

    override fun run() {
        when (kind) {
            // Forwards the code and the payload to the target's callback.
            0 -> {
                val callback = target as ProfileInstaller.DiagnosticsCallback
                callback.onResultReceived(code, payload)
            }
            // Sends the event to every listener that has not been released yet.
            1 -> {
                @Suppress("UNCHECKED_CAST")
                val callbacks = target as CopyOnWriteArraySet<ListenerRegistry.Holder>
                val action = payload as ListenerRegistry.Event
                for (baseCallback in callbacks) {
                    if (baseCallback.released) continue
                    // A code of -1 delivers the event without adding a flag.
                    if (code != -1) {
                        baseCallback.flags.add(code)
                    }
                    // Set for every holder that is reached, before its listener runs, even when no
                    // flag is added.
                    baseCallback.needsIterationFinished = true
                    action.invoke(baseCallback.listener)
                }
            }
            // Restores the stored scroll offset and keeps recording further scrolling.
            else -> {
                val adapter = target as ActorsSectionAdapter
                val recordView = payload as RecyclerView
                val store = adapter.stateHolder
                // The stored offset is applied before the recorder is attached, and both use the
                // same code.
                store.scrollToOffset(code, recordView)
                recordView.addOnScrollListener(ScrollOffsetRecorder(store, code))
            }
        }
    }
}
