/*
 * Embeds a reader in a FrameLayout so a host screen can place it and drive it. At construction the
 * view takes the controller factory and the event dispatcher from the engine component and
 * attaches a lifecycle observer. The controller itself is built lazily by the first call that
 * needs it. Each public method except destroy forwards to that controller, and destroy must run on
 * the main thread.
 */
package no.rensavo.sdk.android.reader.view

import android.content.Context
import android.os.Looper
import android.util.AttributeSet
import android.widget.FrameLayout
import androidx.lifecycle.Lifecycle
import app.release.features.ReaderEngineComponentHolder
import events.AnnotationClickListener
import events.DecryptorFactory
import events.ListenerNotifier
import events.NavigationEventListener
import events.ReaderController
import events.ReaderControllerFactory
import reader.ReaderEngineItem
import support.ConstructorLifecycleMessage
import support.ControllerInitializer
import support.LifecycleInitializer
import support.ReaderLifecycleObserver
import theme.ReaderTheme
import app.instance.ReaderUtils

class ReaderView(
    context: Context,
    attr: AttributeSet?
) : FrameLayout(context, attr, 0) {

    internal lateinit var readerControllerFactory: ReaderControllerFactory
    internal lateinit var eventDispatcher: ListenerNotifier

    /**
     * Kept as the Lazy itself, not only as a delegate, so destroy can ask isInitialized and skip a
     * controller that was never built.
     */
    private val controllerHolder = lazy(ControllerInitializer(this))
    private val controller: ReaderController by controllerHolder
    /**
     * Declared before the init block, so it is already set when init hands it to the lifecycle.
     */
    private val lifecycleObserver = ReaderLifecycleObserver(this)
    /**
     * Nullable: when no lifecycle is found, init only logs ConstructorLifecycleMessage and the
     * observer is never attached.
     */
    private val lifecycle: Lifecycle? by lazy(LifecycleInitializer(this))

    init {
        // Resolve dependencies from the reader engine component
        val component = ReaderEngineComponentHolder.readerEngineComponent
        val readerDependencies = component.coreComponent.readerDependencies
        readerControllerFactory = readerDependencies.controllerFactoryProvider.provide()
        eventDispatcher = component.eventDispatcherProvider.get()
        lifecycle?.addObserver(lifecycleObserver) ?: ReaderUtils.logError(this, ConstructorLifecycleMessage)
    }

    fun setTheme(theme: ReaderTheme) {
        controller.setTheme(theme)
    }

    fun openReaderItem(
        readerEngineItem: ReaderEngineItem,
        navigationItemId: String?,
        decryptorFactory: DecryptorFactory?,
        isAnnotationMode: Boolean) {

        // This view always passes null as the controller's fourth argument.
        controller.openReaderItem(readerEngineItem, navigationItemId, decryptorFactory, null, isAnnotationMode)
    }

    fun destroy() {
        lifecycle.apply {
            // Inside apply, this is the nullable Lifecycle, so the log call names the view as
            // this@ReaderView.
            this?.removeObserver(lifecycleObserver) ?: ReaderUtils.logError(this@ReaderView, LifecycleMissingMessage)
        }
        // The observer is already removed when this check runs, so a call off the main thread
        // detaches it and then throws without closing the controller.
        if (Looper.getMainLooper() != Looper.myLooper()) {
            throw IllegalStateException("It should be called only on main thread")
        }
        // Only a controller that was built is closed: building one here would meet the engine's
        // refusal again (no licence) and keep the user from leaving the screen.
        if (controllerHolder.isInitialized()) controller.close()
    }
    fun goToPage(position:Int) {
        controller.goToPage(position)
    }

    fun navigateTo(selector: String?) {
        controller.navigateTo(selector)
    }

    fun getReaderItemEndReached(): Boolean {
       return controller.isReaderItemEndReached()
    }

    fun setAnnotationClickListener(listener: AnnotationClickListener) {
        controller.setAnnotationClickListener(listener)
    }

    /**
     * Hands the listener and this view to the controller; super is not called, so the view's own
     * click listener is not set.
     */
    override fun setOnClickListener(l: OnClickListener?) {
        controller.setOnClickListener(l, this)
    }

    fun setOnNavigationEventListener(listener: NavigationEventListener?) {
        controller.setOnNavigationEventListener(listener)
    }

    /**
     * Passed to ReaderUtils.logError as a () -> String, the same way init passes
     * ConstructorLifecycleMessage.
     */
    object LifecycleMissingMessage: () -> String {
            override fun invoke(): String = "Can't remove lifecycle observer - lifecycle is null"
        }
}
