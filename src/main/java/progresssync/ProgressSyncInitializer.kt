/*
 * Starts progress syncing at app startup. It launches two collectors on the tracker's scope, then
 * builds and starts a player broker and a reader broker from hand-wired dependency graphs, and
 * then builds the sync client and the dispatcher. Each broker, the client and the dispatcher is
 * stored in a static instance on its class, and later steps read those statics back rather than
 * local variables. The gateway step therefore needs both broker steps to have run first. It ends
 * by attaching to each broker one receiver that forwards to the client and one that relays to the
 * dispatcher.
 */
package progresssync

import android.app.Application
import app.inject2.DoubleCheckProvider
import dagger.internal.Preconditions
import app.auth5.RemoteDataApi
import assembly.PlayerSourceFactory
import assembly.ReaderEmitterFactory
import dispatchconfig.DispatcherConfig
import app.progress.config.ProgressSyncClientConfiguration
import clientdb.DatabaseModule
import clientdb.MigrationProvider
import clientrepo.ProgressSyncRepository
import common.PlayerSyncModule
import common.Preferences
import app.auth2.CredentialManager
import dbcomponent.DatabaseFactory
import dbexecutors.QueryExecutorProvider
import dbnames.DatabaseNameProvider
import progress.dispatch.ProgressDispatcherInitMessage
import progress.dispatch.ProgressSyncDispatcher
import dispatchasync.AsyncDispatchSource
import dispatch.DispatcherRepository
import dispatchconfig.ProgressDispatcherConfig
import app.progress.dispatch.DefaultDispatchController
import dispatchdeps.ConfigHolder
import app.context.ContextHolder
import dispatchdeps.ProgressClock
import app.executor.ExecutorFactory
import dispatchinteractor.DispatcherInteractor
import factories.ConfigFactory
import factories.ReaderConfigFactory
import factories.SourceFactory
import sync.progress.ProgressForwarder
import sync.progress.ProgressRelay
import app.client.ProgressClient
import kotlin.jvm.internal.Lambda
import kotlinx.coroutines.launch
import logging.logDebug
import no.rensavo.sdk.android.progresssync.client.data.db.ClientDatabase
import app.player.PlayerEngine
import playerbroker.PlayerBrokerFactory
import playercomponent.PlayerSyncComponent
import app.progress.EmitterFactory
import playerfactories.PlayerClientFactory
import playerfactories.PlayerMapperFactory
import app.events.ListenerSet
import app.events.ListenerSetProvider
import playermodule.ConfigProvider
import playermodule.ExecutorFactoryProvider
import app.progress.sync.ProgressSyncBrokerInitLog
import app.progress.sync.ProgressSyncPlayerBroker
import broker.Starter as ProgressBrokerTarget
import progress2.PlaybackProgressCollector
import progress2.ReaderProgressCollector
import progress2.ReleaseProgressTracker
import reader.ReaderEngine
import readerbase.ReaderSyncModule
import readerbroker.EmitterProvider
import readerclient.ReaderProgressProviderHolder
import readercomponent.ReaderSyncComponent
import readerconfig.ReaderProgressConfig
import broker.Starter as ReaderEmitter
import readerfactories.ReaderMapperFactory
import readerinteractor.ReaderBrokerInteractor
import app.listeners.ListenerSet as ReaderListenerSet
import readerlisteners.ReaderListenerSetFactory
import readermodule.ReaderProgressSink
import progress.reader.ProgressReaderInitMessage
import progress.reader.ProgressReceiverRegistry as ProgressSyncReaderBroker
import broker.Starter as ProgressBrokerSource
import receiverfactories.PlayerReceiverFactory
import receiverfactories.ReaderExecutorFactory
import receiverfactories.ReaderReceiverFactory
import sources.ProviderSource
import sources.ResponseMapper
import startup.Initializer
import app.progresssync.ConfigMessage
import app.progresssync.ProgressSyncClient
import syncdata.ReaderEngineSource
import syncinteractor.ClientInteractor

