package app.callbacks

import app.analytics.AnalyticsObserver
import app.delivery.DeliveryContext
import kotlin.Pair as KeyValue
import app.fragments.applyTransition
import app.fragments.putArgs
import app.guard.SyncGuard
import navigation.ScreenCreator
import app.playerutil.ListenerRegistry
import app.transition.TransitionInfo
import manageprofiles.EntryPoint
import manageprofiles.ManageProfilesFragment
import manageprofiles.ScreenMode

/**
 * Callback holding two captured values; each implemented interface uses them for its own action.
 */
class EntryPointCallback(
    @JvmField val first: Any,
    @JvmField val second: Any,
) : SyncGuard.GuardedBlock, ListenerRegistry.Event, ScreenCreator {

    /**
     * Same pair as the sibling callbacks, but this action loads the pending data instead of only
     * checking for it.
     */
    override fun execute(): Any? {
        val dao = first as ReaderDocumentImpl
        val component = second as DeliveryContext
        return dao.store.loadPending(component)
    }

    override fun create(arg: Any?): Any {
        val entry = first as EntryPoint
        val mode = second as ScreenMode
        // The root entry point opens without transition animations.
        val transition = if (entry == EntryPoint.STARTUP) TransitionInfo(0, 0, 0, 0) else TransitionInfo(15)
        val fragment = ManageProfilesFragment()
        putArgs(fragment, KeyValue("entry_point", entry), KeyValue("screen_mode", mode))
        applyTransition(fragment, transition)
        return fragment
    }

    /**
     * A non-AnalyticsObserver argument throws ClassCastException, and a null argument throws too,
     * because the cast is to a non-null type.
     */
    override fun invoke(arg: Any?) {
        // No-op event; only the listener type is checked.
        (arg as AnalyticsObserver).javaClass
    }
}
