package app.release.features

import events.ListenerNotifier
import events.ReaderControllerFactory
import events.ReaderSystem
import javax.inject.Provider
import reader.ReaderEngine

/**
 * What every reader view takes from the reading engine: the factory of its controller (from the
 * reading system, set up when the first controller is made) and the dispatcher that reports to the
 * engine's listeners.
 */
class ReaderEngineComponent(readerSystem: Provider<out ReaderSystem>, readerEngine: ReaderEngine) {
    val coreComponent = CoreComponent(ReaderDependencies(ControllerFactoryProvider {
        ReaderControllerFactory { dispatcher, view -> readerSystem.get().getControllerFactory().createView(dispatcher, view) }
    }))
    internal val eventDispatcherProvider: Provider<ListenerNotifier> =
        Provider { ListenerNotifier(readerEngine.listenersHolder) }

    class CoreComponent(val readerDependencies: ReaderDependencies)

    class ReaderDependencies(val controllerFactoryProvider: ControllerFactoryProvider)

    fun interface ControllerFactoryProvider {
        fun provide(): ReaderControllerFactory
    }
}

/** The reading engine's component, set by the app's component at start. */
object ReaderEngineComponentHolder {
    lateinit var readerEngineComponent: ReaderEngineComponent
}
