package app.callbacks

import android.util.Log
import app.analytics.AnalyticsObserver
import app.crash.NativeComponent
import app.crash.NativeComponentProxy
import app.deferred.DeferredValue
import app.navigation5.ValueProvider
import app.dispatch.PlayerContract
import app.dispatch.QueueRepository
import kotlin.Pair as KeyValue
import app.fragments.applyTransition
import app.fragments.putArgs
import app.guard.SyncGuard
import navigation.ScreenCreator
import app.playerutil.ListenerRegistry
import app.ratings.RatingListFragment
import app.store.EventLog
import app.transition.TransitionInfo

/**
 * Callback holding one captured value; [kind] selects the action of [invoke].
 */
class CrashlyticsHook(
    @JvmField val first: Any,
    @JvmField val kind: Int,
) : SyncGuard.GuardedBlock, ListenerRegistry.Event, DeferredValue.Handler, ScreenCreator {

    /**
     * Runs once the deferred value resolves. The debug message is written only when the
     * Crashlytics tag is loggable at DEBUG.
     */
    override fun handle(source: ValueProvider) {
        val bridge = first as NativeComponentProxy
        if (Log.isLoggable("FirebaseCrashlytics", Log.DEBUG)) {
            Log.d("FirebaseCrashlytics", "Crashlytics native component now available.", null)
        }
        // Stores whatever the provider returns, replacing any earlier component in componentRef.
        val provider = source.get() as NativeComponent
        bridge.componentRef.set(provider)
    }

    override fun execute(): Any? {
        val publisher = first as EventLog
        return publisher.purge()
    }

    override fun create(arg: Any?): Any {
        val releaseId = first as String
        val transition = TransitionInfo(15)
        val fragment = RatingListFragment()
        applyTransition(fragment, transition)
        putArgs(fragment, KeyValue("release_id", releaseId))
        return fragment
    }

    override fun invoke(arg: Any?) {
        // Kind 1 forwards the repository state. Every other kind, including 0, only performs the
        // listener type check.
        when (kind) {
            1 -> {
                val repository = first as QueueRepository.Callbacks
                val viewState = arg as PlayerContract.Listener
                // The snapshot is read on each call, so each listener gets the state current when
                // it is notified.
                viewState.onStateChanged(repository.outer.stateSnapshot)
            }
            else -> {
                // No-op event; only the listener type is checked.
                (arg as AnalyticsObserver).javaClass
            }
        }
    }
}
