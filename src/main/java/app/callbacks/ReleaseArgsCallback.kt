package app.callbacks

import android.graphics.Rect
import android.view.View
import app.actors.ActorsFragment
import app.delivery.DeliveryContext
import kotlin.Pair as KeyValue
import kotlin.jvm.functions.Function3 as TriFunction
import app.fragments.applyTransition
import app.fragments.putArgs
import app.guard.SyncGuard
import app.insets.InsetsListener
import app.insets.InsetsSnapshot
import app.model.ActorRole
import navigation.ScreenCreator
import app.transition.TransitionInfo

/**
 * Callback holding two captured values; each implemented interface uses them for its own action.
 */
class ReleaseArgsCallback(
    @JvmField val first: Any,
    @JvmField val second: Any,
) : SyncGuard.GuardedBlock, ScreenCreator, InsetsListener {

    /**
     * Each override casts the two values to its own types, so an instance only serves the
     * interface it was built for. Any other call throws ClassCastException.
     */
    override fun execute(): Any? {
        val dao = first as ReaderDocumentImpl
        val component = second as DeliveryContext
        return dao.store.hasPending(component)
    }

    override fun create(arg: Any?): Any {
        val releaseId = first as String
        val actorRole = second as ActorRole
        val transition = TransitionInfo(15)
        val fragment = ActorsFragment()
        applyTransition(fragment, transition)
        val args = arrayOf(
            KeyValue("release_id", releaseId),
            KeyValue("actor_role", actorRole),
        )
        putArgs(fragment, *args)
        return fragment
    }

    /**
     * The captured Rect is passed on every insets pass. It is not read again from the view.
     */
    override fun onApplyWindowInsets(view: View, insets: InsetsSnapshot): InsetsSnapshot {
        @Suppress("UNCHECKED_CAST")
        val block = first as TriFunction<View, InsetsSnapshot, Rect, InsetsSnapshot>
        val initialPadding = second as Rect
        return block.invoke(view, insets, initialPadding)
    }
}
