package support

import android.content.Context
import android.content.ContextWrapper
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import events.ReaderController
import no.rensavo.sdk.android.reader.view.ReaderView

/** Builds the reader view's controller from the view's factory and event dispatcher. */
class ControllerInitializer(private val view: ReaderView) : () -> ReaderController {
    override fun invoke(): ReaderController =
        view.readerControllerFactory.createView(view.eventDispatcher, view)
}

/**
 * Finds the lifecycle of the screen that holds the reader view: the first lifecycle owner among
 * the view's context and the contexts it wraps, or null when there is none.
 */
class LifecycleInitializer(private val view: ReaderView) : () -> Lifecycle? {
    override fun invoke(): Lifecycle? {
        var context: Context? = view.context
        while (context != null) {
            if (context is LifecycleOwner) return context.lifecycle
            context = (context as? ContextWrapper)?.baseContext
        }
        return null
    }
}

/** Destroys the reader view together with the screen that holds it. */
class ReaderLifecycleObserver(private val view: ReaderView) : DefaultLifecycleObserver {
    override fun onDestroy(owner: LifecycleOwner) {
        view.destroy()
    }
}

/** Logged when a reader view is built outside any lifecycle owner. */
object ConstructorLifecycleMessage : () -> String {
    override fun invoke(): String = "Can't add lifecycle observer - lifecycle is null"
}