/**
 * Handles initialization of the progress sync gateway.
 *
 * @property priority the priority of this initializer
 */
class ProgressSyncInitializer(
    private val playerEngine: PlayerEngine,
    private val readerEngine: ReaderEngine,
    private val apiClient: RemoteDataApi,
    private val playerTrackMapper: PlayerTrackMapper,
    private val readerTrackMapper: ReaderTrackMapper,
    private val progressTracker: ReleaseProgressTracker
) : Initializer {
    /**
     * The order matters: initProgressGateway reads the broker instances set by the two calls
     * before it, and it throws IllegalAccessException if either is still null.
     */
    override fun initialize(app: Application) {
        with(progressTracker) {
            // Both collectors get the tracker itself (the receiver of the with block) and null.
            // launch returns at once, so these run on the tracker's scope while initialization
            // goes on.
            scope.launch(block = PlaybackProgressCollector(this, null))
            scope.launch(block = ReaderProgressCollector(this, null))
        }

        initPlayerSync()
        initReaderSync()
        initProgressGateway(app)
    }

    /**
     * Builds the player broker. The config comes from the player engine and PlayerTrackMapper, and
     * it feeds a component whose providers go into EmitterFactory; the factory's product becomes
     * the target that the broker's ProgressClient wraps.
     */
    private fun initPlayerSync() {
        logDebug(PlayerBrokerInitMessage.instance)
        val config = DispatcherConfig(playerEngine, playerTrackMapper)
        ProgressSyncPlayerBroker.Companion.logDebug(ProgressSyncBrokerInitLog(config))
        val broker = ProgressSyncPlayerBroker()
        val configProvider = ConfigProvider(config)
        val module = PlayerSyncModule()
        val responseMapper = ResponseMapper()

        // Wires the player broker's dependency graph
        val component = PlayerSyncComponent()
        // configFactory is stored on the component before mapperProvider is built, because that
        // line reads it back through component.configFactory.
        val configFactory = ConfigFactory(configProvider, 1)
        component.configFactory = configFactory
        val sourceFactory = PlayerSourceFactory(responseMapper, configFactory, 2)
        component.clientProvider = DoubleCheckProvider.asProvider(PlayerClientFactory(sourceFactory, configFactory, 2))
        // This listeners provider is used both by the receiver factory and later for the broker's
        // receivers holder, so both come from one provider object.
        val listenersProvider = DoubleCheckProvider.asProvider(ListenerSetProvider.Holder.instance)
        component.listenersProvider = listenersProvider
        component.receiverProvider = PlayerReceiverFactory(module, listenersProvider, 1)
        component.mapperProvider = PlayerMapperFactory(module, component.configFactory, 1)
        val executorProvider = DoubleCheckProvider.asProvider(ExecutorFactoryProvider(module, 0))
        // All four providers must already be assigned here, since EmitterFactory takes them at
        // construction.
        val emitterFactory = EmitterFactory(
            component.clientProvider,
            component.receiverProvider,
            component.mapperProvider,
            executorProvider
        )
        // The cast to Starter throws ClassCastException if the built object is of another type.
        val brokerTarget = DoubleCheckProvider.asProvider(PlayerBrokerFactory(emitterFactory, 1)).get() as ProgressBrokerTarget

        broker.progressClient = ProgressClient(brokerTarget)
        // The target is started only after the client and the receivers holder are set. The broker
        // is published as the shared instance last, so the gateway step finds a started broker.
        broker.progressReceiversHolder = component.listenersProvider.get() as ListenerSet
        (broker.progressClient.target as ProgressBrokerTarget).start()
        ProgressSyncPlayerBroker.instance = broker
    }

    /**
     * Mirrors initPlayerSync for the reader. ReaderProgressSink wraps the reader config built from
     * the reader engine and ReaderTrackMapper, feeds ReaderConfigFactory, and the built source
     * becomes the target of a ReaderBrokerInteractor.
     */
    private fun initReaderSync() {
        logDebug(ReaderBrokerInitMessage.instance)
        val config = ReaderProgressConfig(readerEngine, readerTrackMapper)
        ProgressSyncReaderBroker.Companion.logDebug(ProgressReaderInitMessage(config))
        val broker = ProgressSyncReaderBroker()
        val progressSink = ReaderProgressSink(config)
        val module = ReaderSyncModule()
        val providerSource = ProviderSource()

        // Wires the reader broker's dependency graph
        val component = ReaderSyncComponent()
        val configFactory = ReaderConfigFactory(progressSink, 1)
        component.configFactory = configFactory
        // configFactory is likewise set on the component first, because mapperProvider below reads
        // it back from component.configFactory.
        val sourceFactory = SourceFactory(providerSource, configFactory, 1)
        component.clientProvider = DoubleCheckProvider.asProvider(ReaderProgressProviderHolder(sourceFactory))
        val listenersProvider = DoubleCheckProvider.asProvider(ReaderListenerSetFactory.InstanceHolder.INSTANCE)
        component.listenersProvider = listenersProvider
        component.receiverProvider = ReaderReceiverFactory(module, listenersProvider, 1)
        component.mapperProvider = ReaderMapperFactory(module, component.configFactory, 1)
        val executorProvider = DoubleCheckProvider.asProvider(ReaderExecutorFactory(module, 1))
        val emitterFactory = ReaderEmitterFactory(
            component.clientProvider,
            component.receiverProvider,
            component.mapperProvider,
            executorProvider
        )
        val brokerSource = DoubleCheckProvider.asProvider(EmitterProvider(emitterFactory, 0)).get() as ProgressBrokerSource

        broker.interactor = ReaderBrokerInteractor(brokerSource)
        // The holder is taken from the same listeners provider that the receiver factory was built
        // with.
        broker.progressReceiversHolder = component.listenersProvider.get() as ReaderListenerSet
        val readerClient = broker.interactor
        // In either branch the target is cast to Starter and started before the broker is stored
        // as the shared instance.
        when (readerClient.kind) {
            2 -> (readerClient.target as ProgressBrokerSource).start()
            else -> (readerClient.target as ReaderEmitter).start()
        }
        ProgressSyncReaderBroker.instance = broker
    }

    /**
     * Builds one CredentialManager, which the client configuration, the repository, the dispatcher
     * config and the async source all share. It then builds the client on a database-backed
     * repository and the dispatcher, and finally connects both to every broker.
     */
    private fun initProgressGateway(app: Application) {
        logDebug(GatewayInitMessage.instance)
        val applicationContext = app.applicationContext
        // Reads the statics set by the two broker steps; if this runs before them, it throws
        // IllegalAccessException.
        val brokers = listOf(
            ProgressSyncPlayerBroker.instance ?: throw IllegalAccessException(
                "Player progress broker is not initialized, initWithConfiguration() should " + "be called before requesting an instance"
            ),
            ProgressSyncReaderBroker.instance ?: throw IllegalAccessException(
                "Reader progress broker is not initialized, initWithConfiguration() should " + "be called before requesting an instance"
            )
        )
        require(brokers.isNotEmpty()) { "At least one ProgressSyncBroker should be provided" }

        val credentialManager = CredentialManager(apiClient)
        // The same ReaderEngineSource instance serves both as the client configuration's data
        // provider and as the repository's source.
        val dataProvider = ReaderEngineSource()
        val clientConfiguration = ProgressSyncClientConfiguration(applicationContext, dataProvider, credentialManager)
        ProgressSyncClient.Companion.logDebug(ConfigMessage(clientConfiguration))
        val clientBuilder = ProgressSyncClient()
        val databaseModule = DatabaseModule(applicationContext)
        val nameProvider = DatabaseNameProvider()
        val migrationProvider = MigrationProvider()
        val queryExecutorProvider = QueryExecutorProvider()
        // The cast to ClientDatabase throws ClassCastException if the provider yields another
        // type.
        val database = DatabaseFactory(
            nameProvider,
            databaseModule,
            migrationProvider,
            queryExecutorProvider
        ).databaseProvider.get() as ClientDatabase
        val progressDao = database.progressDao()
        // Dagger's checkNotNull throws NullPointerException if the DAO is null, before the client
        // is stored.
        Preconditions.checkNotNull(progressDao)
        clientBuilder.interactor = ClientInteractor(ProgressSyncRepository(progressDao, dataProvider, credentialManager))
        // The client is published before the loop below, which reads it back through
        // ProgressSyncClient.instance.
        ProgressSyncClient.instance = clientBuilder

        val dispatcherConfig = ProgressDispatcherConfig(applicationContext, credentialManager, true)
        ProgressSyncDispatcher.Companion.logDebug(ProgressDispatcherInitMessage(dispatcherConfig))
        val dispatcher = ProgressSyncDispatcher()
        val contextHolder = ContextHolder(applicationContext)
        val configHolder = ConfigHolder(dispatcherConfig)
        val preferences = Preferences()
        val progressClock = ProgressClock()
        val repository = DispatcherRepository(configHolder, contextHolder, preferences, progressClock)
        // The repository is set as ExecutorFactory's static scheduler before its DAO is created on
        // the next line.
        ExecutorFactory.scheduler = repository
        val dispatchDao = repository.createDao()
        val asyncDispatchSource = AsyncDispatchSource(applicationContext, credentialManager, true)
        dispatcher.interactor = DispatcherInteractor(DefaultDispatchController(dispatchDao, asyncDispatchSource))
        // Published before the loop, which reads the dispatcher back through
        // ProgressSyncDispatcher.instance.
        ProgressSyncDispatcher.instance = dispatcher

        // Each of the two brokers gets its own new pair of receivers, a ProgressForwarder wrapping
        // the client and a ProgressRelay wrapping the dispatcher.
        for (broker in brokers) {
            val client = ProgressSyncClient.instance ?: throw IllegalAccessException(
                "Progress sync client is not initialized, initWithConfiguration() should " + "be called before requesting an instance"
            )
            val progressSyncClientCallback = ProgressForwarder(client)
            val progressDispatcher =
                ProgressSyncDispatcher.instance ?: throw IllegalStateException(
                    "Progress Sync Dispatcher is not initialized, initWithConfiguration() should be " + "called before requesting an instance"
                )
            val progressSyncDispatcherCallback = ProgressRelay(progressDispatcher)
            broker.addReceivers(progressSyncClientCallback, progressSyncDispatcherCallback)
        }
    }

    /**
     * Supplies the debug text logged when initPlayerSync starts, through one shared companion
     * instance.
     */
    private class PlayerBrokerInitMessage : Lambda<String>(0), () -> String {
        override fun invoke() = "Initializing BtProgressSyncPlayerBroker"

        companion object {
            val instance = PlayerBrokerInitMessage()
        }
    }

    /**
     * Supplies the debug text logged when initReaderSync starts, through one shared companion
     * instance.
     */
    private class ReaderBrokerInitMessage : Lambda<String>(0), () -> String {
        override fun invoke() = "Initializing BtProgressSyncReaderBroker"

        companion object {
            val instance = ReaderBrokerInitMessage()
        }
    }

    /**
     * Supplies the debug text logged when initProgressGateway starts, through one shared companion
     * instance.
     */
    private class GatewayInitMessage : Lambda<String>(0), () -> String {
        override fun invoke() = "Initializing ProgressSyncGateway"

        companion object {
            val instance = GatewayInitMessage()
        }
    }

    /**
     * A fixed value reported to the startup framework through Initializer.
     */
    override val priority: Int
        get() = 30000000
}
